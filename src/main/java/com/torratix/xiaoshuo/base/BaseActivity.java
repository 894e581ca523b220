/*
 * Base class for screens that fixes the setup order and ties app-wide services to the activity
 * lifecycle. onCreate sets the layout, installs the crash handler, registers the connectivity
 * receiver, records the activity in the shared manager and binds views, then calls onInitView,
 * onEvent and processLogic in that order. onStop notes when the whole app has gone to the
 * background, and the next onStart then runs the splash-ad check. Each onResume reapplies the
 * saved reading brightness and watches the system brightness settings until onPause, and onDestroy
 * releases what onCreate set up.
 */
package com.torratix.xiaoshuo.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hss01248.net.BaseApplication;
import com.hss01248.net.util.AppUtils;
import com.hss01248.net.log.Logger;
import com.torratix.xiaoshuo.activity.SplashActivity;
import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;
import com.torratix.xiaoshuo.util.BrightnessUtil;
import com.torratix.xiaoshuo.util.PreferenceUtil;
import com.torratix.xiaoshuo.util.ActivityUtil;
import com.torratix.xiaoshuo.view.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.wanjian.cockroach.Cockroach;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Static, so one flag serves every screen: setting it suppresses exactly one splash launch,
     * because doShowSplashAD clears it when it consumes it.
     */
    static boolean isSkipSplashAd = false;
    public boolean isRead = false; //表示是阅读界面
    public com.hss01248.net.util.ActivityManagerUtil activityManagerUtil;
    protected Unbinder unbinder;
    Handler mHandler = new Handler();
    Runnable runnable;
    /**
     * Read when the receiver first builds its tip view, so a listener set after the first
     * connectivity broadcast does not reach that view.
     */
    com.hss01248.net.listener.NetChangeListener netChangeListener;
    private NetWorkChangeBroadcastReceiver receiver;
    public boolean isFullScreen = false;
    /**
     * Set in onStop only when the whole app is in the background and cleared by the next onStart,
     * so moving between screens of the same app does not trigger the splash check.
     */
    boolean isAppToBackground = false;
    LoadingDialog loadingDialog;

    public void setNetChangeListener(com.hss01248.net.listener.NetChangeListener netChangeListener) {
        this.netChangeListener = netChangeListener;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A layout id of 0 ends setup here: no crash handler, receiver, manager entry, view
        // binding or subclass hooks happen, and onDestroy's null and layout checks skip the
        // matching teardown.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            return;
        }
        install();
        registerNetChangeReceiver();


        activityManagerUtil = com.hss01248.net.util.ActivityManagerUtil.getInstance();
        activityManagerUtil.addActivity(this);

        unbinder = ButterKnife.bind(this);
        // The subclass hooks run only after binding, so bound views are usable in all three;
        // processLogic does nothing unless overridden.
        onInitView(savedInstanceState);
        onEvent();
        processLogic();
    }

    protected void processLogic() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isAppToBackground) {
            isAppToBackground = false;
            //加载开屏广告
            doShowSplashAD();
        }
    }

    /**
     * 记录应用是否进入后台
     */
    @Override
    protected void onStop() {
        super.onStop();

        //判断应用是否在后台运行
        if (AppUtils.get(this).isInBackground()) {
            isAppToBackground = true;
        }


    }

    private void doShowSplashAD() {
        if (isSkipSplashAd) {
            isSkipSplashAd = false;
            return;
        }
        //计算当前时间大于规定的时间才加载
        long lastShowAdAt = PreferenceUtil.getInstance().getLong("LAST_SHOW_AD_AT", 0L);
        if (System.currentTimeMillis() - lastShowAdAt < 0L) {
            Log.e("BaseActivity", "Load Splash Ad Too Frequently");
            return;
        }
        Log.e("BaseActivity", "Load Splash Ad");
        SplashActivity.show(this);
    }


    /**
     * Called only from onCreate after the layout check; onDestroy unregisters this same receiver
     * instance.
     */
    private void registerNetChangeReceiver() {
        //先new出{广播接受者}的对象
        receiver = new NetWorkChangeBroadcastReceiver(this);
        //因为是监听网络状态，所以我们必须新建一个IntentFilter
        IntentFilter filter = new IntentFilter();
        //然后我们需要给IntentFilter添加一个Action ，主要是ConnectivityManager.CONNECTIVITY_ACTION（网络状态发生变化）
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        //动态注册广播
        registerReceiver(receiver, filter);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Applies the saved reading brightness to this window: the system's automatic mode when
        // the setting says auto, otherwise the stored level.
        if (ReadSettingManager.getInstance().isBrightnessAuto()) {
            BrightnessUtil.setAutoBrightness(this);
        } else {
            BrightnessUtil.setBrightness(this, ReadSettingManager.getInstance().getBrightness());
        }

        // Registered on each resume and removed on each pause, so the observers only act while
        // this screen is in the foreground.
        this.getContentResolver().registerContentObserver(
                Settings.System.getUriFor("screen_brightness"), true, mBrightnessObserver);
        // A change of brightness mode triggers the same reapply as mBrightnessObserver does for
        // the level. Both observers are unregistered in onPause.
        this.getContentResolver().registerContentObserver(
                Settings.System.getUriFor("screen_brightness_mode"), true, mBrightnessModeObserver = new ContentObserver(new Handler()) {
                    @Override
                    public void onChange(boolean selfChange) {
                        if (ReadSettingManager.getInstance().isBrightnessAuto()) {
                            BrightnessUtil.setAutoBrightness(BaseActivity.this);
                        } else {
                            BrightnessUtil.setBrightness(BaseActivity.this, ReadSettingManager.getInstance().getBrightness());
                        }
                    }
                });
        MobclickAgent.onResume(this); //页面统计
    }


    /**
     * Replaced with a new observer on every onResume so that onPause unregisters the one
     * registered last; it is null before the first resume.
     */
    private ContentObserver mBrightnessModeObserver;
    /**
     * Logs the change, then applies the same auto-or-level rule as onResume, so an outside
     * brightness change is overridden by the saved reading setting.
     */
    private ContentObserver mBrightnessObserver = new ContentObserver(
            new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            Logger.debug("==========屏幕改变了亮度:" + selfChange);
            if (ReadSettingManager.getInstance().isBrightnessAuto()) {
                BrightnessUtil.setAutoBrightness(BaseActivity.this);
            } else {
                BrightnessUtil.setBrightness(BaseActivity.this, ReadSettingManager.getInstance().getBrightness());
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        getContentResolver().unregisterContentObserver(mBrightnessObserver);
        getContentResolver().unregisterContentObserver(mBrightnessModeObserver);
        MobclickAgent.onPause(this); //页面统计
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The handler serves the whole app, so only the task's root screen takes it away.
        if (isTaskRoot()) {
            Cockroach.uninstall();
        }
        // receiver is null when onCreate returned early on a zero layout id, since nothing was
        // registered then.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        // Mirrors the layout check in onCreate: only activities that were added to the manager are
        // removed, and then handed to the application's ref watcher.
        if (getLayoutId() != 0) {
            activityManagerUtil.removeActivity(this);
            BaseApplication.getRefWatcher().watch(this);
        }

    }

    /**
     * Closes every activity held by the shared manager; activityManagerUtil is set only when
     * onCreate got past the layout check.
     */
    public void exitApp() {
        activityManagerUtil.finishAll();
    }

    /**
     * The dialog is created on first use and reused afterwards; dismissLoadingDialog does nothing
     * if it was never created.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 获取布局文件
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    protected abstract void onInitView(Bundle savedInstanceState);

    /**
     * 业务操作
     */
    protected abstract void onEvent();


    protected boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }



    /**
     * Called by the receiver each time a broadcast finds a connected network; empty here for
     * subclasses to override.
     */
    public void onChangeNetConnection() {
    }

    /**
     * Hides the system bars, plus the extra full-screen step when isFullScreen is set;
     * showSystemBar reverses both in the same way.
     */
    public void hideSystemBar() {
        ActivityUtil.hideSystemUi(this);
        if (isFullScreen) {
            ActivityUtil.hideFullScreenUi(this);
        }
    }

    public void showSystemBar() {
        ActivityUtil.showSystemUi(this);
        if (isFullScreen) {
            ActivityUtil.showFullScreenUi(this);
        }
    }

    private void install() {
        // The handler receives exceptions from any thread and posts its logging to the main
        // looper, so the toast is always made on the UI thread.
        Cockroach.install(new Cockroach.ExceptionHandler() {
            @Override
            public void handlerException(final Thread thread, final Throwable throwable) {
                Log.d("Cockroach", "MainThread: " + Looper.getMainLooper().getThread() + "  curThread: " + Thread.currentThread());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The toast only appears when Config.DEBUG is set; any failure while
                        // logging or toasting is swallowed so the posted task itself never throws.
                        try {
                            Log.e("AndroidRuntime", "--->CockroachException:" + thread + "<---", throwable);
                            if (Config.DEBUG) {
                                Toast.makeText(getApplicationContext(), "Exception Happend\n" + thread + "\n" + throwable.toString(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Throwable e) {
                        }
                    }
                });

            }
        });
    }

    public static boolean isSkipSplashAd() {
        return isSkipSplashAd;
    }

    public static void setSkipSplashAd(boolean isSkipSplashAd) {
        BaseActivity.isSkipSplashAd = isSkipSplashAd;
    }

    /**
     * 自定义广播接受者
     */
    public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

        /**
         * Created on the first broadcast for the owning activity and reused for every later one.
         */
        private com.hss01248.net.view.NetworkTipView networkTipView;
        private Activity activity;

        public NetWorkChangeBroadcastReceiver(Activity activity) {
            this.activity = activity;
        }

        //重写onReceive方法
        @Override
        public void onReceive(Context context, Intent intent) {
            //获取系统服务
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            if (manager != null) {//如果存在
                if (networkTipView == null) {
                    networkTipView = com.hss01248.net.view.NetworkTipView.create(activity, netChangeListener);
                }
                // Any network in CONNECTED state counts as online: the tip is hidden, the hook
                // runs and the method returns; only when none is connected is the tip shown. For
                // example, Wi-Fi down but mobile connected is treated as online. A null manager
                // makes the broadcast a no-op.
                NetworkInfo[] info = manager.getAllNetworkInfo();
                //获取networkInfo对象
                for (NetworkInfo networkInfo : info) {
                    //然后通过循环去判断
                    if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                        if (networkTipView != null && networkTipView.isShowing()) {
                            networkTipView.hide();
                        }
                        onChangeNetConnection();
                        Log.v("isNet_State", "有网络" + BaseApplication.isNetAvailable);
                        return;
                    }
                }

                if (networkTipView != null && !networkTipView.isShowing()) {
                    networkTipView.show();
                }
            }
        }
    }
}
