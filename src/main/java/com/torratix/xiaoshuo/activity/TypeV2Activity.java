/*
 * Shows one tab and one TypeFragment page for each category the server returns. TypePresenterV2
 * fetches the categories and calls showType. showType swaps the data list and notifies the pager
 * adapter, and the tabs follow the pager. Each page gets its category name, gender and type as
 * fragment arguments.
 */
package com.torratix.xiaoshuo.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.TypeData;
import com.torratix.xiaoshuo.fragment.TypeFragment;
import com.torratix.xiaoshuo.present.type.TypePresenterV2;
import com.torratix.xiaoshuo.present.type.TypeViewV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Categories: one tab and one TypeFragment page for each category the server lists.
 */
public class TypeV2Activity extends BaseActivity implements TypeViewV2 {

    ViewPager viewPager;
    TypePagerAdapter adapter;
    /**
     * Starts empty, so the pager and the tab strip show nothing until the first response.
     */
    List<TypeData> data = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_type_v2;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("分类");
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        adapter = new TypePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // The request starts only after the adapter and the tabs are attached, so showType always
        // has an adapter to notify.
        new TypePresenterV2(this).showType();
    }

    @Override
    protected void onEvent() {
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void showType(List<TypeData> typeData) {
        // The response can arrive after the activity is destroyed; it is then dropped.
        if (isDestroyed()) return;
        // getCount, getItem and getPageTitle all read this field, so replacing the reference is
        // enough to switch the pages.
        data = typeData;
        // FragmentPagerAdapter reuses fragments it already made for a position; getItem runs only
        // for positions that have none.
        adapter.notifyDataSetChanged();
    }

    class TypePagerAdapter extends FragmentPagerAdapter {

        TypePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            TypeData typeData = data.get(position);
            TypeFragment fragment = new TypeFragment();
            Bundle bundle = new Bundle();
            // The category name is also the tab label from getPageTitle.
            bundle.putString("category", typeData.getName());
            // TypeFragment hands "title" to TypeInfoPresenterV2.getData as its first parameter,
            // which is sent as "gender".
            bundle.putString("title", typeData.getGender());
            bundle.putString("type", typeData.getType());
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Labels each tab with the same name that the page receives as "category".
            return data.get(position).getName();
        }
    }
}
