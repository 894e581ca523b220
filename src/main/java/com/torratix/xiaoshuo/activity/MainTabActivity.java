/*
 * Main screen of the app: a two-page ViewPager (bookshelf and discover fragments) under a
 * TabLayout, a left SlidingMenu with account and settings entries, and a login overlay offering
 * third-party sign-in through UMShareAPI. Sign-in flows from qqClick or wxClick through
 * umAuthListener, doLogin and updateLoginInfo, then into UserManager, the menu header and the
 * bookshelf fragment. Each onResume re-queries the server for the logged-in user's unread message,
 * sign status and score, and may show a one-off home ad. onEvent registers listeners on views that
 * initMenuView looks up, so it has to run after onInitView.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.util.AppUtils;
import com.hss01248.net.util.StringUtils;
import com.hss01248.net.log.Logger;
import com.hss01248.net.http.RequestCallback;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.torratix.xiaoshuo.MyApplication;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.api.ApiPaths;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.HomeAd;
import com.torratix.xiaoshuo.bean.HttpResponse;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.bean.UserMessage;
import com.torratix.xiaoshuo.manager.AdShownStore;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.api2.ApiClient;
import com.torratix.xiaoshuo.api2.WebUrls;
import com.torratix.xiaoshuo.util.DensityUtils;
import com.torratix.xiaoshuo.util.PreferenceUtil;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.util.ViewAnimUtils;
import com.torratix.xiaoshuo.fragment.BookListFragment;
import com.torratix.xiaoshuo.fragment.FindFragment;
import com.torratix.xiaoshuo.view.UpDataDialog;
import com.torratix.xiaoshuo.view.dialog.HomeAdDialog;
import com.torratix.xiaoshuo.view.dialog.ShareMainDialog;
import com.torratix.xiaoshuo.view.file.LFilePicker;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainTabActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Time of the last back press that showed the exit toast, in epoch milliseconds. It starts at
     * 0, so the first press always toasts.
     */
    private long exitTime = 0;
    SlidingMenu menu;
    /**
     * These menu views are filled by findViewById in initMenuView, after menu.setMenu has inflated
     * the menu layout. They stay null before that call, so onEvent and the refresh methods depend
     * on it having run.
     */
    LinearLayout ll_user_info, ll_local, ll_callback, ll_help, ll_mz, ll_wifi, ll_book, ll_set, ll_setting, ll_updata, ll_download, ll_quanli, ll_shezhi, ll_qq, ll_message, ll_gift;
    /**
     * Unread-message dot in the menu. Only refreshMessageStatus shows or hides it.
     */
    View iv_message_unread;
    TextView tv_user_level, tv_user_score;
    RelativeLayout rl_avatar;
    SimpleDraweeView iv_avatar;
    TextView tv_nickname;

    private TabsAdapter mTabsAdapter;

    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.iv_sign)
    ImageView iv_sign;

    @BindView(R.id.activity_main)
    LinearLayout activity_main;
    /**
     * Opens the sign/task web page in H5Activity only when UserManager holds a user. Otherwise it
     * shows a toast and does nothing else.
     */
    @OnClick(R.id.iv_sign)
    public void iv_sign_click(){
        if(UserManager.getInstance().getUser()==null){
            ToastUtils.show("请先登录");
        }else {
            H5Activity.startActivity(this,"任务中心", WebUrls.signPageUrl);
        }
    }
    /**
     * Same guard as iv_sign_click, but for the gift page URL. The ll_gift menu entry in onClick
     * does the same thing.
     */
    @OnClick(R.id.iv_right2)
    public void iv_right_click(){
        if(UserManager.getInstance().getUser()==null){
            ToastUtils.show("请先登录");
        }else {
            H5Activity.startActivity(this,"福利中心", WebUrls.giftPageUrl);
        }
    }
    @BindView(R.id.main_tabLayout)
    TabLayout mNavigateTabs;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.main_vp)
    ViewPager mViewPager;
    @BindView(R.id.rl_login)
    RelativeLayout rl_login;
    /**
     * Sets BaseActivity's skip-splash flag before handing off to the SHARE_MEDIA.QQ authorization.
     * The result comes back through onActivityResult and umAuthListener.
     */
    @OnClick(R.id.tv_qq)
    public void qqClick(View v){
        BaseActivity.setSkipSplashAd(true);
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
    }
    /**
     * Same as qqClick, for SHARE_MEDIA.WEIXIN.
     */
    @OnClick(R.id.tv_wx)
    public void wxClick(View v){
        BaseActivity.setSkipSplashAd(true);
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }
    /**
     * A tap on the overlay background outside the two buttons dismisses the login panel.
     */
    @OnClick(R.id.rl_login)
    public void loginOutsideClick(View v){
        dismissLogin();
    }

    /**
     * Tension 3.0 interpolators: showLogin uses overshoot so the buttons spring past their target,
     * and dismissLogin uses anticipation so they pull back before leaving.
     */
    OvershootInterpolator overshoot = new OvershootInterpolator(3.0F);
    AnticipateInterpolator anticipation = new AnticipateInterpolator(3.0F);


    /**
     * The back key is taken on ACTION_DOWN and routed to exit(). Returning true stops the default
     * handling from finishing the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {

        // Two-press exit window of 2000 ms. Example: exitTime 0 and a press at t=10000 gives 10000
        // > 2000, so it toasts and stores 10000. A press at 11500 gives 1500, so exitApp() runs. A
        // press at 13000 instead gives 3000, which toasts again and restarts the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            exitApp();
        }

    }

    /** The main screen while it exists; cleared in onDestroy. */
    public static MainTabActivity mainActivity;

    /**
     * The static mainActivity reference is set as a side effect, at the moment the base class asks
     * for the layout. onDestroy clears it only while it still points at this instance, so a newer
     * instance that registered itself meanwhile is kept.
     */
    @Override
    protected int getLayoutId() {
        mainActivity = this;
        return R.layout.fragment_main_with_tabs;
    }

    /**
     * Every return to this screen re-runs the one-time share check and re-queries the server.
     * Changes such as logging in or signing elsewhere therefore show up here, and the shake loop
     * restarts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showShareDialog();
        refreshMessageStatus();
        refreshSignStatus();
        refreshScore();
        refreshHomeAd();
        startShake();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // mShakeRunable re-posts itself, so without removeCallbacks here the shake loop would keep
        // running while the screen is paused.
        stopShake();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mainActivity == this) mainActivity = null;
    }
    /**
     * Shakes iv_sign and schedules the next run. The result is one shake every 2000 ms from
     * onResume until onPause.
     */
    Runnable mShakeRunable = new Runnable() {
        @Override
        public void run() {
            ViewAnimUtils.shakeView(iv_sign,2);
            startShake();
        }
    };
    /**
     * A Handler built with no arguments binds to the looper of the thread creating the activity
     * (the main thread), so the shake runs on the UI thread.
     */
    Handler handle = new Handler();

    private void startShake(){
        handle.postDelayed(mShakeRunable,2000);
    }
    private void stopShake(){
        // removeCallbacks drops every pending post of mShakeRunable, so the next startShake leaves
        // exactly one in the queue.
        handle.removeCallbacks(mShakeRunable);
    }

    ShareMainDialog mShareMainDialog;

    /**
     * One-time share prompt. install_at is written the first time this finds it missing, so the
     * five days count from then. Once more than 432,000,000 ms have passed with no last_share_at,
     * the dialog shows and last_share_at is stored, which stops any later prompt. If the dialog is
     * null, nothing is stored and the check repeats on the next resume.
     */
    private void showShareDialog() {
        long last_share_at = PreferenceUtil.getInstance().getLong("last_share_at", 0);
        if (last_share_at == 0) {
            long install_at = PreferenceUtil.getInstance().getLong("install_at", 0);
            if (install_at == 0) {
                install_at = System.currentTimeMillis();
                PreferenceUtil.getInstance().putLong("install_at", install_at);
            }
            //安装超过5天
            if (System.currentTimeMillis() - install_at > 5 * 24 * 60 * 60 * 1000) {
                if(mShareMainDialog!=null){
                    mShareMainDialog.show();
                    PreferenceUtil.getInstance().putLong("last_share_at", System.currentTimeMillis());
                }
            }
        }
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

        // Created here so that showShareDialog, called from onResume, finds a non-null dialog.
        mShareMainDialog = new ShareMainDialog(this);

        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent search = new Intent(MainTabActivity.this, SearchMainActivity.class);
                startActivity(search);
            }
        });
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMenu();
            }
        });

        // The adapter builds the two pages. setupWithViewPager then creates one tab per page,
        // titled from getPageTitle.
        mTabsAdapter = new TabsAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mTabsAdapter);
        // The cast relies on TabLayout's first child being the LinearLayout strip that holds the
        // tab views. Dividers are drawn only between tabs, inset 12 dp top and bottom.
        LinearLayout llTab = (LinearLayout) mNavigateTabs.getChildAt(0);
        llTab.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        llTab.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tab_divider));
        llTab.setDividerPadding(DensityUtils.dipToPx(12));

        mNavigateTabs.setupWithViewPager(mViewPager);

        initMenuView();

        // false keeps the startup check quiet when the app is already current. Only the menu entry
        // passes true.
        checkUpdata(false);

        // Launch counter kept in preferences: 0 becomes 1 on the first init, 1 becomes 2 on the
        // second, and 2 stays 2.
        int isShares = PreferenceUtil.getInstance().getInt("isShares", 0);
        if (isShares == 1) {
            PreferenceUtil.getInstance().putInt("isShares", 2);
        } else if (isShares == 0) {
            PreferenceUtil.getInstance().putInt("isShares", 1);
        }
    }

    /**
     * Builds the left SlidingMenu over the content and looks up its views. After attachToActivity
     * and setMenu, the menu layout lives in this activity's window, which is why plain
     * findViewById reaches its children.
     */
    private void initMenuView() {
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.LEFT);// 设置是左滑还是右滑,左滑还是右滑
        // Swiping on the content never opens the menu. It opens only through openMenu from
        // iv_menu.
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);// 设置菜单宽度,菜单宽度
        menu.setFadeDegree(0.35f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        LayoutInflater inflater = getLayoutInflater();

        View menu_view = inflater.inflate(R.layout.fragment_menu, null);

        menu.setMenu(R.layout.fragment_menu);

        // These lookups must come after setMenu. Before it the menu layout is not inflated and
        // every call would return null.
        ll_user_info = (LinearLayout) findViewById(R.id.ll_user_info);
        tv_user_level = (TextView) findViewById(R.id.tv_user_level);
        tv_user_score = (TextView) findViewById(R.id.tv_user_score);
        ll_local = (LinearLayout) findViewById(R.id.ll_local);
        ll_callback = (LinearLayout) findViewById(R.id.ll_callback);
        ll_help = (LinearLayout) findViewById(R.id.ll_help);
        ll_mz = (LinearLayout) findViewById(R.id.ll_mz);
        ll_wifi = (LinearLayout) findViewById(R.id.ll_wifi);
        ll_book = (LinearLayout) findViewById(R.id.ll_book);
        ll_set = (LinearLayout) findViewById(R.id.ll_set);
        ll_setting = (LinearLayout) findViewById(R.id.ll_setting);
        ll_updata = (LinearLayout) findViewById(R.id.ll_updata);
        ll_download = (LinearLayout) findViewById(R.id.ll_download);
        ll_quanli = (LinearLayout) findViewById(R.id.ll_quanli);
        ll_shezhi = (LinearLayout) findViewById(R.id.ll_sz);
        ll_qq = (LinearLayout) findViewById(R.id.ll_qq);
        ll_message = (LinearLayout) findViewById(R.id.ll_message);
        ll_gift = (LinearLayout) findViewById(R.id.ll_gift);
        iv_message_unread = findViewById(R.id.iv_message_unread);

        rl_avatar = (RelativeLayout) findViewById(R.id.menu_user_container);
        iv_avatar = (SimpleDraweeView) findViewById(R.id.menu_user_avatar);
        tv_nickname = (TextView) findViewById(R.id.menu_user_nickname);

        // Draws the header from the stored user, or the logged-out state when there is none.
        initUserInfo();

    }

    /**
     * Routes every menu entry and the avatar container to onClick(View). It uses fields set in
     * initMenuView.
     */
    @Override
    protected void onEvent() {

        ll_local.setOnClickListener(this);
        ll_callback.setOnClickListener(this);
        ll_help.setOnClickListener(this);
        ll_mz.setOnClickListener(this);
        ll_wifi.setOnClickListener(this);
        ll_book.setOnClickListener(this);
        ll_set.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        ll_updata.setOnClickListener(this);
        ll_download.setOnClickListener(this);
        ll_quanli.setOnClickListener(this);
        ll_shezhi.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        ll_message.setOnClickListener(this);
        ll_gift.setOnClickListener(this);

        rl_avatar.setOnClickListener(this);

        menu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
            @Override
            public void onOpen() {
            }
        });
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to UMShareAPI first, so a third-party authorization begun in
        // qqClick or wxClick can finish and call umAuthListener.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 1000 matches withRequestCode(1000) on the LFilePicker started from ll_local. The picked
        // paths under "paths" become Files, are converted and stored as books, and the shelf
        // fragment reached through its static currentInstance then reloads.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            List<File> files = new ArrayList<>();
            for (String path : data.getStringArrayListExtra("paths")) {
                files.add(new File(path));
            }
            UserManager.getInstance().addBooks(ScanFileActivity.convertCollBook(files));
            BookListFragment.currentInstance.refreshBookList(false);
        }
    }

    /**
     * 打开或关闭menu
     */
    public void openMenu() {
        // toggle closes the menu when it is open and opens it otherwise.
        menu.toggle();
    }

    /**
     * Closes the menu if it is open, and does nothing when it is already closed.
     */
    public void cancelMenu() {
        if (menu.isMenuShowing()) {
            menu.showContent();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id; ids with no case fall to default and are ignored.
        switch (v.getId()) {
            case R.id.ll_download:
                Intent download = new Intent(this, DownLoadActivity.class);
                startActivity(download);

                break;
            case R.id.ll_set:

                Intent set = new Intent(this, ReadHabitActivity.class);
                startActivity(set);

                break;
            case R.id.ll_book:
                // Closes the menu, then has the shelf fragment sync with the server and show its
                // refresh indicator.
                menu.toggle();
                BookListFragment.currentInstance.syncBookshelf();
                BookListFragment.currentInstance.showRefreshing();
                break;
            case R.id.ll_updata:
                // true makes checkUpdata toast when no newer version exists.
                checkUpdata(true);
                break;
            case R.id.ll_local:
                // Picker limited to txt files. Its result comes back with request code 1000 to
                // onActivityResult.
                new LFilePicker()
                        .withActivity(this)
                        .withRequestCode(1000)
                        .withTitle("文件选择")
                        .withNotFoundBooks("至少选择一个文件")
                        .withIconStyle(1)
                        .withFileFilter(new String[]{"txt"})
                        .start();
                break;
            case R.id.menu_user_container:
                // The avatar acts only when logged out: it closes the menu and slides in the login
                // buttons.
                if (UserManager.getInstance().getUser() == null) {
                    cancelMenu();
                    showLogin();
                }
                break;
            case R.id.ll_wifi:
                startActivity(new Intent(this, WifiActivity.class));
                break;
            case R.id.ll_gift:
                if(UserManager.getInstance().getUser()==null){
                    ToastUtils.show("请先登录");
                }else {
                    H5Activity.startActivity(this,"福利中心", WebUrls.giftPageUrl);
                }
                break;
            case R.id.ll_mz:
                Intent disclaimer = new Intent(this, H5Activity.class);
                disclaimer.putExtra("title", "免责声明");
                disclaimer.putExtra("url", ApiPaths.disclaimerPagePath);
                startActivity(disclaimer);
                break;
            case R.id.ll_callback:
                startActivity(new Intent(this, CallBackActivity.class));
                break;
            // Both settings entries open the same SetActivity.
            case R.id.ll_sz:
            case R.id.ll_setting:
                startActivity(new Intent(this, SetActivity.class));
                break;
            case R.id.ll_quanli:
                Intent copyright = new Intent(this, H5Activity.class);
                copyright.putExtra("title", "权利人保护引导");
                copyright.putExtra("url", ApiPaths.copyrightPagePath);
                startActivity(copyright);
                break;
            case R.id.ll_qq:
                joinQQGroup("8AJf-ystqOfjP2YYrU59QfgRtRK8OKMm");
                break;
            case R.id.ll_message:
                // Logged-out users get the login panel instead of the message list.
                if (UserManager.getInstance().getUser() == null) {
                    cancelMenu();
                    showLogin();
                } else {
                    Intent message = new Intent(this, MessageActivity.class);
                    startActivity(message);
                }
                break;
            default:
                break;
        }
    }

    //发起添加群流程
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    /**
     * Fetches the version JSON through HttpUtil and reads the "android" object's new, file, info
     * and isForce strings. UpDataDialog appears only when SetActivity.compareVersion(new,
     * installed version name) is positive. A missing key throws JSONException, which is only
     * printed, so no dialog and no toast appear even when isShow is true. The same check runs
     * whether or not the reply came from cache.
     */
    public void checkUpdata(final boolean isShow) {
        com.hss01248.net.http.HttpUtil.request(ApiPaths.versionPath).setCacheMode(1).callback(new RequestCallback<String>() {

            @Override
            public void onSuccess(String t, String response, boolean fromCache) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    JSONObject jsonObject2 = jsonObject.getJSONObject("android");
                    String newCode = jsonObject2.getString("new");
                    String file = jsonObject2.getString("file");
                    String info = jsonObject2.getString("info");
                    String isForce = jsonObject2.getString("isForce");

                    if (SetActivity.compareVersion(newCode, AppUtils.get(MainTabActivity
                            .this).getVersionName()) > 0) {
                        new UpDataDialog(MainTabActivity.this, info,
                                newCode, file, isForce).show();
                    } else {
                        if (isShow) {
                            ToastUtils.show("您已是最新版");
                        }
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

    /**
     * Receives the outcome of getPlatformInfo. A failure also calls logout on UserManager, and a
     * cancel only toasts.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            ToastUtils.show("授权成功");
            Logger.debug("data======" + map.toString());
            // The map keys uid, name and iconurl become openid, name and avatar for the server
            // login.
            doLogin(share_media, map.get("uid"), map.get("name"), map.get("iconurl"));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUtils.show("授权失败");
            throwable.printStackTrace();
            UserManager.getInstance().logout();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtils.show("授权取消");
        }
    };

    /**
     * Maps the platform enum to the server's platform string: QQ gives "qq" and WEIXIN gives
     * "weixin". Any other platform is sent as an empty string.
     */
    private void doLogin(SHARE_MEDIA share_media, String uid, String name, String iconurl){
        String platform = "";
        if(share_media.name().equals(SHARE_MEDIA.QQ.name())){
            platform = "qq";
        }else if(share_media.name().equals(SHARE_MEDIA.WEIXIN.name())){
            platform = "weixin";
        }
        updateLoginInfo(platform, uid, name, iconurl);
    }

    /**
     * Chained exit: tv_wx moves down 200 px, then tv_qq does, then the overlay is set GONE. The
     * overlay is disabled while this runs so that taps meanwhile do not start another dismiss.
     * translationYBy is relative, so each showLogin (-200) must be paired with one dismissLogin
     * (+200), or the buttons stay offset.
     */
    private void dismissLogin(){
        ViewPropertyAnimator.animate(tv_wx).setDuration(300).translationYBy(200).setInterpolator(anticipation).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                rl_login.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ViewPropertyAnimator.animate(tv_qq).setDuration(300).translationYBy(200).setInterpolator(anticipation).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        rl_login.setVisibility(View.GONE);
                        rl_login.setEnabled(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
    /**
     * Mirror of dismissLogin: tv_qq rises first, then tv_wx. The overlay turns visible at the
     * start but stays disabled until the second animation ends, so a background tap cannot
     * interrupt the entry.
     */
    private void showLogin(){
        ViewPropertyAnimator.animate(tv_qq).setDuration(300).translationYBy(-200).setInterpolator(overshoot).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                rl_login.setEnabled(false);
                rl_login.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ViewPropertyAnimator.animate(tv_wx).setDuration(300).translationYBy(-200).setInterpolator(overshoot).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        rl_login.setEnabled(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Sends platform, openid, name, avatar, the fixed value 3, and the app's secret and channel to
     * thirdPartyLogin. Success needs an HTTP success, the body's own success flag, and a returned
     * user with a non-null userid. Then the local platform is set on that user, it is saved, the
     * header is redrawn and loginComplete runs. Anything else, including a network failure, only
     * toasts.
     */
    public void updateLoginInfo(final String platform, String openid, String name, String avatar){
        String channel = MyApplication.getInstance().getChannel();
        String secret = MyApplication.getInstance().getSecret();
        final Callback<HttpResponse<User>> callback = new Callback<HttpResponse<User>>() {
            @Override
            public void onResponse(Call<HttpResponse<User>> call, Response<HttpResponse<User>> response) {
                User user = null;
                if(response.isSuccessful()&&response.body().isSuccessful()){
                    user = response.body().getData();
                }
                // A user without userid is treated as a failed login, since message and sign
                // queries are keyed by userid.
                if(user!=null&&user.getUserid()!=null){
                    user.setPlatform(platform);
                    UserManager.getInstance().saveUser(user);
                    refreshUserInfo(user);
                    loginComplete();
                }else{
                    ToastUtils.show("登录失败");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<User>> call, Throwable t) {
                t.printStackTrace();
                ToastUtils.show("登录失败");
            }
        };
        ApiClient.getApi().thirdPartyLogin(platform, openid, name, avatar, 3, secret, channel).enqueue(callback);
    }

    /**
     * Hides the login panel and reloads the bookshelf for the new account.
     */
    private void loginComplete(){
        dismissLogin();
        BookListFragment.currentInstance.onRefresh();
    }
    /**
     * Null draws the logged-out header: default avatar, login prompt, and score and level hidden.
     * With a user, the avatar is replaced only when its URL is non-empty, otherwise the previous
     * image stays.
     */
    private void refreshUserInfo(User user) {
        if (user != null){
            tv_nickname.setText(user.getName());
            if (!StringUtils.isEmpty(user.getAvatar())){
                iv_avatar.setImageURI(Uri.parse(user.getAvatar()));
            }
            tv_nickname.setText(user.getName());
            ll_user_info.setVisibility(View.VISIBLE);
            tv_user_score.setText(String.valueOf(user.getScore()));
            tv_user_level.setText(String.valueOf(user.getLevel()));
        } else {
            iv_avatar.setImageResource(R.mipmap.menu_avatar);
            tv_nickname.setText("请登录");
            ll_user_info.setVisibility(View.GONE);
        }
    }

    public void initUserInfo() {
        User user = UserManager.getInstance().getUser();
        if (user != null){
            refreshUserInfo(user);
        } else {
            refreshUserInfo(null);
        }
    }

    /**
     * Compares the server's latest message id with the locally stored last message id as longs.
     * Example: server "42" and local "40" give 42 > 40, so the dot is visible. Local "42" hides
     * it. No local message shows it. An unsuccessful reply leaves the dot unchanged, and a reply
     * arriving after destruction is ignored.
     */
    public void refreshMessageStatus() {
        User user = UserManager.getInstance().getUser();
        if(user==null){
            iv_message_unread.setVisibility(View.GONE);
            return;
        }
        ApiClient.getApi().latestMessage(user.getUserid()).enqueue(new Callback<HttpResponse<UserMessage>>() {
            @Override
            public void onResponse(Call<HttpResponse<UserMessage>> call, Response<HttpResponse<UserMessage>> response) {
                if (isDestroyed()) return;
                if(response.isSuccessful()&&response.body().isSuccessful()){
                    if(response.body()!=null&&response.body().getData()!=null){
                        UserMessage last = response.body().getData();
                        UserMessage local = UserManager.getInstance().getLastMessage();
                        if(local!=null && Long.parseLong(last.getId()) <= Long.parseLong(local.getId())){
                            iv_message_unread.setVisibility(View.GONE);
                        }else{
                            iv_message_unread.setVisibility(View.VISIBLE);
                        }
                    }else{
                        iv_message_unread.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<UserMessage>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * A true flag hides iv_sign and false shows it. A failed request leaves its visibility as it
     * was. The shake loop keeps running whether or not the icon is visible.
     */
    public void refreshSignStatus() {
        User user = UserManager.getInstance().getUser();
        if(user==null){
            iv_sign.setVisibility(View.GONE);
            return;
        }
        ApiClient.getApi().signStatus(user.getUserid()).enqueue(new Callback<HttpResponse<Boolean>>() {
            @Override
            public void onResponse(Call<HttpResponse<Boolean>> call, Response<HttpResponse<Boolean>> response) {
                if(response.isSuccessful()&&response.body().isSuccessful()){
                    boolean mark = response.body().getData();
                    if(mark){
                        iv_sign.setVisibility(View.GONE);
                    }else{
                        iv_sign.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<Boolean>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Looks up the account by platform and openid and copies only score and level onto the stored
     * user. It then saves it and redraws the header; other fields in the reply are not kept.
     */
    public void refreshScore() {
        final User mUser = UserManager.getInstance().getUser();
        if(mUser==null){
            return;
        }
        ApiClient.getApi().thirdPartyUserInfo(mUser.getPlatform(), mUser.getOpenid()).enqueue(new Callback<HttpResponse<User>>() {
            @Override
            public void onResponse(Call<HttpResponse<User>> call, Response<HttpResponse<User>> response) {
                User user = null;
                if(response.isSuccessful()&&response.body().isSuccessful()){
                    user = response.body().getData();
                }
                if(user !=null){
                    mUser.setScore(user.getScore());
                    mUser.setLevel(user.getLevel());
                    UserManager.getInstance().saveUser(mUser);
                    refreshUserInfo(mUser);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<User>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
    HomeAdDialog mHomeAdDialog;
    /**
     * Requests ads only when no ad dialog is showing and AdShownStore is empty; the empty branch
     * means go ahead. getAdToShow records an id whenever it picks an ad, so once the store holds
     * an id this returns early and no further home ad is requested.
     */
    public void refreshHomeAd() {

        if ((mHomeAdDialog == null || !mHomeAdDialog.isShowing()) && AdShownStore.getInstance().getShownIds().size() == 0){

        } else {
            return;
        }

        ApiClient.getApi().listHomeAds("").enqueue(new Callback<HttpResponse<List<HomeAd>>>() {
            @Override
            public void onResponse(Call<HttpResponse<List<HomeAd>>> call, Response<HttpResponse<List<HomeAd>>> response) {
                if (isDestroyed()) return;
                if(response.isSuccessful()&&response.body().isSuccessful()){
                    List<HomeAd> ads = response.body().getData();
                    if(ads == null||ads.size() == 0){
                        return;
                    }
                    // A null pick means the store already had ids, so no dialog is built.
                    HomeAd willSHowAd = getAdToShow(ads);
                    if (willSHowAd != null){
                        mHomeAdDialog = new HomeAdDialog(MainTabActivity.this, willSHowAd);
                        mHomeAdDialog.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<List<HomeAd>>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * With an empty store, picks uniformly with nextInt(size); for 3 ads the index is 0, 1 or 2.
     * It then appends that ad's id and persists the list. With a non-empty store it returns null
     * and changes nothing.
     */
    private HomeAd getAdToShow(List<HomeAd> ads) {
        HomeAd retAd = null;
        if(ads == null||ads.size() == 0){
            return retAd;
        }
        List<String> shownIds = AdShownStore.getInstance().getShownIds();
        if (shownIds.size() == 0){
            Random random = new Random();
            int position = random.nextInt(ads.size());
            retAd = ads.get(position);
            shownIds.add(retAd.getId());
            AdShownStore.getInstance().saveShownIds(shownIds);
        }
        return retAd;
    }

    /**
     * 滑动tab的TabLayout适配器
     */
    public static class TabsAdapter extends FragmentPagerAdapter {
        //tab的数据
        private String[] tabs = {"书架", "发现"};

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls getItem only when it holds no fragment for a position, so
         * fresh instances are made once per page. Position 0 is the shelf, 1 is discover, and
         * anything else gets null, which getCount keeps from being asked.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {

                return new BookListFragment();

            } else if (position == 1) {
                return new FindFragment();
            }

            return null;
        }

        @Override
        public int getCount() {
            // The page count comes from the tabs array, so getItem needs a case for each title
            // added here.
            return tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Supplies the titles that setupWithViewPager shows on the tabs.
            return tabs[position];
        }

    }
}
