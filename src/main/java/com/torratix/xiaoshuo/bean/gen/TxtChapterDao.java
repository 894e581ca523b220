/*
 * Maps TxtChapter objects to rows of the TXT_CHAPTER table through greenDAO. createTable builds
 * the table and an index on BOOK_ID. bindValues writes an entity into a prepared statement, and
 * readEntity or readKey read one back from a cursor. The column order is shared by all of them: a
 * property's ordinal in Properties is its cursor position relative to offset, and ordinal + 1 is
 * its bind slot. The key is the auto-incremented "_id", which updateKeyAfterInsert copies back
 * into the entity after an insert.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.view.page.TxtChapter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TXT_CHAPTER".
*/
public class TxtChapterDao extends AbstractDao<TxtChapter, Long> {

    public static final String TABLENAME = "TXT_CHAPTER";

    /**
     * Properties of entity TxtChapter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is a nullable Long, so a chapter not yet inserted carries null and SQLite assigns the
         * next rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Link = new Property(3, String.class, "link", false, "LINK");
        public final static Property SistId = new Property(4, String.class, "sistId", false, "SIST_ID");
        /**
         * Start and End are primitive longs, so their columns are NOT NULL and they are always
         * bound, never skipped.
         */
        public final static Property Start = new Property(5, long.class, "start", false, "START");
        public final static Property End = new Property(6, long.class, "end", false, "END");
    }


    public TxtChapterDao(DaoConfig config) {
        super(config);
    }
    
    public TxtChapterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for both the table and the index, so with ifNotExists both
        // statements become no-ops on an existing database instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TXT_CHAPTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_ID\" TEXT," + // 1: bookId
                "\"TITLE\" TEXT," + // 2: title
                "\"LINK\" TEXT," + // 3: link
                "\"SIST_ID\" TEXT," + // 4: sistId
                "\"START\" INTEGER NOT NULL ," + // 5: start
                "\"END\" INTEGER NOT NULL );"); // 6: end
        // The ascending index on BOOK_ID lets queries that filter chapters by book avoid a full
        // table scan.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TXT_CHAPTER_BOOK_ID ON TXT_CHAPTER" +
                " (\"BOOK_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TXT_CHAPTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TxtChapter entity) {
        // A null field is skipped rather than bound, so clearing first is what makes a skipped
        // slot NULL; on a reused statement it would otherwise keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, slot 1 stays NULL and the INTEGER PRIMARY KEY AUTOINCREMENT column
            // receives a fresh rowid.
            stmt.bindLong(1, id);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }
 
        String sistId = entity.getSistId();
        if (sistId != null) {
            stmt.bindString(5, sistId);
        }
        // Slots 6 and 7 follow the ordinals of Start (5) and End (6) plus one.
        stmt.bindLong(6, entity.getStart());
        stmt.bindLong(7, entity.getEnd());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TxtChapter entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }
 
        String sistId = entity.getSistId();
        if (sistId != null) {
            stmt.bindString(5, sistId);
        }
        stmt.bindLong(6, entity.getStart());
        stmt.bindLong(7, entity.getEnd());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which is non-zero when the
        // row is part of a wider join; the key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TxtChapter readEntity(Cursor cursor, int offset) {
        // Arguments must follow the constructor's parameter order, which here matches the column
        // order; start and end use getLong without a null check because their columns are NOT
        // NULL.
        TxtChapter entity = new TxtChapter( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // link
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sistId
            cursor.getLong(offset + 5), // start
            cursor.getLong(offset + 6) // end
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TxtChapter entity, int offset) {
        // Fills an existing instance in place, in the same column order as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLink(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSistId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStart(cursor.getLong(offset + 5));
        entity.setEnd(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TxtChapter entity, long rowId) {
        // The new rowid becomes the entity's id, e.g. the first insert into an empty table gives
        // rowId 1, so getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TxtChapter entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells greenDAO that this entity's fields may be set in place, which the
        // setter-based readEntity and updateKeyAfterInsert depend on.
        return true;
    }
    
}
