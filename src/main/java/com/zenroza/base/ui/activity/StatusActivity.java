/*
 * Adds page states to the MVP activity through a LoadingLayout that the subclass returns from
 * getMultiplesStatusView; each StatusContract view method just switches that layout to content,
 * loading, empty or error. onCreate installs the retry listener after the presenter is attached,
 * and retry does nothing unless overridden.
 */
package com.zenroza.base.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.zenroza.base.contract.StatusContract;
import com.zenroza.base.presenter.StatusPresenter;

import ezy.ui.layout.LoadingLayout;

import kotlin.jvm.functions.Function1;

/**
 * 基础 Activity
 */
public abstract class StatusActivity<P extends StatusPresenter<? extends StatusContract.View>, V extends ViewBinding>
        extends BasicsMVPActivity<P, V>
        implements StatusContract.View {

    public StatusActivity(Function1<LayoutInflater, V> block) {
        super(block);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initReload();
    }

    protected void initReload() {
        // A retry tap first shows the loading state and then calls retry, so an overriding retry
        // only needs to reload, for example by calling presenter.getData.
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
     * Must return a non-null layout by the end of onCreate, since initReload uses it there.
     */
    public abstract LoadingLayout getMultiplesStatusView();

    protected void retry() {
    }

}
