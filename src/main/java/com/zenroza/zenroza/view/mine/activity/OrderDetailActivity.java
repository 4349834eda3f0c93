/*
 * Shows one order's details. The order id comes from the launching intent, and the order is
 * fetched through the presenter on every resume. Each successful fetch replaces the stored order
 * bean and redraws the screen: title, number, bundled course list, cancel button, status area,
 * goods type, times, price and payment method. The unpaid and team-in-progress states each start a
 * countdown in a single shared timer slot, and when it runs out the order is fetched again. Button
 * clicks reopen course, payment or team screens, or ask for confirmation before the presenter
 * cancels or deletes the order; successes are broadcast over RxBus.
 */
package com.zenroza.zenroza.view.mine.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.ruffian.library.widget.helper.RTextViewHelper;
import com.zenroza.base.ui.activity.StatusActivity;
import com.zenroza.commoncore.utils.RxBus;
import com.zenroza.commoncore.utils.ScreenUtils;
import com.zenroza.zenroza.App;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.adapter.order.OrderDetailCourseAdapter;
import com.zenroza.zenroza.bean.order.OrderDetailBean;
import com.zenroza.zenroza.bean.rx.RxCancelOrder;
import com.zenroza.zenroza.bean.rx.RxDelOrder;
import com.zenroza.zenroza.contract.order.OrderDetailContract;
import com.zenroza.zenroza.databinding.ActivityOrderDetailBinding;
import com.zenroza.zenroza.enums.OrderGoodsType;
import com.zenroza.zenroza.enums.OrderJoinStatus;
import com.zenroza.zenroza.enums.OrderStatus;
import com.zenroza.zenroza.listener.FastClickListener;
import com.zenroza.zenroza.pop.CommonSurePop;
import com.zenroza.zenroza.presenter.order.OrderDetailPresenter;
import com.zenroza.zenroza.utils.DateUtil;
import com.zenroza.zenroza.view.course.activity.CourseDetailActivity;
import com.zenroza.zenroza.view.course.activity.CourseOrderActivity;
import com.zenroza.zenroza.view.course.activity.GroupCourseOrderActivity;
import com.zenroza.zenroza.view.course.activity.SeriesCourseOrderActivity;
import com.zenroza.zenroza.view.order.GroupOrderDetailActivity;

import ezy.ui.layout.LoadingLayout;

import java.util.List;

public class OrderDetailActivity extends StatusActivity<OrderDetailPresenter, ActivityOrderDetailBinding> implements OrderDetailContract.View {

    /**
     * Read from the "orderId" intent extra in onCreate and used for every fetch and for
     * cancelling; deleting uses the bean's own id instead.
     */
    private String orderId;
    /**
     * Replaced on each successful fetch; every display helper and click handler reads it, so they
     * assume at least one fetch has succeeded.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * One slot shared by the unpaid and team countdowns, so starting either cancels the other; it
     * is also cancelled on cancel success and in onDestroy.
     */
    private CountDownTimer countDownTimer;

    public OrderDetailActivity() {
        // Hands the view-binding inflater to the base activity, which creates the binding used
        // throughout.
        super(ActivityOrderDetailBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android calls onCreate before onResume, so the id is set before the first fetch in
        // onResume.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public LoadingLayout getMultiplesStatusView() {
        // Gives the base activity the loading layout it switches between its status views.
        return binding.loadingLayout;
    }

    @Override
    public void initView() {
        // The layout manager is set in initUI before the list gets an adapter from a fetch; the
        // listeners stay bound for the activity's lifetime.
        initTitle("订单详情");
        initUI();
        initListener();
    }

    @Override
    protected OrderDetailPresenter initPresenter() {
        return new OrderDetailPresenter(context);
    }

    /**
     * 查看课程详情
     */
    private void seeCourseDetail(OrderDetailBean.OrderCourseItem courseItem) {
        Bundle bundle = new Bundle();
        // Opens course details for one item of a bundled course, keyed by the item's own id rather
        // than the order's courseId.
        bundle.putInt("courseId", courseItem.id);
        App.launch(context, CourseDetailActivity.class, bundle);
    }

    /**
     * 处理组合课程
     */
    private void handleGroupCourse(List<OrderDetailBean.OrderCourseItem> list) {
        // A null or empty list hides the bundled-course list, so single-course orders show no
        // empty list.
        if (list == null || list.isEmpty()) {
            binding.recyclerview.setVisibility(View.GONE);
            return;
        }
        OrderDetailCourseAdapter adapter = new OrderDetailCourseAdapter(list);
        adapter.setOnItemClickListener(((adapter1, view, position) -> {
            // Reads the item from the adapter's data at the clicked position, which is the list
            // passed in above.
            OrderDetailBean.OrderCourseItem courseItem = adapter.getData().get(position);
            seeCourseDetail(courseItem);
        }));
        binding.recyclerview.setAdapter(adapter);
        binding.recyclerview.setVisibility(View.VISIBLE);
    }

    /**
     * 设置订单已取消的状态
     */
    private void setOrderCancel() {
        // Cancelled orders hide the pay time and pay button, show delete, and make the operation
        // bar visible.
        binding.tvOrderStatus.setText("已取消");
        binding.llPayTime.setVisibility(View.GONE);
        binding.rtvPay.setVisibility(View.GONE);
        binding.rtvDelOrder.setVisibility(View.VISIBLE);
        binding.llOperate.setVisibility(View.VISIBLE);
    }

    /**
     * 设置订单待付款的状态
     */
    private void setOrderUnpaid() {
        binding.tvOrderStatus.setText("待付款");
        // createTime is in seconds and the unpaid window is 30 * 60 = 1800 seconds; for example
        // createTime 1000 with now 2200 gives remainTime 600, so the timer runs for 600000 ms.
        long endTime = orderDetailBean.createTime + 30 * 60;
        long currentTime = System.currentTimeMillis() / 1000;
        long remainTime = endTime - currentTime;
        // When the window has already passed, no timer starts and tvCancelRemain stays hidden,
        // because getOrderInfoSuccess hid it before this ran.
        if (remainTime > 0) {
            binding.tvCancelRemain.setVisibility(View.VISIBLE);
            // Cancelling the previous timer keeps two countdowns from writing to the same text
            // view after a refetch.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(remainTime * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // Called about once a second with the remaining milliseconds, which are
                    // formatted as minutes:seconds.
                    setCountDownTime(l);
                }

                @Override
                public void onFinish() {
                    // Fetching again when the countdown ends lets the server's new status redraw
                    // the screen.
                    presenter.getOrderInfo(orderId);
                }
            };
            countDownTimer.start();
        }
        binding.llPayTime.setVisibility(View.GONE);
        binding.rtvPay.setVisibility(View.VISIBLE);
        binding.rtvDelOrder.setVisibility(View.GONE);
        binding.llOperate.setVisibility(View.VISIBLE);
    }

    /**
     * 拼团的状态 - 已参团
     */
    private void setTeamJoined() {
        binding.tvOrderStatus.setText("拼团中");
        // 相对倒计时
        long clearTime = orderDetailBean.teamInfo.createTime + orderDetailBean.teamInfo.duration * 3600L;
        long currentTime = System.currentTimeMillis() / 1000;
        long remain = clearTime - currentTime;
        RTextViewHelper helper = binding.rtvGroupDetail.getHelper();
        // A borderless filled style marks the team-detail button while the team is still forming;
        // the other team states use the grey outlined style.
        helper.setBorderWidthNormal(ScreenUtils.dip2px(context, 0));
        helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_fb7139));
        helper.setTextColorNormal(ContextCompat.getColor(context, R.color.color_FFFFFF));
        if (remain > 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            binding.tvCancelRemain.setVisibility(View.VISIBLE);
            countDownTimer = new CountDownTimer(remain * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // Each tick shows the missing member count and the remaining days and time.
                    setGroupCountDownTime(l);
                }

                @Override
                public void onFinish() {
                    presenter.getOrderInfo(orderId);
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * 拼团的状态 - 已取消
     */
    private void setTeamCancel() {
        binding.tvOrderStatus.setText("已取消");
        RTextViewHelper helper = binding.rtvGroupDetail.getHelper();
        // The cancelled, success, fail and activity-over team states all use the same grey
        // outlined style and differ only in the status text.
        helper.setBorderWidthNormal(ScreenUtils.dip2px(context, 1));
        helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.color_999999));
        helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.white));
        helper.setTextColorNormal(ContextCompat.getColor(context, R.color.color_999999));
    }

    /**
     * 拼团的状态 - 拼团成功
     */
    private void setTeamSuccess() {
        binding.tvOrderStatus.setText("拼团成功");
        RTextViewHelper helper = binding.rtvGroupDetail.getHelper();
        helper.setBorderWidthNormal(ScreenUtils.dip2px(context, 1));
        helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.color_999999));
        helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.white));
        helper.setTextColorNormal(ContextCompat.getColor(context, R.color.color_999999));
    }

    /**
     * 拼团的状态 - 拼团失败
     */
    private void setTeamFail() {
        binding.tvOrderStatus.setText("拼团失败");
        RTextViewHelper helper = binding.rtvGroupDetail.getHelper();
        helper.setBorderWidthNormal(ScreenUtils.dip2px(context, 1));
        helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.color_999999));
        helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.white));
        helper.setTextColorNormal(ContextCompat.getColor(context, R.color.color_999999));
    }

    /**
     * 拼团的状态 - 活动已结束
     */
    private void setTeamActivityOver() {
        binding.tvOrderStatus.setText("活动已结束");
        RTextViewHelper helper = binding.rtvGroupDetail.getHelper();
        helper.setBorderWidthNormal(ScreenUtils.dip2px(context, 1));
        helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.color_999999));
        helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.white));
        helper.setTextColorNormal(ContextCompat.getColor(context, R.color.color_999999));
    }

    /**
     * 设置订单已支付的状态
     * <p>
     * 拼团中 已取消 拼团成功 拼团失败 活动已结束
     */
    private void setOrderPaid() {
        // A nonzero joinId marks a team order: the team-detail button is shown and joinStatus
        // picks the state, while a joinStatus matching none of the five leaves the status text
        // unchanged.
        if (orderDetailBean.joinId != 0) {
            binding.rtvGroupDetail.setVisibility(View.VISIBLE);
            if (orderDetailBean.joinStatus == OrderJoinStatus.JOINED.getStatus()) {
                setTeamJoined();
            } else if (orderDetailBean.joinStatus == OrderJoinStatus.CANCEL.getStatus()) {
                setTeamCancel();
            } else if (orderDetailBean.joinStatus == OrderJoinStatus.SUCCESS.getStatus()) {
                setTeamSuccess();
            } else if (orderDetailBean.joinStatus == OrderJoinStatus.FAIL.getStatus()) {
                setTeamFail();
            } else if (orderDetailBean.joinStatus == OrderJoinStatus.ACTIVITY_OVER.getStatus()) {
                setTeamActivityOver();
            }
        } else {
            // A paid order that is not a team order is shown as completed.
            binding.tvOrderStatus.setText("已完成");
        }
        // Every paid order shows its pay time and hides the pay button.
        binding.llPayTime.setVisibility(View.VISIBLE);
        binding.rtvPay.setVisibility(View.GONE);
        binding.llOperate.setVisibility(View.VISIBLE);
    }

    /**
     * 设置订单课程结束的状态
     */
    private void setOrderFinished() {
        // The team-detail button stays reachable for team orders, in the grey outlined style, and
        // is hidden otherwise.
        binding.tvOrderStatus.setText("已完成");
        binding.llPayTime.setVisibility(View.VISIBLE);
        binding.llPayTime.setVisibility(View.VISIBLE);
        binding.rtvPay.setVisibility(View.GONE);
        binding.rtvDelOrder.setVisibility(View.GONE);
        if (orderDetailBean.joinId != 0) {
            binding.rtvGroupDetail.setVisibility(View.VISIBLE);
            RTextViewHelper helper = binding.rtvGroupDetail.getHelper();
            helper.setBorderWidthNormal(ScreenUtils.dip2px(context, 1));
            helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.color_999999));
            helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.white));
            helper.setTextColorNormal(ContextCompat.getColor(context, R.color.color_999999));
        } else {
            binding.rtvGroupDetail.setVisibility(View.GONE);
        }
        binding.llOperate.setVisibility(View.VISIBLE);
    }

    /**
     * 设置订单退款中的状态
     */
    private void setOrderRefunding() {
        // Refunding and refunded orders hide pay, delete and team-detail buttons but keep the pay
        // time visible.
        binding.tvOrderStatus.setText("退款中");
        binding.llPayTime.setVisibility(View.VISIBLE);
        binding.rtvPay.setVisibility(View.GONE);
        binding.rtvDelOrder.setVisibility(View.GONE);
        binding.rtvGroupDetail.setVisibility(View.GONE);
        binding.llOperate.setVisibility(View.VISIBLE);
    }

    /**
     * 设置订单已退款的状态
     */
    private void setOrderRefund() {
        binding.tvOrderStatus.setText("已退款");
        binding.llPayTime.setVisibility(View.VISIBLE);
        binding.rtvPay.setVisibility(View.GONE);
        binding.rtvDelOrder.setVisibility(View.GONE);
        binding.rtvGroupDetail.setVisibility(View.GONE);
        binding.llOperate.setVisibility(View.VISIBLE);
    }

    /**
     * 处理取消按钮
     */
    private void handleCancelButton() {
        // isCancel == 1 shows the cancel button; the same flag is checked again in onCancelClick
        // before the dialog opens.
        if (orderDetailBean.isCancel == 1) {
            binding.rtvCancelOrder.setVisibility(View.VISIBLE);
            binding.llOperate.setVisibility(View.VISIBLE);
        } else {
            binding.rtvCancelOrder.setVisibility(View.GONE);
        }
    }

    /**
     * 处理订单状态的展示
     */
    private void handleOrderStatus() {
        // Status codes come from OrderStatus; a code matching none of the six leaves the status
        // views as the layout or the previous fetch left them.
        if (orderDetailBean.status == OrderStatus.CANCEL.getStatus()) {
            setOrderCancel();
        } else if (orderDetailBean.status == OrderStatus.UNPAID.getStatus()) {
            setOrderUnpaid();
        } else if (orderDetailBean.status == OrderStatus.PAID.getStatus()) {
            setOrderPaid();
        } else if (orderDetailBean.status == OrderStatus.COURSE_FINISHED.getStatus()) {
            setOrderFinished();
        } else if (orderDetailBean.status == OrderStatus.REFUNDING.getStatus()) {
            setOrderRefunding();
        } else if (orderDetailBean.status == OrderStatus.REFUND.getStatus()) {
            setOrderRefund();
        }
    }

    /**
     * 设置商品类型
     */
    private void setGoodsType() {
        String goodsType;
        // Any type code not listed here is shown as unknown.
        if (orderDetailBean.type == OrderGoodsType.NORMAL_COURSE.getType()) {
            goodsType = "课程";
        } else if (orderDetailBean.type == OrderGoodsType.DATA.getType()) {
            goodsType = "资料";
        } else if (orderDetailBean.type == OrderGoodsType.SERIES_COURSE.getType()) {
            goodsType = "系列课";
        } else if (orderDetailBean.type == OrderGoodsType.GROUP_COURSE.getType()) {
            goodsType = "组合课";
        } else {
            goodsType = "未知";
        }
        binding.tvGoodsType.setText(goodsType);
    }

    /**
     * 设置下单时间
     */
    private void setOrderTime() {
        // Both times are stored in seconds and converted to milliseconds; the 1000L makes the
        // product long, so large second counts do not overflow.
        binding.tvCreateTime.setText(DateUtil.getTimeFullStandard(orderDetailBean.createTime * 1000L));
        binding.tvPayTime.setText(DateUtil.getTimeFullStandard(orderDetailBean.updateTime * 1000L));
    }

    private void setPayMethod() {
        int payWay = orderDetailBean.payWay;
        String payWayName = "";
        // payWay 1 and 2 each get a label and show the pay-way row; any other value hides it.
        if (payWay == 1 || payWay == 2) {
            if (payWay == 1) {
                payWayName = "微信";
            } else {
                payWayName = "支付宝";
            }
            binding.llPayWay.setVisibility(View.VISIBLE);
            binding.tvPayWay.setText(payWayName);
        } else {
            binding.llPayWay.setVisibility(View.GONE);
        }
    }

    /**
     * 设置支付方式
     */
    private void setPayWay() {
        // payType 2 defers to payWay for the label, payType 1 shows the coin label directly, and
        // any other value hides the row.
        if (orderDetailBean.payType == 2) {
            setPayMethod();
        } else if (orderDetailBean.payType == 1) {
            binding.llPayWay.setVisibility(View.VISIBLE);
            binding.tvPayWay.setText("圈币");
        } else {
            binding.llPayWay.setVisibility(View.GONE);
        }
    }

    /**
     * 设置价格
     * <p>
     * 1.1为圈币
     * <p>
     * 2.2为人民币
     */
    private void setPrice() {
        String priceText;
        // Coin prices get the unit appended after the number; all other pay types get the currency
        // sign in front, and the price text is used as is.
        if (orderDetailBean.payType == 1) {
            priceText = orderDetailBean.price + "圈币";
        } else {
            priceText = "￥" + orderDetailBean.price;
        }
        binding.tvPrice.setText(priceText);
    }

    @Override
    public void getOrderInfoSuccess(OrderDetailBean orderDetailBean) {
        // The bean is stored before the helpers run because they all read the field, not the
        // parameter.
        this.orderDetailBean = orderDetailBean;
        // Hidden on every redraw, so only a countdown started by this redraw shows it again.
        binding.tvCancelRemain.setVisibility(View.GONE);
        binding.tvOrderTitle.setText(orderDetailBean.courseTitle);
        binding.tvOrderNo.setText(orderDetailBean.order);
        handleGroupCourse(orderDetailBean.groupList);
        // The cancel button is set before the status handlers run, so the status view choices are
        // applied after it.
        handleCancelButton();
        handleOrderStatus();
        setGoodsType();
        setOrderTime();
        setPrice();
        setPayWay();
    }

    @Override
    public void getOrderInfoFail() {
        // A failed fetch closes the screen, including refetches after a countdown or a cancel.
        finish();
    }

    /**
     * 设置倒计时文字
     */
    private void setCountDownTime(long millisUntilFinished) {
        // The window never exceeds 1800 seconds, so minutes and seconds are enough; 754000 ms
        // gives 754 s, minute 12 and second 34, shown as the text 剩12:34 followed by the
        // auto-cancel note.
        long minute = (millisUntilFinished / 1000) % 3600 / 60;
        long second = (millisUntilFinished / 1000) % 3600 % 60;
        String countDown = "剩";
        if (minute < 10) {
            countDown += "0" + minute;
        } else {
            countDown += "" + minute;
        }
        countDown += ":";
        if (second < 10) {
            countDown += "0" + second;
        } else {
            countDown += second;
        }
        countDown += "自动取消";
        binding.tvCancelRemain.setText(countDown);
    }

    /**
     * 设置拼团期间的时间
     */
    private void setGroupCountDownTime(long millisUntilFinished) {
        // 90061000 ms gives 90061 s: day 1, hour 1, minute 1, second 1; hours, minutes and seconds
        // are zero-padded to two digits, days are not.
        long time = millisUntilFinished / 1000;
        long day = time / (24 * 60 * 60);
        long hour = (time / (60 * 60)) % 24;
        long minutes = (time % (60 * 60)) / 60;
        long second = time % 60;
        String hourText;
        String minuteText;
        String secondText;
        if (hour < 10) {
            hourText = "0" + hour;
        } else {
            hourText = "" + hour;
        }
        if (minutes < 10) {
            minuteText = "0" + minutes;
        } else {
            minuteText = "" + minutes;
        }
        if (second < 10) {
            secondText = "0" + second;
        } else {
            secondText = "" + second;
        }
        // The missing member count is the team size num minus the joined count joinNum, taken from
        // the stored bean on each tick.
        String countDown = "还差" + (orderDetailBean.teamInfo.num - orderDetailBean.teamInfo.joinNum) + "人成团,剩 " + day + "天 " + hourText + ":" + minuteText + ":" + secondText + "自动取消";
        binding.tvCancelRemain.setText(countDown);
    }

    @Override
    public void cancelOrderSuccess(String orderId) {
        // The running countdown is stopped first, so only the refetch decides whether a new one
        // starts.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        presenter.getOrderInfo(orderId);
        // The cancelled id is posted on RxBus for RxCancelOrder subscribers; this screen redraws
        // from the refetch started just above.
        RxBus.getInstance().post(new RxCancelOrder(orderId));
    }

    @Override
    public void deleteOrderSuccess(String orderId) {
        // The deletion is posted for RxDelOrder subscribers before this screen closes.
        RxBus.getInstance().post(new RxDelOrder(orderId));
        finish();
    }

    private void onCancelClick() {
        // Without the isCancel flag the click does nothing; the presenter cancels only after the
        // user confirms.
        if (orderDetailBean.isCancel == 1) {
            new CommonSurePop.Builder(context)
                    .setContent("确定要取消该订单吗")
                    .setOkText("确定")
                    .setCancelText("再想想")
                    .setOkListener((pop, view) -> {
                        pop.dismiss();
                        presenter.cancelOrder(orderId);
                    })
                    .setCancelListener((pop, view) -> pop.dismiss())
                    .build()
                    .show();
        }
    }

    /**
     * 去支付
     */
    private void onPayClick() {
        Bundle bundle = new Bundle();
        // Each goods type opens its own checkout screen with fromOrder set to 1; a type matching
        // none of the three opens nothing.
        if (orderDetailBean.type == OrderGoodsType.NORMAL_COURSE.getType()) {
            bundle.putInt("courseId", orderDetailBean.courseId);
            bundle.putInt("isActivity", orderDetailBean.isDiscount);
            bundle.putInt("from", 1);
            bundle.putInt("fromOrder", 1);
            // joinId is forwarded to checkout only when the status equals 2.
            if (orderDetailBean.status == 2) {
                bundle.putInt("joinId", orderDetailBean.joinId);
            }
            App.launch(context, CourseOrderActivity.class, bundle);
        } else if (orderDetailBean.type == OrderGoodsType.SERIES_COURSE.getType()) {
            bundle.putInt("courseId", orderDetailBean.courseId);
            bundle.putInt("from", 1);
            bundle.putInt("fromOrder", 1);
            App.launch(context, SeriesCourseOrderActivity.class, bundle);
        } else if (orderDetailBean.type == OrderGoodsType.GROUP_COURSE.getType()) {
            bundle.putInt("courseId", orderDetailBean.courseId);
            StringBuilder builder = new StringBuilder();
            // Each id gets a leading comma, and substring(1) strips the first one; ids 3 and 5
            // give "3,5". This assumes groupList is non-null; an empty list gives an empty string.
            for (int i = 0; i < orderDetailBean.groupList.size(); i++) {
                builder.append(",").append(orderDetailBean.groupList.get(i).id);
            }
            bundle.putString("selectedCourseId", builder.length() > 0 ? builder.substring(1) : "");
            bundle.putInt("fromOrder", 1);
            App.launch(context, GroupCourseOrderActivity.class, bundle);
        }
    }

    /**
     * 查看课程详情
     */
    private void seeWorksDetail() {
        Bundle bundle = new Bundle();
        // All three course types open the same course detail screen with the order's courseId;
        // other types do nothing.
        if (orderDetailBean.type == OrderGoodsType.NORMAL_COURSE.getType()) {
            bundle.putInt("courseId", orderDetailBean.courseId);
            App.launch(context, CourseDetailActivity.class, bundle);
        } else if (orderDetailBean.type == OrderGoodsType.SERIES_COURSE.getType()) {
            bundle.putInt("courseId", orderDetailBean.courseId);
            App.launch(context, CourseDetailActivity.class, bundle);
        } else if (orderDetailBean.type == OrderGoodsType.GROUP_COURSE.getType()) {
            bundle.putInt("courseId", orderDetailBean.courseId);
            App.launch(context, CourseDetailActivity.class, bundle);
        }
    }

    /**
     * 删除订单
     */
    private void onDelOrder() {
        // The delete dialog opens only for status 0, and the bean's id, not the intent's orderId,
        // is passed to the presenter.
        if (orderDetailBean.status == 0) {
            new CommonSurePop.Builder(context)
                    .setContent("确定要删除该订单吗")
                    .setOkText("确定")
                    .setCancelText("再想想")
                    .setOkListener((pop, view) -> {
                        pop.dismiss();
                        presenter.delOrder(orderDetailBean.id);
                    })
                    .setCancelListener((pop, view) -> pop.dismiss())
                    .build()
                    .show();
        }
    }

    /**
     * 查看组团详情
     */
    private void onGroupOrderClick() {
        Bundle bundle = new Bundle();
        // The team id is passed to the team detail screen as groupId.
        bundle.putInt("groupId", orderDetailBean.joinId);
        App.launch(context, GroupOrderDetailActivity.class, bundle);
    }

    private void initUI() {
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Turns off nested scrolling on the bundled-course list.
        binding.recyclerview.setNestedScrollingEnabled(false);
    }

    public void initListener() {
        // Each clickable view is routed to one handler through a FastClickListener.
        binding.rtvCancelOrder.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                onCancelClick();
            }
        });
        binding.rtvPay.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                onPayClick();
            }
        });
        binding.tvOrderTitle.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                seeWorksDetail();
            }
        });
        binding.rtvDelOrder.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                onDelOrder();
            }
        });
        binding.rtvGroupDetail.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                onGroupOrderClick();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume redraws the order after the user returns from checkout or
        // another screen.
        presenter.getOrderInfo(orderId);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps its ticks and its finishing refetch from running after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
