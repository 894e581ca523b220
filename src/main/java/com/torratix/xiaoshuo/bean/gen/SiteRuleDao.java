/*
 * Maps SiteRule objects to rows of the SITE_RULE SQLite table through greenDAO's AbstractDao hooks
 * for insert, update and load. The primary key is the entity's own String id, so the DAO never
 * generates keys: updateKeyAfterInsert returns the id already set. Each column keeps one position
 * across the Properties ordinals, the createTable column order, the cursor offsets in both
 * readEntity methods and the bind indexes, ordinal plus one, in both bindValues overloads. Adding
 * or moving a field therefore means changing all of them together. A unique index on SITEID allows
 * one stored rule per non-null siteid.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.bean.SiteRule;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SITE_RULE".
*/
public class SiteRuleDao extends AbstractDao<SiteRule, String> {

    /**
     * Name of the table the static methods create and drop; the SQL strings spell the same name
     * out literally, so a rename must change both.
     */
    public static final String TABLENAME = "SITE_RULE";

    /**
     * Properties of entity SiteRule.
     */
    public static class Properties {
        /**
         * Id is the only property with the primary-key flag set; its column is TEXT PRIMARY KEY
         * NOT NULL, so every rule needs a non-null id before it is inserted.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Siteid is covered by the unique index built in createTable, so two stored rules cannot
         * share one non-null value.
         */
        public final static Property Siteid = new Property(2, String.class, "siteid", false, "SITEID");
        public final static Property Sitename = new Property(3, String.class, "sitename", false, "SITENAME");
        public final static Property Siteurl = new Property(4, String.class, "siteurl", false, "SITEURL");
        /**
         * Siteweight, like Info_isover and every other property except State, is a String kept in
         * a TEXT column; the DAO does no conversion on these values.
         */
        public final static Property Siteweight = new Property(5, String.class, "siteweight", false, "SITEWEIGHT");
        public final static Property Url_info = new Property(6, String.class, "url_info", false, "URL_INFO");
        public final static Property Url_dir = new Property(7, String.class, "url_dir", false, "URL_DIR");
        public final static Property Info_novelname = new Property(8, String.class, "info_novelname", false, "INFO_NOVELNAME");
        public final static Property Info_author = new Property(9, String.class, "info_author", false, "INFO_AUTHOR");
        public final static Property Info_category = new Property(10, String.class, "info_category", false, "INFO_CATEGORY");
        public final static Property Info_intro = new Property(11, String.class, "info_intro", false, "INFO_INTRO");
        public final static Property Info_cover = new Property(12, String.class, "info_cover", false, "INFO_COVER");
        public final static Property Info_isover = new Property(13, String.class, "info_isover", false, "INFO_ISOVER");
        public final static Property Dir_chapterid = new Property(14, String.class, "dir_chapterid", false, "DIR_CHAPTERID");
        public final static Property Dir_chaptername = new Property(15, String.class, "dir_chaptername", false, "DIR_CHAPTERNAME");
        public final static Property Dir_chapterurl = new Property(16, String.class, "dir_chapterurl", false, "DIR_CHAPTERURL");
        public final static Property Chapter_content = new Property(17, String.class, "chapter_content", false, "CHAPTER_CONTENT");
        /**
         * State is the only non-String property: a primitive boolean stored in an INTEGER NOT NULL
         * column as 1 or 0.
         */
        public final static Property State = new Property(18, boolean.class, "state", false, "STATE");
    };


    public SiteRuleDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao along with the configuration; the other constructor
     * takes the configuration alone.
     */
    public SiteRuleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same optional IF NOT EXISTS prefix goes on both the table statement and the index
        // statement, so with ifNotExists true neither fails on an existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes the ordinals and offsets used everywhere else. The second
        // statement adds a unique ascending index on SITEID: inserting a rule whose siteid matches
        // a stored one fails, while SQLite still allows several rows whose siteid is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SITE_RULE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SITEID\" TEXT," + // 2: siteid
                "\"SITENAME\" TEXT," + // 3: sitename
                "\"SITEURL\" TEXT," + // 4: siteurl
                "\"SITEWEIGHT\" TEXT," + // 5: siteweight
                "\"URL_INFO\" TEXT," + // 6: url_info
                "\"URL_DIR\" TEXT," + // 7: url_dir
                "\"INFO_NOVELNAME\" TEXT," + // 8: info_novelname
                "\"INFO_AUTHOR\" TEXT," + // 9: info_author
                "\"INFO_CATEGORY\" TEXT," + // 10: info_category
                "\"INFO_INTRO\" TEXT," + // 11: info_intro
                "\"INFO_COVER\" TEXT," + // 12: info_cover
                "\"INFO_ISOVER\" TEXT," + // 13: info_isover
                "\"DIR_CHAPTERID\" TEXT," + // 14: dir_chapterid
                "\"DIR_CHAPTERNAME\" TEXT," + // 15: dir_chaptername
                "\"DIR_CHAPTERURL\" TEXT," + // 16: dir_chapterurl
                "\"CHAPTER_CONTENT\" TEXT," + // 17: chapter_content
                "\"STATE\" INTEGER NOT NULL );"); // 18: state
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SITE_RULE_SITEID ON SITE_RULE" +
                " (\"SITEID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes IDX_SITE_RULE_SITEID, so no separate index
        // drop is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SITE_RULE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SiteRule entity) {
        // Clearing first makes each null String field below, which is left unbound, store as SQL
        // NULL instead of a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        // A null id is left unbound and becomes NULL, which the NOT NULL primary key column
        // rejects, so the insert fails rather than a key being generated.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        // siteid goes to parameter 3, its ordinal 2 plus one, and this is the value the unique
        // index checks.
        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(3, siteid);
        }
 
        String sitename = entity.getSitename();
        if (sitename != null) {
            stmt.bindString(4, sitename);
        }
 
        String siteurl = entity.getSiteurl();
        if (siteurl != null) {
            stmt.bindString(5, siteurl);
        }
 
        String siteweight = entity.getSiteweight();
        if (siteweight != null) {
            stmt.bindString(6, siteweight);
        }
 
        String url_info = entity.getUrl_info();
        if (url_info != null) {
            stmt.bindString(7, url_info);
        }
 
        String url_dir = entity.getUrl_dir();
        if (url_dir != null) {
            stmt.bindString(8, url_dir);
        }
 
        String info_novelname = entity.getInfo_novelname();
        if (info_novelname != null) {
            stmt.bindString(9, info_novelname);
        }
 
        String info_author = entity.getInfo_author();
        if (info_author != null) {
            stmt.bindString(10, info_author);
        }
 
        String info_category = entity.getInfo_category();
        if (info_category != null) {
            stmt.bindString(11, info_category);
        }
 
        String info_intro = entity.getInfo_intro();
        if (info_intro != null) {
            stmt.bindString(12, info_intro);
        }
 
        String info_cover = entity.getInfo_cover();
        if (info_cover != null) {
            stmt.bindString(13, info_cover);
        }
 
        String info_isover = entity.getInfo_isover();
        if (info_isover != null) {
            stmt.bindString(14, info_isover);
        }
 
        String dir_chapterid = entity.getDir_chapterid();
        if (dir_chapterid != null) {
            stmt.bindString(15, dir_chapterid);
        }
 
        String dir_chaptername = entity.getDir_chaptername();
        if (dir_chaptername != null) {
            stmt.bindString(16, dir_chaptername);
        }
 
        String dir_chapterurl = entity.getDir_chapterurl();
        if (dir_chapterurl != null) {
            stmt.bindString(17, dir_chapterurl);
        }
 
        // chapter_content, ordinal 17, binds to parameter 18; index = ordinal + 1 holds for every
        // field in this method.
        String chapter_content = entity.getChapter_content();
        if (chapter_content != null) {
            stmt.bindString(18, chapter_content);
        }
        // The boolean is always bound, as 1L for true and 0L for false, because STATE is NOT NULL.
        stmt.bindLong(19, entity.getState() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SiteRule entity) {
        // Binds exactly as the DatabaseStatement overload does, but on Android's SQLiteStatement;
        // a change to one must be mirrored in the other, or the two statement paths store
        // different rows.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(3, siteid);
        }
 
        String sitename = entity.getSitename();
        if (sitename != null) {
            stmt.bindString(4, sitename);
        }
 
        String siteurl = entity.getSiteurl();
        if (siteurl != null) {
            stmt.bindString(5, siteurl);
        }
 
        String siteweight = entity.getSiteweight();
        if (siteweight != null) {
            stmt.bindString(6, siteweight);
        }
 
        String url_info = entity.getUrl_info();
        if (url_info != null) {
            stmt.bindString(7, url_info);
        }
 
        String url_dir = entity.getUrl_dir();
        if (url_dir != null) {
            stmt.bindString(8, url_dir);
        }
 
        String info_novelname = entity.getInfo_novelname();
        if (info_novelname != null) {
            stmt.bindString(9, info_novelname);
        }
 
        String info_author = entity.getInfo_author();
        if (info_author != null) {
            stmt.bindString(10, info_author);
        }
 
        String info_category = entity.getInfo_category();
        if (info_category != null) {
            stmt.bindString(11, info_category);
        }
 
        String info_intro = entity.getInfo_intro();
        if (info_intro != null) {
            stmt.bindString(12, info_intro);
        }
 
        String info_cover = entity.getInfo_cover();
        if (info_cover != null) {
            stmt.bindString(13, info_cover);
        }
 
        String info_isover = entity.getInfo_isover();
        if (info_isover != null) {
            stmt.bindString(14, info_isover);
        }
 
        String dir_chapterid = entity.getDir_chapterid();
        if (dir_chapterid != null) {
            stmt.bindString(15, dir_chapterid);
        }
 
        String dir_chaptername = entity.getDir_chaptername();
        if (dir_chaptername != null) {
            stmt.bindString(16, dir_chaptername);
        }
 
        String dir_chapterurl = entity.getDir_chapterurl();
        if (dir_chapterurl != null) {
            stmt.bindString(17, dir_chapterurl);
        }
 
        String chapter_content = entity.getChapter_content();
        if (chapter_content != null) {
            stmt.bindString(18, chapter_content);
        }
        stmt.bindLong(19, entity.getState() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0 without building an entity, and returns null for
        // SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SiteRule readEntity(Cursor cursor, int offset) {
        // Builds a new SiteRule from 19 consecutive columns starting at offset, in constructor
        // argument order. The 18 String columns go through isNull so SQL NULL becomes null, and
        // STATE is read as a short where any nonzero value gives true.
        SiteRule entity = new SiteRule( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // siteid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sitename
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // siteurl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // siteweight
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url_info
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // url_dir
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // info_novelname
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // info_author
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // info_category
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // info_intro
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // info_cover
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // info_isover
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // dir_chapterid
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // dir_chaptername
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // dir_chapterurl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // chapter_content
            cursor.getShort(offset + 18) != 0 // state
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SiteRule entity, int offset) {
        // Refills an existing entity through its setters with the same offsets and null handling
        // as the constructor form, so an object already held can be refreshed from a row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSiteid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSitename(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSiteurl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSiteweight(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl_info(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl_dir(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInfo_novelname(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInfo_author(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setInfo_category(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setInfo_intro(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setInfo_cover(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setInfo_isover(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDir_chapterid(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDir_chaptername(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDir_chapterurl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setChapter_content(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // 0 reads as false and every other value, not only 1, reads as true.
        entity.setState(cursor.getShort(offset + 18) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SiteRule entity, long rowId) {
        // rowId is ignored because the key is the caller-supplied String id; the method just
        // returns that id, which bindValues already wrote to the ID column.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SiteRule entity) {
        // Returns the String id for a non-null entity and null for a null one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // true tells AbstractDao that entities can be changed in place, which the setter-based
        // readEntity does.
        return true;
    }
    
}
