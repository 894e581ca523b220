/*
 * Callbacks receiving hot terms, keyword suggestions and a no-data signal.
 */
package com.torratix.xiaoshuo.present.search;

import java.util.List;

public interface SearchViewV2 {
    void showHotSearch(List<String> list);

    void queryKeyWord(List<String> list);

    void nodata();
}
