/*
 * Maps BookChapterBean objects to rows of the BOOK_CHAPTER_BEAN table through greenDAO's
 * AbstractDao, with the text column ID as primary key. createTable and dropTable manage the
 * schema. bindValues writes an entity's fields into statement parameters 1 to 8, and readEntity
 * reads them back from a cursor, both in the column order fixed by Properties. Two lazily built,
 * cached queries return a book's chapters by BOOK_ID.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.bean.BookChapterBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "BOOK_CHAPTER_BEAN".
*/
public class BookChapterBeanDao extends AbstractDao<BookChapterBean, String> {

    public static final String TABLENAME = "BOOK_CHAPTER_BEAN";

    /**
     * Properties of entity BookChapterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position: readEntity reads column offset plus this
         * number and bindValues binds parameter this number plus one, so this order, the CREATE
         * TABLE order and both methods must stay in step.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property TaskName = new Property(3, String.class, "taskName", false, "TASK_NAME");
        public final static Property BookId = new Property(4, String.class, "bookId", false, "BOOK_ID");
        /**
         * Stored in an INTEGER column, 1 for true and 0 for false.
         */
        public final static Property Unreadble = new Property(5, boolean.class, "unreadble", false, "UNREADBLE");
        public final static Property Siteid = new Property(6, String.class, "siteid", false, "SITEID");
        public final static Property Time = new Property(7, String.class, "time", false, "TIME");
    }

    /**
     * Each is built on first use and then reused; the query methods below guard the build with
     * synchronized(this).
     */
    private Query<BookChapterBean> book_BookChapterListQuery;
    private Query<BookChapterBean> look_BookChapterListQuery;

    public BookChapterBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BookChapterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the table and both indexes, so with ifNotExists true, calling
        // this on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHAPTER_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"NAME\" TEXT," + // 2: name
                "\"TASK_NAME\" TEXT," + // 3: taskName
                "\"BOOK_ID\" TEXT," + // 4: bookId
                "\"UNREADBLE\" INTEGER NOT NULL ," + // 5: unreadble
                "\"SITEID\" TEXT," + // 6: siteid
                "\"TIME\" TEXT);"); // 7: time
        // TASK_NAME and BOOK_ID get ascending indexes; the BOOK_ID one backs the chapter-list
        // queries at the end of this class.
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOK_CHAPTER_BEAN_TASK_NAME ON BOOK_CHAPTER_BEAN" +
                " (\"TASK_NAME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOK_CHAPTER_BEAN_BOOK_ID ON BOOK_CHAPTER_BEAN" +
                " (\"BOOK_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHAPTER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookChapterBean entity) {
        // Null fields are skipped rather than bound, so a previous entity's bindings must be
        // cleared first; a cleared parameter binds as SQL NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(4, taskName);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(5, bookId);
        }
        // Always bound because UNREADBLE is NOT NULL; true is stored as 1.
        stmt.bindLong(6, entity.getUnreadble() ? 1L: 0L);
 
        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(7, siteid);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }
    }

    /**
     * Same column order as the DatabaseStatement version above, here for the platform
     * SQLiteStatement; a change to one must be made in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookChapterBean entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(4, taskName);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(5, bookId);
        }
        stmt.bindLong(6, entity.getUnreadble() ? 1L: 0L);
 
        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(7, siteid);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the ID column, the first of the entity's columns starting at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public BookChapterBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor column holding ID, so columns offset to offset+7 hold the fields in
        // Properties order; a NULL text column becomes null.
        BookChapterBean entity = new BookChapterBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // taskName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bookId
            cursor.getShort(offset + 5) != 0, // unreadble
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // siteid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // time
        );
        return entity;
    }
     
    /**
     * Refills an existing entity from the cursor in place, using the same column mapping as the
     * constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, BookChapterBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTaskName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBookId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any nonzero value reads as true, matching the 1 that bindValues stores.
        entity.setUnreadble(cursor.getShort(offset + 5) != 0);
        entity.setSiteid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final String updateKeyAfterInsert(BookChapterBean entity, long rowId) {
        // The key is the entity's own text id, so the SQLite rowId is ignored and the id is
        // returned unchanged.
        return entity.getId();
    }
    
    @Override
    public String getKey(BookChapterBean entity) {
        // A null entity has no key and gives null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query for the chapters of a book, by book id. */
    public List<BookChapterBean> _queryBook_BookChapterList(String bookId) {
        // Locks only around the lazy build, so concurrent first calls create a single cached
        // query.
        synchronized (this) {
            if (book_BookChapterListQuery == null) {
                QueryBuilder<BookChapterBean> queryBuilder = queryBuilder();
                // eq(null) is a placeholder for parameter 0, which is set to the given bookId on
                // every call.
                queryBuilder.where(Properties.BookId.eq(null));
                book_BookChapterListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setParameter does not change a query
        // that another thread is running.
        Query<BookChapterBean> query = book_BookChapterListQuery.forCurrentThread();
        query.setParameter(0, bookId);
        return query.list();
    }

    /** Internal query for the chapters of a book, by book id. */
    public List<BookChapterBean> _queryLook_BookChapterList(String bookId) {
        // Same query as _queryBook_BookChapterList but cached in its own field; both return each
        // chapter row whose BOOK_ID equals bookId, with no ordering applied.
        synchronized (this) {
            if (look_BookChapterListQuery == null) {
                QueryBuilder<BookChapterBean> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.BookId.eq(null));
                look_BookChapterListQuery = queryBuilder.build();
            }
        }
        Query<BookChapterBean> query = look_BookChapterListQuery.forCurrentThread();
        query.setParameter(0, bookId);
        return query.list();
    }

}
