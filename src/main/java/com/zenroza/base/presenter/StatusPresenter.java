/*
 * Joins the soft-reference base presenter with the StatusContract presenter; subclasses implement
 * getData to load data and switch the view between its states.
 */
package com.zenroza.base.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.zenroza.base.contract.StatusContract;

public abstract class StatusPresenter<V extends StatusContract.View> extends BasicsMVPPresenter<V> implements StatusContract.Presenter<V> {


    public StatusPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }
}
