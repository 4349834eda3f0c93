/*
 * Reads and changes the current user's account bindings: getUserBindInfo fetches the bind info for
 * the view, and bindAccount submits a binding of the given type with a code. Both requests go
 * through RxBasicsFunc1 and RxSchedulersHelper.toMain, are tied to the lifecycle owner by
 * AutoDispose and report only through RxDialogObserver success overrides. No state is kept between
 * the two calls.
 */
package com.zenroza.zenroza.presenter.mine;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.BasicsMVPPresenter;
import com.zenroza.zenroza.contract.currency.BindUserAccountContract;
import com.zenroza.zenroza.entity.BindInfoBean;
import com.zenroza.zenroza.net.NetService;

public class BindUserAccountPresenter extends BasicsMVPPresenter<BindUserAccountContract.View> implements BindUserAccountContract.Presenter {
    /**
     * The owner scopes both requests below.
     */
    public BindUserAccountPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void getUserBindInfo() {
        NetService.INSTANCE.getApi().getUserBindInfo()
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<BindInfoBean>>(false) {
                    @Override
                    protected void success(BasicsResponse<BindInfoBean> value) {
                        view.getBindInfoSuccess(value.getData());
                    }
                });
    }

    @Override
    public void bindAccount(Integer type, String code) {
        // type and code are passed through unchanged; type is an Integer and is not unboxed here,
        // so a null is forwarded as given.
        NetService.INSTANCE.getApi().bindAccount(type,code)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {
                    @Override
                    protected void success(BasicsResponse<Object> value) {
                        // The server message is shown, then the view is told the bind succeeded;
                        // this class does not refetch the bind info itself.
                        view.showToast(value.getMsg());
                        view.bindInfoSuccess();
                    }
                });
    }
}
