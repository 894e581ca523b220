/*
 * Batch-management screen that lists one category of the user's books from UserManager and applies
 * bulk actions to the checked ones. The intent extra "type" picks the category filter, and the
 * same filter is applied again by refresh after every change. Checked state lives in the adapter's
 * selected map, keyed by book id, and getSelectedIds reads it for every action. The actions are
 * select-all, queueing downloads with Download2Service, deleting, setting the yf flag, and moving
 * books into or out of the private area by renaming their folder. After a change the list is
 * rebuilt and the shelf fragment is told to refresh, if one exists.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torratix.xiaoshuo.MyApplication;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.BookSelectAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.constant.Constants;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.BookCacheHelper;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.util.net.NetworkStatus;
import com.torratix.xiaoshuo.fragment.BookListFragment;
import com.torratix.xiaoshuo.service.Download2Service;
import com.torratix.xiaoshuo.view.TipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the five action rows; onClick dispatches on the view id.
 */
public class BacthActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.recylerview)
    ListView mRecylerView;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.iv_all)
    ImageView iv_all;
    @BindView(R.id.ll_download)
    LinearLayout ll_download;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.ll_yf)
    LinearLayout ll_yf;
    @BindView(R.id.ll_sm)
    LinearLayout ll_sm;
    @BindView(R.id.tv_sm)
    TextView tv_Sm;
    // 0: shelf books, 1: private books, 2: local books
    int type;
    /**
     * Owns the selection map that isAll, onClick and getSelectedIds read, so it is created in
     * onInitView before any click can arrive.
     */
    BookSelectAdapter adapter;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_bacth;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState){
        tv_title.setText("批量管理");
        tv_cancel.setVisibility(View.VISIBLE);
        // A missing extra means 0, the shelf list; a value outside 0–2 matches no branch and
        // leaves the list empty.
        type = getIntent().getIntExtra("type", 0);
        List<Book> books = new ArrayList<>();
        List<Book> allBooks = UserManager.getInstance().getAllBooks();
        // Must stay identical to the filter in refresh, or the list would change after the first
        // action. Shelf books must be collected and must be neither private, local nor yf.
        if (type == 0){
            ll_download.setVisibility(View.VISIBLE);
            tv_Sm.setText("移入私密区");
            for (Book book : allBooks) {
                if (book.isCollect && !book.getIsSm() && !book.isLocal() && !book.getIsYf()) {
                    books.add(book);
                }
            }
        }else if (type == 1){
            ll_download.setVisibility(View.VISIBLE);
            tv_Sm.setText("移出私密区");
            for (Book book : allBooks) {
                if (book.getIsSm()){
                    books.add(book);
                }
            }
        }else if (type == 2) {
            // The download row is hidden for local books, so only the shelf and private lists can
            // queue downloads.
            ll_download.setVisibility(View.GONE);
            tv_Sm.setText("移入私密区");
            for (Book book : allBooks){
                if (!book.getIsSm() && book.isLocal()){
                    books.add(book);
                }
            }
        }
        adapter = new BookSelectAdapter(this, this, books);
        mRecylerView.setAdapter(adapter);
    }

    @Override
    protected void onEvent(){
        // Closes the screen without touching any book.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_all.setOnClickListener(this);
        ll_delete.setOnClickListener(this);
        ll_yf.setOnClickListener(this);
        ll_sm.setOnClickListener(this);
        ll_download.setOnClickListener(this);
    }

    /**
     * Counts the checked entries and updates the select-all label. For example, 3 of 5 checked
     * gives "全选(3)" and returns false, while 5 of 5 returns true. An empty map returns true
     * because 0 equals 0.
     */
    public boolean isAll() {
        Map<String, Boolean> map = adapter.getSelectedMap();
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : map.entrySet()) {
            System.out.println("key = " + entry.getKey() + " and value = "
                    + entry.getValue());
            if (entry.getValue()) {
                ids.add(entry.getKey());
            }
        }
        if (ids.size() == 0){
            tv_all.setText("全选");
        }else {
            tv_all.setText("全选(" + ids.size() + ")");
        }
        return ids.size() == map.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_all:
                Map<String, Boolean> map = adapter.getSelectedMap();
                // Toggles between states: if every entry is checked, all are cleared; otherwise
                // all are checked. With 5 books and 2 checked, all 5 become checked and the label
                // reads "全选(5)".
                if (getSelectedIds().size() == map.size()){
                    for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                        entry.setValue(false);
                    }
                    tv_all.setText("全选");
                }else {
                    for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                        entry.setValue(true);
                    }
                    tv_all.setText("全选(" + map.size() + ")");
                }
                // The map is changed in place, so the list is redrawn to show the new checkbox
                // states.
                adapter.notifyDataSetChanged();
                break;
            case R.id.ll_download:
                NetworkStatus networkStatus = new NetworkStatus(MyApplication.getInstance());
                // With no connection the click does nothing and shows no message.
                if (networkStatus.isConnected()){
                    // On Wi-Fi the download starts at once. Any other connected network first
                    // shows a data-usage dialog, and downloadBatch runs only when its confirm
                    // button is pressed, which then closes the dialog.
                    if (networkStatus.getType() == ConnectivityManager.TYPE_WIFI){
                        downloadBatch();
                    }else {
                        final TipDialog tipDialog = new TipDialog(this, "该操作将会消耗流量，您当前是数据网络，建议您在WiFi下使用，土豪请随意");
                        tipDialog.show();
                        tipDialog.tv_sure.setText("继续操作");
                        tipDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                downloadBatch();
                                tipDialog.dismiss();
                            }
                        });
                    }
                }
                break;
            case R.id.ll_delete:
                // Each selected id is deleted through UserManager. The list is then rebuilt so the
                // deleted books drop out.
                List<String> deleteIds = getSelectedIds();
                if (deleteIds.size() > 0){
                    tv_all.setText("全选");
                    for (String id : deleteIds){
                        UserManager.getInstance().deleteBook(id);
                    }
                    refresh();
                    // currentInstance is static and may be null when no book list fragment exists,
                    // so it is checked before use.
                    if (BookListFragment.currentInstance != null){
                        BookListFragment.currentInstance.refreshBookList(false);
                    }
                    ToastUtils.show("操作成功");
                }else {
                    ToastUtils.show("请选择要删除的书籍");
                }
                break;
            case R.id.ll_yf:
                List<String> yfIds = getSelectedIds();
                if (yfIds.size() > 0){
                    tv_all.setText("全选");
                    for (String id : yfIds){
                        // The updated book is saved back. The shelf filter excludes yf books, so
                        // refresh removes them from the shelf list.
                        Book book = UserManager.getInstance().getBook(id);
                        book.setIsYf(true);
                        UserManager.getInstance().saveBook(book);
                    }
                    refresh();
                    if (BookListFragment.currentInstance != null){
                        // This action refreshes the fragment through onRefresh, while delete and
                        // private moves call refreshBookList(false).
                        BookListFragment.currentInstance.onRefresh();
                    }
                    ToastUtils.show("操作成功");
                }else {
                    ToastUtils.show("请选择要移入的书籍");
                }
                break;
            case R.id.ll_sm:
                List<String> smIds = getSelectedIds();
                if (smIds.size() > 0){
                    tv_all.setText("全选");
                    // private books keep their folder hidden behind a leading dot
                    if (type != 1){
                        for (String id : smIds){
                            Book book = UserManager.getInstance().getBook(id);
                            File oldfile = new File(Constants.BOOK_PATH, book.getId());
                            File newfile = new File(Constants.BOOK_PATH, "."+book.getId());
                            // The private flag below is set and stored whatever renameTo returns.
                            oldfile.renameTo(newfile);
                            book.setIsSm(true);
                            UserManager.getInstance().updateBook(book);
                        }
                    }else {
                        for (String id : smIds){
                            Book book = UserManager.getInstance().getBook(id);
                            File oldfile = new File(Constants.BOOK_PATH, "."+book.getId());
                            File newfile = new File(Constants.BOOK_PATH, book.getId());
                            oldfile.renameTo(newfile);
                            book.setIsSm(false);
                            UserManager.getInstance().updateBook(book);
                        }
                    }
                    // The category filters depend on the private flag, so the moved books leave
                    // the current list here.
                    refresh();
                    if (BookListFragment.currentInstance != null){
                        BookListFragment.currentInstance.refreshBookList(false);
                    }
                    ToastUtils.show("操作成功");
                }else {
                    ToastUtils.show("请选择要移入的书籍");
                }
                break;
        }
    }

    /**
     * Caches each selected book in place with BookCacheHelper, using its id and site id and
     * without leaving this screen.
     */
    private void download() {
        List<String> ids = getSelectedIds();
        if (ids.size() > 0){
            ToastUtils.show("开始缓存...");
            tv_all.setText("全选");
            for (String id : ids){
                Book book = UserManager.getInstance().getBook(id);
                BookCacheHelper.cacheBook(this, book.getId(), book.getSiteid());
            }
        }else {
            ToastUtils.show("请选择要缓存的书籍");
        }
    }

    /**
     * Starts Download2Service once per selected id, with extras bookId and flag "startDownload",
     * then opens the download screen.
     */
    private void downloadBatch(){
        List<String> ids = getSelectedIds();
        if (ids.size() > 0){
            ToastUtils.show("开始缓存...");
            tv_all.setText("全选");
            for (String bookid : ids){
                Intent intent = new Intent();
                intent.setClass(this, Download2Service.class);
                intent.putExtra("bookId", bookid);
                intent.putExtra("flag", "startDownload");
                startService(intent);
            }
            startActivity(new Intent(this, DownLoadActivity.class));
        }else {
            ToastUtils.show("请选择要缓存的书籍");
        }
    }

    /**
     * Reloads all books and applies the same filter chosen by type in onInitView, then swaps the
     * adapter contents.
     */
    private void refresh(){
        List<Book> books = new ArrayList<>();
        List<Book> allBooks = UserManager.getInstance().getAllBooks();
        if (type == 0){
            for (Book book : allBooks) {
                if (book.isCollect && !book.getIsSm() && !book.isLocal() && !book.getIsYf()) {
                    books.add(book);
                }
            }
        }else if (type == 1){
            for (Book book : allBooks) {
                if (book.getIsSm()){
                    books.add(book);
                }
            }
        }else if (type == 2) {
            for (Book book : allBooks){
                if (!book.getIsSm() && book.isLocal()){
                    books.add(book);
                }
            }
        }
        adapter.replaceAll(books);
    }

    /**
     * Returns the keys whose value is true, in the map's iteration order. Each entry is also
     * printed to standard output.
     */
    public List<String> getSelectedIds() {
        Map<String, Boolean> map = adapter.getSelectedMap();
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : map.entrySet()) {
            System.out.println("key = " + entry.getKey() + " and value = "
                    + entry.getValue());
            if (entry.getValue()) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }

}
