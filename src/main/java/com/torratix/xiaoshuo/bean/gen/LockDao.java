/*
 * Saves Lock objects in table LOCK for greenDAO: the password string is the primary key and open
 * is a boolean held as an INTEGER. The bind methods turn open into 1 or 0 and the read methods
 * turn the stored number back with a non-zero test, so both sides must keep that encoding in step.
 * Because password is the key, each distinct password is a separate row.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.bean.Lock;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOCK".
*/
public class LockDao extends AbstractDao<Lock, String> {

    public static final String TABLENAME = "LOCK";

    /**
     * Properties of entity Lock.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Password = new Property(0, String.class, "password", true, "PASSWORD");
        /**
         * SQLite has no boolean type, so this column stores the flag as an integer that is NOT
         * NULL.
         */
        public final static Property Open = new Property(1, boolean.class, "open", false, "OPEN");
    }


    public LockDao(DaoConfig config) {
        super(config);
    }
    
    public LockDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCK\" (" + //
                "\"PASSWORD\" TEXT PRIMARY KEY NOT NULL ," + // 0: password
                "\"OPEN\" INTEGER NOT NULL );"); // 1: open
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Lock entity) {
        // Clearing first lets a null password reach the statement as NULL rather than the previous
        // entity's password.
        stmt.clearBindings();
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(1, password);
        }
        // true binds 1 and false binds 0.
        stmt.bindLong(2, entity.getOpen() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Lock entity) {
        stmt.clearBindings();
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(1, password);
        }
        stmt.bindLong(2, entity.getOpen() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Lock readEntity(Cursor cursor, int offset) {
        // getShort(...) != 0 turns any non-zero stored value into true, so the 1 written by
        // bindValues reads back as true and 0 as false.
        Lock entity = new Lock( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // password
            cursor.getShort(offset + 1) != 0 // open
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Lock entity, int offset) {
        entity.setPassword(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Uses the same non-zero test as the constructor call above, so both read paths decode the
        // flag the same way.
        entity.setOpen(cursor.getShort(offset + 1) != 0);
     }
    
    /**
     * The password is the key, so the SQLite rowId from the insert is not used.
     */
    @Override
    protected final String updateKeyAfterInsert(Lock entity, long rowId) {
        return entity.getPassword();
    }
    
    /**
     * Because the key is the password value itself, an update or delete finds the row by the
     * password the entity holds at that moment.
     */
    @Override
    public String getKey(Lock entity) {
        if(entity != null) {
            return entity.getPassword();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
