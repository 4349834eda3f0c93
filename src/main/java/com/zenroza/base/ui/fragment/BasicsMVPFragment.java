/*
 * Fragment base that adds a presenter to BasicsFragment: the presenter is created and attached in
 * onCreate and detached in onDestroy.
 */
package com.zenroza.base.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenroza.base.contract.BasicsMVPContract;

import kotlin.jvm.functions.Function3;

/**
 * 基础 MVP Fragment
 */
public abstract class BasicsMVPFragment<P extends BasicsMVPContract.Presenter, VB extends ViewBinding>
        extends BasicsFragment<VB>
        implements BasicsMVPContract.View {

    public P presenter;

    public BasicsMVPFragment(Function3<LayoutInflater, ViewGroup, Boolean, VB> block) {
        super(block);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view, so init() can already use it.
        presenter = initPresenter();
        // A subclass may return null from initPresenter; in that case no attach or detach happens.
        if (null != presenter)
            presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            // Detached in onDestroy rather than onDestroyView, so the presenter stays attached
            // while only the fragment's view is destroyed and recreated.
            presenter.detachView();
        }
    }

    /**
     * 初始化 Presenter
     */
    protected abstract P initPresenter();
}
