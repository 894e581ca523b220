/*
 * Base fragment that keeps one root view per instance and defers data loading until it is both
 * created and visible to the user. onCreateView inflates, binds and runs onInitView only the first
 * time; later calls return the cached view. onEvent runs on each onActivityCreated, while
 * processLogic runs at most once, from whichever of onViewCreated or setUserVisibleHint(true)
 * comes last.
 */
package com.torratix.xiaoshuo.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hss01248.net.BaseApplication;

public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected Unbinder unbinder;
    /**
     * Stays null until onCreate() has run.
     */
    protected Context context = null;
    private boolean viewCreated;
    private boolean dataLoaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView != null) {
            //缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            //初始化布局
            if (getLayoutId() != 0) {
                rootView = inflater.inflate(getLayoutId(), container, false);
            } else {
                rootView = super.onCreateView(inflater, container, savedInstanceState);
            }
            unbinder = ButterKnife.bind(this, rootView);
            onInitView(savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * 获取布局文件
     *
     * @return
     */
    protected abstract int getLayoutId();


    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    protected abstract void onInitView(Bundle savedInstanceState);

    /**
     * 初始化事件
     */
    protected abstract void onEvent();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化事件
        onEvent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is the host activity, taken once here and null before this runs.
        context = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        lazyLoad();
    }

    /**
     * Both flags are needed because in a pager the visibility hint can arrive before the view
     * exists: setUserVisibleHint(true) first skips here, then onViewCreated loads. dataLoaded is
     * never reset, so processLogic runs once per instance.
     */
    private void lazyLoad() {
        //判断是否数据加载过 ；lazy

        if (getUserVisibleHint() && !dataLoaded && viewCreated) {
            dataLoaded = true;
            processLogic();
        }
    }

    protected abstract void processLogic();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        BaseApplication.getRefWatcher().watch(this);
    }
}
