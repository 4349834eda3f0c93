/*
 * Backs an order detail screen with three requests: loading one order, cancelling it and deleting
 * it. All three use the same chain of RxBasicsFunc1, the toMain transformer and AutoDispose bound
 * to the lifecycle owner, then report to the view. Only the load overrides error, so it alone
 * tells the view about a failure. Cancel and delete report only success and echo back the id they
 * were given, so the view can tell which order changed.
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
import com.zenroza.zenroza.bean.order.OrderDetailBean;
import com.zenroza.zenroza.contract.order.OrderDetailContract;
import com.zenroza.zenroza.net.NetService;

public class OrderDetailPresenter extends StatusPresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {

    public OrderDetailPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void getData() {

    }

    /**
     * 订单详细信息
     *
     * @param orderId
     */
    @Override
    public void getOrderInfo(String orderId) {
        NetService.INSTANCE.getApi().getOrderInfo(orderId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<OrderDetailBean>>(false) {

                    @Override
                    protected void success(BasicsResponse<OrderDetailBean> response) {
                        // Content is shown before the data is passed on, and getData() goes to the
                        // view without a null check, so the view has to cope with a null order.
                        view.showViewContent();
                        view.getOrderInfoSuccess(response.getData());
                    }

                    @Override
                    protected void error(int code, String msg) {
                        // super.error keeps the base observer's own failure handling, and
                        // getOrderInfoFail runs after it so the view can react as well.
                        super.error(code, msg);
                        view.getOrderInfoFail();
                    }
                });
    }

    /**
     * 取消订单
     *
     * @param id
     */
    @Override
    public void cancelOrder(String id) {
        NetService.INSTANCE.getApi().cancelOrder(id)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {

                    @Override
                    protected void success(BasicsResponse<Object> response) {
                        // The server's message is shown as a toast before cancelOrderSuccess. The
                        // id passed on is the method argument captured by this anonymous observer,
                        // not a value read from the response.
                        view.showToast(response.getMsg());
                        view.cancelOrderSuccess(id);
                    }
                });
    }

    /**
     * 删除订单
     *
     * @param id
     */
    @Override
    public void delOrder(String id) {
        NetService.INSTANCE.getApi().delOrder(id)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(false) {

                    @Override
                    protected void success(BasicsResponse<Object> response) {
                        // Unlike cancel, no toast is shown here; only the id is echoed back.
                        view.deleteOrderSuccess(id);
                    }
                });
    }
}
