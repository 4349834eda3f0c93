/*
 * Shows the user's orders in pages of 15, filtered by the status chosen in the tabs, with
 * pull-to-refresh and load-more. Every request goes through presenter.getMyOrderList(current,
 * pageSize, status). getOrderListSuccess either replaces or appends the adapter's rows based on
 * the page number in the response, then decides whether more pages remain. Tab changes, cancel
 * events, new intents and refreshes all restart from page 1. Delete events remove the matching row
 * locally, and paySuccess marks an order as paid in place. Row taps open order details, group-buy
 * details or the matching course checkout page.
 */
package com.zenroza.zenroza.view.mine.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.zenroza.base.ui.activity.StatusActivity;
import com.zenroza.commoncore.utils.LogUtils;
import com.zenroza.commoncore.utils.RxBus;
import com.zenroza.zenroza.App;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.adapter.order.OrderListAdapter;
import com.zenroza.zenroza.bean.order.OrderBean;
import com.zenroza.zenroza.bean.order.OrderListBean;
import com.zenroza.zenroza.bean.rx.RxCancelOrder;
import com.zenroza.zenroza.bean.rx.RxDelOrder;
import com.zenroza.zenroza.contract.order.OrderContract;
import com.zenroza.zenroza.databinding.ActivityOrderBinding;
import com.zenroza.zenroza.presenter.order.OrderPresenter;
import com.zenroza.zenroza.view.course.activity.CourseOrderActivity;
import com.zenroza.zenroza.view.course.activity.GroupCourseOrderActivity;
import com.zenroza.zenroza.view.course.activity.SeriesCourseOrderActivity;
import com.zenroza.zenroza.view.order.GroupOrderDetailActivity;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 订单页面
 */
public class OrderActivity extends StatusActivity<OrderPresenter, ActivityOrderBinding> implements OrderContract.View {
    /**
     * Backing list handed to the adapter in initView; later changes go through the adapter's
     * setList, addData and removeAt.
     */
    private final List<OrderBean> orderBeans = new ArrayList<>();
    private OrderListAdapter orderListAdapter;
    /**
     * Page number of the latest request, starting at 1. Load-more increments it, and
     * getOrderListSuccess resyncs it to the page the server returned.
     */
    private int current = 1;
    private final int pageSize = 15;
    /**
     * Status filter sent with every request; tab positions 0, 1, 2 and 3 map to statuses 0, 1, 3
     * and 4.
     */
    private int status = 0;

    public OrderActivity() {
        super(ActivityOrderBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first page is requested with status 0, the first tab's filter, before initObserver
        // subscribes.
        presenter.getMyOrderList(current, pageSize, status);
        initObserver();
    }

    @Override
    public LoadingLayout getMultiplesStatusView() {
        return binding.llLoading;
    }

    /**
     * 订阅订单删除和取消事件
     */
    private void initObserver() {
        // Scans the loaded rows for the first order whose id equals the event's id and removes
        // only that row. Nothing is reloaded, so the server's total count is not refetched.
        Disposable delOrderDisposable = RxBus.getInstance().doSubscribe(RxDelOrder.class, order -> {
            if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            String orderId = order.getOrderId();
            for (int i = 0; i < orderListAdapter.getData().size(); i++) {
                if (Objects.equals(orderListAdapter.getData().get(i).id, orderId)) {
                    orderListAdapter.removeAt(i);
                    break;
                }
            }
        }, e -> {
            LogUtils.e("ORDER", e.toString());
        });
        // A cancellation changes an order's status, so instead of editing a row the list reloads
        // from page 1 under the current tab.
        Disposable cancelOrderDisposable = RxBus.getInstance().doSubscribe(RxCancelOrder.class, order -> {
            if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            this.reGetData();
        }, e -> {
            LogUtils.e("ORDER", e.toString());
        });
        RxBus.getInstance().addSubscription(this, delOrderDisposable);
        RxBus.getInstance().addSubscription(this, cancelOrderDisposable);
    }

    private void handleOrderListClick() {
        // Tapping a row opens the order detail page keyed by its id. The two child buttons must be
        // registered with addChildClickViewIds before their clicks reach the child listener.
        orderListAdapter.setOnItemClickListener((adapter, view, i) -> {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderListAdapter.getData().get(i).id);
            App.launch(context, OrderDetailActivity.class, bundle);
        });
        orderListAdapter.addChildClickViewIds(R.id.rtv_pay, R.id.rtv_share);
        orderListAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            OrderBean orderBean = orderListAdapter.getData().get(i);
            if (view.getId() == R.id.rtv_share) {
                // 进入拼团订单详情页面
                Bundle bundle = new Bundle();
                bundle.putInt("groupId", orderBean.joinId);
                App.launch(context, GroupOrderDetailActivity.class, bundle);
            } else if (view.getId() == R.id.rtv_pay) {
                // 跳转至支付页面
                this.onPayClick(orderBean);
            }
        });
    }

    /**
     * 订单支付事件
     *
     * @param orderBean 订单实体对象
     */
    private void onPayClick(OrderBean orderBean) {
        Bundle bundle = new Bundle();
        // Type 1 also passes the discount flag as isActivity. Types other than 1, 3 and 4 launch
        // nothing.
        if (orderBean.type == 1) {
            bundle.putInt("courseId", orderBean.courseId);
            bundle.putInt("isActivity", orderBean.isDiscount);
            bundle.putInt("from", 1);
            bundle.putInt("fromOrder", 1);
            App.launch(context, CourseOrderActivity.class, bundle);
        }
        if (orderBean.type == 3) {
            bundle.putInt("courseId", orderBean.courseId);
            bundle.putInt("from", 1);
            bundle.putInt("fromOrder", 1);
            App.launch(context, SeriesCourseOrderActivity.class, bundle);
        } else if (orderBean.type == 4) {
            bundle.putInt("courseId", orderBean.courseId);
            if (orderBean.groupList != null && !orderBean.groupList.isEmpty()) {
                // Each id is appended after a comma, and substring(1) drops the leading one, so
                // ids 5 and 8 give ",5,8" and then "5,8". With no groups the key is left out.
                StringBuilder stringBuilder = new StringBuilder();
                for (OrderBean.OrderCourseItem courseItem : orderBean.groupList) {
                    stringBuilder.append(",").append(courseItem.id);
                }
                bundle.putString("selectedCourseId", stringBuilder.substring(1));
            }
            bundle.putInt("from", 1);
            bundle.putInt("fromOrder", 1);
            App.launch(context, GroupCourseOrderActivity.class, bundle);
        }
    }

    @Override
    public void initView() {
        initTitle("我的订单");
        // Selecting a tab sets the status filter and reloads page 1; reselecting the same tab
        // reloads without changing the filter.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    status = 0;
                } else if (tab.getPosition() == 1) {
                    status = 1;
                } else if (tab.getPosition() == 2) {
                    status = 3;
                } else if (tab.getPosition() == 3) {
                    status = 4;
                }
                reGetData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                reGetData();
            }
        });
        binding.orderRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        orderListAdapter = new OrderListAdapter(orderBeans);
        binding.orderRecyclerview.setAdapter(orderListAdapter);
        binding.refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1. Load-more asks for the next page without showing the
                // loading state, so the existing rows stay visible.
                current = 1;
                showViewLoading();
                presenter.getMyOrderList(current, pageSize, status);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                current++;
                presenter.getMyOrderList(current, pageSize, status);
            }
        });
        handleOrderListClick();
    }

    /**
     * 重新加载第一页数据
     */
    private void reGetData() {
        // Shared by tab changes and cancel events; it follows the same steps as the refresh and
        // onNewIntent paths.
        current = 1;
        showViewLoading();
        presenter.getMyOrderList(current, pageSize, status);
    }

    @Override
    public void getOrderListSuccess(OrderListBean orderListBean) {
        // Both the refresh and load-more indicators are stopped, whichever one triggered the
        // request.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        // A null response marks no more data and shows the empty state without touching the loaded
        // rows.
        if (orderListBean == null) {
            binding.refreshLayout.setNoMoreData(true);
            showViewEmpty();
            return;
        }
        if (orderListBean.orderBeans == null || orderListBean.orderBeans.isEmpty()) {
            // An empty later page keeps the loaded items; an empty page 1 clears the list and shows
            // the empty state.
            if (orderListBean.page == 1) {
                orderListAdapter.setList(new ArrayList<>());
                showViewEmpty();
            }
        } else {
            // The page number in the response, not the one requested, decides between replace and
            // append, and current is set from it.
            if (orderListBean.page == 1) {
                current = 1;
                orderListAdapter.setList(orderListBean.orderBeans);
            } else {
                current = orderListBean.page;
                orderListAdapter.addData(orderListBean.orderBeans);
            }
        }
        // Load-more stays enabled only while fewer rows are loaded than the server's total. With
        // count 20, page 1 leaves 15 rows so more can load, and page 2 brings the total to 20 so
        // loading stops.
        binding.refreshLayout.setNoMoreData(orderListBean.count <= orderListAdapter.getData().size());
    }

    @Override
    public void paySuccess(String id) {
        // Finds the first order with the paid id, sets its status to 3 (the value the third tab
        // filters on) and rebinds that row. The row stays in the list even when the current tab
        // filters on another status.
        List<OrderBean> orders = orderListAdapter.getData();
        for (int i = 0; i < orders.size(); i++) {
            OrderBean order = orders.get(i);
            if (order.id.equals(id)) {
                order.status = 3;
                orderListAdapter.setData(i, order);
                break;
            }
        }
    }

    @Override
    protected OrderPresenter initPresenter() {
        return new OrderPresenter(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The immersive status bar is applied again on every resume, with fitsSystemWindows
        // enabled.
        ImmersionBar.with(this).fitsSystemWindows(true).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unSubscribe(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 带有 FLAG_ACTIVITY_REORDER_TO_FRONT 且当前页面不是任务根时，将当前任务切换至前台
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) > 0 && !isTaskRoot()) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            am.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_NO_USER_ACTION);
        }
        // After any new intent, the list reloads from page 1 under the current tab's filter.
        current = 1;
        showViewLoading();
        presenter.getMyOrderList(current, pageSize, status);
    }
}
