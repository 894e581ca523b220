/*
 * Shows a novel's detail screen. It first fills the cover, intro, author and category from the
 * Novel passed in the intent, then asks SourceV2Presenter to search for sources by the novel's
 * name. Each source that arrives through showSource is kept once per siteid, and the first one is
 * shown at once. Its chapters come either from the chapter list it already carries or, through a
 * matching SiteRule, from BookDetailV2Presenter one chapter at a time via showChapter; a failed
 * load moves on to the next source. bookInfo and mChapterList are the state that reading and
 * shelving save through UserManager, and both refuse to run until bookInfo has a site id. Comments
 * are fetched separately, and only the first three are shown.
 */
package com.torratix.xiaoshuo.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.ChapterAdapter;
import com.torratix.xiaoshuo.adapter.CommentAdapter;
import com.torratix.xiaoshuo.adapter.SourceAdapter2;
import com.torratix.xiaoshuo.api2.ApiClient;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bean.BookRecordBean;
import com.torratix.xiaoshuo.bean.Comment;
import com.torratix.xiaoshuo.bean.HttpResponse;
import com.torratix.xiaoshuo.bean.Novel;
import com.torratix.xiaoshuo.bean.SiteRule;
import com.torratix.xiaoshuo.bean.SourceBean;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.present.bookdetail.BookDetailV2Presenter;
import com.torratix.xiaoshuo.present.bookdetail.BookDetailV2View;
import com.torratix.xiaoshuo.present.booklist.BookFavoritePresenter;
import com.torratix.xiaoshuo.present.source.SourceV2Presenter;
import com.torratix.xiaoshuo.present.source.SourceV2View;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.view.GuideHelper;
import com.torratix.xiaoshuo.view.MyListView;
import com.torratix.xiaoshuo.view.dialog.CommentDialog;
import com.torratix.xiaoshuo.view.dialog.ShareDialog;
import com.torratix.xiaoshuo.view.page.TxtChapter;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both presenter view interfaces so the search and chapter presenters call back into
 * it; each data callback returns early once the activity is destroyed.
 */
public class BookDetailV2Activity extends BaseActivity implements View.OnClickListener, BookDetailV2View, SourceV2View {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_read)
    TextView tv_read;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.swipe_target)
    ScrollView swipe_target;
    @BindView(R.id.iv_book_icon)
    SimpleDraweeView iv_book_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_jieshao)
    TextView tv_jieshao;
    @BindView(R.id.tv_jieshao2)
    TextView tv_jieshao2;
    @BindView(R.id.tv_show)
    ImageView tv_show;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_chapter_number)
    TextView tv_chapter_number;

    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.ll_source)
    View ll_source;
    @BindView(R.id.lv_chapter_progress)
    View lv_chapter_progress;

    @BindView(R.id.book_detail_drawer)
    DrawerLayout book_detail_drawer;

    @BindView(R.id.lv_source)
    ListView lv_source;
    @BindView(R.id.lv_chapter)
    MyListView lv_chapter;
    @BindView(R.id.lv_comment)
    ListView lv_comment;
    @BindView(R.id.lv_comment_no)
    View lv_comment_no;
    @BindView(R.id.lv_comment_more)
    View lv_comment_more;

    ShareDialog shareDialog;
    CommentDialog commentDialog;

    // 搜索结果数据模型
    SourceAdapter2 mSourceAdapter;
    // 章节列表
    ChapterAdapter mCategoryAdapter;

    CommentAdapter mCommentAdapter;

    /**
     * The full chapter list of the current source, in source order; the chapter adapter only ever
     * previews the first five of these.
     */
    List<BookChapterBean> mChapterList = new ArrayList<>();
    /**
     * Passed unchanged to the source search on every refresh; nothing here changes it.
     */
    boolean loadChapterInSearch = true;

    private BookDetailV2Presenter mPresenter;
    private BookFavoritePresenter mFavoritePresenter;

    /**
     * Sources found so far, unique by non-null siteid, in arrival order; mSourceSelected indexes
     * into this list.
     */
    private List<SourceBean> sourceList = new ArrayList<>();

    private int mSourceSelected;
    /**
     * Built from the intent's Novel without a site id, so read and shelving are refused until a
     * source's chapters supply one.
     */
    private Book bookInfo;
    private SourceV2Presenter mSourcePresenter;
    private Novel novel;


    @OnClick(R.id.lv_comment_more)
    public void lv_comment_more_click() {
        // Hands the same Novel to the full comment screen.
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("novel", novel);
        startActivity(intent);
    }

    @OnClick(R.id.comment_add)
    public void comment_add_click() {
        commentDialog.show();
        // The keyboard request is posted 300 ms after show(), so it runs after the dialog is
        // already on screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                commentDialog.showSoftInput();
            }
        }, 300);
    }



    /** Opens the detail screen of a book; callers may pass the application context, so it starts a new task. */
    public static void startActivity(Context context, Novel novel) {
        context.startActivity(new Intent(context, BookDetailV2Activity.class)
                .putExtra("novel", novel).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_detail_v2;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Static handle to the live instance, cleared again in onDestroy.
        bookDetailActivity = this;
        shareDialog = new ShareDialog(this);
        tv_title.setText("详情");
        iv_share.setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.VISIBLE);

        // initBook and onRefresh dereference this without a null check, so the "novel" extra is
        // required.
        novel = (Novel) getIntent().getSerializableExtra("novel");
        commentDialog = new CommentDialog(this, novel);
        // A successful submit reloads the comment preview so the new comment can appear.
        commentDialog.setOnCommentSubmitListener(new CommentDialog.OnCommentSubmitListener() {
            @Override
            public void onSuccess() {
                showComment();
            }
        });

        initBook(novel);

        initBookData(bookInfo);

        //presenter
        mPresenter = new BookDetailV2Presenter(this);
        mFavoritePresenter = new BookFavoritePresenter();
        mSourcePresenter = new SourceV2Presenter(this, bookInfo);

        //sources listview
        mSourceAdapter = new SourceAdapter2(this, sourceList);
        lv_source.setAdapter(mSourceAdapter);
        lv_source.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                book_detail_drawer.closeDrawer(Gravity.RIGHT);
                SourceBean bean = (SourceBean) parent.getItemAtPosition(position);
                mSourceSelected = position;
                mSourceAdapter.setSelected(position);

                showChapter(bean);
            }
        });
        // 初始化评论View
        mCommentAdapter = new CommentAdapter(this, new ArrayList<Comment>());
        lv_comment.setAdapter(mCommentAdapter);
        showComment();
        //chapter listview
        mCategoryAdapter = new ChapterAdapter();
        lv_chapter.setAdapter(mCategoryAdapter);
        lv_chapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The preview holds the first chapters in order, so a row position is also the
                // chapter index within mChapterList.
                read(pos);
            }
        });

        onRefresh();
    }

    /**
     * Re-reads the shelf state on every resume so the button label matches UserManager after other
     * screens change the shelf.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initColloect();
    }

    /**
     * Sets both the collect flag and the button label from the locally stored copy; nothing
     * happens while bookInfo has no id.
     */
    private void initColloect() {
        if(bookInfo!= null && !TextUtils.isEmpty(bookInfo.getId())){
            Book favorite = UserManager.getInstance().getBook(bookInfo.getId());
            if (favorite != null && favorite.isCollect) {
                bookInfo.setIsCollect(true);
                tv_add.setText("从书架移除");
            } else {
                bookInfo.setIsCollect(false);
                tv_add.setText("收藏到书架");
            }
        }
    }

    @Override
    protected void onEvent() {
        tv_add.setOnClickListener(this);
        tv_read.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tv_show.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tv_author.setOnClickListener(this);
        ll_source.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_source:
                // Refreshes the source list before the drawer opens, so it shows sources found
                // since the last refresh.
                mSourceAdapter.notifyDataSetChanged();
                book_detail_drawer.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_show://展示更多介绍
                // Two views hold the same intro text and only one is visible at a time; the arrow
                // icon follows the state.
                if (tv_jieshao.getVisibility() == View.GONE) {
                    tv_jieshao.setVisibility(View.VISIBLE);

                    tv_jieshao2.setVisibility(View.GONE);
                    tv_show.setImageResource(R.mipmap.xia1);
                } else {
                    tv_jieshao2.setVisibility(View.VISIBLE);

                    tv_jieshao.setVisibility(View.GONE);
                    tv_show.setImageResource(R.mipmap.shang1);
                }
                break;
            case R.id.tv_add: //添加收藏
                if (bookInfo != null && !TextUtils.isEmpty(bookInfo.getSiteid())) {
                    User user = UserManager.getInstance().getUser();

                    // Chooses the action from the button label. The remove branch sets a label
                    // that differs from the one initColloect uses, but any label other than the
                    // remove text leads to adding, so the next tap still adds the book.
                    if (tv_add.getText().toString().equals("从书架移除")) {
                        //删除
                        UserManager.getInstance().removeBook(bookInfo.getId());
                        //更新服务器端
                        if (user != null) {
                            mFavoritePresenter.removeBook(bookInfo.getId());
                        }
                        tv_add.setText("添加到书架");
                        ToastUtils.show("移除成功");
                        bookInfo.setIsCollect(false);
                    } else {
                        bookInfo.setIsCollect(true);
                        // The book is saved before the chapters of the current source, which
                        // become its stored chapter list.
                        UserManager.getInstance().saveBook(bookInfo);
                        UserManager.getInstance().saveChapters(mChapterList);
                        //添加到服务器端
                        if (user != null) {
                            mFavoritePresenter.addBook(bookInfo);
                        }

                        tv_add.setText("从书架移除");
                        ToastUtils.show("收藏成功");
                    }
                } else {
                    // Reached while no source has yet supplied a site id.
                    ToastUtils.showHint("搜索中，请稍候");
                }
                break;
            case R.id.tv_read:
                read(-1);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                //分享
                if(bookInfo!= null){
                    shareDialog.show();
                }else {
                    ToastUtils.show("正在加载书籍");
                }
                break;
        }
    }

    /**
     * pos is -1 from the read button, which writes no reading record; a chapter row writes a
     * record at that chapter, page 0. The book is stored first, or its stored copy has its site id
     * updated, and then the current chapters are saved. The reader is opened only after both
     * saves.
     */
    private void read( int pos) {
        if (bookInfo ==null || TextUtils.isEmpty(bookInfo.getSiteid())|| mChapterList == null ){
            ToastUtils.showHint("搜索中，请稍候");
            return;
        }
        if (pos != - 1){
            BookRecordBean bookRecord = new BookRecordBean();
            bookRecord.setBookId(bookInfo.getId());
            bookRecord.setSistid(bookInfo.getSiteid());
            bookRecord.setChapter(pos);
            bookRecord.setPagePos(0);
            UserManager.getInstance().saveBookRecord(bookRecord);
        }
        Book favorBook = UserManager.getInstance().getBook(bookInfo.getId());
        // A book that is not on the shelf yet is still stored, so the reader can load it by id.
        if (favorBook == null) {
            UserManager.getInstance().saveBook(bookInfo);
        } else {
            //用最新的源地址
            favorBook.setSiteid(bookInfo.getSiteid());
            UserManager.getInstance().saveBook(favorBook);
        }

        UserManager.getInstance().saveChapters(mChapterList);
        ReadV2Activity.startActivity(BookDetailV2Activity.this, bookInfo.getId(), bookInfo.getIsLocal());
    }

    /**
     * Shows the chapter spinner and starts the source search; the spinner is hidden again when the
     * first chapters arrive.
     */
    public void onRefresh() {
        //开始加载
        lv_chapter_progress.setVisibility(View.VISIBLE);
        mSourcePresenter.showSource(novel.getName(), loadChapterInSearch);
    }


    @Override
    public void showBookInfo(Book book) {
        // Fills a missing name from the intent's Novel; that path assumes the incoming book
        // carries a non-null novel. The presenter's book then replaces bookInfo as a whole.
        if (isDestroyed() || book == null) return;

        if(TextUtils.isEmpty(book.getNovel_name())){
            book.setNovel_name(novel.getName());
            book.novel.setName(novel.getName());
        }
        bookInfo = book;
        initBookData(bookInfo);
    }

    //用传入的小说信息初始化默认数据
    private void initBook(Novel novel) {
        bookInfo = new Book();
        bookInfo.setId(novel.getId());
        bookInfo.setNovel_name(novel.getName());
        bookInfo.setNovel_cover(novel.getCover());

        bookInfo.setAuthor(novel.getAuthor());
        bookInfo.setCategory(novel.getCategory());
        bookInfo.setNovel_intro(novel.getIntro());

        bookInfo.novel = novel;
    }
    //书籍介绍
    private void initBookData(Book book) {
       //判断书架是否有书
        initColloect();


        //显示到UI
        if (book.novel != null) {
            iv_book_icon.setImageURI(Uri.parse(book.novel.getCover()));

            //显示到UI
            tv_name.setText(book.novel.getName());
            tv_jieshao.setText(book.novel.getIntro());
            tv_jieshao2.setText(book.novel.getIntro());

            tv_jieshao.setVisibility(View.VISIBLE);

            tv_jieshao2.setVisibility(View.GONE);
            tv_show.setImageResource(R.mipmap.xia1);
        }

        tv_author.setText(book.getAuthor());
        tv_type.setText(book.getCategory());

        swipe_target.smoothScrollTo(0, 0);
        swipe_target.setVisibility(View.VISIBLE);

    }

    @Override

    public void showChapter(BookChapterBean bean) {
        if (isDestroyed() || bean ==null){
            return;
        }

        // Hides the spinner as soon as any chapter arrives.
        lv_chapter_progress.setVisibility(View.INVISIBLE);


        // An empty adapter marks the first chapter of a fresh load, because loadChapter clears the
        // adapter before each request. Only that first chapter copies the site id from the source.
        if (mCategoryAdapter.getCount() == 0){
            bookInfo.setSiteid(bean.getSiteid());
        }
        // The book keeps the id it was found under; the chapters, stamped with the directory URL, take it.
        bean.setBookId(bookInfo.getId());
        // Only the first five chapters reach the preview list, but every chapter is counted. For
        // example, after seven arrivals the adapter holds five rows and the label reads 共7章.
        if (mCategoryAdapter.getCount()< 5){
            TxtChapter chapter = BookChapterBean.convertTxtChapter(bean);
            mCategoryAdapter.add(chapter);
            mCategoryAdapter.notifyDataSetChanged();
        }

        mChapterList.add(bean);
        // 设置章节总数
        tv_chapter_number.setText(String.format("共%d章", mChapterList.size()));
        tv_chapter_number.setVisibility(View.VISIBLE);
    }

    //章节列表获取失败
    @Override
    public void showChapterError() {

        if (isDestroyed()) return;

        mSourceSelected++;
        loadChapter();
    }


    /**
     * Runs a five-second integer animation from 1 to number; the listener only reads each animated
     * value.
     */
    private void showChapterNumber(int number) {
        final ValueAnimator animator = ValueAnimator.ofInt(1, number);
        animator.setDuration(5000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
            }
        });
        animator.start();
    }

    @Override
    public void cancleLoadView() {
    }

    @Override
    public void showLoadView() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards activity results to the sharing library so share flows it started can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showSource(SourceBean bean) {
        if (this.isDestroyed())
            return;

        boolean findDuplicate = false;
        for (SourceBean oldBean : sourceList) {
            if (oldBean.siteid != null && oldBean.siteid.equals(bean.siteid)) {
                findDuplicate = true;
                break;
            }
        }
        if (!findDuplicate) {
            sourceList.add(bean);
            mSourceAdapter.notifyDataSetChanged();
            com.hss01248.net.log.Logger.info("Find Source: " + sourceList.size());
            if (sourceList.size() == 1) {
                mSourceSelected = 0;
                showChapter(bean);
            }
        }
    }




    /**
     * Uses the chapters the source already carries when there are any; otherwise it loads them
     * through a site rule. For a source carrying twelve chapters, the twelfth names the latest
     * chapter and supplies the site id and last_id/last_name, five rows are previewed and the
     * label reads 共12章.
     */
    private void showChapter(SourceBean bean) {
        if (bean.mBookChapterBeanList == null || bean.mBookChapterBeanList.size() == 0) {
            loadChapter();
        } else {
            lv_chapter_progress.setVisibility(View.INVISIBLE);
            // The list is replaced, not appended, so switching sources never mixes chapter lists.
            mChapterList.clear();
            mChapterList.addAll(bean.mBookChapterBeanList);
            // 获取章节数目
            final int size = mChapterList.size();
            // 最后一章即最新章节
            BookChapterBean bookChapterBean = mChapterList.get(size - 1);
            tv_source.setText(String.format("最新章节：%s", bookChapterBean.getName()));
            bookInfo.setSiteid(bookChapterBean.getSiteid());
            bookInfo.last_id = bookChapterBean.getId();
            bookInfo.last_name = bookChapterBean.getName();

            TxtChapter txtChapter;
            //显示前5章
            int previewCount = Math.min(size, 5);
            mCategoryAdapter.clear();
            for (int i = 0; i < previewCount; i++) {
                txtChapter = BookChapterBean.convertTxtChapter(mChapterList.get(i));
                mCategoryAdapter.add(txtChapter);
            }
            mCategoryAdapter.notifyDataSetChanged();
            // 设置章节总数
            tv_chapter_number.setText(String.format("共%d章", size));
            tv_chapter_number.setVisibility(View.VISIBLE);
        }
    }


    private void loadChapter() {
        // An out-of-range index makes no request and resets the index to 0, which ends the failure
        // chain started by showChapterError.
        if (mSourceSelected < 0 || mSourceSelected >= sourceList.size()) {
            com.hss01248.net.log.Logger.debug("选择的章节不存在");
            mSourceSelected = 0;
            return;
        }

        SourceBean sourceBean = sourceList.get(mSourceSelected);
        String siteid = sourceBean.siteid;

        //找到匹配的site，于是拿到小说id
        SiteRule matchSite = null;

        String novelId = "";

        // Rules are tried in the order UserManager returns them, and the first rule that yields a
        // non-empty novel id for this siteid wins.
        for (SiteRule rule : UserManager.getInstance().getSiteRules()) {
            //判断是否匹配得上网站规则
            com.hss01248.net.log.Logger.info("正在匹配：" + rule.getSitename() + "，权重：" + rule.getSiteweight());
            novelId = rule.getNovelId(siteid);
            if (!TextUtils.isEmpty(novelId)) {
                matchSite = rule;
                break;
            }
        }

        // If no rule matches, the lists, site id and source label are left as they were, and no
        // request is made.
        if (matchSite != null) {
            // Both lists are cleared here because showChapter(BookChapterBean) appends to them and
            // treats an empty adapter as the start of a new load. The site id goes with them, so
            // reading and shelving wait for the new source's chapters.
            mChapterList.clear();
            mCategoryAdapter.clear();
            bookInfo.setSiteid(null);
            // Source label shows the matched site's name and host.
            tv_source.setText("来源:" + matchSite.getSitename() + "(" + matchSite.getSiteHost() + ")");
            mPresenter.getChapterInfo(novelId, matchSite);
        }
    }


    private void showComment() {
        // Requires the intent's Novel; comments are looked up by name and author.
        if (novel == null) {
            return;
        }
        // Left empty when no user is logged in, so the request is sent without a user id.
        String userId = "";
        if (UserManager.getInstance().getUser() != null) {
            userId = UserManager.getInstance().getUser().getUserid();
        }
        ApiClient.getApi().listBookComments(novel.getName(), novel.getAuthor(), userId)
                .enqueue(new Callback<HttpResponse<List<Comment>>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<List<Comment>>> call, Response<HttpResponse<List<Comment>>> response) {
                        if (isDestroyed()) return;

                        // 设置数据
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            // A null data list leaves the adapter's previous rows in place, and
                            // the visibility checks below then use those rows.
                            List<Comment> comments = response.body().getData();
                            if (comments != null) {
                                //只取前3条数据
                                if (comments.size() > 3) {
                                    // subList returns a view of the first three items, and the
                                    // adapter receives that view.
                                    comments = comments.subList(0, 3);
                                }
                                mCommentAdapter.replaceAll(comments);
                                mCommentAdapter.notifyDataSetChanged();
                            }

                            // Swaps between the empty-state view and the list depending on the
                            // rows now held.
                            if (mCommentAdapter.getCount() == 0) {
                                lv_comment_no.setVisibility(View.VISIBLE);
                                lv_comment.setVisibility(View.GONE);
                            } else {
                                lv_comment_no.setVisibility(View.GONE);
                                lv_comment.setVisibility(View.VISIBLE);
                            }

                            // Because the list is capped at three, "more" appears exactly when the
                            // server returned at least three comments.
                            if(mCommentAdapter.getCount()>=3){
                                lv_comment_more.setVisibility(View.VISIBLE);
                            }else {
                                lv_comment_more.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<List<Comment>>> call, Throwable t) {
                    }
                });
    }

    /**
     * Holds the most recent instance from onInitView until onDestroy clears it.
     */
    public static BookDetailV2Activity bookDetailActivity;
    GuideHelper easyGuide;

    @Override
    public void onDestroy() {
        // Stops the search worker and drops the presenters; callbacks that still arrive return
        // early through their isDestroyed checks.
        super.onDestroy();
        mSourcePresenter.stopWorkThread();
        mSourcePresenter = null;
        mPresenter = null;
        bookDetailActivity = null;
    }

}
