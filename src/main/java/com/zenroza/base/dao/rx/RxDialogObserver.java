/*
 * Adds a DialogX wait dialog to RxBasicsObserver: the constructor shows it at once, so the
 * observer is created right as the request starts, and onNext or onError hides it after the base
 * handling has run.
 */
package com.zenroza.base.dao.rx;

import com.kongzue.dialogx.dialogs.WaitDialog;

/**
 * Rx 订阅数据流程拦截 Oberser
 *
 * @param <T> 泛型
 */
public abstract class RxDialogObserver<T> extends RxBasicsObserver<T> {
    // 是否需要加载对话框
    private final boolean withDialog;

    /**
     * Delegates with withDialog true, so the default form always shows the dialog.
     */
    public RxDialogObserver() {
        this(true);
    }

    public RxDialogObserver(boolean withDialog) {
        this.withDialog = withDialog;
        // 判断是否需要加载
        if (this.withDialog) {
            WaitDialog.show("");
        }
    }

    public RxDialogObserver(boolean withDialog, String msg) {
        this.withDialog = withDialog;
        // 判断是否需要加载
        if (this.withDialog) {
            WaitDialog.show(msg);
        }
    }

    @Override
    public void onNext(T t) {
        super.onNext(t);
        if (withDialog) {
            dismissDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (withDialog) {
            dismissDialog();
        }
    }

    private void dismissDialog() {
        if (withDialog) {
           WaitDialog.dismiss();
        }
    }
}
