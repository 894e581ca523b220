/*
 * Lists a book's chapters with CategoryHolder rows and highlights the row at selectedPosition,
 * which starts at the first chapter.
 */
package com.torratix.xiaoshuo.adapter;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.torratix.xiaoshuo.adapter.recycler.CategoryHolder;
import com.torratix.xiaoshuo.view.page.TxtChapter;

public class ChapterAdapter extends BaseListAdapter<TxtChapter> {
    private int selectedPosition = 0;
    private Handler handler = new Handler();

    @Override
    protected ItemHolder<TxtChapter> createViewHolder(int viewType) {
        return new CategoryHolder();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        CategoryHolder category = (CategoryHolder) view.getTag();
        if (position == selectedPosition) {
            category.highlight();
        }
        return view;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;

        // The refresh is posted to the handler created with the adapter, so it runs later on that
        // thread's message loop. This lets setSelectedPosition be called from another thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ChapterAdapter.this.notifyDataSetChanged();
            }
        });
    }
}
