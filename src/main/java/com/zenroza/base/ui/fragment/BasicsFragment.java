package com.zenroza.base.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.hjq.toast.ToastUtils;
import com.zenroza.base.contract.BasicsMVPContract;

import kotlin.jvm.functions.Function3;

/**
 * 基础 Fragment
 */
public abstract class BasicsFragment<VB extends ViewBinding> extends Fragment implements BasicsMVPContract.View {
    /**
     * The host activity, set in onAttach.
     */
    public FragmentActivity context;
    public LifecycleOwner lifecycleOwner = this;

    /**
     * Supplied through the subclass constructor (XBinding::inflate) to inflate its ViewBinding.
     */
    private final Function3<LayoutInflater, ViewGroup, Boolean, VB> block;
    public VB binding;
    /** Lazy loading: the view exists; a subclass sets isDataLoaded once it has loaded. */
    public boolean isViewCreated, isDataLoaded;

    public BasicsFragment(Function3<LayoutInflater, ViewGroup, Boolean, VB> block) {
        this.block = block;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = block.invoke(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // init runs once the binding's views exist (and, in MVP fragments, after the presenter).
        init();
    }

    /**
     * 初始化视图
     */
    protected abstract void init();

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showToast(int message) {
        ToastUtils.show(message);
    }
}
