/*
 * Settings screen that loads the stored update and privacy-lock switches, the app version, the
 * external cache size and the login state into its views, then reacts to taps. The privacy switch
 * works with the gesture-lock screens: turning it on without a saved lock opens lock setup, and
 * turning it off opens setup or verification. In both routes the switch is put back to its earlier
 * state until closeSimiToggleButton changes it. Cache clearing and logout go through a confirm
 * dialog. The update check fetches a JSON version record and compares it with the installed
 * version.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.hss01248.net.util.AppUtils;
import com.hss01248.net.http.RequestCallback;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.api.ApiPaths;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Lock;
import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.CacheUtils;
import com.torratix.xiaoshuo.util.PreferenceUtil;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.fragment.BookListFragment;
import com.torratix.xiaoshuo.view.TipDialog;
import com.torratix.xiaoshuo.view.UpDataDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置的activity
 */

public class SetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in getLayoutId, so it points at the most recently created settings screen; nothing in
     * this class clears it.
     */
    public static SetActivity instance;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tb_updata)
    ToggleButton tb_updata;
    @BindView(R.id.tb_simi)
    ToggleButton tb_simi;
    @BindView(R.id.ll_about)
    LinearLayout ll_about;
    @BindView(R.id.tv_loginOut)
    TextView tv_loginOut;
    @BindView(R.id.ll_cache)
    LinearLayout ll_cache;
    @BindView(R.id.ll_updata)
    LinearLayout ll_updata;
    @BindView(R.id.tv_updata)
    TextView tv_updata;
    @BindView(R.id.tv_cache)
    TextView tv_cache;

    @Override
    protected int getLayoutId() {
        instance = this;
        return R.layout.activity_set;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("系统设置");
        iv_back.setVisibility(View.VISIBLE);
        boolean isUpdata = ReadSettingManager.getInstance().getUpdata();
        tb_updata.setChecked(isUpdata);
        tv_updata.setText(AppUtils.get(this).getVersionName());
        try {
            // If sizing the cache throws, the label keeps the text the layout gave it.
            long fileSize = CacheUtils.getCacheSize(getExternalCacheDir());
            tv_cache.setText(CacheUtils.formatSize(fileSize));
        } catch (Exception e) {
            e.printStackTrace();
        }
        initSimi();
        initLogout();
    }

    private void initSimi() {
        // The "isSm" preference sets the switch's starting state, defaulting to off.
        if (PreferenceUtil.getInstance().getBoolean("isSm", false)) {
            tb_simi.setChecked(true);
        } else {
            tb_simi.setChecked(false);
        }
    }

    private void initLogout() {
        if (UserManager.getInstance().getUser() != null) {
            tv_loginOut.setVisibility(View.VISIBLE);
        } else {
            tv_loginOut.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(this);
        ll_about.setOnClickListener(this);
        tv_loginOut.setOnClickListener(this);
        ll_cache.setOnClickListener(this);
        ll_updata.setOnClickListener(this);
        // Saves the new value and, when a book list fragment instance exists, asks it to refresh.
        tb_updata.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ReadSettingManager.getInstance().setUpData(isChecked);
                if (BookListFragment.currentInstance != null) BookListFragment.currentInstance.onRefresh();
            }
        });
        tb_simi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ToggleButton has already flipped when its click listener runs, so isChecked
                // here is the requested state: unchecked means the user is switching the lock off.
                if (!tb_simi.isChecked()) {
                    Lock lock = UserManager.getInstance().getLock();
                    Intent mIntent = new Intent();
                    mIntent.putExtra("type", 1);
                    if (lock == null) {
                        mIntent.setClass(SetActivity.this, SetLockActivity.class);
                    } else {
                        mIntent.setClass(SetActivity.this, LockActivity.class);
                    }
                    SetActivity.this.startActivity(mIntent);
                    // Kept on, so the preference saved below stays true; in this class only
                    // closeSimiToggleButton turns the flag off on this route.
                    tb_simi.setChecked(true);
                } else {
                    Lock lock = UserManager.getInstance().getLock();
                    // Switching on with a lock already saved keeps the new state; with no lock,
                    // setup opens and the switch goes back to off.
                    if (lock == null) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("type", 1);
                        mIntent.setClass(SetActivity.this, SetLockActivity.class);
                        SetActivity.this.startActivity(mIntent);
                        tb_simi.setChecked(false);
                    }
                }
                // Saved after the branches so the stored flag matches the switch's final state,
                // e.g. false after the no-lock case above.
                PreferenceUtil.getInstance().putBoolean("isSm", tb_simi.isChecked());
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_about:
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", ApiPaths.aboutPagePath);
                this.startActivity(intent);
                break;
            case R.id.tv_loginOut:
                if (UserManager.getInstance().getUser() != null) {
                    final TipDialog tipDialog = new TipDialog(this, "退出后将清理所有登录数据,您确定要退出吗?");
                    tipDialog.tv_cancel.setText("取消");
                    tipDialog.show();
                    tipDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipDialog.dismiss();
                            // Logging out clears the user through UserManager, refreshes the main
                            // tab's user info when that activity exists, and closes settings.
                            UserManager.getInstance().logout();
                            if (MainTabActivity.mainActivity != null) {
                                MainTabActivity.mainActivity.initUserInfo();
                            }
                            finish();
                        }
                    });
                } else {
                    ToastUtils.show("您未登录,不需要退出");
                }

                break;
            case R.id.ll_cache:

                final TipDialog tipDialog = new TipDialog(this, "清除缓存后,数据将重新加载,您确定要清除吗?");
                tipDialog.tv_cancel.setText("取消");
                tipDialog.show();
                tipDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CacheUtils.clearCache(SetActivity.this);
                        // The label is set to "0K" directly rather than measured again after
                        // clearing.
                        tv_cache.setText("0K");
                        ToastUtils.show("清除成功");
                        tipDialog.dismiss();
                    }
                });
                break;
            case R.id.ll_updata:
                checkUpdata();
                break;
        }
    }

    public void checkUpdata() {
        com.hss01248.net.http.HttpUtil.request(ApiPaths.versionPath)
                .setCacheMode(1).callback(new RequestCallback<String>() {
            @Override
            public void onSuccess(String json, String msg, boolean isCache) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Expects a top-level "android" object holding "new", "file", "info" and
                    // "isForce" strings; a missing key throws JSONException, which is printed, and
                    // nothing is shown.
                    jsonObject = jsonObject.getJSONObject("android");
                    final String newVersion = jsonObject.getString("new");
                    final String file = jsonObject.getString("file");
                    final String info = jsonObject.getString("info");
                    String isForce = jsonObject.getString("isForce");

                    // A dialog appears only when the server version is strictly newer, e.g. "1.10"
                    // against an installed "1.9"; equal or older versions give the up-to-date
                    // toast.
                    if (compareVersion(newVersion, AppUtils.get(SetActivity.this).getVersionName()) > 0) {
                        new UpDataDialog(SetActivity.this, info, newVersion, file, isForce).show();
                    } else {
                        ToastUtils.show("您已是最新版");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }

        }).getAsync();
    }

    /** Compares dotted versions part by part as numbers, so "1.10" is newer than "1.9". */
    static int compareVersion(String a, String b) {
        // Parts are split on literal dots; each part must parse as an int, or Integer.parseInt
        // throws.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing part counts as 0, so "1.2" and "1.2.0" compare equal; the first nonzero
            // difference is returned, e.g. "2.0.1" against "2.0.3" gives -2.
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) return d;
        }
        return 0;
    }

    /**
     * Unchecks the privacy switch and writes false to "isSm" in the same call, so the view and the
     * saved flag stay in step.
     */
    public void closeSimiToggleButton() {
        tb_simi.setChecked(false);
        PreferenceUtil.getInstance().putBoolean("isSm", false);
    }
}
