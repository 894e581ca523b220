/*
 * Maps User objects to rows of the USER table through greenDAO. The key is the text column USERID,
 * supplied by the caller rather than generated. Score, level and balance are primitive ints stored
 * as NOT NULL integers, and the remaining columns are nullable text. bindValues and the two
 * readEntity methods share one column order, with bind slot = property ordinal + 1 and cursor
 * position = offset + ordinal.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.bean.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, String> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Userid is the String primary key stored in column USERID; the ordinals 0–7 below fix
         * both cursor positions and bind slots.
         */
        public final static Property Userid = new Property(0, String.class, "userid", true, "USERID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        /**
         * Score, Level and Balance are primitive ints, so their columns are NOT NULL and they are
         * read with getInt without a null check.
         */
        public final static Property Score = new Property(3, int.class, "score", false, "SCORE");
        public final static Property Level = new Property(4, int.class, "level", false, "LEVEL");
        public final static Property Balance = new Property(5, int.class, "balance", false, "BALANCE");
        public final static Property Platform = new Property(6, String.class, "platform", false, "PLATFORM");
        public final static Property Openid = new Property(7, String.class, "openid", false, "OPENID");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the prefix makes creating an existing table a no-op; otherwise the
        // statement fails on a database that already has it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USERID is TEXT PRIMARY KEY NOT NULL, so a user whose id is null cannot be inserted: its
        // slot stays NULL and the constraint rejects the row.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"USERID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userid
                "\"NAME\" TEXT," + // 1: name
                "\"AVATAR\" TEXT," + // 2: avatar
                "\"SCORE\" INTEGER NOT NULL ," + // 3: score
                "\"LEVEL\" INTEGER NOT NULL ," + // 4: level
                "\"BALANCE\" INTEGER NOT NULL ," + // 5: balance
                "\"PLATFORM\" TEXT," + // 6: platform
                "\"OPENID\" TEXT);"); // 7: openid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing first makes each skipped null field bind as NULL instead of keeping a value
        // left from an earlier entity on a reused statement.
        stmt.clearBindings();
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(1, userid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
        // The three int fields are always bound in slots 4–6, between the text slots for avatar
        // (3) and platform (7).
        stmt.bindLong(4, entity.getScore());
        stmt.bindLong(5, entity.getLevel());
        stmt.bindLong(6, entity.getBalance());
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(7, platform);
        }
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(8, openid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(1, userid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
        stmt.bindLong(4, entity.getScore());
        stmt.bindLong(5, entity.getLevel());
        stmt.bindLong(6, entity.getBalance());
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(7, platform);
        }
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(8, openid);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the USERID text at offset + 0; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Arguments must follow the constructor's parameter order, which matches the column order,
        // with the three ints at offsets 3–5.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatar
            cursor.getInt(offset + 3), // score
            cursor.getInt(offset + 4), // level
            cursor.getInt(offset + 5), // balance
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // platform
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // openid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing instance from the row, including the key.
        entity.setUserid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScore(cursor.getInt(offset + 3));
        entity.setLevel(cursor.getInt(offset + 4));
        entity.setBalance(cursor.getInt(offset + 5));
        entity.setPlatform(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOpenid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final String updateKeyAfterInsert(User entity, long rowId) {
        // Because the key is the caller's USERID text, the SQLite rowId is ignored and the entity
        // is left unchanged; the returned key is the id it already had.
        return entity.getUserid();
    }
    
    @Override
    public String getKey(User entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUserid();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells greenDAO that this entity may be modified in place, as the setter-based
        // readEntity does.
        return true;
    }

}
