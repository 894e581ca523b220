package com.torratix.xiaoshuo.view.file;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the file browser for a result: the absolute paths of the picked files come back as the
 * ArrayList<String> extra "paths".
 */
public class LFilePicker {
    private Activity mActivity;
    private int mRequestCode;
    private String mTitle;
    private String mNotFoundBooks;
    private int mIconStyle;
    private String[] mFileFilter;

    public LFilePicker withActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public LFilePicker withTitle(String title) {
        mTitle = title;
        return this;
    }

    /** The text shown when the user confirms with nothing picked. */
    public LFilePicker withNotFoundBooks(String notFoundBooks) {
        mNotFoundBooks = notFoundBooks;
        return this;
    }

    public LFilePicker withIconStyle(int iconStyle) {
        mIconStyle = iconStyle;
        return this;
    }

    /** Extensions without the dot, e.g. {"txt"}. */
    public LFilePicker withFileFilter(String[] fileFilter) {
        mFileFilter = fileFilter;
        return this;
    }

    public void start() {
        Intent intent = new Intent(mActivity, LFilePickerActivity.class);
        intent.putExtra("title", mTitle);
        intent.putExtra("notFoundBooks", mNotFoundBooks);
        intent.putExtra("iconStyle", mIconStyle);
        intent.putExtra("fileFilter", mFileFilter);
        mActivity.startActivityForResult(intent, mRequestCode);
    }
}
