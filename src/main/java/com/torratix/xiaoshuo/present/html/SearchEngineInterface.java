/*
 * Contract for presenters that start a book search from a name, returning nothing.
 */
package com.torratix.xiaoshuo.present.html;

public interface SearchEngineInterface {

    void search(String bookName);

}
