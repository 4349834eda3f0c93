/*
 * MVP fragment base that switches one LoadingLayout between content, loading, empty and error
 * states for its presenter. The subclass supplies the layout through getMultiplesStatusView, which
 * is first called in onViewCreated after init(), so it must return a non-null layout by then.
 * Tapping retry on the error page shows the loading state and calls retry(), which subclasses
 * override to reload.
 */
package com.zenroza.base.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenroza.base.contract.StatusContract;
import com.zenroza.base.presenter.StatusPresenter;

import ezy.ui.layout.LoadingLayout;

import kotlin.jvm.functions.Function3;

/**
 * 基础状态 Fragment: content, loading, empty and error pages in one LoadingLayout.
 */
public abstract class StatusFragment<P extends StatusPresenter<? extends StatusContract.View>, VB extends ViewBinding>
        extends BasicsMVPFragment<P, VB>
        implements StatusContract.View {

    public StatusFragment(Function3<LayoutInflater, ViewGroup, Boolean, VB> block) {
        super(block);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super runs init() first, so the binding and presenter already exist when the retry
        // listener is set.
        super.onViewCreated(view, savedInstanceState);
        initReload();
    }

    protected void initReload() {
        // Retry shows the loading state first, then calls retry().
        getMultiplesStatusView().setRetryListener(v -> {
            showViewLoading();
            // 重新加载
            retry();
        });
    }

    @Override
    public void showViewContent() {
        getMultiplesStatusView().showContent();
    }

    @Override
    public void showViewLoading() {
        getMultiplesStatusView().showLoading();
    }

    @Override
    public void showViewEmpty() {
        getMultiplesStatusView().showEmpty();
    }

    @Override
    public void showViewError() {
        getMultiplesStatusView().showError();
    }

    @Override
    public void setErrorText(String message) {
        getMultiplesStatusView().setErrorText(message);
    }

    /**
     * Subclasses return the LoadingLayout that holds this page's status views.
     */
    public abstract LoadingLayout getMultiplesStatusView();

    /**
     * Empty by default: without an override, a retry tap leaves the page in the loading state.
     */
    protected void retry() {
    }
}
