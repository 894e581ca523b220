/*
 * Lists download tasks from FileState records with a progress bar, a done/total count, and stop,
 * continue, finish and delete buttons. Which buttons show depends on the record's state and on the
 * live downloader for that task in Download2Service's shared downloaders map. The buttons also
 * pause or resume that downloader. Continue asks the service to start the task again, and delete
 * removes the task and its chapters through DownloadDao before dropping the row.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.FileState;
import com.torratix.xiaoshuo.util.dao.DownloadDao;
import com.torratix.xiaoshuo.service.Download2Service;

import java.util.List;

public class DownloadAdapter extends com.hss01248.net.adapter.CommonAdapter<FileState> {
    private Context context = null;
    DownloadDao taskManager;

    public DownloadAdapter(Context context, List<FileState> data, DownloadDao taskDao) {
        super(context, data, R.layout.item_down);
        this.context = context;
        this.taskManager = taskDao;
    }

    @Override
    public void convert(com.hss01248.net.adapter.ViewHolder holder, int position, final FileState item) {
        ProgressBar progressBar = holder.getView(R.id.pb_money);
        TextView name = holder.getView(R.id.tv_name);
        TextView precentTv = holder.getView(R.id.tv_precent);
        final Button stopButton = holder.getView(R.id.btn_stop);
        final Button continueButton = holder.getView(R.id.btn_continue);
        Button deleteButton = holder.getView(R.id.btn_delete);
        final Button finishButton = holder.getView(R.id.btn_finish);

        name.setText(item.getName());
        // These are the task's completed and total sizes, shown as for example "30/120".
        final int downLoadPosition = item.getCompleteSize();
        final int fileSize = item.getFileSize();
        precentTv.setText(String.format("%d/%d", downLoadPosition, fileSize));

        // A task counts as finished when its state is 0 or its completed size has reached its file
        // size, even if its state is still 1. The bar is then pinned at 100.
        if (item.getState() == 0 || item.getCompleteSize() == item.getFileSize()) {
            // 已下完成显示完成按钮，隐藏其它按钮
            progressBar.setProgress(100);
            stopButton.setVisibility(View.GONE);
            continueButton.setVisibility(View.GONE);
            finishButton.setVisibility(View.VISIBLE);

        } else if (1 == item.getState()) {
            // 判断下载是否被暂停
            boolean isDownload = Download2Service.downloaders != null 
                    && Download2Service.downloaders.get(item.getId()) != null
                    && Download2Service.downloaders.get(item.getId()).isDownloading();
            if (isDownload) {
                // 正在下载显示中止按钮,隐藏其它按钮
                stopButton.setVisibility(View.VISIBLE);
                continueButton.setVisibility(View.GONE);
                finishButton.setVisibility(View.GONE);

            } else {
                // 暂无下载显示继续按钮,隐藏其它按钮
                stopButton.setVisibility(View.GONE);
                continueButton.setVisibility(View.VISIBLE);
                finishButton.setVisibility(View.GONE);
            }

            // 设置进度条
            if (fileSize != 0) {
                float cc = (float) downLoadPosition / fileSize;
                int precent = (int) (cc * 100);
                progressBar.setProgress(precent);
            }

            Log.e("test>>", "progressBar当前进度：" + progressBar.getProgress()
                    + "%，章节进度：" + downLoadPosition + "/" + fileSize);
            stopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取得下载任务下载器
                    if (Download2Service.downloaders != null 
                            && Download2Service.downloaders.get(item.getId()) != null) {
                        // The buttons switch at once, without waiting for the downloader to report
                        // that it paused.
                        Download2Service.downloaders.get(item.getId()).pause();
                    }
                    stopButton.setVisibility(View.GONE);
                    continueButton.setVisibility(View.VISIBLE);
                    finishButton.setVisibility(View.GONE);
                }
            });

            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取得下载任务下载器
                    if (Download2Service.downloaders != null 
                            && Download2Service.downloaders.get(item.getId()) != null) {
                        Download2Service.downloaders.get(item.getId()).resume();
                    }
                    // The service is asked to start the task even when the map holds no downloader
                    // to resume.
                    startDownload(item);
                    continueButton.setVisibility(View.GONE);
                    stopButton.setVisibility(View.VISIBLE);
                    finishButton.setVisibility(View.GONE);
                }
            });
        }
        // The database rows are removed first, then any downloader is paused, and finally the item
        // leaves the adapter's data so the list redraws without it.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除数据库
                taskManager.deleteTask(item.getId());
                //删除章节
                taskManager.deleteChapters(item.getId());
                //取消下载
                if (Download2Service.downloaders != null 
                        && Download2Service.downloaders.get(item.getId()) != null) {
                    Download2Service.downloaders.get(item.getId()).pause();
                }
                //删除数据源
                mData.remove(item);
                notifyDataSetChanged();
            }
        });

    }

    /**
     * The intent carries the book id and the "startDownload" flag to Download2Service.
     */
    private void startDownload(FileState task) {
        Intent intent = new Intent();
        intent.setClass(context, Download2Service.class);
        intent.putExtra("bookId", task.getId());
        //flag
        intent.putExtra("flag", "startDownload");
        context.startService(intent);
    }

}
