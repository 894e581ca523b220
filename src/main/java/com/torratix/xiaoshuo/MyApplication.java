package com.torratix.xiaoshuo;

import android.app.Application;
import android.content.pm.PackageManager;

import com.torratix.xiaoshuo.api.ApiPaths;
import com.torratix.xiaoshuo.bean.gen.DaoMaster;
import com.torratix.xiaoshuo.bean.gen.DaoSession;

/**
 * The application: opens the database and points the request helper at the app's server at start,
 * and answers the values the requests carry.
 */
public class MyApplication extends Application {

    /** Distribution channel sent with a login. */
    private static final String CHANNEL = "official";

    private static MyApplication instance;

    private DaoSession daoSession;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "xiaoshuo.db").getWritableDb()).newSession();
        com.hss01248.net.http.HttpUtil.init(this, ApiPaths.serverHost);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public String getChannel() {
        return CHANNEL;
    }

    /** Sent with a login; the app keeps no secret, so it is empty. */
    public String getSecret() {
        return "";
    }

    /** The ext of a payment order: the channel the app came from. */
    public String getExtraInfo() {
        return CHANNEL;
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
