/*
 * Reader engine behind PageView: openBook picks the starting chapter, and openChapter turns that
 * chapter's text into pages through loadPageList and layout. The view's onDraw and touch handling
 * call back into draw, autoNextPage and autoPrevPage. These paths share the chapter list, the
 * current chapter index, the pending page number, the page list, the current page and the status,
 * and changes are reported to the OnPageChangeListener. The listener has to be set before
 * setChapterList, openBook or any page turn, because these call it without a null check. Text
 * size, night mode and background are stored through ReadSettingManager and take effect at once.
 */
package com.torratix.xiaoshuo.view.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bean.BookRecordBean;
import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;
import com.torratix.xiaoshuo.bean.gen.TxtChapterDao;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.PreferenceUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lays the current chapter out into pages for the view's size, text size and margins, and turns
 * them. A net chapter's text is the one UserManager.saveChapter cached; an uncached chapter is
 * asked for through onLoadChapter, and the activity calls openChapter() once it has arrived. A local
 * book's id is its TXT file's path: the file is split into chapters by their title lines (or into
 * fixed-size parts), stored as TxtChapter rows holding each chapter's character range.
 * mStatus: 1 loading, 2 shown, 3 error (set by the activity), 4 empty. Background 7 is the picture
 * picked with the system picker, whose Uri the preference "path" holds.
 */
public class PageLoader {

    /**
     * Status codes kept in mStatus; draw picks the centred tip or the page from them, and page
     * turns only act on STATUS_FINISH.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_EMPTY = 4;
    public static final int PAGE_MODE_COVER = 0;
    public static final int PAGE_MODE_NONE = 1;
    /** Backgrounds 0 to 6; 7 is the picture whose path the preference "path" holds. */
    public static final int[] BG_COLORS = {0xFFFFFFFF, 0xFFF5EFD8, 0xFFCCE8CF, 0xFFDCE8F5, 0xFFF5DCE0, 0xFFE0E0E0, 0xFF3A3A3A};
    /**
     * A chapter title line: optional spaces, tabs or ideographic spaces, then 第, a number in
     * Arabic, full-width or Chinese digits, a unit character such as 章 or 回, and at most 30 more
     * characters to the line end; MULTILINE lets ^ and $ match at every line of the book.
     */
    private static final Pattern CHAPTER_TITLE = Pattern.compile(
            "^[ \\t\u3000]*第[0-9０-９零〇一二两三四五六七八九十百千万]+[章节回卷集部篇].{0,30}$", Pattern.MULTILINE);
    /**
     * Characters per part when a local text has no title line; 25000 characters become three parts
     * of 10000, 10000 and 5000.
     */
    private static final int PART_SIZE = 10000;

    /**
     * Public so the activity can read it; setChapterList, openBook for local books and closeBook
     * replace it as a whole rather than edit it.
     */
    public List<TxtChapter> mChapterList = new ArrayList<>();
    public int mCurChapterPos;
    /**
     * Starts as loading, so the first draw shows the loading tip before any book is opened.
     */
    public int mStatus = STATUS_LOADING;
    /**
     * Null whenever the current chapter has no pages; its position is the 0-based page index that
     * saveRecord stores.
     */
    public TxtPage mCurPage;

    private final PageView mPageView;
    private final boolean isLocal;
    private OnPageChangeListener mListener;
    private Book mCollBook;
    /**
     * Pages of the current chapter only; null while its text is being fetched.
     */
    private List<TxtPage> mPageList;
    /**
     * Page to land on when the current chapter is next laid out: a saved record's page, the page
     * kept across a relayout, 0 after a chapter jump, or Integer.MAX_VALUE for the last page;
     * openChapter clamps it into range.
     */
    private int mPendingPagePos;
    /**
     * The whole decoded local file; each TxtChapter start and end index into this string, so it
     * must be read the same way as when the ranges were stored.
     */
    private String mLocalText;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    /**
     * Start as the display size and are replaced by the view's own size in setDisplaySize.
     */
    private int mWidth, mHeight, mMarginWidth, mMarginHeight;
    /**
     * Pixel sizes set in setTextSize; layout and draw both use them, so lines reserved by layout
     * fit where draw puts them.
     */
    private int mTextSize, mTitleSize, mLineSpace;
    private int mBattery = 100;
    private boolean isNightMode;
    private int mBgColor;
    private Bitmap mBgBitmap;

    /**
     * Margins are 16 dp at the sides and 28 dp at top and bottom (32 and 56 px at density 2), room
     * for the header and footer tips. setTextSize runs while the status is still loading, so its
     * relayout only asks for a redraw.
     */
    PageLoader(PageView pageView, boolean isLocal) {
        mPageView = pageView;
        this.isLocal = isLocal;
        DisplayMetrics dm = pageView.getResources().getDisplayMetrics();
        mDensity = dm.density;
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        mMarginWidth = (int) (16 * mDensity);
        mMarginHeight = (int) (28 * mDensity);
        mTipPaint.setTextSize(12 * mDensity);
        mTitlePaint.setFakeBoldText(true);
        isNightMode = ReadSettingManager.getInstance().isNightMode();
        setTextSize(ReadSettingManager.getInstance().getTextSize());
        applyTheme();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * Net books: converts the fetched catalogue and reports it; nothing is shown until openBook
     * follows.
     */
    public void setChapterList(List<BookChapterBean> chapters) {
        mChapterList = BookChapterBean.convertTxtChapter(chapters);
        mListener.onCategoryFinish(mChapterList);
    }

    /**
     * The first opening starts at the saved chapter and page (the first chapter when none is
     * saved); opening again with a new chapter list (retry, new chapters) stays where the reader is.
     */
    public void openBook(Book book) {
        // A local book's chapters come from its file on each opening, replacing any list set
        // before.
        if (isLocal) {
            mChapterList = loadLocalChapters(book.getId());
            mListener.onCategoryFinish(mChapterList);
        }
        // mCollBook is null only before the first openBook, which tells a first opening from a
        // reopening.
        if (mCollBook == null) {
            BookRecordBean record = UserManager.getInstance().getBookRecord(book.getId());
            // A saved chapter beyond the list, e.g. chapter 15 of a 10-chapter list, is ignored
            // and reading starts where the fields already point.
            if (record != null && record.getChapter() < mChapterList.size()) {
                mCurChapterPos = record.getChapter();
                mPendingPagePos = record.getPagePos();
            }
        } else if (mCurPage != null) {
            // Keeps the page number across the reopening; when no page is shown, the pending page
            // from before stays.
            mPendingPagePos = mCurPage.position;
        }
        mCollBook = book;
        // Clamps to the last chapter when the list got shorter, e.g. position 12 with 10 chapters
        // becomes 9; an empty list gives 0, and openChapter then shows the empty state.
        mCurChapterPos = Math.min(mCurChapterPos, Math.max(0, mChapterList.size() - 1));
        openChapter();
    }

    /** Shows the current chapter, or asks for its text when it is not cached yet. */
    public void openChapter() {
        // Checked first because every later step indexes the list at mCurChapterPos.
        if (mChapterList.isEmpty()) {
            mStatus = STATUS_EMPTY;
            mListener.onPageEmpty();
            mPageView.postInvalidate();
            return;
        }
        mListener.onChapterChange(mCurChapterPos);
        mPageList = loadPageList(mCurChapterPos);
        // Cleared before the load so draw and saveRecord see no page of the previous chapter.
        mCurPage = null;
        if (mPageList == null) {
            mStatus = STATUS_LOADING;
            // Asks for the current chapter and, when there is one, the next; subList is copied
            // because it is only a view of mChapterList, which may be replaced. The activity calls
            // openChapter again once the text is cached, and mPendingPagePos still holds the page
            // to land on.
            mListener.onLoadChapter(new ArrayList<>(mChapterList.subList(mCurChapterPos,
                    Math.min(mCurChapterPos + 2, mChapterList.size()))), mCurChapterPos);
        } else if (mPageList.isEmpty()) {
            // Blank text is reported both as empty and as an error.
            mStatus = STATUS_EMPTY;
            mListener.onPageEmpty();
            mListener.onError();
        } else {
            mStatus = STATUS_FINISH;
            // Clamps the pending page: Integer.MAX_VALUE from autoPrevPage lands on the last page,
            // and a saved page 7 of a chapter now laid out in 5 pages lands on position 4.
            mCurPage = mPageList.get(Math.max(0, Math.min(mPendingPagePos, mPageList.size() - 1)));
            mListener.onPageCountChange(mPageList.size());
            notifyPage();
        }
        // Redraws in every branch, so the loading or empty tip replaces the old page at once.
        mPageView.postInvalidate();
    }

    /** The chapter's pages, or null while its text is not cached. */
    public List<TxtPage> loadPageList(int chapterPos) {
        // chapterPos must be a valid index into mChapterList.
        TxtChapter chapter = mChapterList.get(chapterPos);
        // Local text is cut from the decoded file by the chapter's range; net text is looked up in
        // the UserManager cache by book id, title and site id.
        String text = isLocal ? mLocalText.substring((int) chapter.getStart(), (int) chapter.getEnd())
                : UserManager.getInstance().getChapterContent(chapter.getBookId(), chapter.getTitle(), chapter.getSistId());
        return text == null ? null : layout(chapter.getTitle(), text);
    }

    public void closeBook() {
        // Drops the chapters, pages, local text and picture so they can be collected.
        mChapterList = new ArrayList<>();
        mPageList = null;
        mCurPage = null;
        mLocalText = null;
        mBgBitmap = null;
    }

    public void saveRecord() {
        // Nothing to save before a book with chapters is open; the ids come from the book passed
        // to openBook.
        if (mChapterList.isEmpty()) {
            return;
        }
        BookRecordBean record = new BookRecordBean();
        record.setBookId(mCollBook.getId());
        record.setSistid(mCollBook.getSiteid());
        record.setChapter(mCurChapterPos);
        record.setChapterName(mChapterList.get(mCurChapterPos).getTitle());
        // While the chapter is still loading, the page it will land on is saved instead, so
        // leaving during a load keeps the place.
        record.setPagePos(mCurPage != null ? mCurPage.position : mPendingPagePos);
        UserManager.getInstance().saveBookRecord(record);
    }

    public void skipToPage(int pos) {
        // Ignored unless a chapter is shown, since mPageList may be null; the page is clamped,
        // e.g. 50 in a 12-page chapter shows position 11.
        if (mStatus == STATUS_FINISH) {
            showPage(Math.max(0, Math.min(pos, mPageList.size() - 1)));
        }
    }

    public void skipToChapter(int pos) {
        mCurChapterPos = pos;
        // A chapter jump starts on its first page.
        mPendingPagePos = 0;
        openChapter();
    }

    public void skipPreChapter() {
        if (mCurChapterPos == 0) {
            mListener.noPreChapter();
        } else {
            skipToChapter(mCurChapterPos - 1);
        }
    }

    public void skipNextChapter() {
        // The last chapter has index size() - 1, so from there no next one exists.
        if (mCurChapterPos + 1 >= mChapterList.size()) {
            mListener.noNextChapter();
        } else {
            skipToChapter(mCurChapterPos + 1);
        }
    }

    /**
     * The next page, on into the next chapter; nothing while the chapter is not shown, and the
     * error panel (onError) when it failed to load (status 3, set by the activity).
     */
    public void autoNextPage() {
        // Loading, empty and error states do not turn; only error shows the panel again.
        if (mStatus != STATUS_FINISH) {
            if (mStatus == STATUS_ERROR) {
                mListener.onError();
            }
            return;
        }
        // Positions are 0-based: on position 10 of 12 pages the next page exists, on position 11
        // the turn goes to the next chapter's first page.
        if (mCurPage.position + 1 < mPageList.size()) {
            showPage(mCurPage.position + 1);
        } else {
            skipNextChapter();
        }
    }

    /** The previous page, back onto the last page of the previous chapter; as autoNextPage on error. */
    public void autoPrevPage() {
        if (mStatus != STATUS_FINISH) {
            if (mStatus == STATUS_ERROR) {
                mListener.onError();
            }
            return;
        }
        if (mCurPage.position > 0) {
            showPage(mCurPage.position - 1);
        } else if (mCurChapterPos == 0) {
            mListener.noPreChapter();
        } else {
            // Moves back directly rather than via skipToChapter, which would reset the pending
            // page to 0.
            mCurChapterPos--;
            // openChapter clamps this to the last page; if the text must first be fetched, the
            // value waits until the activity calls openChapter again.
            mPendingPagePos = Integer.MAX_VALUE;
            openChapter();
        }
    }

    public int getChapterPos() {
        return mCurChapterPos;
    }

    public int getPageStatus() {
        return mStatus;
    }

    /**
     * Lets the activity set STATUS_ERROR after a failed fetch, which draw and the page turns then
     * act on.
     */
    public void setPageStatus(int status) {
        mStatus = status;
        mPageView.postInvalidate();
    }

    public void setNightMode(boolean nightMode) {
        isNightMode = nightMode;
        ReadSettingManager.getInstance().setNightMode(nightMode);
        applyTheme();
    }

    /** Pages change at once in every mode; the mode is only kept for the settings. */
    public void setPageMode(int pageMode) {
        ReadSettingManager.getInstance().setPageMode(pageMode);
    }

    public void setBgColor(int index) {
        ReadSettingManager.getInstance().setReadBackground(index);
        applyTheme();
    }

    /** Text size in sp; the current chapter is laid out again, on the same page number. */
    public void setTextSize(int textSize) {
        ReadSettingManager.getInstance().setTextSize(textSize);
        // At density 2, a size of 18 gives 36 px text, a 44 px title (4 dp larger) and 18 px line
        // spacing, half the text size.
        mTextSize = (int) (textSize * mDensity);
        mTitleSize = mTextSize + (int) (4 * mDensity);
        mLineSpace = mTextSize / 2;
        mTextPaint.setTextSize(mTextSize);
        mTitlePaint.setTextSize(mTitleSize);
        relayout();
    }

    public void updateBattery(int level) {
        mBattery = level;
        mPageView.postInvalidate();
    }

    /**
     * The clock is formatted at each draw, so a redraw is all a time update needs.
     */
    public void updateTime() {
        mPageView.postInvalidate();
    }

    /**
     * Called from PageView.onSizeChanged with the view's size, which can differ from the display
     * size used until then.
     */
    void setDisplaySize(int width, int height) {
        mWidth = width;
        mHeight = height;
        relayout();
    }

    void draw(Canvas canvas) {
        // The picture is stretched over the whole view; without one the theme colour fills it.
        if (mBgBitmap != null) {
            canvas.drawBitmap(mBgBitmap, null, new Rect(0, 0, mWidth, mHeight), null);
        } else {
            canvas.drawColor(mBgColor);
        }
        float tipSize = mTipPaint.getTextSize();
        if (!mChapterList.isEmpty()) {
            // Header baseline lies halfway through the top margin plus half the tip size, e.g. (56
            // + 24) / 2 = 40 px at density 2.
            canvas.drawText(mChapterList.get(mCurChapterPos).getTitle(), mMarginWidth, (mMarginHeight + tipSize) / 2, mTipPaint);
        }
        // Footer baseline sits the same way in the bottom margin: 1920 - (56 - 24) / 2 = 1904 px
        // on a 1920 px view.
        float bottom = mHeight - (mMarginHeight - tipSize) / 2;
        canvas.drawText("电量 " + mBattery + "%  " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()),
                mMarginWidth, bottom, mTipPaint);
        if (mStatus == STATUS_FINISH && mCurPage != null) {
            // The page number is shown 1-based and right-aligned by measuring its text.
            String pageTip = (mCurPage.position + 1) + "/" + mPageList.size();
            canvas.drawText(pageTip, mWidth - mMarginWidth - mTipPaint.measureText(pageTip), bottom, mTipPaint);
            float top = mMarginHeight;
            // The baseline moves down by the line's size before drawing and by the spacing after,
            // the same per-line height layout reserves: size plus twice the spacing for title
            // lines, size plus spacing for body lines.
            for (int i = 0; i < mCurPage.lines.size(); i++) {
                boolean isTitle = i < mCurPage.titleLines;
                top += isTitle ? mTitleSize : mTextSize;
                canvas.drawText(mCurPage.lines.get(i), mMarginWidth, top, isTitle ? mTitlePaint : mTextPaint);
                top += isTitle ? mLineSpace * 2 : mLineSpace;
            }
        } else {
            // Loading and empty have their own tips; any other status falls to the failure tip,
            // centred by measuring it.
            String tip = mStatus == STATUS_LOADING ? "正在拼命加载中..." : mStatus == STATUS_EMPTY ? "文章内容为空" : "加载失败";
            canvas.drawText(tip, (mWidth - mTextPaint.measureText(tip)) / 2, mHeight / 2f, mTextPaint);
        }
    }

    private void showPage(int pos) {
        mCurPage = mPageList.get(pos);
        notifyPage();
        mPageView.postInvalidate();
    }

    /**
     * onPageChange gets the 0-based position, onMax the 1-based one with the count, e.g. 3 and 12
     * for position 2.
     */
    private void notifyPage() {
        mListener.onPageChange(mCurPage.position);
        mListener.onMax(mCurPage.position + 1, mPageList.size());
    }

    private void relayout() {
        // Only a shown chapter is laid out again, keeping its page number rather than its text
        // position, so after a size change position 4 shows whatever text now falls there.
        if (mStatus == STATUS_FINISH && mCurPage != null) {
            mPendingPagePos = mCurPage.position;
            openChapter();
        } else {
            mPageView.postInvalidate();
        }
    }

    private void applyTheme() {
        int index = ReadSettingManager.getInstance().getReadBgTheme();
        // The picture is used only for background 7 outside night mode; night mode draws plain
        // black whatever background is chosen.
        mBgBitmap = !isNightMode && index == 7 ? loadPicture(mPageView.getContext()) : null;
        // Background 7 falls back to colour 0, which only shows when the picture could not be
        // read.
        mBgColor = isNightMode ? Color.BLACK : BG_COLORS[index == 7 ? 0 : index];
        // Grey text for night mode and the dark colour 6, dark grey otherwise; header, page and
        // title share it.
        int textColor = isNightMode || index == 6 ? 0xFF8C8C8C : 0xFF333333;
        mTextPaint.setColor(textColor);
        mTitlePaint.setColor(textColor);
        mTipPaint.setColor(textColor);
        mPageView.postInvalidate();
    }

    /** The picked background picture: the content Uri that the preference "path" holds; null when unreadable. */
    public static Bitmap loadPicture(Context context) {
        // A Uri that cannot be opened throws FileNotFoundException, an IOException, so the method
        // returns null; try-with-resources closes the stream.
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(PreferenceUtil.getInstance().getString("path", "")))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The title first (in the title paint), then each paragraph indented; empty text gives no pages. */
    private List<TxtPage> layout(String title, String text) {
        List<TxtPage> pages = new ArrayList<>();
        // Whitespace-only text gives an empty list, which openChapter reports as an empty chapter.
        if (text.trim().isEmpty()) {
            return pages;
        }
        // Text area between the margins, e.g. 1080 - 64 = 1016 px wide and 1920 - 112 = 1808 px
        // high at density 2.
        int width = mWidth - 2 * mMarginWidth;
        int height = mHeight - 2 * mMarginHeight;
        List<String> paragraphs = new ArrayList<>();
        paragraphs.add(title);
        // Line breaks split paragraphs; blank lines are dropped and each kept paragraph gets two
        // ideographic spaces as its indent.
        for (String paragraph : text.split("\n")) {
            paragraph = paragraph.trim();
            if (!paragraph.isEmpty()) {
                paragraphs.add("\u3000\u3000" + paragraph);
            }
        }
        List<String> lines = new ArrayList<>();
        int titleLines = 0;
        int rest = height;
        for (int i = 0; i < paragraphs.size(); i++) {
            String s = paragraphs.get(i);
            Paint paint = i == 0 ? mTitlePaint : mTextPaint;
            int lineHeight = i == 0 ? mTitleSize + mLineSpace * 2 : mTextSize + mLineSpace;
            while (s.length() > 0) {
                // A new page starts when the next line no longer fits: of 1808 px, one title line
                // leaves 1728, which holds exactly 32 body lines, and the 33rd goes to the next
                // page. An empty page takes its first line even when that line is taller than the
                // area.
                if (rest < lineHeight && !lines.isEmpty()) {
                    pages.add(new TxtPage(pages.size(), title, titleLines, lines));
                    lines = new ArrayList<>();
                    titleLines = 0;
                    rest = height;
                }
                // breakText counts the characters that fit the width; the minimum of 1 keeps the
                // loop moving when not even one character fits.
                int n = Math.max(1, paint.breakText(s, true, width, null));
                lines.add(s.substring(0, n));
                s = s.substring(n);
                rest -= lineHeight;
                // Only the title paragraph, index 0, counts toward titleLines, which tells draw
                // which paint and spacing to use.
                if (i == 0) {
                    titleLines++;
                }
            }
        }
        // The last, partly filled page is added after the loop, so a non-blank text gives at least
        // one page.
        pages.add(new TxtPage(pages.size(), title, titleLines, lines));
        return pages;
    }

    /** The stored chapters of the file, or the file split and stored on its first opening. */
    private List<TxtChapter> loadLocalChapters(String path) {
        // The file is read on each opening, since the stored rows only hold offsets into its text.
        mLocalText = readText(new File(path));
        TxtChapterDao dao = UserManager.getInstance().getDaoSession().getTxtChapterDao();
        // Stored rows for this path, ordered by start so they follow the file.
        List<TxtChapter> chapters = dao.queryBuilder().where(TxtChapterDao.Properties.BookId.eq(path))
                .orderAsc(TxtChapterDao.Properties.Start).list();
        // Splitting and storing happen only when no row exists for the path; later openings reuse
        // the stored ranges.
        if (chapters.isEmpty()) {
            chapters = splitChapters(path, mLocalText);
            dao.insertInTx(chapters);
        }
        return chapters;
    }

    /** UTF-8 when the bytes are valid UTF-8, GBK otherwise; an unreadable file reads as empty. */
    private static String readText(File file) {
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            String text;
            try {
                // The strict decoder reports malformed input instead of replacing it, so any
                // invalid UTF-8 sequence sends the whole file to GBK.
                text = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
            } catch (CharacterCodingException e) {
                text = new String(bytes, Charset.forName("GBK"));
            }
            // The byte order mark and carriage returns go before any range is taken, so ranges
            // index this cleaned text and layout splits on \n alone.
            return text.replace("\uFEFF", "").replace("\r", "");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** One chapter per title line (text before the first one becomes "前言"), else parts of PART_SIZE. */
    private static List<TxtChapter> splitChapters(String path, String text) {
        List<TxtChapter> chapters = new ArrayList<>();
        Matcher matcher = CHAPTER_TITLE.matcher(text);
        String title = null;
        int start = 0;
        // For "intro", a title A, text, a title B, text: "前言" covers the intro, A runs from the
        // end of its title line to the start of B, and B, added after the loop, runs to the end.
        while (matcher.find()) {
            // Text before the first title becomes a chapter only when it is not blank; each later
            // match closes the chapter opened by the previous title.
            if (title != null || !text.substring(0, matcher.start()).trim().isEmpty()) {
                chapters.add(new TxtChapter(null, path, title == null ? "前言" : title, null, null, start, matcher.start()));
            }
            title = matcher.group().trim();
            // The range starts after the title line, so the title is not part of the chapter text;
            // layout draws it from the title field.
            start = matcher.end();
        }
        if (title != null) {
            chapters.add(new TxtChapter(null, path, title, null, null, start, text.length()));
        } else {
            for (int i = 0; i * PART_SIZE < text.length(); i++) {
                chapters.add(new TxtChapter(null, path, "第" + (i + 1) + "节", null, null,
                        i * PART_SIZE, Math.min(text.length(), (i + 1) * PART_SIZE)));
            }
        }
        return chapters;
    }

    public interface OnPageChangeListener {
        void onChapterChange(int pos);

        /**
         * Receives the current chapter and at most one following chapter, plus the current index;
         * openChapter is to be called once their text is cached.
         */
        void onLoadChapter(List<TxtChapter> chapters, int pos);

        void onCategoryFinish(List<TxtChapter> chapters);

        void onPageCountChange(int count);

        void onPageChange(int pos);

        void onError();

        /**
         * Called with the 1-based page number and the page count.
         */
        void onMax(int pos, int max);

        void noPreChapter();

        void noNextChapter();

        void onPageEmpty();
    }
}
