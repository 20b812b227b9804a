/*
 * Base fragment that inflates the subclass layout, binds views, stores the hosting context and
 * calls initViews each time its view is created. lazyLoad waits for the first onResume and runs
 * once per fragment instance. Recreating the view later calls initViews again but not lazyLoad.
 */
package com.cysarix.phoneclone.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment implements IBaseView {
    private boolean isFirstLoad = true; // 第一次加载
    protected View mRootView; // 布局视图
    protected Context mContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 初始化 fragment根布局
        mRootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, mRootView);
        // Set before initViews so that subclasses can use mContext there.
        mContext = getActivity();
        initViews(savedInstanceState);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 判断是不是第一次加载，是的话启动懒加载方法
        if (isFirstLoad){
            lazyLoad();
            // The flag only flips after lazyLoad returns, so if lazyLoad throws, the next onResume
            // tries again.
            isFirstLoad=false;
        }
    }

    public abstract void initViews(Bundle savedInstanceState);

    public abstract int getLayoutId();

    public abstract void lazyLoad();

    /**
     * 与Activity失去联系后引发的异常
     */
    public static class  ActivityNotAttachedException extends RuntimeException{
        public ActivityNotAttachedException() {
            super("Fragment has disconnected from Activity ! - -.");
        }
    }
}
