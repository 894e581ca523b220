/*
 * Shows theme book lists in two swipeable tabs, newest and most popular, with a right-hand button
 * that opens a ShuDanOptionDialog. onInitView builds the dialog, sets the title and attaches
 * TabsAdapter to the ViewPager. It then links the TabLayout to the pager, so the tab titles come
 * from the adapter's page titles. Each page is a SubBooListFragment created with its tab index.
 */
package com.torratix.xiaoshuo.activity.booklist;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.view.dialog.ShuDanOptionDialog;

public class BookListActivity extends BaseActivity {

    @BindView(R.id.booklist_tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.booklist_vp)
    ViewPager mViewPager;

    TabsAdapter mTabsAdapter;

    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.tv_title)
    TextView tv_title;

    ShuDanOptionDialog mShuDanOptionDialog;

    int currentPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_booklist;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

        // Built once and reused; each tap on the right-hand text only shows it again.
        mShuDanOptionDialog = new ShuDanOptionDialog(this);

        tv_right.setText("更多操作");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShuDanOptionDialog.show();
            }
        });

        tv_title.setText("主题书单");
        mTabsAdapter = new TabsAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mTabsAdapter);

        // Must come after setAdapter, because setupWithViewPager builds the tabs from the pager's
        // adapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onEvent() {

    }

    @OnClick(R.id.iv_back)
    public void iv_back_click(){
        finish();
    }

    /**
     * Page count and titles both come from tabs, so adding a title adds a page; position 0 is 最新
     * and 1 is 最热.
     */
    public static class TabsAdapter extends FragmentPagerAdapter{

        private String[] tabs = {"最新","最热"};

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager does not already hold
            // that position's fragment, so each page is normally created once.
            return SubBooListFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }
    }


}
