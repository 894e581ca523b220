/*
 * Receives each found book source, one call per source, on the handler's thread.
 */
package com.torratix.xiaoshuo.present.source;

import com.torratix.xiaoshuo.bean.SourceBean;

public interface SourceV2View {
    void showSource(SourceBean sourceBean);
}
