/*
 * Holds one stored entry that ties a Novel, its Last record and its BookChapterBean rows to
 * display fields and flags, persisted through greenDAO's LookDao. Once greenDAO attaches a
 * DaoSession through __setDaoSession, the to-one getters load Last and Novel lazily by last_id and
 * id. The to-many getter queries chapters by id and caches them, and refresh, update and delete
 * forward to the DAO. A Look built by hand or deserialized has no session, so those calls throw
 * DaoException wherever they need the DAO. It is Serializable, but its transient DAO references
 * are dropped when it is serialized.
 */
package com.torratix.xiaoshuo.bean.support;

import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bean.Last;
import com.torratix.xiaoshuo.bean.Novel;
import com.torratix.xiaoshuo.bean.gen.DaoSession;
import com.torratix.xiaoshuo.bean.gen.LookDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Look implements Serializable {
    public boolean isCollect = false;
    public boolean isFromSD = false;
    public Last last;
    /**
     * Defaults to the creation time in milliseconds as decimal text; the full constructor
     * overwrites it with its argument.
     */
    public String time = System.currentTimeMillis() + "";
    /**
     * Key used both by getNovel and by the chapter query; setNovel overwrites it with the novel's
     * id.
     */
    public String id;
    public String name;
    public String category_id;

    /**
     * Key that getLast loads by; setLast keeps it in step with the Last it is given.
     */
    public String last_id;
    public String siteid;
    public String novel_name;
    public String novel_cover;
    public String last_time;
    public String last_name;
    public String initial;

    // 本地文章标题
    public String title;
    // 本地小说是否有更新
    private boolean isUpdate = false;
    private boolean isLocal = false;
    private boolean isSm = false;
    private boolean isYf = false;

    private String lastRead;
    /**
     * Stored on its own; it is not computed from getBookChapterList.
     */
    private int chaptersCount;
    private String lastChapter;


    /**
     * Cached result of getNovel; read it through getNovel so that it follows id.
     */
    public Novel novel;

    /**
     * Used for active entity operations.
     */
    private transient LookDao myDao;
    /**
     * Key that last was loaded for; getLast compares it with last_id to decide whether the cached
     * Last is stale.
     */
    private transient java.lang.String last__resolvedKey;
    /**
     * Key that novel was loaded for; getNovel compares it with id in the same way.
     */
    private transient java.lang.String novel__resolvedKey;

// KEEP FIELDS - put your custom fields here
    private List<BookChapterBean> bookChapterList;
// KEEP FIELDS END

    private transient DaoSession daoSession;

    /**
     * Leaves time at the current time, with no session and no resolved relations.
     */
    public Look() {
    }

    /**
     * Sets only plain fields; last, novel and bookChapterList stay null and are loaded on first
     * access once a session is attached.
     */
    public Look(String id, String name, String category_id, String last_id, String siteid, String novel_name, String novel_cover, String last_time, String last_name, String initial, boolean isCollect, boolean isFromSD, String title, String time, boolean isUpdate, boolean isLocal, boolean isSm, boolean isYf, String lastRead, int chaptersCount, String lastChapter) {
        this.id = id;
        this.name = name;
        this.category_id = category_id;
        this.last_id = last_id;
        this.siteid = siteid;
        this.novel_name = novel_name;
        this.novel_cover = novel_cover;
        this.last_time = last_time;
        this.last_name = last_name;
        this.initial = initial;
        this.isCollect = isCollect;
        this.isFromSD = isFromSD;
        this.title = title;
        this.time = time;
        this.isUpdate = isUpdate;
        this.isLocal = isLocal;
        this.isSm = isSm;
        this.isYf = isYf;
        this.lastRead = lastRead;
        this.chaptersCount = chaptersCount;
        this.lastChapter = lastChapter;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity; after that, refresh, update and delete throw, and the
        // relation getters throw whenever they must load.
        myDao = daoSession != null ? daoSession.getLookDao() : null;
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public synchronized void resetBookChapterList() {
        // Clears the cached list so that the next getBookChapterList queries again, for example
        // after chapters were added under this id.
        bookChapterList = null;
    }

    public List<BookChapterBean> getBookChapterList() {
        // The query runs outside the lock; if two threads race on the first call, the first to
        // enter the synchronized block stores its list, the other result is discarded, and both
        // return the stored list.
        if (bookChapterList == null) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<BookChapterBean> bookChapterListNew = daoSession.getBookChapterBeanDao()._queryLook_BookChapterList(id);
            synchronized (this) {
                if(bookChapterList == null) {
                    bookChapterList = bookChapterListNew;
                }
            }
        }
        return bookChapterList;
    }

        /** called by internal mechanisms, do not call yourself. */
    public void setLast(Last last) {
        // Sets the object, its key and the resolved key together under the lock, so a following
        // getLast returns this object without loading; null clears all three.
        synchronized (this) {
            this.last = last;
            last_id = last == null ? null : last.getId();
            last__resolvedKey = last_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Last getLast() {
        java.lang.String __key = this.last_id;
        // Reloads when nothing has been resolved yet or last_id is not the same String instance
        // resolved before, as after setLast_id.
        if (last__resolvedKey == null || last__resolvedKey != __key) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Loads outside the lock, then stores the result and its key together so they cannot
            // disagree.
            Last lastNew = daoSession.getLastDao().load(__key);
            synchronized (this) {
                last = lastNew;
            	last__resolvedKey = __key;
            }
        }
        return last;
    }

        /** called by internal mechanisms, do not call yourself. */
    public void setNovel(Novel novel) {
        // Also rewrites id, the key the chapter list is queried by, but does not clear a
        // bookChapterList that is already cached.
        synchronized (this) {
            this.novel = novel;
            id = novel == null ? null : novel.getId();
            novel__resolvedKey = id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Novel getNovel() {
        java.lang.String __key = this.id;
        // Same staleness test as getLast, applied to id and novel__resolvedKey.
        if (novel__resolvedKey == null || novel__resolvedKey != __key) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Novel novelNew = daoSession.getNovelDao().load(__key);
            synchronized (this) {
                novel = novelNew;
            	novel__resolvedKey = __key;
            }
        }
        return novel;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public int getChaptersCount() {
        return chaptersCount;
    }

    public void setChaptersCount(int chaptersCount) {
        this.chaptersCount = chaptersCount;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public boolean getIsYf() {
        return this.isYf;
    }

    public void setIsYf(boolean isYf) {
        this.isYf = isYf;
    }

    public boolean getIsSm() {
        return this.isSm;
    }

    public void setIsSm(boolean isSm) {
        this.isSm = isSm;
    }

    public boolean getIsLocal() {
        return this.isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public boolean getIsUpdate() {
        return this.isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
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

    public boolean getIsCollect() {
        return this.isCollect;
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
        return novel_cover;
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

    /**
     * A new key here makes the next getLast load the Last with that id.
     */
    public String getLast_id() {
        return last_id;
    }

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    /**
     * A new id makes getNovel load again, but a cached bookChapterList is kept until
     * resetBookChapterList is called.
     */
    public void setId(String id) {
        this.id = id;
    }
}
