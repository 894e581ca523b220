/*
 * Generic callback that receives a search engine result as one value of type T.
 */
package com.torratix.xiaoshuo.present.html;

/**
 * 搜索引擎结果回调
 */
public interface SearchEngineCallbakInterface<T>
{
    void onGetData(T data);

}
