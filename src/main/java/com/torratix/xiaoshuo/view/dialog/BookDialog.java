/*
 * A bottom-anchored action menu for one bookshelf Book, offering share, detail, remove, batch and
 * two flag actions (tv_sm and tv_yf). Callers must open it with showDialog(book), which stores the
 * book, calls show() so onCreate binds the views, then fills in the name. Actions that change the
 * shelf write through UserManager and refresh BookListFragment.currentInstance when that static
 * reference is set.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.activity.BacthActivity;
import com.torratix.xiaoshuo.activity.BookDetailV2Activity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.Novel;
import com.torratix.xiaoshuo.constant.Constants;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.fragment.BookListFragment;
import com.torratix.xiaoshuo.present.booklist.BookFavoritePresenter;

import java.io.File;

/**
 * Null until showDialog is called, and every click handler dereferences it.
 */
public class BookDialog extends Dialog {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_sm)
    TextView tv_sm;
    @BindView(R.id.tv_yf)
    TextView tv_yf;
    Book book;
    Activity context;

    public BookDialog(Activity context) {
        super(context, R.style.ShapreDialog);
        this.context = context;
    }

    /**
     * Makes the dialog full width with its height fitted to the content, pinned to the bottom of
     * the screen.
     */
    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_book);
        // Fills the @BindView fields through BookDialog_ViewBinding, so it must come after
        // setContentView has created the views.
        ButterKnife.bind(this);
        setUpWindow();
        setCanceledOnTouchOutside(true);
        initListener();
    }


    private void initListener() {

        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareDialog(context).show();
                dismiss();
            }
        });
        // For a local book this only closes the dialog. For an online book it copies id, name,
        // cover, author, category and intro into a Novel and passes that as the "novel" extra to
        // the detail screen.
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (book.isLocal()) {
                } else {
                    Novel novel = new Novel();
                    novel.setId(book.getId());
                    novel.setName(book.getNovel_name());
                    novel.setCover(book.getNovel_cover());
                    novel.setAuthor(book.getAuthor());
                    novel.setCategory(book.getCategory());
                    novel.setIntro(book.getNovel_intro());

                    Intent intent = new Intent(context, BookDetailV2Activity.class);
                    intent.putExtra("novel", novel);
                    context.startActivity(intent);
                }

                dismiss();
            }
        });
        // Removal takes three steps: the presenter's removeBook, deleting the UserManager record,
        // then refreshBookList(false) if the list fragment is alive. The dialog closes in every
        // case.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BookFavoritePresenter bookFavoritePresenter = new BookFavoritePresenter();
                bookFavoritePresenter.removeBook(book.getId());
                UserManager.getInstance().deleteBook(book.getId());
                if (BookListFragment.currentInstance != null) {
                    BookListFragment.currentInstance.refreshBookList(false);
                }
                dismiss();
            }
        });

        // For online books this renames the file under Constants.BOOK_PATH from its id to the id
        // with a leading dot, so "123" becomes ".123". isSm is saved only when the list fragment
        // is alive. For local books nothing happens and the dialog stays open.
        tv_sm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (book.isLocal()) {
                } else {

                    File file = new File(Constants.BOOK_PATH, book.getId());
                    file.renameTo(new File(Constants.BOOK_PATH, "." + book.getId()));
                    if (BookListFragment.currentInstance != null) {
                        book.setIsSm(true);
                        UserManager.getInstance().updateBook(book);
                        BookListFragment.currentInstance.onRefresh();
                    }
                    dismiss();
                }
            }
        });

        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bacth = new Intent(context, BacthActivity.class);
                context.startActivity(bacth);
                dismiss();

            }
        });
        // Sets and saves isYf only when the list fragment is alive; the dialog closes either way.
        tv_yf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BookListFragment.currentInstance != null) {
                    book.setIsYf(true);
                    UserManager.getInstance().updateBook(book);
                    BookListFragment.currentInstance.onRefresh();
                }
                dismiss();
            }
        });
    }

    /**
     * Order matters here. The first show() runs onCreate, which binds tv_name, so calling setdata
     * before show() would hit a null field on the first showing.
     */
    public void showDialog(Book book) {
        this.book = book;
        show();
        setdata();
    }

    private void setdata() {
        tv_name.setText(book.getNovel_name());
    }
}
