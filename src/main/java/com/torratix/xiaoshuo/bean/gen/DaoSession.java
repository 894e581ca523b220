/*
 * Builds the per-session set of greenDAO DAOs, one for each of the fourteen entity classes, from a
 * map of shared DaoConfig objects keyed by DAO class. The constructor runs in a fixed order: it
 * sets up every config and its identity scope, then builds every DAO with that config and this
 * session, then registers each DAO under its entity class with the base session. The getters
 * return those same DAO instances. clear() empties the identity scopes that those DAOs use, so the
 * next loads read fresh rows from the database.
 */
package com.torratix.xiaoshuo.bean.gen;

import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bean.BookRecordBean;
import com.torratix.xiaoshuo.bean.DownBean;
import com.torratix.xiaoshuo.bean.KeyWord;
import com.torratix.xiaoshuo.bean.Last;
import com.torratix.xiaoshuo.bean.Lock;
import com.torratix.xiaoshuo.bean.Novel;
import com.torratix.xiaoshuo.bean.OnlineTime;
import com.torratix.xiaoshuo.bean.SiteRule;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.bean.UserMessage;
import com.torratix.xiaoshuo.bean.support.Look;
import com.torratix.xiaoshuo.view.page.TxtChapter;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * A session is bound to one Database for its whole life. Its DAOs and their identity scopes are
 * created once, in the constructor, and never replaced.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each field holds the config that one DAO of this session runs on. Its identity scope,
     * created by initIdentityScope in the constructor, is the one that clear() empties.
     */
    private final DaoConfig bookDaoConfig;
    private final DaoConfig bookChapterBeanDaoConfig;
    private final DaoConfig bookRecordBeanDaoConfig;
    private final DaoConfig downBeanDaoConfig;
    private final DaoConfig keyWordDaoConfig;
    private final DaoConfig lastDaoConfig;
    private final DaoConfig lockDaoConfig;
    private final DaoConfig novelDaoConfig;
    private final DaoConfig onlineTimeDaoConfig;
    private final DaoConfig siteRuleDaoConfig;
    private final DaoConfig lookDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig userMessageDaoConfig;
    private final DaoConfig txtChapterDaoConfig;

    /**
     * All fourteen DAO fields are final and set only in the constructor. Every caller that goes
     * through this session's getters therefore shares one instance per entity and the identity
     * scope behind it.
     */
    private final BookDao bookDao;
    private final BookChapterBeanDao bookChapterBeanDao;
    private final BookRecordBeanDao bookRecordBeanDao;
    private final DownBeanDao downBeanDao;
    private final KeyWordDao keyWordDao;
    private final LastDao lastDao;
    private final LockDao lockDao;
    private final NovelDao novelDao;
    private final OnlineTimeDao onlineTimeDao;
    private final SiteRuleDao siteRuleDao;
    private final LookDao lookDao;
    private final UserDao userDao;
    private final UserMessageDao userMessageDao;
    private final TxtChapterDao txtChapterDao;

    /**
     * type is applied to every config in the same way, so all DAOs of one session share one kind
     * of identity scope. A config missing from daoConfigMap makes this constructor fail before any
     * DAO exists.
     */
    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // The base session takes db here, before anything else. The DAOs registered below read and
        // write through the database it holds.
        super(db);

        // The map must hold an entry for every DAO class listed here. A missing key makes get
        // return null, and the chained call then throws NullPointerException. The field keeps the
        // value returned by clone(), not the map entry itself, and type is applied to it on the next
        // line.
        bookDaoConfig = daoConfigMap.get(BookDao.class).clone();
        bookDaoConfig.initIdentityScope(type);

        bookChapterBeanDaoConfig = daoConfigMap.get(BookChapterBeanDao.class).clone();
        bookChapterBeanDaoConfig.initIdentityScope(type);

        bookRecordBeanDaoConfig = daoConfigMap.get(BookRecordBeanDao.class).clone();
        bookRecordBeanDaoConfig.initIdentityScope(type);

        downBeanDaoConfig = daoConfigMap.get(DownBeanDao.class).clone();
        downBeanDaoConfig.initIdentityScope(type);

        keyWordDaoConfig = daoConfigMap.get(KeyWordDao.class).clone();
        keyWordDaoConfig.initIdentityScope(type);

        lastDaoConfig = daoConfigMap.get(LastDao.class).clone();
        lastDaoConfig.initIdentityScope(type);

        lockDaoConfig = daoConfigMap.get(LockDao.class).clone();
        lockDaoConfig.initIdentityScope(type);

        novelDaoConfig = daoConfigMap.get(NovelDao.class).clone();
        novelDaoConfig.initIdentityScope(type);

        onlineTimeDaoConfig = daoConfigMap.get(OnlineTimeDao.class).clone();
        onlineTimeDaoConfig.initIdentityScope(type);

        siteRuleDaoConfig = daoConfigMap.get(SiteRuleDao.class).clone();
        siteRuleDaoConfig.initIdentityScope(type);

        lookDaoConfig = daoConfigMap.get(LookDao.class).clone();
        lookDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        userMessageDaoConfig = daoConfigMap.get(UserMessageDao.class).clone();
        userMessageDaoConfig.initIdentityScope(type);

        txtChapterDaoConfig = daoConfigMap.get(TxtChapterDao.class).clone();
        txtChapterDaoConfig.initIdentityScope(type);

        // DAOs are created only after all fourteen configs have their identity scopes, and each
        // one receives this session. LookDao keeps that reference and asks it for NovelDao and
        // LastDao only when a deep query runs, so the order of these lines does not affect it.
        bookDao = new BookDao(bookDaoConfig, this);
        bookChapterBeanDao = new BookChapterBeanDao(bookChapterBeanDaoConfig, this);
        bookRecordBeanDao = new BookRecordBeanDao(bookRecordBeanDaoConfig, this);
        downBeanDao = new DownBeanDao(downBeanDaoConfig, this);
        keyWordDao = new KeyWordDao(keyWordDaoConfig, this);
        lastDao = new LastDao(lastDaoConfig, this);
        lockDao = new LockDao(lockDaoConfig, this);
        novelDao = new NovelDao(novelDaoConfig, this);
        onlineTimeDao = new OnlineTimeDao(onlineTimeDaoConfig, this);
        siteRuleDao = new SiteRuleDao(siteRuleDaoConfig, this);
        lookDao = new LookDao(lookDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        userMessageDao = new UserMessageDao(userMessageDaoConfig, this);
        txtChapterDao = new TxtChapterDao(txtChapterDaoConfig, this);

        // registerDao links each entity class to its DAO in the base session, and the session's
        // generic entity calls use that link to find the DAO. An entity class left out here can
        // still be reached through its getter, but not through those generic calls.
        registerDao(Book.class, bookDao);
        registerDao(BookChapterBean.class, bookChapterBeanDao);
        registerDao(BookRecordBean.class, bookRecordBeanDao);
        registerDao(DownBean.class, downBeanDao);
        registerDao(KeyWord.class, keyWordDao);
        registerDao(Last.class, lastDao);
        registerDao(Lock.class, lockDao);
        registerDao(Novel.class, novelDao);
        registerDao(OnlineTime.class, onlineTimeDao);
        registerDao(SiteRule.class, siteRuleDao);
        registerDao(Look.class, lookDao);
        registerDao(User.class, userDao);
        registerDao(UserMessage.class, userMessageDao);
        registerDao(TxtChapter.class, txtChapterDao);
    }
    
    /**
     * Calls getIdentityScope().clear() on every config in the order they were created. An entity added to the session
     * needs its own line here, or its config is skipped.
     */
    public void clear() {
        // Each clear removes cached entities only; no database rows change. No config depends on
        // another, so the order carries no meaning.
        bookDaoConfig.getIdentityScope().clear();
        bookChapterBeanDaoConfig.getIdentityScope().clear();
        bookRecordBeanDaoConfig.getIdentityScope().clear();
        downBeanDaoConfig.getIdentityScope().clear();
        keyWordDaoConfig.getIdentityScope().clear();
        lastDaoConfig.getIdentityScope().clear();
        lockDaoConfig.getIdentityScope().clear();
        novelDaoConfig.getIdentityScope().clear();
        onlineTimeDaoConfig.getIdentityScope().clear();
        siteRuleDaoConfig.getIdentityScope().clear();
        lookDaoConfig.getIdentityScope().clear();
        userDaoConfig.getIdentityScope().clear();
        userMessageDaoConfig.getIdentityScope().clear();
        txtChapterDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the instance built in the constructor, never a new one and never null.
     */
    public BookDao getBookDao() {
        return bookDao;
    }

    public BookChapterBeanDao getBookChapterBeanDao() {
        return bookChapterBeanDao;
    }

    public BookRecordBeanDao getBookRecordBeanDao() {
        return bookRecordBeanDao;
    }

    public DownBeanDao getDownBeanDao() {
        return downBeanDao;
    }

    public KeyWordDao getKeyWordDao() {
        return keyWordDao;
    }

    public LastDao getLastDao() {
        return lastDao;
    }

    public LockDao getLockDao() {
        return lockDao;
    }

    public NovelDao getNovelDao() {
        return novelDao;
    }

    public OnlineTimeDao getOnlineTimeDao() {
        return onlineTimeDao;
    }

    public SiteRuleDao getSiteRuleDao() {
        return siteRuleDao;
    }

    public LookDao getLookDao() {
        return lookDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public UserMessageDao getUserMessageDao() {
        return userMessageDao;
    }

    public TxtChapterDao getTxtChapterDao() {
        return txtChapterDao;
    }

}
