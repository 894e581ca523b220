/*
 * Shows the discovery tab with two entries: tapping the ranking entry opens RankInfoV2Activity and
 * tapping the type entry opens TypeV2Activity. onEvent registers the fragment as click listener on
 * both, and onClick picks the activity by view id; other ids are ignored.
 */
package com.torratix.xiaoshuo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.activity.RankInfoV2Activity;
import com.torratix.xiaoshuo.activity.TypeV2Activity;
import com.torratix.xiaoshuo.base.BaseFragment;

public class FindFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.ll_paihang)
    LinearLayout ll_paihang;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    /**
     * Nothing to prepare here; the two entries are bound views and need only the listeners set in
     * onEvent.
     */
    @Override
    protected void onInitView(Bundle savedInstanceState) {

    }

    @Override
    protected void onEvent() {
        ll_paihang.setOnClickListener(this);
        ll_type.setOnClickListener(this);

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_paihang:
                startActivity(new Intent(getActivity(), RankInfoV2Activity.class));
                break;
            case R.id.ll_type:
                startActivity(new Intent(getActivity(),TypeV2Activity.class));
                break;
        }
    }
}
