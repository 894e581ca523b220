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

import org.greenrobot.a.c_2;
import org.greenrobot.a.e.d_2;
import org.greenrobot.a.f.a_2;

/**
 * Session that owns one DAO per entity table. All DAOs are built with this session, so each one
 * can reach its sibling DAOs through the getters below.
 */
public class DaoSession extends c_2 {

    private final a_2 bookDaoConfig;
    private final a_2 bookChapterBeanDaoConfig;
    private final a_2 bookRecordBeanDaoConfig;
    private final a_2 downBeanDaoConfig;
    private final a_2 keyWordDaoConfig;
    private final a_2 lastDaoConfig;
    private final a_2 lockDaoConfig;
    private final a_2 novelDaoConfig;
    private final a_2 onlineTimeDaoConfig;
    private final a_2 siteRuleDaoConfig;
    private final a_2 lookDaoConfig;
    private final a_2 userDaoConfig;
    private final a_2 userMessageDaoConfig;
    private final a_2 txtChapterDaoConfig;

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

    public DaoSession(org.greenrobot.a.d.a_2 db, d_2 type,
            Map<Class<? extends org.greenrobot.a.a_2<?, ?>>, a_2> daoConfigMap) {
        super(db);

        // The map must hold an entry for every DAO class listed here. A missing key makes get
        // return null, and the chained call then throws NullPointerException. The field keeps the
        // value returned by a(), not the map entry itself, and type is applied to it on the next
        // line.
        bookDaoConfig = daoConfigMap.get(BookDao.class).a();
        bookDaoConfig.a(type);

        bookChapterBeanDaoConfig = daoConfigMap.get(BookChapterBeanDao.class).a();
        bookChapterBeanDaoConfig.a(type);

        bookRecordBeanDaoConfig = daoConfigMap.get(BookRecordBeanDao.class).a();
        bookRecordBeanDaoConfig.a(type);

        downBeanDaoConfig = daoConfigMap.get(DownBeanDao.class).a();
        downBeanDaoConfig.a(type);

        keyWordDaoConfig = daoConfigMap.get(KeyWordDao.class).a();
        keyWordDaoConfig.a(type);

        lastDaoConfig = daoConfigMap.get(LastDao.class).a();
        lastDaoConfig.a(type);

        lockDaoConfig = daoConfigMap.get(LockDao.class).a();
        lockDaoConfig.a(type);

        novelDaoConfig = daoConfigMap.get(NovelDao.class).a();
        novelDaoConfig.a(type);

        onlineTimeDaoConfig = daoConfigMap.get(OnlineTimeDao.class).a();
        onlineTimeDaoConfig.a(type);

        siteRuleDaoConfig = daoConfigMap.get(SiteRuleDao.class).a();
        siteRuleDaoConfig.a(type);

        lookDaoConfig = daoConfigMap.get(LookDao.class).a();
        lookDaoConfig.a(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).a();
        userDaoConfig.a(type);

        userMessageDaoConfig = daoConfigMap.get(UserMessageDao.class).a();
        userMessageDaoConfig.a(type);

        txtChapterDaoConfig = daoConfigMap.get(TxtChapterDao.class).a();
        txtChapterDaoConfig.a(type);

        // DAOs are built only after every config has received type. Each DAO gets this session;
        // LookDao uses it to fetch NovelDao and LastDao when it builds its join query, so those
        // DAOs must exist here too.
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

        // Each entity class is registered with the DAO built for it above. A new entity needs a
        // line here as well as a config field, a DAO field, a map entry and a constructor call.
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
     * Calls b().a() on every config in the order they were created. An entity added to the session
     * needs its own line here, or its config is skipped.
     */
    public void clear() {
        bookDaoConfig.b().a();
        bookChapterBeanDaoConfig.b().a();
        bookRecordBeanDaoConfig.b().a();
        downBeanDaoConfig.b().a();
        keyWordDaoConfig.b().a();
        lastDaoConfig.b().a();
        lockDaoConfig.b().a();
        novelDaoConfig.b().a();
        onlineTimeDaoConfig.b().a();
        siteRuleDaoConfig.b().a();
        lookDaoConfig.b().a();
        userDaoConfig.b().a();
        userMessageDaoConfig.b().a();
        txtChapterDaoConfig.b().a();
    }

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
