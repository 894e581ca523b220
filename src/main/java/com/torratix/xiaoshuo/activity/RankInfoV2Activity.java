/*
 * Shows a ranking screen with one tab and one RankFragment per category group.
 * RankInfoPresenter.getCategory starts the load, and showCategory receives the groups, swaps them
 * into the data list and tells the pager adapter to refresh. The adapter, an inner class, reads
 * that list on every call, so tab count, titles and fragment arguments all come from it. The tab
 * strip is styled with dividers before it is linked to the pager.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.ZSCategoryGroup;
import com.torratix.xiaoshuo.util.DensityUtils;
import com.torratix.xiaoshuo.fragment.RankFragment;
import com.torratix.xiaoshuo.present.rank.RankInfoPresenter;
import com.torratix.xiaoshuo.present.rank.RankInfoView;

import java.util.ArrayList;
import java.util.List;

public class RankInfoV2Activity extends BaseActivity implements RankInfoView {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    RankInfoPresenter mPresenter;
    MyFragmentPagerAdapter adapter;
    /**
     * Starts empty, so the pager has zero pages and no tabs until the presenter delivers
     * categories.
     */
    List<ZSCategoryGroup> data=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank_info_v2;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("排行榜");
        iv_back.setVisibility(View.VISIBLE);


        adapter=new MyFragmentPagerAdapter(getSupportFragmentManager(),this);
        viewPager.setAdapter(adapter);
        // The first child of a TabLayout is the strip that holds the tab views, so setting its
        // divider draws a separator between adjacent tabs, inset 12dp from top and bottom.
        LinearLayout tabStrip = ((LinearLayout) tabLayout.getChildAt(0));
        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabStrip.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tab_divider));
        tabStrip.setDividerPadding(DensityUtils.dp2px(12));
        // Linking after the adapter is set lets the tabs take their titles from getPageTitle and
        // refill whenever the adapter reports a change.
        tabLayout.setupWithViewPager(viewPager);

        mPresenter=new RankInfoPresenter(this);
        // Runs after the adapter exists, since showCategory calls notifyDataSetChanged on it.
        mPresenter.getCategory();
    }


    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    @Override
    public void showBook(List<Book> data) {

    }

    @Override
    public void showCategory(List<ZSCategoryGroup> list) {
        // A reply arriving after destruction is ignored to avoid touching released views.
        if (isDestroyed())return;
        if (list!=null){
            // The reference is replaced, not copied, and because the adapter reads the outer field
            // this is enough for it to see the new groups.
            this.data=list;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Non-static, so getCount, getItem and getPageTitle all read the enclosing activity's current
     * data list.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private Context context;

        public MyFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context=context;
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when the fragment manager holds no fragment for this position, so a
            // fragment created earlier keeps its group even after notifyDataSetChanged.
            return newFragment(data.get(position));

        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return data.get(position).getName();
        }
    }

    /**
     * The group travels to RankFragment as a Serializable argument under the key category, so it
     * survives the fragment being recreated from its saved state.
     */
    private Fragment newFragment(ZSCategoryGroup data){
        RankFragment fragment=new RankFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("category",data);
        fragment.setArguments(bundle);
        return fragment;
    }
}
