/*
 * Ties the program's 14 DAO classes to one database at schema version 27. The static helpers
 * create or drop every table, the constructor registers each DAO class so its config lands in the
 * shared daoConfigMap, and newSession hands that map to a DaoSession. OpenHelper builds all tables
 * when the database is first created, and DevOpenHelper handles any version change by dropping
 * every table and creating it anew, discarding stored rows. newDevSession chains these steps: open
 * a writable database through DevOpenHelper, wrap it in a DaoMaster, then open a session.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 27): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given to the base class and to the open helpers; raising it makes an existing database run
     * onUpgrade when opened, which under DevOpenHelper empties all tables.
     */
    public static final int SCHEMA_VERSION = 27;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, as onCreate passes, any table that already exists makes creation
        // fail.
        BookDao.createTable(db, ifNotExists);
        BookChapterBeanDao.createTable(db, ifNotExists);
        BookRecordBeanDao.createTable(db, ifNotExists);
        DownBeanDao.createTable(db, ifNotExists);
        KeyWordDao.createTable(db, ifNotExists);
        LastDao.createTable(db, ifNotExists);
        LockDao.createTable(db, ifNotExists);
        NovelDao.createTable(db, ifNotExists);
        OnlineTimeDao.createTable(db, ifNotExists);
        SiteRuleDao.createTable(db, ifNotExists);
        LookDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        UserMessageDao.createTable(db, ifNotExists);
        TxtChapterDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Passing true for ifExists lets the drop succeed even when some tables were never
        // created.
        BookDao.dropTable(db, ifExists);
        BookChapterBeanDao.dropTable(db, ifExists);
        BookRecordBeanDao.dropTable(db, ifExists);
        DownBeanDao.dropTable(db, ifExists);
        KeyWordDao.dropTable(db, ifExists);
        LastDao.dropTable(db, ifExists);
        LockDao.dropTable(db, ifExists);
        NovelDao.dropTable(db, ifExists);
        OnlineTimeDao.dropTable(db, ifExists);
        SiteRuleDao.dropTable(db, ifExists);
        LookDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        UserMessageDao.dropTable(db, ifExists);
        TxtChapterDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, running onCreate or onUpgrade as the stored
        // version requires.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android database so the rest of the class works through the Database
        // interface.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // A DAO class left out of this list gets no DaoConfig in daoConfigMap, even though
        // createAllTables still makes its table.
        registerDaoClass(BookDao.class);
        registerDaoClass(BookChapterBeanDao.class);
        registerDaoClass(BookRecordBeanDao.class);
        registerDaoClass(DownBeanDao.class);
        registerDaoClass(KeyWordDao.class);
        registerDaoClass(LastDao.class);
        registerDaoClass(LockDao.class);
        registerDaoClass(NovelDao.class);
        registerDaoClass(OnlineTimeDao.class);
        registerDaoClass(SiteRuleDao.class);
        registerDaoClass(LookDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(UserMessageDao.class);
        registerDaoClass(TxtChapterDao.class);
    }
    
    public DaoSession newSession() {
        // Uses a session-wide identity scope, so loading the same key twice within one session
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets callers pick another identity scope, for example none, when cached entities are not
        // wanted.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Creates all tables when the database is first created.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because onCreate runs only for a new, empty database.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every table is dropped first, then onCreate rebuilds them all with the current
            // columns.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
}
