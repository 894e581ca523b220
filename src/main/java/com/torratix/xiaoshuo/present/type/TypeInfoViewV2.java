/*
 * Receives the converted Book list for one requested category page.
 */
package com.torratix.xiaoshuo.present.type;

import com.torratix.xiaoshuo.bean.Book;

import java.util.List;

public interface TypeInfoViewV2 {
    void showData(List<Book> books);
}
