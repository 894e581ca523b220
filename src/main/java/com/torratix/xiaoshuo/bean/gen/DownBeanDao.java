/*
 * Stores DownBean objects in table DOWN_BEAN for greenDAO: a string id as primary key and an int
 * start. The bind methods write the two fields as statement parameters 1 and 2, and the read
 * methods take them back from cursor columns offset and offset+1. That order matches Properties
 * and the CREATE TABLE statement, so all of them must change together.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.bean.DownBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DOWN_BEAN".
*/
public class DownBeanDao extends AbstractDao<DownBean, String> {

    public static final String TABLENAME = "DOWN_BEAN";

    /**
     * Properties of entity DownBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks id as the primary key, so there is at most one row per id.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * start is a primitive int, so its column is NOT NULL and it is bound with bindLong
         * without a null check.
         */
        public final static Property Start = new Property(1, int.class, "start", false, "START");
    }


    public DownBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DownBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"START\" INTEGER NOT NULL );"); // 1: start
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownBean entity) {
        // Clearing first lets a null id reach the statement as NULL instead of the id bound for
        // the previous entity.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getStart());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownBean entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getStart());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DownBean readEntity(Cursor cursor, int offset) {
        // Column offset holds the id and offset+1 the start; with offset 0, a row of "a" and 3
        // becomes new DownBean("a", 3).
        DownBean entity = new DownBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getInt(offset + 1) // start
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DownBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStart(cursor.getInt(offset + 1));
     }
    
    /**
     * The id supplied by the caller is the key, so the SQLite rowId passed in is not used.
     */
    @Override
    protected final String updateKeyAfterInsert(DownBean entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(DownBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True because both fields have setters, which the in-place readEntity needs.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
