/*
 * Runs the bookshelf tab. It reads the books cached in UserManager and sorts them into groups.
 * Collected online books go in the list, and the other groups appear as counted entries in a list
 * footer. When the network is up and a user is logged in, BookListPresenter fetches the remote
 * shelf. showBook merges that shelf into the cache and redraws with syncing on, which asks for
 * latest chapters; showBookLatestChapter then redraws with syncing off, so the cycle stops.
 * SplashPresenter runs alongside, supplying site rules on each load and news titles for the
 * announcement banner.
 */
package com.torratix.xiaoshuo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.hss01248.net.util.NetworkUtils;
import com.hss01248.net.log.Logger;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.MixedBookAdapter;
import com.torratix.xiaoshuo.activity.LocalBookActivity;
import com.torratix.xiaoshuo.activity.LockActivity;
import com.torratix.xiaoshuo.activity.MainTabActivity;
import com.torratix.xiaoshuo.activity.SetLockActivity;
import com.torratix.xiaoshuo.activity.SmBookActivity;
import com.torratix.xiaoshuo.activity.TypeV2Activity;
import com.torratix.xiaoshuo.activity.YfBookActivity;
import com.torratix.xiaoshuo.base.BaseFragment;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.ChapterRule;
import com.torratix.xiaoshuo.bean.Lock;
import com.torratix.xiaoshuo.bean.News;
import com.torratix.xiaoshuo.bean.Site;
import com.torratix.xiaoshuo.bean.SiteRule;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.PreferenceUtil;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.present.booklist.BookFavoritePresenter;
import com.torratix.xiaoshuo.present.booklist.BookListPresenter;
import com.torratix.xiaoshuo.present.booklist.BookListView;
import com.torratix.xiaoshuo.present.splash.SplashPresenter;
import com.torratix.xiaoshuo.present.splash.SplashView;
import com.torratix.xiaoshuo.view.dialog.BookDialog;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookListFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshListener, BookListView, SplashView {


    /**
     * Static handle to the live fragment. It is set in getLayoutId and cleared in onDestroy, and is null
     * outside that span.
     */
    public static BookListFragment currentInstance;
    private final static int REQUEST_CODE = 1;

    /**
     * Banner entries; getNews clears these defaults and refills the list with news titles whenever
     * it receives at least one item.
     */
    ArrayList<String> announcements = new ArrayList<>(Arrays.asList(
            "口袋追书正式上线拉！",
            "口袋追书仅为您提供搜索引擎服务，请您支持正版！"
    ));

    @BindView(R.id.btn_add)
    RelativeLayout btnToAdd;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.lv_data)
    ListView lv_data;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    @BindView(R.id.vertical_switch_textview)
    TextView vertical_switch_textview;

    @BindView(R.id.ll_gg)
    LinearLayout ll_gg;


    MixedBookAdapter adapter;
    /**
     * The three presenters are created in onInitView; splashPresenter is set back to null in
     * onDestroy.
     */
    SplashPresenter splashPresenter;
    BookListPresenter bookListPresenter;
    BookFavoritePresenter bookFavoritePresenter;

    /**
     * Footer views, looked up in onInitView from foot_booklist; refreshBookList toggles their
     * visibility and sets the counts, and onClick routes their clicks.
     */
    LinearLayout addLayout, yfLayout, smLayout, localLayout;
    TextView localCountText, smCountText, yfCountText;

    public BookDialog bookDialog;

    /**
     * Spacing of native ads in the list; it sets both how many ads loadNativeAds requests and the
     * positions they are placed at.
     */
    int adInterval = 5;

    @Override
    protected int getLayoutId() {
        currentInstance = this;
        return R.layout.fragment_book_list;
    }

    /**
     * Bound to the empty-shelf view through the generated binding; it takes no action.
     */
    @OnClick(R.id.ll_empty)
    public void emptyClick() {
    }

    @Override
    // swipetoloadlayout的刷新监听
    public void onRefresh() {
        // When logged in and online, only the remote fetch runs here, and the list is redrawn when
        // the presenter answers through showBook or noData. Otherwise the cached shelf is redrawn
        // with syncing on, which still asks for latest chapters when the cache holds books.
        if (NetworkUtils.isAvailable(getContext()) && UserManager.getInstance().getUser() != null) {
            bookListPresenter.getBook(UserManager.getInstance().getUser().getUserid());
        } else {
            refreshBookList(true);
        }

        if (MainTabActivity.mainActivity != null)
            MainTabActivity.mainActivity.refreshMessageStatus();

        // Site rules are requested on every refresh, whichever branch ran above.
        splashPresenter.getSiteRule();
    }

    //加载书架
    public void lazyLoad() {
        // Unlike onRefresh, the online branch first draws the cached shelf without syncing, so the
        // list is filled before the remote answer arrives.
        if (NetworkUtils.isAvailable(getContext()) && UserManager.getInstance().getUser() != null) {
            refreshBookList(false);
            bookListPresenter.getBook(UserManager.getInstance().getUser().getUserid());
        } else {
            refreshBookList(true);
        }

        if (MainTabActivity.mainActivity != null)
            MainTabActivity.mainActivity.refreshMessageStatus();

        splashPresenter.getSiteRule();
    }

    // 在书架列表中每隔adInterval本书插入一条原生广告
    private void loadNativeAds() {
        // Requests one ad per adInterval books plus one, and a single ad for an empty list: 12
        // books with adInterval 5 gives 1 + 12 / 5 = 3 ads.
        int adCount = adapter.getCount() == 0 ? 1 : 1 + adapter.getCount() / adInterval;
        ADSize size = new ADSize(-1, -2);
        new NativeExpressAD(getActivity(), size, "YOUR_APP_ID", "YOUR_POS_ID",
                new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                Logger.info("onNoAD: " + error.toString());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Logger.info("onADLoaded: " + list.size());
                // Ads go at positions 0, adInterval, 2 * adInterval and so on, and an ad whose
                // position is not below adapter.getCount() is skipped; 3 ads loaded for 12 books
                // land at 0, 5 and 10.
                int position = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (position < adapter.getCount()) {
                        adapter.addAdView(position, list.get(i));
                        position += adInterval;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                Logger.info("onRenderFail: " + view.toString());
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                Logger.info("onRenderSuccess: " + view.toString());
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                Logger.info("onADExposure: " + view.toString());
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                Logger.info("onADClicked: " + view.toString());
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                Logger.info("onADClosed: " + view.toString());
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
                Logger.info("onADLeftApplication: " + view.toString());
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView view) {
                Logger.info("onADOpenOverlay: " + view.toString());
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView view) {
                Logger.info("onADCloseOverlay: " + view.toString());
            }
        }).loadAD(adCount);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

        splashPresenter = new SplashPresenter(this);
        bookFavoritePresenter = new BookFavoritePresenter();
        bookListPresenter = new BookListPresenter(this);
        // News for the banner is requested once here; the result arrives in getNews.
        splashPresenter.getGg();
        bookDialog = new BookDialog(getActivity());

        // The footer is inflated without a parent, and its child views are kept in fields so
        // refreshBookList can show or hide each group's entry and set its count.
        View footView = getActivity().getLayoutInflater().inflate(R.layout.foot_booklist, null);
        addLayout = (LinearLayout) footView.findViewById(R.id.ll_add);
        smLayout = (LinearLayout) footView.findViewById(R.id.ll_sm);
        localLayout = (LinearLayout) footView.findViewById(R.id.ll_local);
        yfLayout = (LinearLayout) footView.findViewById(R.id.ll_yf);
        smCountText = (TextView) footView.findViewById(R.id.tv_sm);
        yfCountText = (TextView) footView.findViewById(R.id.tv_yf);
        localCountText = (TextView) footView.findViewById(R.id.tv_local);

        adapter = new MixedBookAdapter(getActivity());

        lv_data.setAdapter(adapter);
        lv_data.addFooterView(footView);

        // lazyLoad runs last because refreshBookList touches the adapter, the footer views and the
        // presenters created above.
        lazyLoad();

    }

    @Override
    protected void onEvent() {
        // onEvent attaches listeners to footer views created in onInitView, so onInitView must
        // have run first.
        swipeToLoadLayout.setOnRefreshListener(this);
        btnToAdd.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        smLayout.setOnClickListener(this);
        localLayout.setOnClickListener(this);
        yfLayout.setOnClickListener(this);

        // 列表滚动到顶部时才允许下拉刷新
        lv_data.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // Re-checked on every scroll callback, so the refresh gesture comes back as soon
                // as the first row is flush with the top again.
                if (isListAtTop(lv_data)) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_yf:
                startActivity(new Intent(getActivity(), YfBookActivity.class));

                break;
            case R.id.ll_sm:
                // With the isSm preference on, the sm shelf is reached through a lock screen:
                // SetLockActivity when UserManager holds no Lock yet, LockActivity when one
                // exists, both with type 0. With the preference off, SmBookActivity opens
                // directly.
                MainTabActivity.mainActivity.cancelMenu();
                if (PreferenceUtil.getInstance().getBoolean("isSm", false)) {
                    Lock lock = UserManager.getInstance().getLock();
                    Intent intent = new Intent();
                    intent.putExtra("type", 0);
                    if (lock == null) {
                        intent.setClass(getActivity(), SetLockActivity.class);
                    } else {
                        intent.setClass(getActivity(), LockActivity.class);
                    }
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), SmBookActivity.class));
                }

                break;

            // The header button and the footer's add entry both open TypeV2Activity.
            case R.id.btn_add:
                startActivity(new Intent(getActivity(), TypeV2Activity.class));
                break;

            case R.id.ll_local:
                MainTabActivity.mainActivity.cancelMenu();

                startActivity(new Intent(getActivity(), LocalBookActivity.class));

                break;

            case R.id.ll_add:
                startActivity(new Intent(getActivity(), TypeV2Activity.class));

                break;
        }
    }

    @Override
    public void getSource(List<Site> sites) {

    }

    @Override
    public void getRule(List<ChapterRule> chapterRules) {

    }

    @Override
    public void getSiteRule(List<SiteRule> siteRules) {

    }

    @Override
    public void getNews(List<News> newses) {
        if (isDetached()) return;
        // A null or empty result hides the banner. Otherwise the old entries are replaced by the
        // news titles in order and the first title is shown; three news items leave three entries,
        // with the first one's title on screen.
        if(newses==null || newses.size()==0){
            ll_gg.setVisibility(View.GONE);
        }else {
            ll_gg.setVisibility(View.VISIBLE);
            announcements.clear();
            for (News news : newses) {
                announcements.add(news.title);
            }

            vertical_switch_textview.setText(announcements.get(0));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        splashPresenter = null;
        currentInstance = null;

    }

    // 显示返回的路径
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 1000 is handled; each path in the "paths" extra is shown as its
            // own short toast.
            if (requestCode == 1000) {

                ArrayList<String> paths = data.getStringArrayListExtra("paths");
                for (String path : paths) {
                    Toast.makeText(getActivity(), path, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    // 网络获取到的书
    @Override
    public void showBook(List<Book> list) {
        // Remote books are merged into the cache first so the redraw reads the merged shelf;
        // syncing on then triggers the latest-chapter request.
        addToCollection(list);
        refreshBookList(true);
    }

    // 获取的书的最新章节
    @Override
    public void showBookLatestChapter() {
        // Redraws with syncing off, so the latest-chapter reply does not start another request and
        // the cycle ends here.
        refreshBookList(false);
    }

    @Override
    public void noData() {
        // An empty remote answer redraws from the cache without asking for latest chapters.
        refreshBookList(false);
    }

    /**
     * Rebuilds the list and footer from the cached shelf in UserManager. A null shelf changes
     * nothing, not even the refresh spinner. An empty shelf shows the empty view and stops the
     * spinner but leaves the adapter and footer as they were. isSyncing asks the presenter for
     * latest chapters after the redraw, and only when the shelf is non-empty.
     */
    public void refreshBookList(boolean isSyncing) {

        List<Book> bookList = UserManager.getInstance().getBooks();
        if (bookList == null) {

        } else {
            if (bookList.size() == 0) {

                ll_empty.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setRefreshing(false);
            } else {


                List<Book> collectBooks = new ArrayList<>();
                List<Book> localBooks = new ArrayList<>();
                List<Book> smBooks = new ArrayList<>();
                List<Book> yfBooks = new ArrayList<>();

                // Each book lands in one group or none. Online books go to yf first, then sm, then
                // to the list only if isCollect is set, so an online book marked both yf and sm
                // counts as yf and an uncollected plain one is not shown. Local books go to sm or
                // local.
                for (Book book : bookList) {
                    if (!book.isLocal()) {
                        if (book.getIsYf()) {
                            yfBooks.add(book);
                        } else if (book.getIsSm()) {
                            smBooks.add(book);
                        } else {
                            if (book.isCollect)
                                collectBooks.add(book);
                        }
                    } else {
                        if (book.getIsSm()) {
                            smBooks.add(book);
                        } else {
                            localBooks.add(book);
                        }
                    }
                }

                // Every group counts, Yf too: the footer shows whenever any group holds books.
                if (collectBooks.size() == 0 && smBooks.size() == 0 && localBooks.size() == 0 && yfBooks.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }
                if (smBooks.size() == 0) {
                    smLayout.setVisibility(View.GONE);
                } else {
                    smLayout.setVisibility(View.VISIBLE);
                }

                if (localBooks.size() == 0) {
                    localLayout.setVisibility(View.GONE);
                } else {
                    localLayout.setVisibility(View.VISIBLE);
                }

                if (yfBooks.size() == 0) {
                    yfLayout.setVisibility(View.GONE);
                } else {
                    yfLayout.setVisibility(View.VISIBLE);
                }


                // Counts are set even for entries hidden above because their group is empty.
                localCountText.setText(localBooks.size() + "本书");
                smCountText.setText(smBooks.size() + "本书");
                yfCountText.setText(yfBooks.size() + "本书");

                // Only collected online books go to the adapter; the other groups appear only as
                // footer entries.
                adapter.replaceBooks(collectBooks);

                adapter.notifyDataSetChanged();
                swipeToLoadLayout.setRefreshing(false);
                if (isSyncing)
                    bookListPresenter.getBookLatestChapter();

            }
        }
    }

    /**
     * Marks every fetched book as collected and stamps last_time with the current time in
     * milliseconds, as text. A book not yet cached is added as the fetched object. A book already
     * cached keeps its own fields, gets only isCollect set, and is written back with
     * insertOrReplace.
     */
    private void addToCollection(List<Book> list) {
        for (Book remoteBook : list) {

            remoteBook.isCollect = true;
            remoteBook.last_time = "" + System.currentTimeMillis();
            Book localBook = UserManager.getInstance().findBook(remoteBook.getId());

            if (localBook == null) {
                UserManager.getInstance().addBook(remoteBook);
            } else {
                localBook.isCollect = true;
                UserManager.getInstance().getBookDao().insertOrReplace(localBook);
            }

        }

    }

    /**
     * Returns true only when the first row is visible and its top edge is flush with the list's
     * top; a list with no child views counts as not at the top, which keeps refresh disabled.
     */
    public boolean isListAtTop(ListView listView) {
        if (listView.getChildCount() == 0) {
            return false;
        }
        if (listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Turns on the refresh spinner; refreshBookList turns it off when it redraws a non-null shelf.
     */
    public void showRefreshing() {
        swipeToLoadLayout.setRefreshing(true);
    }

    //同步书架
    public void syncBookshelf() {
        // Needs a logged-in user. Each non-local book from getAllBooks is passed to
        // bookFavoritePresenter.addBook, and the completion toast is shown right after the loop
        // without looking at any result.
        if (UserManager.getInstance().getUser() == null) {
            ToastUtils.show("请先登录");
        } else {
            List<Book> books = UserManager.getInstance().getAllBooks();
            for (Book book : books) {
                if(!book.isLocal()){
                    bookFavoritePresenter.addBook(book);
                }

            }
            ToastUtils.show("书架同步完成");
        }
    }

}
