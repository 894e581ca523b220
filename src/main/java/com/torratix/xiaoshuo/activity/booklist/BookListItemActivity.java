/*
 * Shows one book list: its name, description and author come from the BookList passed in the
 * launch intent, and its books are fetched from the server. A toolbar button favorites the list.
 * onInitView fills the header and installs an empty adapter, then onEvent starts the books request
 * and the favorite-state request. Tapping a book opens its detail screen. Tapping the toolbar
 * button sends a favorite request and then asks for the favorite state again, so the icon follows
 * the server. The field item is the state that every network method reads, and each of them does
 * nothing while it is null.
 */
package com.torratix.xiaoshuo.activity.booklist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.util.StringUtils;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.BookListItemAdapter;
import com.torratix.xiaoshuo.activity.BookDetailV2Activity;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.BookList;
import com.torratix.xiaoshuo.bean.BookListItem;
import com.torratix.xiaoshuo.bean.HttpResponse;
import com.torratix.xiaoshuo.api2.ApiClient;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.view.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookListItemActivity extends BaseActivity {
    /**
     * Intent key under which startActivity stores the Serializable BookList and onInitView reads
     * it back.
     */
    private static final String EXTRA_BOOK_LIST = "EXTRA_BOOK_LIST";

    /**
     * On this screen the toolbar image acts as the favorite button; onInitView sets its first icon
     * and initFavoriteState swaps it.
     */
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.book_title)
    TextView book_title;
    @BindView(R.id.book_desc)
    TextView book_desc;
    @BindView(R.id.book_list)
    ListView lv_data;
    @BindView(R.id.menu_user_avatar)
    SimpleDraweeView menu_user_avatar;
    @BindView(R.id.menu_user_nickname)
    TextView menu_user_nickname;

    /**
     * Starts with an empty list and is filled by getData once the server answers.
     */
    BookListItemAdapter mShuDanItemAdapter;
    ShareDialog mShareDialog;
    /**
     * Stays null when the activity was started without EXTRA_BOOK_LIST, and getData, favorite and
     * initFavoriteState then skip their requests.
     */
    BookList item;

    @OnClick(R.id.iv_back)
    public void iv_back_click() {
        finish();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_booklist_detail;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mShareDialog = new ShareDialog(this);

        // The not-favorited icon shows until initFavoriteState gets an answer, and stays if the
        // user is not signed in.
        iv_share.setImageResource(R.mipmap.ic_favorite);
        iv_share.setVisibility(View.VISIBLE);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favorite();
            }
        });

        tv_title.setText("书单详情");

        mShuDanItemAdapter = new BookListItemAdapter(this, new ArrayList<BookListItem>());
        lv_data.setAdapter(mShuDanItemAdapter);
        // The clicked row is read back from the adapter through getItemAtPosition. Any exception
        // from the cast or from toNovel is caught and printed, so a bad row opens nothing instead
        // of crashing the screen.
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    BookListItem item = (BookListItem) parent.getItemAtPosition(position);
                    BookDetailV2Activity.startActivity(getApplicationContext(), item.toNovel());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Each header value is set only when present, so views keep their layout text otherwise.
        // The avatar loads only for a non-empty URL, while the nickname is set whenever a user
        // object exists.
        if (getIntent().hasExtra(EXTRA_BOOK_LIST)) {
            this.item = (BookList) getIntent().getSerializableExtra(EXTRA_BOOK_LIST);
            if (item.getName() != null) {
                book_title.setText(item.getName());
            }
            if (item.getContent() != null) {
                book_desc.setText(item.getContent());
            }
            if (item.getUser() != null) {
                if (!StringUtils.isEmpty(item.getUser().getAvatar())) {
                    menu_user_avatar.setImageURI(Uri.parse(item.getUser().getAvatar()));
                }
                menu_user_nickname.setText(item.getUser().getName());
            }
        }
    }

    @Override
    protected void onEvent() {
        // Both requests are asynchronous and independent, so either callback may arrive first.
        getData();
        initFavoriteState();
    }

    private void getData() {
        if (this.item != null) {
            // Books are requested by the list id. Retrofit's enqueue delivers the callbacks on
            // Android's main thread, which is why the adapter can be touched inside them.
            ApiClient.getApi().getBookListItems(item.getId()).enqueue(new Callback<HttpResponse<List<BookListItem>>>() {
                @Override
                public void onResponse(Call<HttpResponse<List<BookListItem>>> call, Response<HttpResponse<List<BookListItem>>> response) {
                    // Both the HTTP status and the body's own success flag must pass. Otherwise
                    // the list stays empty and no message is shown, and network failures are only
                    // printed.
                    if (response.isSuccessful() && response.body().isSuccessful()) {
                        // addAll appends to whatever the adapter already holds, and
                        // notifyDataSetChanged redraws the ListView.
                        mShuDanItemAdapter.addAll(response.body().getData());
                        mShuDanItemAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<List<BookListItem>>> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }
    }

    /**
     * Sends the favorite request with the list id and user id. It needs both the item and a
     * signed-in user; otherwise a login prompt is shown or nothing happens.
     */
    private void favorite() {
        if (this.item != null) {
            if (UserManager.getInstance().getUser() == null) {
                ToastUtils.show("请先登录");
            } else {
                // Sends the list id together with the signed-in user's id.
                ApiClient.getApi().favoriteBookList(item.getId(), UserManager.getInstance().getUser().getUserid()).enqueue(new Callback<HttpResponse>() {
                    @Override
                    public void onResponse(Call<HttpResponse> call, Response<HttpResponse> response) {
                        // The server's message is shown only on HTTP success, but
                        // initFavoriteState runs after every response so the icon shows the
                        // server's current state.
                        if (response.isSuccessful()) {
                            ToastUtils.show(response.body().getMsg());
                        }
                        initFavoriteState();
                    }

                    @Override
                    public void onFailure(Call<HttpResponse> call, Throwable t) {

                    }
                });
            }
        }
    }

    /**
     * Asks the server whether the signed-in user has favorited item. A true result shows the
     * favorited icon and false shows the plain one. Without an item, a user, or a successful
     * response, the icon is left as it is.
     */
    private void initFavoriteState() {
        if (this.item != null) {
            if (UserManager.getInstance().getUser() != null) {
                ApiClient.getApi().isFavoriteBookList(item.getId(), UserManager.getInstance().getUser().getUserid()).enqueue(new Callback<HttpResponse<Boolean>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<Boolean>> call, Response<HttpResponse<Boolean>> response) {
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            if (response.body().getData()) {
                                iv_share.setImageResource(R.mipmap.ic_favorited);
                            } else {
                                iv_share.setImageResource(R.mipmap.ic_favorite);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<Boolean>> call, Throwable t) {

                    }
                });
            }
        }
    }

    /**
     * Nothing is launched when the context or the list is null. BookList travels as a Serializable
     * extra. Callers pass the application context, so it starts a new task.
     */
    public static void startActivity(Context context, BookList item) {
        if (context != null && item != null) {
            Intent intent = new Intent(context, BookListItemActivity.class);
            intent.putExtra(EXTRA_BOOK_LIST, item);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
