/*
 * Maps OnlineTime objects to rows of the ONLINE_TIME SQLite table through greenDAO's AbstractDao
 * hooks for insert, update and load. Each column keeps one position everywhere: the Properties
 * ordinal, the column order in createTable, the cursor offset in readEntity, and the bind index,
 * ordinal plus one, in bindValues. On write, bindValues fills a prepared statement, then
 * updateKeyAfterInsert copies the row id SQLite assigned back into the entity. On read, readKey or
 * readEntity take values from a cursor row starting at a given offset.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.bean.OnlineTime;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ONLINE_TIME".
*/
public class OnlineTimeDao extends AbstractDao<OnlineTime, Long> {

    public static final String TABLENAME = "ONLINE_TIME";

    /**
     * Properties of entity OnlineTime.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal must match the column order in createTable and the offsets read in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Book = new Property(2, String.class, "book", false, "BOOK");
        /**
         * startTime and endTime are primitive long, so they can never be null and their columns
         * are declared NOT NULL.
         */
        public final static Property StartTime = new Property(3, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, long.class, "endTime", false, "END_TIME");
    };


    public OnlineTimeDao(DaoConfig config) {
        super(config);
    }
    
    public OnlineTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the CREATE becomes a no-op on an existing table, so repeated calls
        // do not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ONLINE_TIME\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: user_id
                "\"BOOK\" TEXT," + // 2: book
                "\"START_TIME\" INTEGER NOT NULL ," + // 3: startTime
                "\"END_TIME\" INTEGER NOT NULL );"); // 4: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ONLINE_TIME\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OnlineTime entity) {
        // Clearing first matters when a prepared statement is reused: a null field below is simply
        // left unbound, and after clearing it is stored as SQL NULL rather than a value bound for
        // an earlier entity.
        stmt.clearBindings();
 
        // A null id is left unbound, so the INTEGER PRIMARY KEY AUTOINCREMENT column gets a fresh
        // row id from SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
 
        String book = entity.getBook();
        if (book != null) {
            stmt.bindString(3, book);
        }
        // SQL parameters start at 1, so each bind index is the ordinal plus one: startTime,
        // ordinal 3, goes to parameter 4.
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OnlineTime entity) {
        // Binds exactly as the DatabaseStatement overload does, but on Android's SQLiteStatement;
        // the two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
 
        String book = entity.getBook();
        if (book != null) {
            stmt.bindString(3, book);
        }
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; the key sits at offset + 0,
        // and a NULL key returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OnlineTime readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so that SQL NULL becomes a Java null; the two time
        // columns are NOT NULL and are read directly.
        OnlineTime entity = new OnlineTime( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // book
            cursor.getLong(offset + 3), // startTime
            cursor.getLong(offset + 4) // endTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OnlineTime entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offsets as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBook(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartTime(cursor.getLong(offset + 3));
        entity.setEndTime(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OnlineTime entity, long rowId) {
        // Writes the row id SQLite assigned into the entity, so an entity inserted with a null id
        // carries its key afterwards; rowId 7 becomes id 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OnlineTime entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // true tells AbstractDao that entities can be changed in place, as the three-argument
        // readEntity does.
        return true;
    }
    
}
