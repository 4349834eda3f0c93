/*
 * Adds a presenter to BasicsActivity: after the base onCreate has built the binding and run
 * initView, initPresenter supplies the presenter and the activity attaches itself as its view;
 * onDestroy detaches it. Because initView runs first, presenter is still null inside initView.
 */
package com.zenroza.base.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import com.zenroza.base.contract.BasicsMVPContract;

import kotlin.jvm.functions.Function1;

/**
 * 基础 Activity
 */
public abstract class BasicsMVPActivity<T extends BasicsMVPContract.Presenter, VB extends ViewBinding>
        extends BasicsActivity<VB>
        implements BasicsMVPContract.View {

    public T presenter;

    public BasicsMVPActivity(Function1<LayoutInflater, VB> block) {
        super(block);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
        // initPresenter may return null for a page without a presenter; attach and detach are then
        // skipped.
        if (null != presenter)
            presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.detachView();
        }
    }

    /**
     * 初始化 Presenter
     *
     * @return Presenter
     */
    protected abstract T initPresenter();

    /**
     * 获得Activity页面宽度
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Uses the default display's metrics, so the width follows the current rotation.
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }


}
