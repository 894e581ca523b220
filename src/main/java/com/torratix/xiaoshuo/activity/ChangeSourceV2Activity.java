/*
 * Source picker: the presenter searches by the book's name and pushes each site it finds into
 * showSource. That method drops repeats by siteid, re-sorts the list and refreshes the adapter and
 * the count label. Tapping a row, or the all row (which takes the top entry), opens a confirm
 * dialog that deletes the book's chapter cache before returning the choice. The presenter's worker
 * thread is stopped in onDestroy.
 */
package com.torratix.xiaoshuo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.SourceAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.SourceBean;
import com.torratix.xiaoshuo.constant.Constants;
import com.torratix.xiaoshuo.util.CacheDirUtil;
import com.torratix.xiaoshuo.present.source.SourceV2Presenter;
import com.torratix.xiaoshuo.present.source.SourceV2View;
import com.torratix.xiaoshuo.view.TipDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the sites offering the current book, highest siteweight (as a number) first, and returns
 * the chosen SourceBean, without its chapter list, as the "source" extra with RESULT_OK.
 */
public class ChangeSourceV2Activity extends BaseActivity implements SourceV2View {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.lv_source)
    ListView lv_source;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.tv_title)
    TextView tv_title;
    SourceAdapter adapter;


    Book mBook;
    List<SourceBean> list=new ArrayList<>();
    SourceV2Presenter mPresenter;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_source;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("选择来源");
        iv_back.setVisibility(View.VISIBLE);
        // The "book" extra is required: mBook is dereferenced right after, and its siteid lets the
        // adapter mark the current site.
        mBook = (Book) getIntent().getSerializableExtra("book");
        mPresenter=new SourceV2Presenter(this,mBook);
        adapter = new SourceAdapter(this, list, mBook.getSiteid());
        lv_source.setAdapter(adapter);
        mPresenter.showSource(mBook.getNovel_name());
    }


    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_source.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SourceBean item = adapter.getItem(position);
                // Picking the site already in use finishes without setting a result, so the caller
                // gets no source and the cache is kept.
                if (mBook.getSiteid() != null && mBook.getSiteid().equals(item.siteid)) {
                    finish();
                    return;
                }
                showDialog(item);
            }
        });
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The all row always takes index 0, which after sorting holds the highest weight;
                // with an empty list it does nothing.
                if (adapter.getCount() == 0) {
                    return;
                }
                SourceBean item = adapter.getItem(0);
                showDialog(item);
            }
        });

    }


    public void showDialog(final SourceBean sourceBean) {
        final TipDialog tipDialog = new TipDialog(this, "更换来源将会删除之前缓存的章节，是否继续?");
        tipDialog.show();

        tipDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
                // The cache is deleted before the result is set, so the old site's chapters are
                // gone once confirm is pressed.
                CacheDirUtil.deleteDir(Constants.BOOK_CACHE_PATH + mBook.getId());
                Intent intent = new Intent();
                // The chapter list is cleared on the bean before it is serialized into the extra,
                // so the returned source carries no chapters.
                sourceBean.mBookChapterBeanList = null;
                intent.putExtra("source", sourceBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }


    @Override
    public void showSource(SourceBean sourceBean) {
        // Results can still arrive after the activity is destroyed; those are ignored.
        if (isDestroyed()) {
            return;
        }
        boolean isExist=false;
        // A bean counts as new unless a listed entry has the same non-null siteid; an incoming
        // bean with a null siteid never matches and is always added.
        for (SourceBean item : list) {
            if(item.siteid!=null&&item.siteid.equals(sourceBean.siteid)){
                isExist=true;
                break;
            }
        }
        if(!isExist){
            list.add(sourceBean);
            if (list != null) {
                // siteweight must parse as a decimal int, or Integer.valueOf throws. Comparing as
                // numbers with the sign flipped sorts highest first: weights "3", "10", "7" become
                // 10, 7, 3, where a descending string sort would give "7", "3", "10".
                Collections.sort(list, new Comparator<SourceBean>() {
                    @Override
                    public int compare(SourceBean o1, SourceBean o2) {
                        Integer integer1 = Integer.valueOf(o1.siteweight);
                        Integer integer2 = Integer.valueOf(o2.siteweight);
                        return -integer1.compareTo(integer2);
                    }
                });
            }
            adapter.notifyDataSetChanged();
            if (tv_num != null) {
                tv_num.setText("共有" + list.size() + "个网站");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.stopWorkThread();
    }
}
