/*
 * Binds one File per row of item_lfile_path. Folders get a coloured square from the icon colour
 * array and the number of filter-accepted entries inside; files get a grey square, their size and,
 * in multi mode, a checkbox. Ticks live in mCheckedPaths keyed by absolute path, so they survive
 * scrolling, row reuse and moving to another folder, and each bind re-applies them. The list can
 * be swapped with setmListData, after which the caller must notify the adapter.
 */
package com.torratix.xiaoshuo.view.file.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.view.file.filter.LFileFilter;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of folders and files. A folder shows how many entries of the filter it holds; in multi
 * mode a tap on a file ticks or unticks it (by absolute path) before the listener hears of it.
 */
public class PathAdapter extends RecyclerView.Adapter<PathAdapter.PathViewHolder> {
    public interface OnItemClickListener {
        void click(int position);
    }

    private List<File> mListData;
    private final Context mContext;
    private final LFileFilter mFileFilter;
    private final boolean mMutilyMode;
    private final Set<String> mCheckedPaths = new HashSet<>();
    /** Folder icon colour per icon style (0 green, 1 yellow, 2 blue). */
    private final int[] mIconColors;
    /**
     * Index into mIconColors, so it must run from 0 to the array's length minus one.
     */
    private int mIconStyle;
    private OnItemClickListener onItemClickListener;

    public PathAdapter(List<File> listData, Context context, LFileFilter fileFilter, boolean mutilyMode) {
        mListData = listData;
        mContext = context;
        mFileFilter = fileFilter;
        mMutilyMode = mutilyMode;
        mIconColors = context.getResources().getIntArray(R.array.lfile_icon_colors);
    }

    public void setmIconStyle(int iconStyle) {
        mIconStyle = iconStyle;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setmListData(List<File> listData) {
        mListData = listData;
    }

    @Override
    public PathViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PathViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lfile_path, parent, false));
    }

    @Override
    public void onBindViewHolder(final PathViewHolder holder, int position) {
        final File file = mListData.get(position);
        holder.tv_name.setText(file.getName());
        if (file.isDirectory()) {
            // Folder rows use the style colour, and their checkbox is hidden since folders open
            // instead of being picked.
            holder.iv_type.setImageDrawable(new ColorDrawable(mIconColors[mIconStyle]));
            // Counts only entries the filter accepts: under a "txt" filter, a folder holding two
            // .txt files, a .jpg and a subfolder shows 3, and an unreadable folder shows 0.
            File[] files = file.listFiles(mFileFilter);
            holder.tv_detail.setText("共" + (files == null ? 0 : files.length) + "项");
            holder.cb_choose.setVisibility(View.GONE);
        } else {
            holder.iv_type.setImageDrawable(new ColorDrawable(Color.LTGRAY));
            holder.tv_detail.setText(Formatter.formatFileSize(mContext, file.length()));
            holder.cb_choose.setVisibility(mMutilyMode ? View.VISIBLE : View.GONE);
            // Set on every bind because a recycled holder still carries the tick of the file it
            // showed before.
            holder.cb_choose.setChecked(mCheckedPaths.contains(file.getAbsolutePath()));
        }
        // The listener captures this row's file and is replaced on every bind, so a reused holder
        // never acts for its old file.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMutilyMode && !file.isDirectory()) {
                    // remove fails only when the path was not ticked, and then the path is added.
                    if (!mCheckedPaths.remove(file.getAbsolutePath())) {
                        mCheckedPaths.add(file.getAbsolutePath());
                    }
                    holder.cb_choose.setChecked(mCheckedPaths.contains(file.getAbsolutePath()));
                }
                if (onItemClickListener != null) {
                    // Uses getAdapterPosition rather than the bound position, which can be stale
                    // once rows move. The listener runs after the tick has changed.
                    onItemClickListener.click(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    static class PathViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_type;
        TextView tv_name;
        TextView tv_detail;
        CheckBox cb_choose;

        PathViewHolder(View itemView) {
            super(itemView);
            iv_type = itemView.findViewById(R.id.iv_type);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_detail = itemView.findViewById(R.id.tv_detail);
            cb_choose = itemView.findViewById(R.id.cb_choose);
        }
    }
}
