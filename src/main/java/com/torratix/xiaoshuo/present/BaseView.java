/*
 * Lets a screen show its loading view and then cancel it.
 */
package com.torratix.xiaoshuo.present;

public interface BaseView {
    void showLoadView();

    void cancleLoadView();
}
