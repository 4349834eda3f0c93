/*
 * Shows the help center list. onCreate asks the presenter for help entries, and
 * getHelpCenterSuccess feeds them into the adapter, switching to the empty state when none come
 * back. A search icon in the title bar opens the help search page.
 */
package com.zenroza.zenroza.view.mine.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenroza.base.ui.activity.StatusActivity;
import com.zenroza.zenroza.App;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.adapter.mine.HelpCenterAdapter;
import com.zenroza.zenroza.bean.mine.HelpBean;
import com.zenroza.zenroza.contract.mine.HelpContentContract;
import com.zenroza.zenroza.databinding.ActivityHelpCenterBinding;
import com.zenroza.zenroza.listener.FastClickListener;
import com.zenroza.zenroza.presenter.mine.HelpCenterPresenter;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心页面
 */
public class HelpCenterActivity extends StatusActivity<HelpCenterPresenter, ActivityHelpCenterBinding>
        implements HelpContentContract.View {
    private HelpCenterAdapter adapter;

    public HelpCenterActivity() {
        super(ActivityHelpCenterBinding::inflate);
    }

    @Override
    public void initView() {
        adapter = new HelpCenterAdapter(new ArrayList<>());
        // The list is non-focusable and does not run its own nested scrolling.
        binding.rvHelp.setFocusable(false);
        binding.rvHelp.setNestedScrollingEnabled(false);
        binding.rvHelp.setLayoutManager(new LinearLayoutManager(context));
        binding.rvHelp.setAdapter(adapter);
        initRightImage(R.mipmap.ic_big_search);
        initTitle(getString(R.string.help_center));
        binding.titleBar.ivRight.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                App.launch(context, HelpCenterSearchActivity.class);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the list once, passing an empty argument to the presenter.
        presenter.getHelpCenter("");
    }

    @Override
    protected HelpCenterPresenter initPresenter() {
        return new HelpCenterPresenter(context);
    }

    /**
     * Returns the LoadingLayout used for this page's loading and empty states.
     */
    @Override
    public LoadingLayout getMultiplesStatusView() {
        return binding.llLoading;
    }

    @Override
    public void getHelpCenterSuccess(List<HelpBean> helpCenterBeans) {
        // A null or empty result shows the empty state, but the result is still handed to setList
        // afterwards.
        if (helpCenterBeans == null || helpCenterBeans.isEmpty()) {
            showViewEmpty();
        }
        adapter.setList(helpCenterBeans);
    }
}
