/*
 * Maps Book objects to rows of the BOOK table and back: the Properties list fixes each field's
 * column index, createTable lays out the same 23 columns in that order, bindValues writes an
 * entity into 1-based statement slots, and the readEntity methods read 0-based cursor columns
 * starting at a given offset. The key is the text ID column the entity carries itself, not the
 * SQLite row id. The deep-load methods join each BOOK row to the NOVEL row with the same ID,
 * reading Book columns first and Novel columns right after them, and they need the DaoSession
 * given to the two-argument constructor.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.Novel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "BOOK".
*/
public class BookDao extends AbstractDao<Book, String> {

    public static final String TABLENAME = "BOOK";

    /**
     * Properties of entity Book.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 22 must match the CREATE TABLE column order and the cursor offsets in
         * readEntity; the true flag on Id marks ID as the primary key, and the last argument is
         * the column name used in queries.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Author = new Property(1, String.class, "author", false, "AUTHOR");
        public final static Property Category = new Property(2, String.class, "category", false, "CATEGORY");
        public final static Property Last_id = new Property(3, String.class, "last_id", false, "LAST_ID");
        public final static Property Siteid = new Property(4, String.class, "siteid", false, "SITEID");
        public final static Property Novel_name = new Property(5, String.class, "novel_name", false, "NOVEL_NAME");
        public final static Property Novel_cover = new Property(6, String.class, "novel_cover", false, "NOVEL_COVER");
        public final static Property Novel_intro = new Property(7, String.class, "novel_intro", false, "NOVEL_INTRO");
        public final static Property Last_time = new Property(8, String.class, "last_time", false, "LAST_TIME");
        public final static Property Last_name = new Property(9, String.class, "last_name", false, "LAST_NAME");
        public final static Property Initial = new Property(10, String.class, "initial", false, "INITIAL");
        /**
         * Boolean properties live in INTEGER NOT NULL columns holding 1 or 0, written in
         * bindValues and read back in readEntity.
         */
        public final static Property IsCollect = new Property(11, boolean.class, "isCollect", false, "IS_COLLECT");
        public final static Property Oid = new Property(12, int.class, "oid", false, "OID");
        public final static Property IsFromSD = new Property(13, boolean.class, "isFromSD", false, "IS_FROM_SD");
        public final static Property Title = new Property(14, String.class, "title", false, "TITLE");
        public final static Property Time = new Property(15, String.class, "time", false, "TIME");
        public final static Property IsUpdate = new Property(16, boolean.class, "isUpdate", false, "IS_UPDATE");
        public final static Property IsLocal = new Property(17, boolean.class, "isLocal", false, "IS_LOCAL");
        public final static Property IsSm = new Property(18, boolean.class, "isSm", false, "IS_SM");
        public final static Property IsYf = new Property(19, boolean.class, "isYf", false, "IS_YF");
        public final static Property LastRead = new Property(20, String.class, "lastRead", false, "LAST_READ");
        public final static Property LastPosition = new Property(21, int.class, "lastPosition", false, "LAST_POSITION");
        public final static Property LastChapter = new Property(22, String.class, "lastChapter", false, "LAST_CHAPTER");
    }

    /**
     * Set only by the two-argument constructor; getSelectDeep and loadCurrentDeep dereference it
     * to reach the Novel DAO, so the deep-load methods need a DAO built with a session.
     */
    private DaoSession daoSession;


    public BookDao(DaoConfig config) {
        super(config);
    }
    
    public BookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing BOOK table is left as it is; with false an existing
        // table makes SQLite reject the statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the index order shared by Properties, bindValues (slot = index + 1)
        // and readEntity (column = offset + index); primitive fields get NOT NULL because their
        // Java types cannot hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"AUTHOR\" TEXT," + // 1: author
                "\"CATEGORY\" TEXT," + // 2: category
                "\"LAST_ID\" TEXT," + // 3: last_id
                "\"SITEID\" TEXT," + // 4: siteid
                "\"NOVEL_NAME\" TEXT," + // 5: novel_name
                "\"NOVEL_COVER\" TEXT," + // 6: novel_cover
                "\"NOVEL_INTRO\" TEXT," + // 7: novel_intro
                "\"LAST_TIME\" TEXT," + // 8: last_time
                "\"LAST_NAME\" TEXT," + // 9: last_name
                "\"INITIAL\" TEXT," + // 10: initial
                "\"IS_COLLECT\" INTEGER NOT NULL ," + // 11: isCollect
                "\"OID\" INTEGER NOT NULL ," + // 12: oid
                "\"IS_FROM_SD\" INTEGER NOT NULL ," + // 13: isFromSD
                "\"TITLE\" TEXT," + // 14: title
                "\"TIME\" TEXT," + // 15: time
                "\"IS_UPDATE\" INTEGER NOT NULL ," + // 16: isUpdate
                "\"IS_LOCAL\" INTEGER NOT NULL ," + // 17: isLocal
                "\"IS_SM\" INTEGER NOT NULL ," + // 18: isSm
                "\"IS_YF\" INTEGER NOT NULL ," + // 19: isYf
                "\"LAST_READ\" TEXT," + // 20: lastRead
                "\"LAST_POSITION\" INTEGER NOT NULL ," + // 21: lastPosition
                "\"LAST_CHAPTER\" TEXT);"); // 22: lastChapter
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Book entity) {
        // The statement is reused between entities, and a null field is skipped rather than bound,
        // so without this clear that slot would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves slot 1 NULL, which the ID column's NOT NULL constraint rejects when the
        // row is written.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            // Slots are 1-based, so column index n goes to slot n + 1: author, index 1, is bound
            // to slot 2.
            stmt.bindString(2, author);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(3, category);
        }
 
        String last_id = entity.getLast_id();
        if (last_id != null) {
            stmt.bindString(4, last_id);
        }
 
        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(5, siteid);
        }
 
        String novel_name = entity.getNovel_name();
        if (novel_name != null) {
            stmt.bindString(6, novel_name);
        }
 
        String novel_cover = entity.getNovel_cover();
        if (novel_cover != null) {
            stmt.bindString(7, novel_cover);
        }
 
        String novel_intro = entity.getNovel_intro();
        if (novel_intro != null) {
            stmt.bindString(8, novel_intro);
        }
 
        String last_time = entity.getLast_time();
        if (last_time != null) {
            stmt.bindString(9, last_time);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(10, last_name);
        }
 
        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(11, initial);
        }
        // Booleans are written as 1 or 0, and because their getters return primitives these slots
        // are bound for every entity.
        stmt.bindLong(12, entity.getIsCollect() ? 1L: 0L);
        // The int oid is widened to long for bindLong; no value is lost.
        stmt.bindLong(13, entity.getOid());
        stmt.bindLong(14, entity.getIsFromSD() ? 1L: 0L);
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(15, title);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(16, time);
        }
        stmt.bindLong(17, entity.getIsUpdate() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsLocal() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsSm() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsYf() ? 1L: 0L);
 
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(21, lastRead);
        }
        // lastPosition is an int, so like oid it is always bound and never NULL.
        stmt.bindLong(22, entity.getLastPosition());
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(23, lastChapter);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Book entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(2, author);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(3, category);
        }
 
        String last_id = entity.getLast_id();
        if (last_id != null) {
            stmt.bindString(4, last_id);
        }
 
        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(5, siteid);
        }
 
        String novel_name = entity.getNovel_name();
        if (novel_name != null) {
            stmt.bindString(6, novel_name);
        }
 
        String novel_cover = entity.getNovel_cover();
        if (novel_cover != null) {
            stmt.bindString(7, novel_cover);
        }
 
        String novel_intro = entity.getNovel_intro();
        if (novel_intro != null) {
            stmt.bindString(8, novel_intro);
        }
 
        String last_time = entity.getLast_time();
        if (last_time != null) {
            stmt.bindString(9, last_time);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(10, last_name);
        }
 
        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(11, initial);
        }
        stmt.bindLong(12, entity.getIsCollect() ? 1L: 0L);
        stmt.bindLong(13, entity.getOid());
        stmt.bindLong(14, entity.getIsFromSD() ? 1L: 0L);
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(15, title);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(16, time);
        }
        stmt.bindLong(17, entity.getIsUpdate() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsLocal() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsSm() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsYf() ? 1L: 0L);
 
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(21, lastRead);
        }
        stmt.bindLong(22, entity.getLastPosition());
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(23, lastChapter);
        }
    }

    @Override
    protected final void attachEntity(Book entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session, which is null when the one-argument constructor was
        // used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is this entity's first column, offset + 0; a NULL ID gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Book readEntity(Cursor cursor, int offset) {
        // The offset lets the same reader serve a joined row where Book's columns do not start at
        // 0; text columns map NULL to null, while boolean columns are read with getShort and count
        // any nonzero value as true, so a stored 2 also reads as true.
        Book entity = new Book( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // author
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // category
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // last_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // siteid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // novel_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // novel_cover
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // novel_intro
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // last_time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // last_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // initial
            cursor.getShort(offset + 11) != 0, // isCollect
            cursor.getInt(offset + 12), // oid
            cursor.getShort(offset + 13) != 0, // isFromSD
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // title
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // time
            cursor.getShort(offset + 16) != 0, // isUpdate
            cursor.getShort(offset + 17) != 0, // isLocal
            cursor.getShort(offset + 18) != 0, // isSm
            cursor.getShort(offset + 19) != 0, // isYf
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // lastRead
            cursor.getInt(offset + 21), // lastPosition
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // lastChapter
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Book entity, int offset) {
        // Refills an existing entity in place using the same column-to-field order as the
        // constructor-based reader above; the two must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAuthor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLast_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSiteid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNovel_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNovel_cover(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNovel_intro(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLast_time(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLast_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setInitial(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsCollect(cursor.getShort(offset + 11) != 0);
        entity.setOid(cursor.getInt(offset + 12));
        entity.setIsFromSD(cursor.getShort(offset + 13) != 0);
        entity.setTitle(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsUpdate(cursor.getShort(offset + 16) != 0);
        entity.setIsLocal(cursor.getShort(offset + 17) != 0);
        entity.setIsSm(cursor.getShort(offset + 18) != 0);
        entity.setIsYf(cursor.getShort(offset + 19) != 0);
        entity.setLastRead(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLastPosition(cursor.getInt(offset + 21));
        entity.setLastChapter(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Book entity, long rowId) {
        // The row id SQLite assigns is ignored because the key is the text ID the entity already
        // had before insert.
        return entity.getId();
    }
    
    @Override
    public String getKey(Book entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for Book entities.
        return true;
    }

    
    /**
     * Holds the SELECT ... FROM BOOK T LEFT JOIN NOVEL T0 prefix, built on first use by
     * getSelectDeep and reused afterwards.
     */
    private String selectDeep;
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Book columns come first under alias T and Novel columns follow under T0;
            // loadCurrentDeep relies on this order when it reads Novel starting at
            // getAllColumns().length.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getNovelDao().getAllColumns());
            builder.append(" FROM BOOK T");

            // LEFT JOIN keeps books that have no NOVEL row; for them every T0 column comes back
            // NULL.
            builder.append(" LEFT JOIN NOVEL T0 ON T.\"ID\"=T0.\"ID\"");

            // The trailing space lets callers append a WHERE clause directly to the cached prefix.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected Book loadCurrentDeep(Cursor cursor, boolean lock) {
        // Book is read from column 0; with 23 Book columns the next line puts Novel's first column
        // at cursor index 23.
        Book entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        // A book without a NOVEL row keeps its id: setNovel(null) would clear it.
        Novel novel = loadCurrentOther(daoSession.getNovelDao(), cursor, offset);
        if (novel != null) {
            entity.setNovel(novel);
        }

        return entity;    
    }

    public Book loadDeep(Long key) {
        // Requires a single primary-key column, since only one key value is bound below.
        assertSinglePk();
        // A null key returns null without touching the database.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on the T alias's key column with a ? placeholder that the
        // single key string fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as its string form, so 42 is bound as "42" and compared with the text
        // ID column.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null; a second row throws, reporting how many rows matched.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single load is not inside a batch lock on the identity
            // scope.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closing in finally releases the cursor even when the uniqueness check throws.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Book objects. */
    public List<Book> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<Book> list = new ArrayList<Book>(count);
        
        // An empty cursor skips everything and returns an empty list; this method leaves the
        // cursor open for the caller.
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and sized for count entries,
            // which is why loadCurrentDeep is called with lock false inside the loop.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            
            try {
                // do-while because moveToFirst has already placed the cursor on the first row.
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps the scope usable even if reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<Book> loadDeepAllAndCloseCursor(Cursor cursor) {
        // Unlike loadAllDeepFromCursor, this closes the cursor once the list is built or reading
        // fails.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Book> queryDeep(String where, String... selectionArg) {
        // where is appended right after the prefix's trailing space, so it must start with its own
        // keyword, for example queryDeep("WHERE T.AUTHOR=?", name); columns need the T or T0 alias
        // because both tables have an ID column.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
