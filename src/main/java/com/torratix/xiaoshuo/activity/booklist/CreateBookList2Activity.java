/*
 * Second step of book-list creation. It shows the title and description handed over by the first
 * step and lets the user add books from the bookshelf or search screens. It then uploads the whole
 * list. Picked books are read from the public static addBookListItems: each add button clears it
 * before launching a picker, and onActivityResult appends it to bookListItems on RESULT_OK. The
 * tick button turns bookListItems into JSON with Gson and sends it with the title, description and
 * user id. On success it returns to BookListActivity.
 */
package com.torratix.xiaoshuo.activity.booklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.BookListItemEditAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.BookListItem;
import com.torratix.xiaoshuo.bean.HttpResponse;
import com.torratix.xiaoshuo.api2.ApiClient;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateBookList2Activity extends BaseActivity {
    /**
     * Request codes for the two pickers; onActivityResult does not tell them apart.
     */
    private static final int ADD_FROM_BOOKSHELVE = 101;
    private static final int ADD_FROM_SEARCH = 102;

    /**
     * Intent keys that startActivity writes and onInitView reads.
     */
    private static final String EXTRA_BK_TITLE = "EXTRA_BK_TITLE";
    private static final String EXTRA_BK_DESC = "EXTRA_BK_DESC";

    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_title)
    TextView et_title;
    @BindView(R.id.et_content)
    TextView et_content;
    @BindView(R.id.tv_add_from_bookshelve)
    TextView tv_add_from_bookshelve;
    @BindView(R.id.tv_add_from_search)
    TextView tv_add_from_search;
    @BindView(R.id.lv_data)
    ListView lv_data;

    BookListItemEditAdapter mShuDanItemEditAdapter;
    /**
     * The list shown by the edit adapter and later uploaded; onActivityResult appends to this same
     * instance.
     */
    List<BookListItem> bookListItems = new ArrayList<>();
    /**
     * Static, so the picker screens and this screen reach the same list without going through an
     * intent. Null means nothing new to add.
     */
    public static List<BookListItem> addBookListItems = new ArrayList<>();

    @OnClick(R.id.iv_back)
    public void iv_back_click() {
        finish();
    }
    @OnClick(R.id.tv_add_from_bookshelve)
    public void tv_add_from_bookshelve_click() {
        // Cleared before each launch, so on return onActivityResult sees either null or whatever
        // was placed here after this point.
        this.addBookListItems = null;
        startActivityForResult(new Intent(this, AddFromBookshelveActivity.class), ADD_FROM_BOOKSHELVE);
    }
    @OnClick(R.id.tv_add_from_search)
    public void tv_add_from_search_click() {
        this.addBookListItems = null;
        startActivityForResult(new Intent(this, AddFromSearchActivity.class), ADD_FROM_SEARCH);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_list_create2;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("编辑书单");

        iv_share.setImageResource(R.mipmap.ic_common_ok);
        iv_share.setVisibility(View.VISIBLE);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBookList();
            }
        });

        // Each extra is applied only when present, so the views keep their layout text otherwise.
        if (getIntent().hasExtra(EXTRA_BK_TITLE)) {
            et_title.setText(getIntent().getStringExtra(EXTRA_BK_TITLE));
        }
        if (getIntent().hasExtra(EXTRA_BK_DESC)) {
            et_content.setText(getIntent().getStringExtra(EXTRA_BK_DESC));
        }

        // Passes bookListItems, the list that onActivityResult later appends to before notifying
        // this adapter.
        mShuDanItemEditAdapter  = new BookListItemEditAdapter(this, bookListItems);
        lv_data.setAdapter(mShuDanItemEditAdapter);
    }

    @Override
    protected void onEvent() {

    }

    /**
     * Does nothing for a null context. Title and desc are stored as extras even when they are
     * null.
     */
    public static void startActivity(Context context, String title, String desc) {
        if (context != null) {
            Intent intent = new Intent(context, CreateBookList2Activity.class);
            intent.putExtra(EXTRA_BK_TITLE, title);
            intent.putExtra(EXTRA_BK_DESC, desc);
            context.startActivity(intent);
        }
    }

    /**
     * 保存书单
     */
    private void saveBookList() {
        // The login check comes first, so a signed-out user is told to log in before any check on
        // the book list.
        if (UserManager.getInstance().getUser() == null) {
            ToastUtils.show("请先登录");
            return ;
        }
        String userId = UserManager.getInstance().getUser().getUserid();
        String bookListName = et_title.getText().toString().trim();
        String bookListContent = et_content.getText().toString().trim();
        // With no books added, for example after both pickers returned nothing, the user is
        // prompted to add books and no request is sent.
        if (this.bookListItems == null || this.bookListItems.size() == 0) {
            ToastUtils.show("请添加书籍");
            return ;
        }
        // The whole list goes to the server as one JSON array string, sent next to the plain name,
        // content and user id.
        Gson gson = new Gson();
        String bookListJSON = gson.toJson(this.bookListItems);
        // The loading dialog is dismissed first in both callbacks, so it closes on success, on a
        // server-side error and on a network failure alike.
        showLoadingDialog();
        ApiClient.getApi().createBookList(bookListName, bookListContent, userId, bookListJSON).enqueue(new Callback<HttpResponse>() {
            @Override
            public void onResponse(Call<HttpResponse> call, Response<HttpResponse> response) {
                dismissLoadingDialog();
                if (response.isSuccessful()) {
                    // An HTTP success can still carry a failed body; the server's own message is
                    // shown in that case.
                    if (response.body().isSuccessful()) {
                        ToastUtils.show("添加成功");
                        // FLAG_ACTIVITY_CLEAR_TOP brings an existing BookListActivity to the top
                        // and removes the screens above it in the back stack. finish() also closes
                        // this screen.
                        Intent intent = new Intent(getApplicationContext(), BookListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.show(response.body().getMsg());
                    }
                } else {
                    ToastUtils.show("添加失败");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse> call, Throwable t) {
                dismissLoadingDialog();
                t.printStackTrace();
                ToastUtils.show("添加失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from either picker appends the picked books. Picking the same book twice
        // leaves it in the list twice.
        if (resultCode == RESULT_OK) {
            if (addBookListItems != null) {
                bookListItems.addAll(addBookListItems);
                mShuDanItemEditAdapter.notifyDataSetChanged();
            }
        }
    }
}
