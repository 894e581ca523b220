/*
 * Draws one swatch in the list of reading backgrounds from a Drawable. bind always hides the check
 * mark, so a recycled row never keeps an old selection, and showChecked has to be called after
 * bind to mark the chosen background.
 */
package com.torratix.xiaoshuo.adapter.recycler;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torratix.xiaoshuo.R;

public class ReadBgHolder extends BaseItemHolder<Drawable> {

    private SimpleDraweeView bgView, checkedView;

    @Override
    protected int getLayoutId() {
        return R.layout.item_read_bg;
    }

    @Override
    public void init() {
        bgView = findView(R.id.read_bg_view);
        checkedView = findView(R.id.read_bg_iv_checked);
    }

    @Override
    public void bind(Drawable item, int at) {
        bgView.setImageDrawable(item);
        checkedView.setVisibility(View.GONE);
    }

    public void showChecked() {
        checkedView.setVisibility(View.VISIBLE);
    }

}
