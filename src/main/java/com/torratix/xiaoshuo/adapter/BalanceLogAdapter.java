package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.hss01248.net.adapter.CommonAdapter;
import com.hss01248.net.adapter.ViewHolder;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.BalanceLog;

import java.util.List;

/**
 * Rows use the item_balance_log layout: what the entry was for, when, and the amount it changed
 * the balance by.
 */
public class BalanceLogAdapter extends CommonAdapter<BalanceLog> {

    public BalanceLogAdapter(Context context, List<BalanceLog> list) {
        super(context, list, R.layout.item_balance_log);
    }

    @Override
    public void convert(ViewHolder helper, int position, BalanceLog item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreatetime_human());
        helper.setText(R.id.tv_amount, String.valueOf(item.getAmount()));
    }

}
