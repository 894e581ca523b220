/*
 * Maps Look objects to the LOOK table, whose twenty-one columns are listed in Properties with
 * their ordinals. Writes use the two bindValues methods, which fill statement parameters 1 to 21
 * from the entity. Reads use readEntity, which takes the same columns back from cursor positions
 * offset+0 to offset+20, so both methods must follow the order of createTable. The key is the text
 * ID column, so no generated row id is ever stored. The deep methods run one joined SELECT over
 * LOOK, NOVEL and LAST and split each row into a Look with its Novel and Last by counting columns.
 * They need the DaoSession given to the two-argument constructor.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.bean.Last;
import com.torratix.xiaoshuo.bean.Novel;
import com.torratix.xiaoshuo.bean.support.Look;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/** 
 * DAO for table "LOOK".
*/
public class LookDao extends AbstractDao<Look, String> {

    /**
     * The same name appears quoted in createTable, in dropTable and in the FROM clause of
     * getSelectDeep. A rename must change all four places.
     */
    public static final String TABLENAME = "LOOK";

    /**
     * Properties of entity Look.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A property's ordinal is also its cursor position after offset and its bind index minus
         * one. For example, Siteid has ordinal 4, is read at offset+4 and is bound at index 5.
         * Only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Category_id = new Property(2, String.class, "category_id", false, "CATEGORY_ID");
        public final static Property Last_id = new Property(3, String.class, "last_id", false, "LAST_ID");
        public final static Property Siteid = new Property(4, String.class, "siteid", false, "SITEID");
        public final static Property Novel_name = new Property(5, String.class, "novel_name", false, "NOVEL_NAME");
        public final static Property Novel_cover = new Property(6, String.class, "novel_cover", false, "NOVEL_COVER");
        public final static Property Last_time = new Property(7, String.class, "last_time", false, "LAST_TIME");
        public final static Property Last_name = new Property(8, String.class, "last_name", false, "LAST_NAME");
        public final static Property Initial = new Property(9, String.class, "initial", false, "INITIAL");
        /**
         * The boolean properties are stored as INTEGER NOT NULL and hold 1 for true and 0 for
         * false.
         */
        public final static Property IsCollect = new Property(10, boolean.class, "isCollect", false, "IS_COLLECT");
        public final static Property IsFromSD = new Property(11, boolean.class, "isFromSD", false, "IS_FROM_SD");
        public final static Property Title = new Property(12, String.class, "title", false, "TITLE");
        public final static Property Time = new Property(13, String.class, "time", false, "TIME");
        public final static Property IsUpdate = new Property(14, boolean.class, "isUpdate", false, "IS_UPDATE");
        public final static Property IsLocal = new Property(15, boolean.class, "isLocal", false, "IS_LOCAL");
        public final static Property IsSm = new Property(16, boolean.class, "isSm", false, "IS_SM");
        public final static Property IsYf = new Property(17, boolean.class, "isYf", false, "IS_YF");
        public final static Property LastRead = new Property(18, String.class, "lastRead", false, "LAST_READ");
        /**
         * chaptersCount is the only int property. It is stored as INTEGER NOT NULL, so an unset
         * count is written as 0, never NULL.
         */
        public final static Property ChaptersCount = new Property(19, int.class, "chaptersCount", false, "CHAPTERS_COUNT");
        public final static Property LastChapter = new Property(20, String.class, "lastChapter", false, "LAST_CHAPTER");
    }

    /**
     * This field is set only by the two-argument constructor. With the one-argument constructor it
     * stays null, attachEntity hands the entity a null session, and getSelectDeep and
     * loadCurrentDeep throw NullPointerException.
     */
    private DaoSession daoSession;

    /**
     * The joined SELECT text, built on the first call to getSelectDeep and reused after that.
     */
    private String selectDeep;

    public LookDao(DaoConfig config) {
        super(config);
    }
    
    public LookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing when LOOK already exists instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns must appear in Properties ordinal order. ID is a text primary key that
        // cannot be NULL. The five booleans and CHAPTERS_COUNT are NOT NULL integers. Every other
        // column is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"LOOK\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CATEGORY_ID\" TEXT," + // 2: category_id
                "\"LAST_ID\" TEXT," + // 3: last_id
                "\"SITEID\" TEXT," + // 4: siteid
                "\"NOVEL_NAME\" TEXT," + // 5: novel_name
                "\"NOVEL_COVER\" TEXT," + // 6: novel_cover
                "\"LAST_TIME\" TEXT," + // 7: last_time
                "\"LAST_NAME\" TEXT," + // 8: last_name
                "\"INITIAL\" TEXT," + // 9: initial
                "\"IS_COLLECT\" INTEGER NOT NULL ," + // 10: isCollect
                "\"IS_FROM_SD\" INTEGER NOT NULL ," + // 11: isFromSD
                "\"TITLE\" TEXT," + // 12: title
                "\"TIME\" TEXT," + // 13: time
                "\"IS_UPDATE\" INTEGER NOT NULL ," + // 14: isUpdate
                "\"IS_LOCAL\" INTEGER NOT NULL ," + // 15: isLocal
                "\"IS_SM\" INTEGER NOT NULL ," + // 16: isSm
                "\"IS_YF\" INTEGER NOT NULL ," + // 17: isYf
                "\"LAST_READ\" TEXT," + // 18: lastRead
                "\"CHAPTERS_COUNT\" INTEGER NOT NULL ," + // 19: chaptersCount
                "\"LAST_CHAPTER\" TEXT);"); // 20: lastChapter
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOOK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Look entity) {
        // The statement may be reused for several entities. Clearing it first means a parameter
        // skipped below because its field is null is written as SQL NULL, not as the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so the row would be written with a NULL ID. The
        // NOT NULL primary key rejects that, and the write fails.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(3, category_id);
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
 
        String last_time = entity.getLast_time();
        if (last_time != null) {
            stmt.bindString(8, last_time);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(9, last_name);
        }
 
        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(10, initial);
        }
        // Booleans become 1L or 0L, the same values readEntity turns back into true or false by
        // testing for nonzero.
        stmt.bindLong(11, entity.getIsCollect() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsFromSD() ? 1L: 0L);
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(14, time);
        }
        stmt.bindLong(15, entity.getIsUpdate() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsLocal() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsSm() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsYf() ? 1L: 0L);
 
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(19, lastRead);
        }
        // The int count is widened to long for bindLong, so any int value is stored as it is.
        stmt.bindLong(20, entity.getChaptersCount());
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(21, lastChapter);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Look entity) {
        // Makes the same parameter mapping as the DatabaseStatement overload, for Android's
        // SQLiteStatement. The two methods must change together, or writes will differ depending
        // on which statement type is used.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(3, category_id);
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
 
        String last_time = entity.getLast_time();
        if (last_time != null) {
            stmt.bindString(8, last_time);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(9, last_name);
        }
 
        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(10, initial);
        }
        stmt.bindLong(11, entity.getIsCollect() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsFromSD() ? 1L: 0L);
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(14, time);
        }
        stmt.bindLong(15, entity.getIsUpdate() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsLocal() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsSm() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsYf() ? 1L: 0L);
 
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(19, lastRead);
        }
        stmt.bindLong(20, entity.getChaptersCount());
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(21, lastChapter);
        }
    }

    @Override
    protected final void attachEntity(Look entity) {
        // The base class registers the entity first. Then the entity gets this DAO's session,
        // which is null if the DAO was built without one.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is always the first of this entity's columns, at offset. In a deep row the
        // offset is 0, because the Look columns come first in the joined SELECT.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Look readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the ordinals in Properties. Nullable TEXT columns
        // become null when the cursor shows NULL. Boolean columns read as a short compared with 0,
        // so any nonzero value gives true.
        Look entity = new Look( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // category_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // last_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // siteid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // novel_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // novel_cover
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // last_time
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // last_name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // initial
            cursor.getShort(offset + 10) != 0, // isCollect
            cursor.getShort(offset + 11) != 0, // isFromSD
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // title
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // time
            cursor.getShort(offset + 14) != 0, // isUpdate
            cursor.getShort(offset + 15) != 0, // isLocal
            cursor.getShort(offset + 16) != 0, // isSm
            cursor.getShort(offset + 17) != 0, // isYf
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // lastRead
            cursor.getInt(offset + 19), // chaptersCount
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // lastChapter
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Look entity, int offset) {
        // Overwrites every field of an existing entity from the row, including the id. No field
        // keeps its earlier value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLast_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSiteid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNovel_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNovel_cover(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLast_time(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLast_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInitial(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsCollect(cursor.getShort(offset + 10) != 0);
        entity.setIsFromSD(cursor.getShort(offset + 11) != 0);
        entity.setTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsUpdate(cursor.getShort(offset + 14) != 0);
        entity.setIsLocal(cursor.getShort(offset + 15) != 0);
        entity.setIsSm(cursor.getShort(offset + 16) != 0);
        entity.setIsYf(cursor.getShort(offset + 17) != 0);
        entity.setLastRead(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setChaptersCount(cursor.getInt(offset + 19));
        entity.setLastChapter(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Look entity, long rowId) {
        // The key is the entity's own text ID. The SQLite rowId from the insert is ignored, so the
        // key stays whatever the entity held before the insert.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Look entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh an existing entity through readEntity(cursor,
        // entity, offset).
        return true;
    }
    
    /**
     * Builds the query once and caches it, in this shape: SELECT T.cols,T0.cols,T1.cols FROM LOOK
     * T LEFT JOIN NOVEL T0 ON T."ID"=T0."ID" LEFT JOIN LAST T1 ON T."LAST_ID"=T1."ID" followed by
     * a space. Column groups come in the order Look, Novel, Last, which loadCurrentDeep depends
     * on. The trailing space lets callers append "WHERE " directly.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getNovelDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getLastDao().getAllColumns());
            builder.append(" FROM LOOK T");
            // The Novel row is matched on the Look's own ID, and the Last row on its LAST_ID.
            // Because both joins are LEFT JOINs, a Look with no match is still returned, with that
            // side's columns NULL.
            builder.append(" LEFT JOIN NOVEL T0 ON T.\"ID\"=T0.\"ID\"");
            builder.append(" LEFT JOIN LAST T1 ON T.\"LAST_ID\"=T1.\"ID\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected Look loadCurrentDeep(Cursor cursor, boolean lock) {
        // The Look is read from column 0, and lock is passed on to the base class's loadCurrent.
        Look entity = loadCurrent(cursor, 0, lock);
        // Novel columns start right after Look's 21 columns, at offset 21. If NovelDao has N
        // columns, the Last columns then start at 21 + N.
        int offset = getAllColumns().length;

        Novel novel = loadCurrentOther(daoSession.getNovelDao(), cursor, offset);
        entity.setNovel(novel);
        offset += daoSession.getNovelDao().getAllColumns().length;

        // offset now points past both the Look and the Novel groups, so the Last is read from the
        // last group of columns in the row.
        Last last = loadCurrentOther(daoSession.getLastDao(), cursor, offset);
        entity.setLast(last);

        return entity;    
    }

    /**
     * The key arrives as a Long and is bound as its decimal string against the text ID. For
     * example, 42 matches only a row whose ID is exactly "42".
     */
    public Look loadDeep(Long key) {
        // Throws unless the DAO has exactly one primary-key column. That holds here, since ID is
        // the only one.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."ID"=? with one placeholder, which keyArray fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null. A second row gives IllegalStateException with the row count. The
            // finally block closes the cursor on both paths.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because this single load does not hold the identity scope
            // beforehand, unlike the loop in loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Look objects. */
    public List<Look> loadAllDeepFromCursor(Cursor cursor) {
        // The count is read once and used both to size the list and to reserve room in the
        // identity scope.
        int count = cursor.getCount();
        List<Look> list = new ArrayList<Look>(count);
        
        // An empty cursor returns an empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            // lock() and reserveRoom(count) are called before the loop, and unlock() runs afterwards even if loading
            // a row throws.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // Passes lock false, because when an identity scope exists it is already held
                    // for the whole loop.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * The cursor is closed whether loading succeeds or throws. Callers must not use it afterwards.
     */
    protected List<Look> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Look> queryDeep(String where, String... selectionArg) {
        // where is appended right after the trailing space of the deep SELECT, so it must start
        // with a keyword such as WHERE and refer to columns by the aliases T, T0 and T1. For
        // example, "WHERE T.\"NAME\"=?" with one argument. Only selectionArg values are bound as
        // parameters; where is inserted into the SQL text as it is.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
