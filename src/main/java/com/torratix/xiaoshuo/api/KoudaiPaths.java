package com.torratix.xiaoshuo.api;

/**
 * description: 口袋小说API路径
 */
public class KoudaiPaths {

    /**
     * 排行API
     */
    public static final String rankingPath = "/koudai/ranking.json";

    /**
     * 排行-小说列表API
     */
    public static final String rankingBookPath = "/koudai/rankingBook.json";

    /**
     * 分类API
     */
    public static final String categoryPath = "/koudai/category.json";

    /**
     * 分类-小说列表API
     */
    public static final String categoryBookPath = "/koudai/categoryBook.json";

    /**
     * 搜索热词API
     */
    public static final String hotSuggestPath = "/koudai/hotSuggest.json";

    /**
     * 搜索联想词API
     */
    public static final String searchSuggestPath = "/koudai/searchSuggest.json";

    /**
     * 添加到书架API
     */
    public static final String bookshelfAddPath = "/bookshelve/add.json";

    /**
     * 从书架删除API
     */
    public static final String bookshelfRemovePath = "/bookshelve/remove.json";

    /**
     * 获取书架列表API
     */
    public static final String bookshelfListPath = "/bookshelve/list.json";

    /**
     * 单本搜索API
     */
    public static final String searchSinglePath = "/koudai/searchSingle.json";
}
