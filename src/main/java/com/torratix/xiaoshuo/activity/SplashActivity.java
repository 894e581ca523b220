package com.torratix.xiaoshuo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.util.PreferenceUtil;

/**
 * The launcher. Shows the splash for a moment and goes on to MainTabActivity; opened through
 * show() when the app comes back from the background, it only closes again over the screen it
 * covers.
 */
public class SplashActivity extends BaseActivity {

    private static final String EXTRA_FROM_BACKGROUND = "fromBackground";

    Handler handler = new Handler();
    boolean fromBackground;

    private final Runnable goOn = new Runnable() {
        @Override
        public void run() {
            if (!fromBackground) {
                startActivity(new Intent(SplashActivity.this, MainTabActivity.class));
            }
            finish();
        }
    };

    public static void show(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra(EXTRA_FROM_BACKGROUND, true);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        fromBackground = getIntent().getBooleanExtra(EXTRA_FROM_BACKGROUND, false);
        // BaseActivity reads this key before it shows the splash again.
        PreferenceUtil.getInstance().putLong("LAST_SHOW_AD_AT", System.currentTimeMillis());
    }

    @Override
    protected void onEvent() {
        handler.postDelayed(goOn, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(goOn);
    }
}
