/*
 * Maps Novel objects to table NOVEL for greenDAO, keyed by a string id with five nullable text
 * columns: name, author, category, intro and cover. createTable and dropTable manage the schema,
 * the two bindValues overloads write an entity into statement parameters 1 to 6, and the
 * readEntity methods copy cursor columns offset to offset+5 back into a Novel. The order in
 * Properties, the CREATE TABLE text, the bind indexes and the cursor offsets is one shared layout,
 * so a new column has to go in the same place in each of them.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.bean.Novel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NOVEL".
*/
public class NovelDao extends AbstractDao<Novel, String> {

    public static final String TABLENAME = "NOVEL";

    /**
     * Properties of entity Novel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only id has the primary-key flag set to true; the other five properties are plain
         * columns that allow NULL.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property Category = new Property(3, String.class, "category", false, "CATEGORY");
        public final static Property Intro = new Property(4, String.class, "intro", false, "INTRO");
        public final static Property Cover = new Property(5, String.class, "cover", false, "COVER");
    }


    public NovelDao(DaoConfig config) {
        super(config);
    }
    
    public NovelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it
        // again on an existing database leaves the table and its rows alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOVEL\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"AUTHOR\" TEXT," + // 2: author
                "\"CATEGORY\" TEXT," + // 3: category
                "\"INTRO\" TEXT," + // 4: intro
                "\"COVER\" TEXT);"); // 5: cover
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite report an error
        // from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOVEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Novel entity) {
        // Each of the six strings is bound only when non-null, so this clear is what makes a null
        // field reach the row as NULL instead of the value bound for the previous entity.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            // Bind index is ordinal plus one: name has ordinal 1 and binds at 2, and cover has
            // ordinal 5 and binds at 6.
            stmt.bindString(2, name);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(4, category);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(5, intro);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(6, cover);
        }
    }

    /**
     * Same binding for the platform SQLiteStatement type; both overloads must keep identical
     * indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Novel entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(4, category);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(5, intro);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(6, cover);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is read from
        // column offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Novel readEntity(Cursor cursor, int offset) {
        // Each text column goes through isNull so a missing value becomes null in the Novel; with
        // offset 3, for example, the id is read from column 3 and the cover from column 8.
        Novel entity = new Novel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // category
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // intro
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // cover
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Novel entity, int offset) {
        // Refills an existing Novel in place with the same column order, which greenDAO uses when
        // refreshing an entity it already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIntro(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCover(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Novel entity, long rowId) {
        // The key is the id supplied by the caller, so the SQLite rowId from the insert is not
        // used.
        return entity.getId();
    }
    
    @Override
    public String getKey(Novel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True because every field has a setter, which the in-place readEntity needs.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
