/*
 * Runs the reading screen for one book. The book is looked up by the id in the intent, and its
 * pages are drawn by a PageView whose PageLoader does the paging. Around that sit the menus, a
 * chapter drawer, a web view of the chapter's source page and page-by-page text-to-speech. Chapter
 * lists come from UserManager's stored chapters or from the presenter's showCategory callbacks,
 * and land in bookChapterLists, which the drawer, the loader and the book share. Setup is split in
 * two: onInitView builds the page view and the synthesizer, and the first onStart creates
 * mPageLoader, the dialogs and the listeners and then opens the book. Anything that touches
 * mPageLoader therefore depends on that first onStart having run.
 */
package com.torratix.xiaoshuo.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hss01248.net.util.StringUtils;
import com.hss01248.net.log.Logger;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.torratix.xiaoshuo.MyApplication;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.ChapterAdapter;
import com.torratix.xiaoshuo.api2.ApiClient;
import com.torratix.xiaoshuo.base.BaseRxActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bean.Novel;
import com.torratix.xiaoshuo.bean.SourceBean;
import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.ActivityUtil;
import com.torratix.xiaoshuo.util.BrightnessUtil;
import com.torratix.xiaoshuo.util.ChapterCacheChecker;
import com.torratix.xiaoshuo.util.DateFormatUtils;
import com.torratix.xiaoshuo.util.DensityUtils;
import com.torratix.xiaoshuo.util.PreferenceUtil;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.util.net.NetworkStatus;
import com.torratix.xiaoshuo.present.booklist.BookFavoritePresenter;
import com.torratix.xiaoshuo.present.read.ReadV2Contract;
import com.torratix.xiaoshuo.present.read.ReadV2Presenter;
import com.torratix.xiaoshuo.service.Download2Service;
import com.torratix.xiaoshuo.view.ProgressWebView;
import com.torratix.xiaoshuo.view.TipDialog;
import com.torratix.xiaoshuo.view.dialog.ErrorReportDialog;
import com.torratix.xiaoshuo.view.dialog.ReadMenuDialog;
import com.torratix.xiaoshuo.view.dialog.ReadSettingDialog;
import com.torratix.xiaoshuo.view.page.PageLoader;
import com.torratix.xiaoshuo.view.page.PageView;
import com.torratix.xiaoshuo.view.page.TxtChapter;

import java.util.ArrayList;
import java.util.List;

public class ReadV2Activity extends BaseRxActivity<ReadV2Contract.Presenter> implements View.OnClickListener,ReadV2Contract.View{
    /**
     * Intent extra key for the book id. startActivity writes it and onInitView reads it back to
     * fetch the book from UserManager.
     */
    public static final String EXTRA_COLL_BOOK = "extra_coll_book";
    public static final String EXTRA_IS_LOCAL = "extra_is_local";
    public static final int REQUEST_MORE_SETTING = 1;
    private static final String TAG = "ReadV2Activity";
    @BindView(R.id.activity_read)
    RelativeLayout activity_read;
    @BindView(R.id.read_abl_top_menu)
    LinearLayout mAblTopMenu;
    @BindView(R.id.read_ll_bottom_menu)
    LinearLayout read_ll_bottom_menu;
    /**
     * Built in the first onStart around mPageLoader. hideReadMenu, the back key and ll_set show or
     * dismiss it, and onActivityResult reaches into its background adapter.
     */
    public ReadSettingDialog mSettingDialog;
    /**
     * Page position inside the current chapter. onMax sets its maximum to the page count minus
     * one, and releasing the thumb jumps the loader to that page index.
     */
    @BindView(R.id.read_sb_chapter_progress)
    SeekBar mSbChapterProgress;
    @BindView(R.id.read_tv_category)
    LinearLayout read_tv_category;
    @BindView(R.id.mTvNightMode)
    TextView mTvNightMode;
    /**
     * Speech speed from 0 to 100. It is stored as a string under speed_preference, and setParam
     * hands that string straight to the synthesizer.
     */
    @BindView(R.id.sb_read_speek)
    SeekBar sb_read_speek;
    /**
     * Spinner driven by showProgress and hideProgress, which start and clear the endless
     * rotateForever animation on it.
     */
    @BindView(R.id.ivProgressbar)
    ImageView ivProgressbar;
    @BindView(R.id.tv_web)
    TextView tv_web;
    /**
     * 控件
     */
    @BindView(R.id.read_iv_category)
    ListView mLvCategory;
    /**
     * Holds the chapter list as its left drawer. The first onStart locks it closed, so only
     * read_tv_category's click opens it, through openDrawer.
     */
    @BindView(R.id.read_dl_slide)
    DrawerLayout mDlSlide;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.iv_source)
    ImageView iv_source;
    @BindView(R.id.ll_set)
    LinearLayout ll_set;
    @BindView(R.id.iv_model)
    ImageView iv_model;
    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    @BindView(R.id.iv_set)
    ImageView iv_set;
    @BindView(R.id.iv_mode_exchange)
    ImageView iv_mode_exchange;
    @BindView(R.id.iv_report)
    ImageView iv_report;
    @BindView(R.id.iv_comment)
    ImageView iv_comment;
    @BindView(R.id.flReadWidget)
    FrameLayout flReadWidget;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_url)
    TextView tv_url;
    @BindView(R.id.rl_error)
    RelativeLayout rl_error;
    @BindView(R.id.ll_webview)
    RelativeLayout ll_webview;
    @BindView(R.id.ll_source)
    LinearLayout ll_source;
    @BindView(R.id.ll_speek)
    LinearLayout ll_speek;
    @BindView(R.id.ll_screen)
    LinearLayout ll_screen;
    @BindView(R.id.webiew)
    ProgressWebView webView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_dir_name)
    TextView tv_dir_name;
    @BindView(R.id.tv_pre)
    TextView tv_pre;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_change)
    TextView tv_change;
    @BindView(R.id.ll_download)
    LinearLayout ll_download;
    @BindView(R.id.ll_order)
    LinearLayout ll_order;
    @BindView(R.id.ll_model)
    LinearLayout ll_model;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.tv_screen)
    TextView tv_screen;
    @BindView(R.id.tv_source1)
    TextView tv_source1;
    @BindView(R.id.tv_down)
    TextView tv_down;
    @BindView(R.id.tv_set)
    TextView tv_set;
    @BindView(R.id.iv_dir)
    ImageView iv_dir;
    @BindView(R.id.tv_exit)
    TextView tv_exit;
    /**
     * Voice choices, filled once by initReadVoicer the first time the speech panel is toggled.
     */
    @BindView(R.id.sb_read_voicer)
    RadioGroup sb_read_voicer;
    @BindView(R.id.tv_voicer_more)
    TextView tv_voicer_more;
    /**
     * Its label doubles as the drawer's order state. "降序" means source order is shown and "升序"
     * means reversed, and onChapterChange and ll_order compare against these exact strings.
     */
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.ll_refresh_tag)
    LinearLayout ll_refhresh_tag;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.tv_dir)
    TextView tv_dir;
    @BindView(R.id.tv_jieshao)
    TextView tv_jieshao;


    /**
     * Pushes the book to the favourites list after a source change (if already collected) and when
     * the user agrees to shelve the book on exit.
     */
    BookFavoritePresenter mFavoritePresenter;

    ChapterAdapter mCategoryAdapter;

    /**
     * Obtained from mPvPage in the first onStart and null before it, so callbacks that dereference
     * it must not run earlier.
     */
    PageLoader mPageLoader;

    /**
     * Created in onInitView and placed as the only child of flReadWidget.
     */
    PageView mPvPage;

    ReadMenuDialog menuDialog;

    /**
     * Looked up by the intent's id in onInitView and dereferenced throughout without null checks,
     * so the id must exist in UserManager.
     */
    Book mCollBook;

    /**
     * Last chapter handed to setError or errorChapter.
     */
    private TxtChapter chapter;

    /**
     * Registered in onInitView for the download-manage action and unregistered in onDestroy. On
     * each broadcast it refills the drawer.
     */
    private UpdateReceiver receiver;

    /**
     * Holds the most recent drawer-refill task built by UpdateReceiver.
     */
    Runnable runnable;

    Thread thread;

    private Animation mTopInAnim;
    private Animation mBottomOutAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    /**
     * Link of the chapter last shown by setError or errorChapter, and also shown in tv_url.
     */
    private String errorLink = "";
    /**
     * Seconds since the epoch, reset on every onStart. onStop subtracts it to get the session
     * length.
     */
    private long startTime;
    private long stopTime;
    private Animation rotateForever;
    private SharedPreferences mSharedPreferences;
    List<SourceBean> list = new ArrayList<>();
    /**
     * Chapter last highlighted by onChapterChange. tv_web loads its link into the web view.
     */
    TxtChapter currentChapter;
    /**
     * Guards the one-time setup in onStart. onStart runs again whenever the screen returns to the
     * foreground, and without this the listeners, receivers and openBook would run again.
     */
    boolean isFirst = false;
    /**
     * Opens the error-report dialog for the current book.
     */
    @OnClick(R.id.iv_report)
    public void report(){
        new ErrorReportDialog(this,mCollBook).show();
    }

    /**
     * Copies id, name, author and cover into a Novel and passes it as the "novel" extra to
     * CommentActivity.
     */
    @OnClick(R.id.iv_comment)
    public void commentClick(){
        Novel novel = new Novel();
        novel.setId(mCollBook.getId());
        novel.setName(mCollBook.getNovel_name());
        novel.setAuthor(mCollBook.getAuthor());
        novel.setCover(mCollBook.getNovel_cover());

        Intent intent = new Intent(this,CommentActivity.class);
        intent.putExtra("novel",novel);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read;
    }

    /**
     * Order matters here: mCollBook must be loaded before tv_name is set and before the delayed
     * save runs. The PageView must exist before onStart asks it for a loader.
     */
    @Override
    protected void onInitView(Bundle icicle) {
        mFavoritePresenter = new BookFavoritePresenter();
        initMenuAnim();
        // The same preference file holds the voice, speed, pitch, volume and stream keys that
        // setParam and the speech controls read.
        mSharedPreferences = getSharedPreferences("com.iflytek.setting",
                Activity.MODE_PRIVATE);

        isFirst=false;
        receiver = new ReadV2Activity.UpdateReceiver();
        receiver.registerAction("com.torratix.xiaoshuo.DownloadManageActivity");

        ActivityUtil.addActivity(this);

        String bookId = getIntent().getStringExtra(EXTRA_COLL_BOOK);
         mCollBook = UserManager.getInstance().getBook(bookId);
        // Two seconds after opening, on the main thread, this clears the book's update flag,
        // stamps last_time with the current millisecond time as a string and saves the book.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCollBook.setIsUpdate(false);
                mCollBook.setLast_time(System.currentTimeMillis() + "");
                UserManager.getInstance().saveBook(mCollBook);
            }
        },2000);
        // Saved display flags. isNightMode is later flipped by ll_model and iv_mode_exchange and
        // read by toggleNightMode.
        isNightMode = ReadSettingManager.getInstance().isNightMode();
        isFullScreen= ReadSettingManager.getInstance().isFullScreen();
        tv_name.setText(mCollBook.getNovel_name());


        // Replaces whatever the layout put in flReadWidget with a fresh PageView. onStart takes
        // mPageLoader from it.
        flReadWidget.removeAllViews();
        mPvPage = new PageView(this);
        flReadWidget.addView(mPvPage);

        //初始化语音合成
        initSpeech();


    }

    /**
     * Every start records startTime for onStop's reading-time count. Everything inside the isFirst
     * block runs on the first start only.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // 阅读时间
        startTime = System.currentTimeMillis() / 1000;
        if (!isFirst){
            isFirst = true;
            //获取页面加载器
            mPageLoader = mPvPage.getPageLoader(ReadV2Activity.this,mCollBook.isLocal());
            // Locked closed, so a swipe cannot open the drawer. The app can still open it in code
            // from read_tv_category's click.
            mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mSettingDialog = new ReadSettingDialog(this, mPageLoader);
            setUpAdapter();
            //初始化夜间模式
            toggleNightMode();

            //初始化
            IntentFilter intentFilter = new IntentFilter();
            // Battery and minute-tick broadcasts feed mReceiver, which updates the loader's
            // battery and clock display. onDestroy unregisters it.
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            registerReceiver(mReceiver, intentFilter);

            //初始化屏幕亮度
            if (ReadSettingManager.getInstance().isBrightnessAuto()) {
                // Either follows the system brightness or applies the stored level, depending on
                // the saved auto flag.
                BrightnessUtil.useSystemBrightness(this);
            } else {
                BrightnessUtil.setBrightness(this, ReadSettingManager.getInstance().getBrightness());
            }
            initTopMenu();
            initBottomMenu();


            // Posted so the system bar is hidden only after the page view has been attached.
            mPvPage.post(()-> hideSystemBar());
            initListener();
            // Runs last because opening the book can fire loader callbacks, and initListener has
            // just installed those.
            addAction();

        }


    }

    /**
     * Local books hide the source, download and chapter-list controls and open at once. Online
     * books use the stored chapters for this book id and site id when there are any. With none,
     * onRefresh fetches the list, and showCategory opens the book when it arrives.
     */
    private void addAction() {
        if (mCollBook.isLocal()) {
            ll_source.setVisibility(View.GONE);
            ll_download.setVisibility(View.GONE);
            read_tv_category.setVisibility(View.GONE);
            mPageLoader.openBook(mCollBook);
        } else {
            ll_source.setVisibility(View.VISIBLE);
            ll_download.setVisibility(View.VISIBLE);
            read_tv_category.setVisibility(View.VISIBLE);
            List<BookChapterBean> list= UserManager.getInstance().getChapters(mCollBook.getId(),mCollBook.getSiteid());
            if (list.size()!=0){
                bookChapterLists=list;
                mCollBook.setBookChapterList(list);
                mPageLoader.setChapterList(list);
                mPageLoader.openBook(mCollBook);
            }else {
                onRefresh();
            }
        }
    }



    //初始化顶部菜单
    private void initTopMenu() {
        // Pads the top menu and the web title bar by the status bar height so their content sits
        // below the system bar when it is shown.
        mAblTopMenu.setPadding(0, DensityUtils.getStatusBarHeight(), 0, 0);
        title.setPadding(0, DensityUtils.getStatusBarHeight(), 0, 0);
    }

    @Override
    protected void onEvent() {

    }
    /**
     * Needs mPageLoader and mSettingDialog, so it may only run after they are created in the first
     * onStart. Most clicks route to this activity's onClick.
     */
    public void initListener() {

        ll_order.setOnClickListener(this);
        ll_refhresh_tag.setOnClickListener(this);
        ll_download.setOnClickListener(this);
        tv_exit.setOnClickListener(this);
        tv_voicer_more.setOnClickListener(this);

        mPageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            // Keeps the drawer highlight, the chapter title and, for online books, the error panel
            // in step with the chapter now shown.
            @Override
            public void onChapterChange(int pos) {
                Logger.info("----------OnPageChangeListener----------onChapterChange-----");
                // pos indexes the source order; a reversed drawer ("升序") shows that chapter at the mirrored row.
                int row = tv_order.getText().toString().equals("升序") ? mCategoryAdapter.getCount() - 1 - pos : pos;
                // Example with 100 chapters shown reversed: pos 0 gives row 99 and pos 99 gives
                // row 0. The mirror uses the adapter's count, so it assumes the drawer holds the
                // whole list.
                currentChapter = mCategoryAdapter.getItem(row);
                mCategoryAdapter.setSelectedPosition(row);
                tv_dir_name.setText(currentChapter.getTitle());
                // setError swaps the reader for the error panel when the chapter's title or link
                // is empty.
                if (!mCollBook.isLocal()){
                    setError(currentChapter);
                }
            }

            // Only the first chapter of the batch is checked against the cache. If it is missing,
            // the spinner stays until finishChapter or errorCategory hides it. The presenter then
            // fetches the whole batch.
            @Override
            public void onLoadChapter(List<TxtChapter> chapters, int pos) {
                Logger.info("----------OnPageChangeListener----------onLoadChapter-----");
                if (chapters == null || chapters.size() == 0) {
                    return;
                }

                TxtChapter txtChapter = chapters.get(0);
                if (!ChapterCacheChecker.isChapterCached(txtChapter.getBookId(),txtChapter.getTitle(),txtChapter.getSistId())) {
                    showProgress();
                }

                mPresenter.loadChapter(chapters);
                //选中对应的章节
                mLvCategory.post(() -> mLvCategory.setSelection(mPageLoader.getChapterPos()));
                // The page bar is disabled while the chapter cannot be shown and is reset to 0
                // either way. onMax re-enables it once the page count is known.
                if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING || mPageLoader.getPageStatus() == PageLoader.STATUS_ERROR) {
                    mSbChapterProgress.setEnabled(false);
                }
                mSbChapterProgress.setProgress(0);
            }

            // Refills the drawer with the loader's chapter list and stops the spinner.
            @Override
            public void onCategoryFinish(List<TxtChapter> chapters) {
                Logger.info("----------OnPageChangeListener----------onCategoryFinish-----");
                mCategoryAdapter.replaceAll(chapters);
                hideProgress();

            }

            @Override
            public void onPageCountChange(int count) {
                Logger.info("----------OnPageChangeListener----------onPageCountChange-----");
            }

            @Override
            public void onPageChange(int pos) {
                Logger.info("----------OnPageChangeListener----------onPageChange-----");
            }

            // Shows the error panel and hides the reader only when the current chapter cannot be
            // paged or the loader reports an empty or error status. Otherwise the error is only
            // logged.
            @Override
            public void onError() {
                Logger.info("----------OnPageChangeListener----------onError-----");
                if (mPageLoader.loadPageList(mPageLoader.mCurChapterPos) == null || mPageLoader.mStatus == PageLoader.STATUS_EMPTY || mPageLoader.mStatus ==PageLoader.STATUS_ERROR) {
                    Logger.debug("=============错误:OnPageChangeListener"+mPageLoader.mStatus);
                    rl_error.setVisibility(View.VISIBLE);
                    activity_read.setVisibility(View.GONE);
                }
            }

            // pos and max are treated as 1-based. Example: page 3 of 10 puts the bar at 2 of 9,
            // and releasing the thumb there passes 2 to skipToPage.
            @Override
            public void onMax(int pos, int max) {
                Logger.info("----------OnPageChangeListener----------onMax-----");
                mSbChapterProgress.setEnabled(true);
                mSbChapterProgress.setMax(max - 1);
                mSbChapterProgress.setProgress(pos - 1);
                Logger.debug("Max======="+(max - 1)+"===="+(pos - 1));
            }

            @Override
            public void noPreChapter() {
                ToastUtils.show("已经没有上一章了");
            }

            // At the end of the list, asks the presenter for a fresh chapter list. showCategory2
            // then reports that there is no next chapter, or reopens with the longer list.
            @Override
            public void noNextChapter() {
                mPresenter.loadCategory2(mCollBook.getId(),mCollBook.getSiteid());
            }

            @Override
            public void onPageEmpty() {
                Logger.info("----------OnPageChangeListener----------onPageEmpty-----");
                ToastUtils.show("正文无内容，建议换源试试");
            }
        });
        //设置点击监听
        mPvPage.setTouchListener(new PageView.TouchListener() {
            // While speech is active (isRead), any tap, including one meant to turn a page,
            // toggles the speech panel instead, and returning false cancels the turn. Otherwise a
            // page turn goes ahead only if hideReadMenu found nothing to close.
            @Override
            public void center() {
               if(isRead){
                   toggleRead();
               }else {
                   toggleMenu(true);
               }

            }

            @Override
            public boolean prePage() {
                if(isRead){
                    toggleRead();
                    return false;
                }else {
                    return !hideReadMenu();
                }

            }

            @Override
            public boolean nextPage() {
                if(isRead){
                    toggleRead();
                    return false;
                }else {
                return !hideReadMenu();
            }
            }

            @Override
            public void cancel() {
            }
        });
        // Tapping the error panel moves on to the next chapter.
        rl_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPageLoader.skipNextChapter();
            }
        });

        sb_read_speek.setMax(100);
        // Restored before the listener below is attached, so restoring the value neither writes it
        // back nor restarts speech.
        sb_read_speek.setProgress(Integer.parseInt(mSharedPreferences.getString("speed_preference", "50")));

        sb_read_speek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar s) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {

            }

            // Every change, including one set in code, stores the new speed. If the speech panel
            // is open, speaking restarts on the current page with the new parameters.
            @Override
            public void onProgressChanged(SeekBar s, int i, boolean b) {
                mSharedPreferences.edit().putString("speed_preference", String.valueOf(i)).commit();
                if (ll_speek.getVisibility() == View.VISIBLE) {
                    mTts.stopSpeaking();
                    setParam();
                    startSpeek();
                }
            }
        });
        mSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (read_ll_bottom_menu.getVisibility() == View.VISIBLE) {
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Jumps only when the thumb is released, not at every drag step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int pagePos = seekBar.getProgress();
                Logger.debug("pagePos======="+pagePos+"=====");
                mPageLoader.skipToPage(pagePos);
            }
        });
        // Posted to the main handler. It rebuilds the drawer in source order, finds the current
        // chapter by link, selects it (row 0 if nothing matches), then hides the menus and opens
        // the drawer.
        read_tv_category.setOnClickListener(v -> {
         mHandler.post(new Runnable() {
             @Override
             public void run() {
                 // The drawer opens in source order, its label and its list alike.
                 tv_order.setText("降序");
                 mCategoryAdapter.replaceAll(BookChapterBean.convertTxtChapter(bookChapterLists));
                 // The current chapter is read from the loader's own list, while the drawer rows
                 // come from bookChapterLists, so the two are matched by link rather than by
                 // index.
                 TxtChapter txtChapter = mPageLoader.mChapterList.get(mPageLoader.getChapterPos());
                 int chaptCount = mCategoryAdapter.getCount();
                 int currentSelection = 0;
                 for (int j = 0; j < chaptCount; j++) {
                     if (txtChapter != null&&txtChapter.getLink()!= null && txtChapter.getLink().equals(mCategoryAdapter.getItem(j).getLink())) {
                         currentSelection = j;
                         break;
                     }
                 }
                 mLvCategory.setSelection(currentSelection);
                 mCategoryAdapter.setSelectedPosition(currentSelection);
                 toggleMenu(true);
                 mDlSlide.openDrawer(Gravity.LEFT);
             }
         });
        });
        ll_source.setOnClickListener(this);
        // A drawer row may be mirrored when the order is reversed, so the clicked chapter is
        // located in bookChapterLists by link before the loader jumps.
        mLvCategory.setOnItemClickListener((parent, itemView, position, id) -> {

         mHandler.post(new Runnable() {
             @Override
             public void run() {
                 mDlSlide.closeDrawer(Gravity.LEFT);
                 TxtChapter txtChapter = mCategoryAdapter.getItem(position);
                 List<TxtChapter> list =BookChapterBean.convertTxtChapter(bookChapterLists);
                 int count = list.size();
                 // 找不到对应章节时按列表位置跳转
                 int chapterIndex=position;
                 for (int i = 0; i < count; i++) {
                     if (txtChapter.getLink().equals(list.get(i).getLink())) {
                         chapterIndex=i;
                         break;
                     }
                 }
                 mPageLoader.skipToChapter(chapterIndex);
             }
         });
        });
        // Closes without the add-to-shelf prompt, unlike iv_left and the back button, which go
        // through doFinish.
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doFinish();
            }
        });
        // When the settings dialog closes, the system bar is hidden again.
        mSettingDialog.setOnDismissListener(di -> hideSystemBar());
        tv_refresh.setOnClickListener(this);

        tv_change.setOnClickListener(this);

        tv_pre.setOnClickListener(this);

        tv_next.setOnClickListener(this);

        ll_model.setOnClickListener(this);
        iv_mode_exchange.setOnClickListener(this);

        ll_screen.setOnClickListener(this);

        ll_set.setOnClickListener(this);

        tv_web.setOnClickListener(this);

        iv_menu.setOnClickListener(this);

        iv_play.setOnClickListener(this);
        // Closes only the web view and restores the reader. It does nothing when the web view is
        // already hidden.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ll_webview.getVisibility()==View.VISIBLE){
                    ll_webview.setVisibility(View.GONE);
                    activity_read.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    /**
     * type 0 confirms and then opens the source's url in an external viewer. Any other type
     * returns the source to the caller as the "source" extra with result code 101 and finishes.
     */
    public void showDialog(SourceBean sourceBean, final int type) {
       TipDialog tipDialog;
            if (type == 0) {
                tipDialog = new TipDialog(this, "即将前往目标网页阅读,是否跳转至网页阅读");
            } else {
                tipDialog = new TipDialog(this, "更换来源将会删除之前缓存的章节,是否继续?");
            }
            tipDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type == 0) {
                        Uri uri = Uri.parse(sourceBean.url);
                        Intent web = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(web);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("source", sourceBean);
                        setResult(101, intent);
                        finish();
                    }
                }
            });
            tipDialog.show();
    }
    /**
     * Shows the spinner and starts its endless rotation. hideProgress clears both.
     */
    final void showProgress(){
        ivProgressbar.setVisibility(View.VISIBLE);
        ivProgressbar.startAnimation(rotateForever);

    }
    final  void hideProgress(){
        ivProgressbar.setVisibility(View.GONE);
        ivProgressbar.clearAnimation();
    }
    /**
     * 隐藏阅读界面的菜单显示
     *
     * @return 是否隐藏成功
     */
    private boolean hideReadMenu() {
        // Hides the system bar first, then closes at most one thing: the top menu if visible,
        // otherwise the settings dialog. It returns false when neither was open, and the touch
        // callbacks read that as permission to turn the page.
        hideSystemBar();
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Loads once. Later calls return at the null check, so toggleMenu, toggleRead and the back key
     * can call it freely.
     */
    private void initMenuAnim() {
        if (mTopInAnim != null) return;
        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        rotateForever = AnimationUtils.loadAnimation(this, R.anim.rotate_forever);
        //将退出的动画设置为快进快出
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
    }

    /**
     * 初始化声音
     */
    private void initReadVoicer() {
        // Builds the voice buttons only while the group is empty. Each button's id is its index, 0
        // to 6, and its tag is the pair of voice name and label. Selecting a button stores the
        // voice name and, if the speech panel is open, restarts speaking with it.
        if (sb_read_voicer.getChildCount() <= 0) {
            String  voicerPre = mSharedPreferences.getString("voicer_preference", "");
            sb_read_voicer.removeAllViews();
            String [][] mVoicerList = new String[][] { { "xiaoyan", "女生" },
                    { "xiaoyu", "男生" }, { "xiaomei", "粤语" }, {
                "xiaorong", "四川话" }, { "xiaokun", "河南话" }, { "vixl",
                "台湾" }, { "xiaoxin", "小新" } };
            for (int i = 0; i < mVoicerList.length; i++) {
                String[] strings = mVoicerList[i];
               RadioButton radioButton = (RadioButton) View.inflate(this, R.layout.radio_voicer, null);
                // The listener finds the checked button with this index id and reads the voice
                // name from its tag.
                radioButton.setId(i);
                radioButton.setText(strings[1]);
                radioButton.setTag(strings);
                // With the default empty preference, no button matches and none starts checked.
                if (voicerPre.equals(strings[0])){
                    radioButton.setChecked(true);}
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = DensityUtils.dp2px(15);
                sb_read_voicer.addView(radioButton, params);
            }
            sb_read_voicer
                    .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group,
                                                     int checkedId) {
                            try {
                                RadioButton viewById = (RadioButton) group.findViewById(checkedId);
                                String[] strings = (String[]) viewById.getTag();
                                mSharedPreferences.edit().putString("voicer_preference", strings[0])
                                        .commit();
                                if (mTts != null) {
                                    if (ll_speek.getVisibility() == View.VISIBLE) {
                                        mTts.stopSpeaking();
                                        setParam();
                                        startSpeek();
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
    //切换语音菜单的可见性
    public void toggleRead() {

        // Slides the speech panel in or out. The voice list is built lazily here, the first time.
        initMenuAnim();
        initReadVoicer();
         if (ll_speek.getVisibility() == View.VISIBLE) {
            ll_speek.startAnimation(mBottomOutAnim);
            ll_speek.setVisibility(View.GONE);
        } else {
            ll_speek.startAnimation(mBottomInAnim);
            ll_speek.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows or hides the top and bottom menus together. Closing hides the system bar only when
     * asked to. Opening makes the menus visible before starting their animations and always shows
     * the system bar.
     */
    private void toggleMenu(boolean hideStatusBar) {
        initMenuAnim();
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            //关闭
            mAblTopMenu.startAnimation(mTopOutAnim);
            read_ll_bottom_menu.startAnimation(mBottomOutAnim);
            mAblTopMenu.setVisibility(View.GONE);
            read_ll_bottom_menu.setVisibility(View.GONE);

            if (hideStatusBar) hideSystemBar();
        } else {
            mAblTopMenu.setVisibility(View.VISIBLE);
            read_ll_bottom_menu.setVisibility(View.VISIBLE);
            mAblTopMenu.startAnimation(mTopInAnim);
            read_ll_bottom_menu.startAnimation(mBottomInAnim);

            showSystemBar();
        }
    }



    /**
     * Fast scroll helps with long chapter lists.
     */
    private void setUpAdapter() {
        mCategoryAdapter = new ChapterAdapter();
        mLvCategory.setAdapter(mCategoryAdapter);
        mLvCategory.setFastScrollEnabled(true);
    }

    /**
     * 初始化底部菜单
     */
    private void initBottomMenu() {
        // Forces the bottom menu's bottom margin to zero whatever the layout set.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                read_ll_bottom_menu.getLayoutParams();
        params.bottomMargin = 0;
        read_ll_bottom_menu.setLayoutParams(params);
    }

    /**
     * A null or empty title or link hides the reader behind the error panel. Otherwise the panel
     * is hidden and the link is kept in errorLink and tv_url. Example: a title with an empty link
     * goes to the error branch and shows only the title.
     */
    public void setError(TxtChapter txtChapter) {
        chapter = txtChapter;
        if (txtChapter.getTitle()==null||txtChapter.getTitle().equals("")|| txtChapter.getLink()==null|| txtChapter.getLink().equals("")){
            Logger.debug("=============错误:OnPageChangeListene.setError改变章节");
            tv_title.setText(txtChapter.getTitle());
            rl_error.setVisibility(View.VISIBLE);
            activity_read.setVisibility(View.GONE);
        }else {
            tv_title.setText(txtChapter.getTitle() +"  "+ txtChapter.getLink());
            rl_error.setVisibility(View.GONE);
            activity_read.setVisibility(View.VISIBLE);
            errorLink = txtChapter.getLink();
            tv_url.setText(errorLink);
        }
    }

    /**
     * Puts the book id and local flag into the intent. onInitView reads only the id back.
     */
    public static void startActivity(Context context, String bookId, boolean isLocal) {
        context.startActivity(new Intent(context, ReadV2Activity.class)
                .putExtra(EXTRA_IS_LOCAL, isLocal)
                .putExtra(EXTRA_COLL_BOOK, bookId));

    }

    /**
     * The presenter is created for the book's current site id.
     */
    @Override
    protected ReadV2Contract.Presenter bindPresenter() {
        return new ReadV2Presenter(mCollBook.getSiteid());
    }

    /**
     * Chapter list in source order, shared by the drawer, the loader and the book. addAction,
     * showCategory and showCategory3 replace it wholesale, and it starts empty.
     */
    List<BookChapterBean> bookChapterLists=new ArrayList<>();

    /**
     * Ignored when the activity is destroyed or the list is null or empty. Otherwise the list is
     * stored, saved, handed to the loader and the book is reopened.
     */
    @Override
    public void showCategory(List<BookChapterBean> bookChapterList) {

        if(isDestroyed()||bookChapterList==null ||bookChapterList.size() ==0){
            return;
        }

        bookChapterLists=bookChapterList;
        mCollBook.setBookChapterList(bookChapterLists);
        UserManager.getInstance().saveChapters(bookChapterLists);
        mPageLoader.setChapterList(bookChapterLists);
        // Setting loading status before openBook lets finishChapter call openChapter once the
        // chapter text arrives.
        mPageLoader.mStatus = PageLoader.STATUS_LOADING;
        Logger.debug("List<BookChapterBean>:"+bookChapterList.size());
        mPageLoader.openBook(mCollBook);

    }
    /**
     * Compares against the current list. Example: 120 known and 120 fetched gives the
     * no-next-chapter toast, while 125 fetched goes through showCategory and reopens the book.
     */
    @Override
    public void showCategory2(List<BookChapterBean> list) {
        if(isDestroyed()||list==null ||list.size() ==0){
            return;
        }
        if (list.size() <= bookChapterLists.size()) {
            ToastUtils.show("已经没有下一章了");
        }else {
            showCategory(list);
        }
    }
    /**
     * Replaces the list and updates the loader only when the size differs. Unlike showCategory, it
     * neither changes the status nor reopens the book.
     */
    @Override
    public void showCategory3(List<BookChapterBean> bookChapterList) {
        if(isDestroyed()||bookChapterList ==null ||bookChapterList.size() ==0){
            return;
        }
        if(bookChapterLists.size()!=bookChapterList.size()){
            bookChapterLists=bookChapterList;
            mCollBook.setBookChapterList(bookChapterLists);
            UserManager.getInstance().saveChapters(bookChapterLists);
            mPageLoader.setChapterList(bookChapterLists);}

    }
    /**
     * Shows the failure toast only when the drawer is still empty. The spinner is hidden either
     * way.
     */
    @Override
    public void errorCategory() {
        if (mCategoryAdapter.getCount() == 0) {
            ToastUtils.show("下载章节失败");
        }
        hideProgress();
    }

    /**
     * If the page is still loading or in error, the chapter is reopened. The drawer is then
     * redrawn and the spinner hidden. Both steps are posted to mHandler, created on the main
     * thread, so they run there in posting order.
     */
    @Override
    public void finishChapter() {
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING|| mPageLoader.getPageStatus() == PageLoader.STATUS_ERROR) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mPageLoader.openChapter();
                }
            });
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCategoryAdapter.notifyDataSetChanged();
                hideProgress();
            }
        });


    }

    /**
     * Consumes the release of either volume key, matching the presses that onKeyDown may use to
     * turn pages.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * While speech is active, the volume keys return false, and otherwise they turn pages only
     * with the volume-paging setting on. Back closes the first open item in this order: the speech
     * panel (only while reading), the web view, the left drawer, the right drawer, the menus, the
     * settings dialog. If none is open, default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isVolumeTurnPage = ReadSettingManager.getInstance().isVolumeTurnPage();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if(isRead){
                    return false;
                }else {
                    if (isVolumeTurnPage) {
                        mPageLoader.autoNextPage();
                        return true;
                    }
                }
            break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if(isRead){
                    return false;
                }else {
                    if (isVolumeTurnPage) {
                        mPageLoader.autoPrevPage();
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                if (isRead && ll_speek.getVisibility() == View.VISIBLE) {
                    ll_speek.setVisibility(View.GONE);
                    return true;
                }else if (ll_webview.getVisibility() == View.VISIBLE){
                    ll_webview.setVisibility(View.GONE);
                    activity_read.setVisibility(View.VISIBLE);
                    return  true;
                } else if (mDlSlide.isDrawerOpen(Gravity.LEFT)) {
                    mDlSlide.closeDrawer(Gravity.LEFT);
                    return true;
                }   else if (mDlSlide.isDrawerOpen(Gravity.RIGHT)) {
                    mDlSlide.closeDrawer(Gravity.RIGHT);
                    return true;
                } else if (mAblTopMenu.getVisibility() == View.VISIBLE) {
                    {
                        initMenuAnim();
                        mAblTopMenu.startAnimation(mTopOutAnim);
                        read_ll_bottom_menu.startAnimation(mBottomOutAnim);
                        mAblTopMenu.setVisibility(View.GONE);
                        read_ll_bottom_menu.setVisibility(View.GONE);
                        hideSystemBar();
                    }
                    return true;
                } else if (mSettingDialog.isShowing()) {
                    mSettingDialog.dismiss();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * A missing level extra counts as 0. The minute tick refreshes the clock drawn by the loader.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra("level", 0);
                mPageLoader.updateBattery(level);
            }
            //监听分钟的变化
            else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                mPageLoader.updateTime();
            }
        }
    };

    /**
     * Created with the activity on the main thread. Posted tasks touch views and the loader there.
     */
    Handler mHandler = new Handler();

    /**
     * Posted to the main thread. Only if the current chapter still cannot be paged does it mark
     * the loader as errored, hide the spinner and show the chapter's title and link.
     */
    @Override
    public void errorChapter( TxtChapter chapter) {
        this.chapter=chapter;
       mHandler.post(new Runnable() {
           @Override
           public void run() {
               if (mPageLoader.loadPageList(mPageLoader.mCurChapterPos) == null) {
                   mPageLoader.setPageStatus(PageLoader.STATUS_ERROR);
                   hideProgress();
                   mPageLoader.getChapterPos();
                   Logger.debug("=============错误:解析失败OnErrorChapter");
                   errorLink = chapter.getLink();
                   tv_title.setText(chapter.getTitle() +"  "+ chapter.getLink());

               }

           }
       });
    }

    /**
     * True from onSpeakBegin until a page finishes speaking or tv_exit stops it. The touch and key
     * handlers branch on it.
     */
    public boolean isRead =false;
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            isRead =true;
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }

        // On success, clears isRead, turns the page and speaks the new page. onSpeakBegin sets
        // isRead again, which chains reading page after page. On an error, only its description is
        // shown and isRead is left as it was.
        @Override
        public void onCompleted(SpeechError error) {
            if (error == null) {
                isRead =false;
               mPageLoader.autoNextPage();
               startSpeek();
            } else if (error != null) {
                showTip(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };


    /**
     * Starts the spinner and asks the presenter for the chapter list of the current site. The
     * result comes back through showCategory or errorCategory.
     */
    public void onRefresh() {
        showProgress();
        Logger.debug("onRefresh===>" +mCollBook.getSiteid());
        mPresenter.loadCategory(mCollBook.getId(),mCollBook.getSiteid());
    }

    /**
     * mReceiver is registered in the first onStart and receiver in onInitView, and both are
     * released here. The loader closes the book, and the synthesizer stops and is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        unregisterReceiver(receiver);
        if (mPageLoader != null) {
            mPageLoader.closeBook();
        }
        if (mTts!=null){
            mTts.stopSpeaking();
            mTts.destroy();
        }
    }

    /**
     * Releases the wake lock taken in onResume, ignoring any failure, and saves the reading
     * position through the loader.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mWakeLock != null && mWakeLock.isHeld()) {
            try {
                mWakeLock.release();
            } catch (Exception e) {
            }
        }
        if (mPageLoader != null) {
            mPageLoader.saveRecord();
        }
    }

    /**
     * Example: start 1000 and stop 1030 gives 30 seconds, which is above 10, so the session is
     * saved and experience logs are uploaded. Sessions of 10 seconds or less are not recorded.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopTime = System.currentTimeMillis() / 1000;
        long time = stopTime - startTime;
        Logger.info("ReadTime: " + time + "s");
        if (time > 10) {
            UserManager.getInstance().saveReadTime(mCollBook.getNovel_name(), startTime, stopTime);
            ApiClient.uploadExperienceLogs();
        }
    }

    private PowerManager.WakeLock mWakeLock;

    /**
     * Each resume takes a new dim wake lock whose length comes from the stored setting. A "1"
     * gives one minute and a "5" gives five minutes, and anything else holds it until onPause. "1"
     * is tested first, so a value such as "15" gets one minute.
     */
    @Override
    protected void onResume() {
        super.onResume();

        String screen = ReadSettingManager.getInstance().getSharedReadTime();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (screen.contains("1")) {
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "keep bright");
            mWakeLock.acquire(60 * 1000);
        } else if (screen.contains("5")) {
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "keep bright");
            mWakeLock.acquire(5 * 60 * 1000);
        } else {
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "keep bright");
            mWakeLock.acquire();
        }
        //恢复pageMode
        mPageLoader.setPageMode(ReadSettingManager.getInstance().getPageMode());
        // Forces a redraw so the restored page mode shows at once.
        if (mPvPage != null) {
            mPvPage.postInvalidate();//刷新View绘制
        }
    }

    /**
     * Shared click handler for the views wired in initListener. This activity is also the click
     * listener of ReadMenuDialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_download:
                // Downloading needs the book to exist in UserManager. On Wi-Fi it starts at once,
                // on other connections it first asks for confirmation, and with no connection
                // nothing happens.
                if (UserManager.getInstance().getBook(mCollBook.getId()) == null) {
                    ToastUtils.show("请先添加到书架");
                } else {
                    NetworkStatus connectionUtil =new NetworkStatus(MyApplication.getInstance());
                    if (connectionUtil.isConnected()) {
                        if (connectionUtil.getNetworkType() == ConnectivityManager.TYPE_WIFI) {
                            download();
                        } else {
                            final TipDialog tipDialog = new TipDialog(this, "该操作将会消耗流量，您当前是数据网络，建议您在WiFi下使用，土豪请随意");
                            tipDialog.show();
                            tipDialog.tv_sure.setText("继续操作");
                            tipDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    download();
                                    tipDialog.dismiss();
                                }
                            });
                        }
                    }
                }
                break;
            case R.id.ll_source:
                // Sends a copy holding only id, name and site id to the source picker. Its answer
                // returns to onActivityResult under request code 100.
                if (mCollBook != null && !StringUtils.isEmpty(mCollBook.getNovel_name())) {
                    Intent intent = new Intent(ReadV2Activity.this, ChangeSourceV2Activity.class);
                    Book book = new Book();
                    book.setId(mCollBook.getId());
                    book.setNovel_name(mCollBook.getNovel_name());
                    book.setSiteid(mCollBook.getSiteid());
                    intent.putExtra("book", book);
                    startActivityForResult(intent, 100);
                } else {
                    ToastUtils.showWarning("书名解析失败，无法使用换源");
                }
                break;
            case R.id.iv_play:
                    // Without a synthesizer, a tip is shown and nothing else happens. With the
                    // local engine type, a missing helper service opens its download url instead
                    // of speaking. Otherwise the menus close and the current page is spoken.
                    if (mTts == null) {
                        showTip("创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
                        return;
                    }
                    if (mEngineType == SpeechConstant.TYPE_LOCAL ){
                        boolean isInstalled = SpeechUtility.getUtility().checkServiceInstalled();
                        if (!isInstalled) {
                            ToastUtils.show("本地朗读需要讯飞语记,跳转下载中...");
                            String url = SpeechUtility.getUtility().getComponentUrl();
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            return;
                        }
                    }

                toggleMenu(true);
                setParam();
                startSpeek();
                break;
            case R.id.iv_menu:
                toggleMenu(true);
                if (menuDialog ==null){
                    menuDialog = new ReadMenuDialog(this);
                    menuDialog.setOnClickListener(this);
                }
                menuDialog.showDialog(mCollBook);
                break;
            // Toggles between the web view and the reader. The current chapter's link is loaded
            // only when opening and only if a chapter is known.
            case R.id.tv_web:
            case R.id.tv_six:
                if (ll_webview.getVisibility()==View.GONE){
                    if (currentChapter!=null){
                        webView.loadUrl(currentChapter.getLink());
                    }
                    ll_webview.setVisibility(View.VISIBLE);
                    activity_read.setVisibility(View.GONE);
                }else {
                    ll_webview.setVisibility(View.GONE);
                    activity_read.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.ll_model:
            case R.id.iv_mode_exchange:
                // Flips the flag, passes it to the loader for the page colours, then refreshes the
                // menu label and icons.
                if (isNightMode) {
                    //日间
                    isNightMode=false;
                } else {
                    //夜间
                    isNightMode=true;
                }
                mPageLoader.setNightMode(isNightMode);
                toggleNightMode();

                break;
            case R.id.tv_pre:
                mPageLoader.skipPreChapter();
                break;
            case R.id.tv_next:
                mPageLoader.skipNextChapter();
                break;
            case R.id.ll_screen:
                // Switches orientation and sets the label to the orientation the next tap will
                // choose.
                if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE ){
                    Log.i("info","landscape");
                    setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    tv_screen.setText("横屏");
                }else if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT ){
                    Log.i("info","portrait");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
                    tv_screen.setText("竖屏");
                }
                break;
            case R.id.ll_set:
                toggleMenu(true);
                mSettingDialog.toggleNightMode();
                mSettingDialog.show();
                break;
            case R.id.tv_voicer_more:
                if (mEngineType== SpeechConstant.TYPE_LOCAL){
                    SpeechUtility.getUtility().openEngineSettings(SpeechConstant.ENG_TTS);
                }
                break;
            case R.id.tv_exit:
                isRead =false;
                toggleRead();
                mTts.stopSpeaking();
                break;
            case R.id.ll_order:
              // Flips the label and fills the drawer with either a reversed copy or the source
              // list. The current chapter is found by link, the list scrolls to the top, and the
              // highlight moves to that row. Example: with 50 chapters while reading index 10, the
              // reversed view highlights row 39.
              mHandler.post(new Runnable() {
                  @Override
                  public void run() {
                      if ( tv_order.getText().toString().equals("降序")){

                          tv_order.setText("升序");
                          List<BookChapterBean> list = new ArrayList<>();
                          for (int i = bookChapterLists.size() - 1; i >= 0; i--) {
                              list.add(bookChapterLists.get(i));
                          }
                          List<TxtChapter> list1 = BookChapterBean.convertTxtChapter(list);
                          mCategoryAdapter.replaceAll(list1);

                      }else {
                          tv_order.setText("降序");
                          List<TxtChapter> list1 = BookChapterBean.convertTxtChapter(bookChapterLists);
                          mCategoryAdapter.replaceAll(list1);
                      }
                      // 将指定章节设为选中
                      TxtChapter txtChapter = mPageLoader.mChapterList.get(mPageLoader.getChapterPos());
                      int chaptCount = mCategoryAdapter.getCount();
                      int currentSelection = 0;
                      for (int j = 0; j < chaptCount; j++) {
                          if (txtChapter.getLink().equals(mCategoryAdapter.getItem(j).getLink())) {
                              currentSelection = j;
                              break;
                          }
                      }
                      mLvCategory.setSelection(0);
                      mCategoryAdapter.setSelectedPosition(currentSelection);

                  }
              });
                break;
            case R.id.ll_refresh_tag:
                onRefresh();
                break;
            case R.id.tv_seven:
                report();
                break;
            case R.id.tv_refresh:
                // Shows the error panel over the reader and refetches the chapter list.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        rl_error.setVisibility(View.VISIBLE);
                        activity_read.setVisibility(View.GONE);
                        onRefresh();
                    }
                });
                break;



        }


    }

    /**
     * Starts Download2Service with the book id and the "startDownload" flag, then opens
     * DownLoadActivity.
     */
    private void download() {
        ToastUtils.show("正在后台缓存章节...");
        Intent intent = new Intent();
        intent.setClass(ReadV2Activity.this, Download2Service.class);
        intent.putExtra("bookId", mCollBook.getId());
        intent.putExtra("flag", "startDownload");
        startService(intent);
        startActivity(new Intent(ReadV2Activity.this, DownLoadActivity.class));
    }

    /**
     * Joins the current page's lines, with no separator, into one text for the synthesizer, and a
     * nonzero return code means it failed to start. A page with an empty line list does nothing,
     * without a tip.
     */
    public void startSpeek() {
        if (mPageLoader.mCurPage != null) {
            if (mPageLoader.mCurPage.lines != null) {
                List<String> lines = mPageLoader.mCurPage.lines;
                if (lines.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                        for (String string: lines
                             ) {
                            stringBuffer.append(string);
                        }
                    int code = mTts.startSpeaking(stringBuffer.toString(), mTtsListener);
                    if (code != 0) {
                        showTip("语音合成失败！");
                    }
                }
            } else {
                showTip("该章节内容为空，无法合成");
            }

        } else {
            showTip("该章节内容有误，无法合成");
        }
    }
    /**
     * Runs the task on the main thread through mHandler.
     */
    public void refresh(Runnable runnable) {
        mHandler.post(runnable);
    }

    private void toggleNightMode() {
        //修改 DrawerLayout内容颜色
        int color = getResources().getColor(R.color.white);
        // Most menu texts and icons get the same white colour and menu background in both modes.
        // Only the mode label and four icons depend on isNightMode.
        int bgr= getResources().getColor(R.color.nb_read_menu_bg);
        mTvNightMode.setTextColor(color);
        tv_dir_name.setTextColor(color);
        tv_pre.setTextColor(color);
        tv_next.setTextColor(color);
        mSbChapterProgress.setThumb(getResources().getDrawable(R.drawable.ic_item_category_normal));
        iv_dir.setImageResource(R.mipmap.dir_wihte);
        iv_source.setImageResource(R.mipmap.source_w);
        iv_screen.setImageResource(R.mipmap.screen_w);
        iv_down.setImageResource(R.mipmap.download_w);
        iv_set.setImageResource(R.mipmap.set_w);
        tv_dir.setTextColor(color);
        tv_source1.setTextColor(color);
        tv_screen.setTextColor(color);
        tv_down.setTextColor(color);
        tv_set.setTextColor(color);
        tv_url.setTextColor(color);
        tv_web.setTextColor(color);
        mAblTopMenu.setBackgroundColor(bgr);
        tv_name.setTextColor(color);
        ll_top.setBackgroundColor(bgr);
        iv_left.setImageResource(R.mipmap.left_withte);
        iv_play.setImageResource(R.mipmap.listen_wihte);
        iv_menu.setImageResource(R.mipmap.menu_wihte);

        if (isNightMode){
            mTvNightMode.setText(DateFormatUtils.getString(R.string.nb_mode_morning));
            iv_model.setImageResource(R.mipmap.day_white);
            iv_mode_exchange.setImageResource(R.mipmap.read_mode_night);
            iv_report.setImageResource(R.mipmap.read_report_night);
            iv_comment.setImageResource(R.mipmap.read_comment_night);
        }else {
            mTvNightMode.setText(DateFormatUtils.getString(R.string.nb_mode_night));
            iv_model.setImageResource(R.mipmap.night_white);
            iv_mode_exchange.setImageResource(R.mipmap.read_mode_day);
            iv_report.setImageResource(R.mipmap.read_report_day);
            iv_comment.setImageResource(R.mipmap.read_comment_day);
        }

    }

    /**
     * Request code 0 stores the picked picture's Uri as the custom background. Code 100 applies a
     * new source, and any other code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result of the system picture picker: the picture's Uri becomes the custom background.
            // Index 7 is the adapter slot for that background.
            case 0:
                // The Uri is stored as text under "path" before the loader is told to switch to
                // background slot 7, so the loader can read it from there.
                if(data!=null && data.getData()!=null){
                    String  path=data.getData().toString();
                    PreferenceUtil.getInstance().putString("path",path);
                    mSettingDialog.mReadBgAdapter.selectedPosition=7;
                    mSettingDialog.mReadBgAdapter.notifyDataSetChanged();
                    mPageLoader.setBgColor(7);
                }
                break;
            // On success, saves the new site id, marks the page as loading and saves the position.
            // A book already collected is sent to favourites again, and chapters are refetched for
            // the new site.
            case 100:
                if (resultCode == RESULT_OK) {
                    SourceBean sourceBean = (SourceBean) data.getSerializableExtra("source");
                    Logger.debug("sourceBean===="+sourceBean.toString());
                    mCollBook.setSiteid(sourceBean.siteid);
                    UserManager.getInstance().saveBook(mCollBook);
                    mPageLoader.setPageStatus(PageLoader.STATUS_LOADING);
                    mPageLoader.saveRecord();
                    if (mCollBook.isCollect) {
                        mFavoritePresenter.addBook(mCollBook);
                    }
                    onRefresh();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Any nonzero init code is shown to the user as a tip.
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                showTip("初始化失败,错误码："+code);
            }

        }
    };

    /**
     * Created in onInitView through initSpeech and destroyed in onDestroy.
     */
    private SpeechSynthesizer mTts;
    private boolean isNightMode = false;
    private int mPercentForBuffering = 0;
    private int mPercentForPlaying = 0;
    /**
     * Starts as the cloud engine and is not reassigned in this class. The local-engine branches
     * test it.
     */
    private String mEngineType = "cloud";
    /**
     * Creates the synthesizer. Initialisation reports back through mTtsInitListener.
     */
    public void initSpeech() {
        mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
    }


    private void showTip(final String str) {
        ToastUtils.showTip(str);
    }

    /**
     * Clears earlier parameters, then sets the engine. The cloud engine uses the stored voice,
     * speed, pitch and volume ("50" when unset, voice empty). The local engine leaves the voice
     * empty and sets no pitch. Both use the stored stream type (default "3") and request audio
     * focus.
     */
    private void setParam() {
        mTts.setParameter(SpeechConstant.PARAMS, null);
        if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            //设置发音人
            mTts.setParameter(SpeechConstant.VOICE_NAME,mSharedPreferences.getString("voicer_preference", ""));
            //设置合成语速
            mTts.setParameter(SpeechConstant.SPEED, mSharedPreferences.getString("speed_preference", "50"));
            //设置合成音调
            mTts.setParameter(SpeechConstant.PITCH, mSharedPreferences.getString("pitch_preference", "50"));
            //设置合成音量
            mTts.setParameter(SpeechConstant.VOLUME, mSharedPreferences.getString("volume_preference", "50"));
        } else {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
            mTts.setParameter(SpeechConstant.VOICE_NAME, "");
            mTts.setParameter(SpeechConstant.SPEED, mSharedPreferences.getString("speed_preference", "50"));
            mTts.setParameter(SpeechConstant.VOLUME, mSharedPreferences.getString("volume_preference", "50"));
        }
        //设置播放器音频流类型
        mTts.setParameter(SpeechConstant.STREAM_TYPE, mSharedPreferences.getString("stream_preference", "3"));
        // 设置播放合成音频打断音乐播放
        mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");
        // Synthesised audio is saved as wav under msc/tts.wav in external storage.
        mTts.setParameter("audio_format", "wav");
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
    }

    /**
     * Back goes through the shelf prompt in doFinish, not straight to finish.
     */
    @Override
    public void onBackPressed() {
        doFinish();
    }
    /**
     * A stored, collected book closes at once. Otherwise the user is asked: yes marks it collected
     * and saves it, and adds it to favourites only when a user is logged in; no closes without
     * saving.
     */
    private  void doFinish() {
        Book collBook = UserManager.getInstance().getBook(mCollBook.getId());
        if (collBook!=null&& collBook.isCollect ) {
            finish();
        } else {
            new AlertDialog.Builder(ReadV2Activity.this)
                    .setTitle("提示")
                    .setMessage("是否加入书架？")
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    })
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            mCollBook.setIsCollect(true);
                            UserManager.getInstance().saveBook(mCollBook);
                            if(UserManager.getInstance().getUser()!=null){
                                mFavoritePresenter.addBook(mCollBook);
                            }
                            finish();
                        }
                    })
                    .show();
        }
    }
    /**
     * registerAction registers the receiver with the activity for a single action. onReceive
     * refills the drawer from bookChapterLists in source order on the main thread.
     */
    private class UpdateReceiver extends BroadcastReceiver {
        public void registerAction(String action){
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction(action);
            registerReceiver(this,mFilter);
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action is ignored.
            if (intent.getAction().equals("com.torratix.xiaoshuo.DownloadManageActivity")) {
                runnable= new Runnable() {
                    @Override
                    public void run() {
                        List<TxtChapter> list =BookChapterBean.convertTxtChapter(bookChapterLists);
                        mCategoryAdapter.replaceAll(list);
                    }
                };
                refresh(runnable);
            }
        }
    }
}
