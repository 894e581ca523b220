package com.torratix.xiaoshuo.api;

/**
 * description: API路径
 */
public class ApiPaths {

    /**
     * 服务主机
     */
    public static String serverHost = "http://books.example";
    /**
     * API根路径
     */
    public static String apiBase = serverHost + "/api";
    /**
     * 关于我们 - 页面路径
     */
    public static final String aboutPagePath = serverHost + "/pages/about.htm";
    /**
     * 版权声明 - 页面路径
     */
    public static final String copyrightPagePath = serverHost + "/pages/banquan.htm";
    /**
     * 声明 - 页面路径
     */
    public static final String disclaimerPagePath = serverHost + "/pages/shengming.htm";
    /**
     * 分享 - 页面路径
     */
    public static final String sharePagePath = serverHost + "/pages/share.html";
    /**
     * 更新标记路径
     */
    public static final String markUpdatePath = "/mark/update.json";
    /**
     * 删除标记路径
     */
    public static final String markRemovePath = "/mark/remove.json";

    /**
     * 标记列表路径
     */
    public static final String markListPath = "/mark/list.json";

    /**
     * 版本检查路径
     */
    public static final String versionPath = "/system/version.json";

    /**
     * 新闻列表路径
     */
    public static final String newsListPath = "/news/list.json";

    /**
     * 用户反馈路径
     */
    public static final String feedbackPath = "/system/feedback.json";

    /**
     * 小说列表路径
     */
    public static final String novelListPath = "/novel/list.json";

    /**
     * 小说分类列表路径
     */
    public static final String novelCategoryPath = "/novel/category.json";

    /**
     * 排行信息路径
     */
    public static final String rankInfoPath = "/rank/info.json";

    /**
     * 第三方授权路径
     */
    public static final String thirdOauthPath = "/third/oauth";

    /**
     * 第三方登录路径
     */
    public static final String thirdLoginPath = "/third/login.json";

    /**
     * 排行索引路径
     */
    public static final String rankIndexPath = "/rank/index.json";

    /**
     * 同名章节路径
     */
    public static final String chapterSamePath = "/chapter/same.json";

    /**
     * 站点规则路径
     */
    public static final String siteRulePath = "/system/siterule.json";

    /**
     * 书源列表路径
     */
    public static final String sitePath = "/system/site.json";

    /**
     * 相似小说路径
     */
    public static final String novelSimilarPath = "/novel/similar.json";

    /**
     * 多本小说路径
     */
    public static final String novelMultiPath = "/novel/multi.json";

    /**
     * 章节规则路径
     */
    public static final String chapterRulePath = "/system/chapterrule.json";

    /**
     * 小说目录路径
     */
    public static final String novelDirPath = "/novel/dir.json";

    /**
     * 小说作者路径
     */
    public static final String novelAuthorPath = "/novel/author.json";

    /**
     * 搜索页索引路径
     */
    public static final String searchIndexPath = "/search/index.json";

    /**
     * 随机热门路径
     */
    public static final String randHotPath = "/novel/randhot.json";

    /**
     * API版小说列表路径
     */
    public static final String apiNovelListPath = "/api/novel/list.json";

    /**
     * API版推荐列表路径
     */
    public static final String recommendListPath = "/api/recommend/list.json";

    /**
     * API版幻灯片列表路径
     */
    public static final String slidePath = "/api/v1/slide/6";

    /**
     * 小说目录代替路径
     */
    public static final String novelDirAltPath = "/novel/dir.json";

    /**
     * 同步标记路径
     */
    public static final String markSyncPath = "/mark/sync.json";
}
