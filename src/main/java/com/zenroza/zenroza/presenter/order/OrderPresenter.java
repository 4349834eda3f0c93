/*
 * Fetches one page of orders filtered by a status and hands the result to a view backed by a
 * status layout. getMyOrderList is the only request. It is built on the same RxBasicsFunc1, toMain
 * and AutoDispose chain as the other presenters.
 */
package com.zenroza.zenroza.presenter.order;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.StatusPresenter;
import com.zenroza.zenroza.bean.order.OrderListBean;
import com.zenroza.zenroza.contract.order.OrderContract;
import com.zenroza.zenroza.net.NetService;

public class OrderPresenter extends StatusPresenter<OrderContract.View> implements OrderContract.Presenter {

    public OrderPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void getData() {


    }

    /**
     * 订单列表
     *
     * @param page
     * @param per_page
     * @param status
     */
    @Override
    public void getMyOrderList(int page, int per_page, int status) {
        // page, per_page and status go to the API exactly as given, with no bounds check, so the
        // caller chooses the page numbering and the status codes.
        NetService.INSTANCE.getApi().getMyOrderList(page, per_page, status)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<OrderListBean>>(false) {
                    @Override
                    protected void success(BasicsResponse<OrderListBean> response) {
                        // Content is shown before the list is handed over, and getData() is passed
                        // without a null check. Since error is not overridden, a failed request
                        // leaves the status layout as the base observer leaves it.
                        view.showViewContent();
                        view.getOrderListSuccess(response.getData());
                    }
                });
    }
}
