/*
 * Shows DownloadDao's tasks in a ListView and keeps the list current while the screen is open. A
 * receiver registered in onInitView listens for Download2Service.ACTION_UPDATE. Each such
 * broadcast, like the first call from onEvent, re-reads every task and swaps them into the
 * adapter. onDestroy unregisters the receiver.
 */
package com.torratix.xiaoshuo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.DownloadAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.FileState;
import com.torratix.xiaoshuo.service.Download2Service;
import com.torratix.xiaoshuo.util.dao.DownloadDao;

import java.util.ArrayList;

/**
 * The download tasks with their progress. The list is read again on each broadcast of the
 * download service.
 */
public class DownLoadActivity extends BaseActivity {

    /**
     * One dao is shared by this screen and the adapter built on it.
     */
    DownloadDao mDownloadDao;
    DownloadAdapter mAdapter;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("下载管理");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDownloadDao = new DownloadDao(this);
        // Starts empty; onEvent does the first fill.
        mAdapter = new DownloadAdapter(this, new ArrayList<FileState>(), mDownloadDao);
        ListView lv_data = findViewById(R.id.lv_data);
        // empty_view is shown in place of the list while the adapter has no rows.
        lv_data.setEmptyView(findViewById(R.id.empty_view));
        lv_data.setAdapter(mAdapter);
        registerReceiver(mReceiver, new IntentFilter(Download2Service.ACTION_UPDATE));
    }

    @Override
    protected void onEvent() {
        refresh();
    }

    private void refresh() {
        // Replaces all rows at once, so no incremental diff is kept between broadcasts.
        mAdapter.replaceAll(mDownloadDao.getTasks());
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver in onInitView and runs before super.onDestroy(), so no
        // broadcast reaches refresh() during teardown.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
