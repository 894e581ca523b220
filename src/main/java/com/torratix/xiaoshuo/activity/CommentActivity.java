/*
 * Comment list for one novel. The header and the request both use the "novel" extra, and
 * showComment(page) fetches the book's comments by name and author. The results fill
 * CommentAdapter and show or hide the empty view. Pull to refresh, load more and a successful
 * submit in CommentDialog all reload page 1, and the share icon and the iv_comment view both open
 * the dialog.
 */
package com.torratix.xiaoshuo.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.CommentAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Comment;
import com.torratix.xiaoshuo.bean.HttpResponse;
import com.torratix.xiaoshuo.bean.Novel;
import com.torratix.xiaoshuo.api2.ApiClient;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.view.dialog.CommentDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.iv_book_icon)
    SimpleDraweeView iv_book_icon;
    @BindView(R.id.swipe_target)
    ListView lv_data;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.empty_view)
    View empty_view;

    CommentAdapter mCommentAdapter;
    CommentDialog commentDialog;
    Novel novel;

    @OnClick(R.id.iv_back)
    public void backClick() {
        finish();
    }
    int currentPage=1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("评论");
        iv_share.setVisibility(View.VISIBLE);
        iv_share.setImageResource(R.mipmap.ic_common_comment);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showComment();
            }
        });
        // Without the extra, novel stays null: the header is left blank and showComment(int) sends
        // no request.
        if (getIntent().hasExtra("novel")) {
            novel = (Novel) getIntent().getSerializableExtra("novel");
        }
        // The dialog gets the same novel, possibly null; its success callback reloads from page 1
        // so a new comment appears.
        commentDialog=new CommentDialog(this,novel);
        commentDialog.setOnCommentSubmitListener(new CommentDialog.OnCommentSubmitListener() {
            @Override
            public void onSuccess() {
                showComment(1);
            }
        });
        initBookData();
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                showComment(1);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The API takes no page and answers every comment, so load more reloads the list
                // rather than appending the first page again.
                showComment(1);
            }
        });

        // The adapter is set before setRefreshing(true) because the refresh started there calls
        // onRefresh, which loads page 1 into it; that is the screen's first load.
        mCommentAdapter = new CommentAdapter(this, new ArrayList<Comment>());
        lv_data.setAdapter(mCommentAdapter);
        swipeToLoadLayout.setRefreshing(true);


    }

    /**
     * Reached from iv_comment through the binding and from the share icon's listener set in
     * onInitView.
     */
    @OnClick(R.id.iv_comment)
    public void showComment() {
        if(commentDialog!=null){
            commentDialog.show();
            // The keyboard request is posted 300 ms after show() so it runs once the dialog is on
            // screen rather than in the same pass.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    commentDialog.showSoftInput();
                }
            },300);
        }
    }

    private void initBookData() {
        if (null != novel) {
            iv_book_icon.setImageURI(Uri.parse(novel.getCover()));
            tv_name.setText(novel.getName());
            tv_author.setText(novel.getAuthor());
        }
    }

    @Override
    protected void onEvent() {

    }

    private void showComment(final int page) {
        if (null != novel) {
            // Falls back to an empty user id when UserManager has no user.
            String userId = UserManager.getInstance().getUser() != null ? UserManager.getInstance().getUser().getUserid() : "";
            ApiClient.getApi().listBookComments(novel.getName(), novel.getAuthor(), userId).
                    enqueue(new Callback<HttpResponse<List<Comment>>>() {
                        @Override
                        public void onResponse(Call<HttpResponse<List<Comment>>> call, Response<HttpResponse<List<Comment>>> response) {
                            // Both spinners are stopped first, whatever the outcome, since either
                            // refresh or load more may have started this call.
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                            // body() is read only after isSuccessful(), since Retrofit gives an
                            // error response a null body; a failed API result leaves the list
                            // unchanged.
                            if (response.isSuccessful() && response.body().isSuccessful()) {
                                List<Comment> data = response.body().getData();
                                if (null != data) {
                                    currentPage=page;
                                    // Page 1 replaces the list, while any other page appends; load
                                    // more asks for page 1 too, since the API has no page.
                                    if (page==1){
                                        mCommentAdapter.clear();
                                    }
                                    mCommentAdapter.addAll(data);
                                    mCommentAdapter.notifyDataSetChanged();
                                }
                            }
                            // The empty view follows the adapter's count after every response, so
                            // a failed refresh over an existing list keeps it hidden.
                            if (mCommentAdapter.getCount() == 0) {
                                empty_view.setVisibility(View.VISIBLE);
                            } else {
                                empty_view.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpResponse<List<Comment>>> call, Throwable t) {
                            // Network failures only stop the spinners; the list and the empty view
                            // stay as they were.
                            t.printStackTrace();
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);

                        }
                    });
        }
    }
}
