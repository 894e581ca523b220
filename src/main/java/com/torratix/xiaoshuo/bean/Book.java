/*
 * Persisted book record holding a novel's metadata, the user's shelf flags and reading position,
 * with DAO-backed operations. refresh, update, delete and the lazy relations need a session
 * attached through __setDaoSession first, otherwise they throw DaoException. The linked Novel is
 * loaded on demand using this book's own id as its key, and the chapter list is loaded once by
 * that id and cached until resetBookChapterList. toString serialises the object to JSON with Gson.
 */
package com.torratix.xiaoshuo.bean;

import com.google.gson.Gson;
import com.hss01248.net.util.StringUtils;
import com.torratix.xiaoshuo.api.ApiPaths;
import com.torratix.xiaoshuo.bean.gen.BookChapterBeanDao;
import com.torratix.xiaoshuo.bean.gen.BookDao;
import com.torratix.xiaoshuo.bean.gen.DaoSession;
import com.torratix.xiaoshuo.bean.gen.NovelDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Book implements Serializable{

    private String id; //小说id

    private String author;//小说作者
    private String category;//小说类别

    public String last_id;//最新章节id
    private String siteid;//网站id
    private String novel_name;//小说名字
    private String novel_cover;//小说封面
    private String novel_intro;//小说介绍


    public String last_time;//更新时间
    public String last_name;//最新章节名
    public String initial;//用于排序

    public boolean isCollect=false;
    public int oid=0;
    public boolean isFromSD=false;


    public String title ;//用于文件下载 输入文件名
    /**
     * Defaults to the creation time in epoch milliseconds, stored as a string.
     */
    public String time =""+System.currentTimeMillis();
    //加入时间保存


    private boolean isUpdate =false;
    private boolean isLocal = false;
    private boolean isSm = false;
    private boolean isYf = false;


    private String lastRead;//最后阅读时间
    private int lastPosition;
    private String lastChapter;


        public Book() {
    }


    /**
     * Sets every persisted field; the novel and the chapter list are not set here and are loaded
     * lazily later.
     */
    public Book(String id, String author, String category, String last_id, String siteid, String novel_name, String novel_cover, String novel_intro, String last_time, String last_name, String initial, boolean isCollect, int oid, boolean isFromSD, String title, String time, boolean isUpdate, boolean isLocal, boolean isSm, boolean isYf, String lastRead, int lastPosition, String lastChapter) {
        this.id = id;
        this.author = author;
        this.category = category;
        this.last_id = last_id;
        this.siteid = siteid;
        this.novel_name = novel_name;
        this.novel_cover = novel_cover;
        this.novel_intro = novel_intro;
        this.last_time = last_time;
        this.last_name = last_name;
        this.initial = initial;
        this.isCollect = isCollect;
        this.oid = oid;
        this.isFromSD = isFromSD;
        this.title = title;
        this.time = time;
        this.isUpdate = isUpdate;
        this.isLocal = isLocal;
        this.isSm = isSm;
        this.isYf = isYf;
        this.lastRead = lastRead;
        this.lastPosition = lastPosition;
        this.lastChapter = lastChapter;
    }

    /** To-one relationship, resolved on first access. */
    public Novel novel;


    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient BookDao myDao;

    /**
     * The id the cached novel was loaded for; getNovel reloads when it is null or is not the same
     * String object as the current id.
     */
    private transient String novel__resolvedKey;

    /**
     * Reloads this object's fields from the database; like update and delete it needs an attached
     * session.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }


    /** called by internal mechanisms, do not call yourself. */
    public void setNovel(Novel novel) {
        // Setting a novel also overwrites this book's id with the novel's id, or null, and marks
        // that key resolved so getNovel returns this object without loading.
        synchronized (this) {
            this.novel = novel;
            id = novel == null ? null : novel.getId();
            novel__resolvedKey = id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Novel getNovel() {
        // Example: after setId("42") with nothing resolved, the next call loads the Novel with key
        // "42" and caches it, and later calls return the cache until id is replaced. The loaded
        // value is null when no row has that key.
        String __key = this.id;
        if (novel__resolvedKey == null || novel__resolvedKey != __key) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            NovelDao targetDao = daoSession.getNovelDao();
            Novel novelNew = targetDao.load(__key);
            synchronized (this) {
                novel = novelNew;
                novel__resolvedKey = __key;
            }
        }
        return novel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getIsFromSD() {
        return this.isFromSD;
    }

    public void setIsFromSD(boolean isFromSD) {
        this.isFromSD = isFromSD;
    }

    public String getLast_name() {
        return last_name;
    }
    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }
    public String getLast_time() {
        return last_time;
    }
    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }
    public String getNovel_cover() {
        if(StringUtils.isEmpty(this.novel_cover)){
            return "";
        }
        if(this.novel_cover.startsWith("http")){
            return this.novel_cover;
        }
        return ApiPaths.serverHost+this.novel_cover;
    }
    public void setNovel_cover(String novel_cover) {
        this.novel_cover = novel_cover;
    }
    public String getNovel_name() {
        return novel_name;
    }
    public void setNovel_name(String novel_name) {
        this.novel_name = novel_name;
    }
    public String getSiteid() {
        return siteid;
    }
    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }
    public String getLast_id() {
        return last_id;
    }
    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }
    public String getCategory() {
        return category;
    }
    public void setCategory(String category) {
        this.category = category;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getAuthor() {
        return author;
    }
    public void setAuthor(String author) {
        this.author = author;
    }

    public boolean isUpdate() {
        return isUpdate;
    }
    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
    public boolean isLocal() {
        return isLocal;
    }
    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }
    public int getLastPosition() {
        return lastPosition;
    }
    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * Null means not loaded yet; getBookChapterList fills it and resetBookChapterList clears it.
     */
    private List<BookChapterBean> bookChapterList;

    /**
     * Each chapter is stamped with this book's current id, so id should be set first; a null list
     * throws NullPointerException in the loop. Nothing is written to the database here.
     */
    public void setBookChapterList(List<BookChapterBean> bookChapterList) {
        this.bookChapterList = bookChapterList;
        for (BookChapterBean bookChapterBean:bookChapterList) {
            bookChapterBean.setBookId(getId());
        }
    }
    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<BookChapterBean> getBookChapterList() {
        // The query runs outside the lock, then the field is set only if still null, so a list
        // stored by another thread in the meantime is kept and the new result dropped.
        if (bookChapterList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BookChapterBeanDao targetDao = daoSession.getBookChapterBeanDao();
            List<BookChapterBean> bookChapterListNew = targetDao
                    ._queryBook_BookChapterList(id);
            synchronized (this) {
                if (bookChapterList == null) {
                    bookChapterList = bookChapterListNew;
                }
            }
        }
        return bookChapterList;
    }

    /**
     * Reads the same field as isLocal(); setLocal and setIsLocal likewise write the same field.
     */
    public boolean getIsLocal() {
        return this.isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public boolean getIsUpdate() {
        return this.isUpdate;
    }
    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    /**
     * The next getBookChapterList call queries the database again.
     */
    public synchronized void resetBookChapterList() {
        bookChapterList = null;
    }


    @Override
    public String toString() {
        // Gson skips transient fields, so the session, DAO and resolved key are left out, but a
        // loaded novel and chapter list are included.
        return new Gson().toJson(this);
    }


    public boolean getIsSm() {
        return this.isSm;
    }

    public void setIsSm(boolean isSm) {
        this.isSm = isSm;
    }

    public boolean getIsYf() {
        return this.isYf;
    }

    public void setIsYf(boolean isYf) {
        this.isYf = isYf;
    }

    public boolean getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public String getNovel_intro() {
        return novel_intro;
    }

    public void setNovel_intro(String novel_intro) {
        this.novel_intro = novel_intro;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity, after which the DAO-backed methods throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getBookDao() : null;
    }
}
