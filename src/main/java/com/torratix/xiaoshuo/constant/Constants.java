package com.torratix.xiaoshuo.constant;

import com.torratix.xiaoshuo.MyApplication;

/**
 * The app's one folder of books: each book has a folder named by its id, which holds the cached
 * text of its chapters. The three names are the same folder.
 */
public class Constants {

    public static final String BOOK_PATH = MyApplication.getInstance().getFilesDir().getAbsolutePath() + "/book/";

    public static final String BOOK_CACHE_PATH = BOOK_PATH;

    public static final String BOOK_DIR = BOOK_PATH;
}
