/*
 * Maps BookRecordBean objects to rows of table BOOK_RECORD_BEAN for greenDAO, keyed by the string
 * bookId. createTable and dropTable manage the schema, the two bindValues overloads fill insert
 * and update statements, and readKey and the readEntity methods turn cursor rows back into
 * objects. The order in Properties, the CREATE TABLE text, the bind indexes and the cursor offsets
 * is one shared layout: property ordinal n is column n, bind parameter n+1 and cursor column
 * offset+n.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.bean.BookRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BOOK_RECORD_BEAN".
*/
public class BookRecordBeanDao extends AbstractDao<BookRecordBean, String> {

    public static final String TABLENAME = "BOOK_RECORD_BEAN";

    /**
     * Properties of entity BookRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag makes bookId the primary key, so the table holds at most one reading
         * record per bookId.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property Sistid = new Property(1, String.class, "sistid", false, "SISTID");
        /**
         * chapter and pagePos are primitive ints, which cannot be null, so their columns are NOT
         * NULL and are bound without a null check.
         */
        public final static Property Chapter = new Property(2, int.class, "chapter", false, "CHAPTER");
        public final static Property ChapterName = new Property(3, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property PagePos = new Property(4, int.class, "pagePos", false, "PAGE_POS");
    }


    public BookRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BookRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_RECORD_BEAN\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bookId
                "\"SISTID\" TEXT," + // 1: sistid
                "\"CHAPTER\" INTEGER NOT NULL ," + // 2: chapter
                "\"CHAPTER_NAME\" TEXT," + // 3: chapterName
                "\"PAGE_POS\" INTEGER NOT NULL );"); // 4: pagePos
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookRecordBean entity) {
        // Statements are reused between entities; null strings are skipped below, so without this
        // clear the previous entity's value would stay bound in that slot.
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            // SQLite parameters count from 1, so ordinal 0 binds at index 1; a null bookId is left
            // as NULL, which the NOT NULL key column refuses.
            stmt.bindString(1, bookId);
        }
 
        String sistid = entity.getSistid();
        if (sistid != null) {
            stmt.bindString(2, sistid);
        }
        stmt.bindLong(3, entity.getChapter());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(4, chapterName);
        }
        stmt.bindLong(5, entity.getPagePos());
    }

    /**
     * Same binding for the platform SQLiteStatement type; both overloads must change together when
     * a column is added or moved.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookRecordBean entity) {
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        String sistid = entity.getSistid();
        if (sistid != null) {
            stmt.bindString(2, sistid);
        }
        stmt.bindLong(3, entity.getChapter());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(4, chapterName);
        }
        stmt.bindLong(5, entity.getPagePos());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is above 0 when other
        // columns come first in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public BookRecordBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order; the two int columns skip the isNull
        // test because the schema declares them NOT NULL.
        BookRecordBean entity = new BookRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sistid
            cursor.getInt(offset + 2), // chapter
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chapterName
            cursor.getInt(offset + 4) // pagePos
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookRecordBean entity, int offset) {
        // Refills an existing object in place, which greenDAO uses when refreshing an entity it
        // already holds.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSistid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapter(cursor.getInt(offset + 2));
        entity.setChapterName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPagePos(cursor.getInt(offset + 4));
     }
    
    /**
     * The key is the bookId set by the caller, not a SQLite rowid, so the rowId from the insert is
     * ignored.
     */
    @Override
    protected final String updateKeyAfterInsert(BookRecordBean entity, long rowId) {
        return entity.getBookId();
    }
    
    @Override
    public String getKey(BookRecordBean entity) {
        if(entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    /**
     * True because every field has a setter, which the in-place readEntity relies on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
