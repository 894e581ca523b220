/*
 * Bottom-anchored menu opened from the reading screen for a given Book. showDialog stores the book
 * and shows the dialog; on the first show, onCreate binds the entries, positions the window and
 * attaches their handlers. Later showDialog calls only replace the book those handlers read. Three
 * entries open the book details, an error report or the share dialog, and the other two pass the
 * click to a listener set by the host; every entry closes the menu afterwards.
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
import com.torratix.xiaoshuo.activity.BookDetailV2Activity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.Novel;

/**
 * 阅读界面点击弹出的menu
 */

public class ReadMenuDialog extends Dialog {

    /**
     * The constructor's activity, used to start BookDetailV2Activity and as the owner of the
     * dialogs opened from the menu.
     */
    Activity context;

    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_five)
    TextView tv_five;
    @BindView(R.id.tv_six)
    TextView tv_six;
    @BindView(R.id.tv_seven)
    TextView tv_seven;
    @BindView(R.id.tv_name)
    TextView tv_name;

    /**
     * Shared by tv_six and tv_seven; when it is null those entries only close the menu.
     */
    View.OnClickListener mOnClickListener;

    /**
     * Set by showDialog. The detail entry dereferences it, so the menu should be opened through
     * showDialog rather than plain show.
     */
    Book book;


    public ReadMenuDialog(Activity context) {
        super(context, R.style.ShapreDialog);
        this.context = context;
    }

    private void setUpWindow() {
        Window dialogWindow = ReadMenuDialog.this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_menu);
        ButterKnife.bind(this);
        setUpWindow();
        setCanceledOnTouchOutside(true);

        initListener();
    }

    private void initListener() {
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail page for the current book, passing it as the "novel" the page reads.
                Intent intent = new Intent(context, BookDetailV2Activity.class);
                intent.putExtra("novel", new Novel(book.getId(), book.getNovel_name(), book.getAuthor(), book.getCategory(), book.getNovel_intro(), book.getNovel_cover()));
                context.startActivity(intent);
                dismiss();
            }
        });
        tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The book is passed on even if null; ErrorReportDialog then omits the book lines.
                new ErrorReportDialog(context,book).show();
                dismiss();
            }
        });
        tv_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareDialog(context).show();
                dismiss();
            }
        });
        tv_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view is forwarded so that the single listener can tell tv_six from
                // tv_seven by its id.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
                dismiss();
            }
        });
        tv_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
                dismiss();
            }
        });
    }


    public void showDialog(Book book) {
        this.book = book;
        show();
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
