package com.torratix.xiaoshuo.manager;

import com.torratix.xiaoshuo.MyApplication;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bean.BookRecordBean;
import com.torratix.xiaoshuo.bean.DownBean;
import com.torratix.xiaoshuo.bean.Lock;
import com.torratix.xiaoshuo.bean.OnlineTime;
import com.torratix.xiaoshuo.bean.SiteRule;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.bean.UserMessage;
import com.torratix.xiaoshuo.bean.gen.BookChapterBeanDao;
import com.torratix.xiaoshuo.bean.gen.BookDao;
import com.torratix.xiaoshuo.bean.gen.DaoSession;
import com.torratix.xiaoshuo.util.ChapterCacheChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.util.List;

/**
 * The app's store: the user, the shelf, chapters, reading records, site rules, the lock,
 * messages, reading times and download state in the database; chapter text in files.
 */
public class UserManager {

    private static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return MyApplication.getInstance().getDaoSession();
    }

    public BookDao getBookDao() {
        return getDaoSession().getBookDao();
    }

    public User getUser() {
        List<User> users = getDaoSession().getUserDao().loadAll();
        return users.isEmpty() ? null : users.get(0);
    }

    public User getCurrentUser() {
        return getUser();
    }

    /** Keeps one user: the one saved last. */
    public void saveUser(User user) {
        getDaoSession().getUserDao().deleteAll();
        getDaoSession().getUserDao().insert(user);
    }

    public void logout() {
        getDaoSession().getUserDao().deleteAll();
    }

    /** The book with its novel, or null. */
    public Book getBook(String id) {
        List<Book> books = getBookDao().queryDeep("WHERE T.\"ID\"=?", id);
        return books.isEmpty() ? null : books.get(0);
    }

    public Book findBook(String id) {
        return getBook(id);
    }

    /** Saves the book and, when it has one, its novel. */
    public void saveBook(Book book) {
        getBookDao().insertOrReplace(book);
        if (book.novel != null) {
            getDaoSession().getNovelDao().insertOrReplace(book.novel);
        }
    }

    public void addBook(Book book) {
        saveBook(book);
    }

    public void addBooks(List<Book> books) {
        for (Book book : books) {
            saveBook(book);
        }
    }

    public void updateBook(Book book) {
        saveBook(book);
    }

    public void removeBook(String id) {
        getBookDao().deleteByKey(id);
    }

    public void deleteBook(String id) {
        removeBook(id);
    }

    /** Every stored book with its novel; the callers pick the shelf they show. */
    public List<Book> getBooks() {
        return getBookDao().queryDeep("");
    }

    public List<Book> getAllBooks() {
        return getBooks();
    }

    /**
     * The chapters of a book at one source (siteid is the directory URL), in chapter order:
     * saveChapters stores a source's list in that order, and rows come back by rowid.
     */
    public List<BookChapterBean> getChapters(String bookId, String siteid) {
        return getDaoSession().getBookChapterBeanDao().queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId), BookChapterBeanDao.Properties.Siteid.eq(siteid))
                .orderRaw("rowid").list();
    }

    /**
     * Callers pass a source's whole list in chapter order. Replacing a row gives it a new rowid,
     * so the saved list keeps its order even when some chapters were stored before.
     */
    public void saveChapters(List<BookChapterBean> chapters) {
        getDaoSession().getBookChapterBeanDao().insertOrReplaceInTx(chapters);
    }

    public long getChapterCount(String bookId, String siteid) {
        return getDaoSession().getBookChapterBeanDao().queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId), BookChapterBeanDao.Properties.Siteid.eq(siteid))
                .count();
    }

    /** Caches a chapter's text in the file that ChapterCacheChecker looks for. */
    public void saveChapter(String bookId, String title, String content, String siteid) {
        File file = ChapterCacheChecker.getChapterFile(bookId, title);
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** A chapter's text as saveChapter cached it, or null when it is not cached. */
    public String getChapterContent(String bookId, String title, String siteid) {
        File file = ChapterCacheChecker.getChapterFile(bookId, title);
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : null;
        } catch (IOException e) {
            return null;
        }
    }

    public BookRecordBean getBookRecord(String bookId) {
        return getDaoSession().getBookRecordBeanDao().load(bookId);
    }

    public void saveBookRecord(BookRecordBean record) {
        getDaoSession().getBookRecordBeanDao().insertOrReplace(record);
    }

    public List<SiteRule> getSiteRules() {
        return getDaoSession().getSiteRuleDao().loadAll();
    }

    public void saveSiteRules(List<SiteRule> rules) {
        getDaoSession().getSiteRuleDao().insertOrReplaceInTx(rules);
    }

    public Lock getLock() {
        List<Lock> locks = getDaoSession().getLockDao().loadAll();
        return locks.isEmpty() ? null : locks.get(0);
    }

    /** Keeps one lock: the one set last. */
    public void setLock(Lock lock) {
        getDaoSession().getLockDao().deleteAll();
        getDaoSession().getLockDao().insert(lock);
    }

    /** The newest stored message (highest id), or null. */
    public UserMessage getLastMessage() {
        List<UserMessage> messages = getDaoSession().getUserMessageDao().queryBuilder()
                .orderRaw("CAST(T.\"ID\" AS INTEGER) DESC").limit(1).list();
        return messages.isEmpty() ? null : messages.get(0);
    }

    public void saveMessages(List<UserMessage> messages) {
        getDaoSession().getUserMessageDao().insertOrReplaceInTx(messages);
    }

    /**
     * The stored messages are the ones read: this drops them, and saveMessages then keeps the
     * list just shown.
     */
    public void markMessagesRead() {
        getDaoSession().getUserMessageDao().deleteAll();
    }

    public void saveReadTime(String book, long startTime, long stopTime) {
        User user = getUser();
        getDaoSession().getOnlineTimeDao().insert(new OnlineTime(null, user == null ? null : user.getUserid(), book, startTime, stopTime));
    }

    public List<OnlineTime> getOnlineTimes() {
        return getDaoSession().getOnlineTimeDao().loadAll();
    }

    public void deleteOnlineTime(Long id) {
        getDaoSession().getOnlineTimeDao().deleteByKey(id);
    }

    /** The download progress of a book; a book not downloaded yet starts at chapter 0. */
    public DownBean getDownBean(String id) {
        DownBean downBean = getDaoSession().getDownBeanDao().load(id);
        return downBean == null ? new DownBean(id, 0) : downBean;
    }
}
