/*
 * Callbacks for a source lookup: either a list of sources or an empty result.
 */
package com.torratix.xiaoshuo.present.webview;

import com.torratix.xiaoshuo.bean.SourceBean;

import java.util.List;

public interface WebViewView {
    void showSource(List<SourceBean> sourceBeanList);

    void showSourceEmpty();
}
