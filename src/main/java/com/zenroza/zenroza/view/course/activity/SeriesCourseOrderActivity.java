/*
 * Confirms and pays for a series-course order. The presenter fetches order info, and
 * getCourseOrderInfoSuccess stores it and fills the screen; the discount bottom sheet and the
 * bottom bar then read and change the shared courseOrderInfo, totalDiscountPrice and adapter
 * selections. The pay button either pays an existing order or creates one; courseOrderSuccess then
 * asks for Alipay or WeChat data based on payType. Alipay results come back through mHandler and
 * WeChat results through RxBus strings, and both end in paySuccess or payCancel. Click handlers
 * dereference courseOrderInfo, so they need the first fetch to have succeeded.
 */
package com.zenroza.zenroza.view.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenroza.base.ui.activity.BasicsMVPActivity;
import com.zenroza.commoncore.utils.RxBus;
import com.zenroza.zenroza.App;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.adapter.course.DiscountAdapter;
import com.zenroza.zenroza.bean.course.CourseOrderInfoBean;
import com.zenroza.zenroza.bean.currency.WxPayBean;
import com.zenroza.zenroza.bean.rx.RxPaySuccessBean;
import com.zenroza.zenroza.contract.course.CourseSeriesOrderContract;
import com.zenroza.zenroza.databinding.ActivityCourseSeriesOrderBinding;
import com.zenroza.zenroza.dialog.course.PaySuccessDialog;
import com.zenroza.zenroza.listener.FastClickListener;
import com.zenroza.zenroza.presenter.course.CourseSeriesOrderPresenter;
import com.zenroza.zenroza.utils.MathUtil;
import com.zenroza.zenroza.utils.PayResult;
import com.zenroza.zenroza.view.mine.activity.OrderDetailActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SeriesCourseOrderActivity extends BasicsMVPActivity<CourseSeriesOrderPresenter,
        ActivityCourseSeriesOrderBinding> implements CourseSeriesOrderContract.View {
    //系列课订单确认
    public static final String PAY_SERIES_SUCCESS = "pay_series_success";
    /**
     * Message.what tag for Alipay results posted from the worker thread in getAlipaySuccess to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Running sum of the selected discount prices. Item clicks change it one item at a time,
     * select all or none reset it, and an existing order sets it from orderInfo.discountPrice;
     * order creation and paySuccess read it.
     */
    private Double totalDiscountPrice = 0.0;
    /**
     * Backing list handed to each new DiscountAdapter; cleared and refilled on every fetch that
     * returns no existing order.
     */
    private final List<CourseOrderInfoBean.DiscountItem> data = new ArrayList<>();
    private DiscountAdapter discountAdapter;
    /**
     * Stays null until getCourseOrderInfoSuccess runs; every click handler and paySuccess read it.
     */
    private CourseOrderInfoBean courseOrderInfo;
    private int courseId;
    /**
     * Set once an order is created or an existing one is paid. When non-empty, the pay button pays
     * this order again instead of creating a new one; payCancel also passes it to
     * OrderDetailActivity.
     */
    private String orderId;
    /**
     * 2 means Alipay (the default, matching the Alipay row) and 1 means WeChat; courseOrderSuccess
     * and the pay button send no request for any other value.
     */
    private int payType = 2;
    /**
     * 0从当前订单确认页进入
     * 1从订单列表进入
     */
    private int fromOrder = 0;

    /**
     * Hands the binding inflater to the base activity, which builds the view binding from it.
     */
    public SeriesCourseOrderActivity() {
        super(ActivityCourseSeriesOrderBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras no fetch is made, so courseOrderInfo stays null; courseId defaults to -1
        // when the key is missing.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromOrder = extras.getInt("fromOrder", 0);
            courseId = extras.getInt("courseId", -1);
            // Second argument is 0 here, while the re-create button passes 1 for the same call.
            presenter.getCourseOrderInfo(courseId, 0);
        }
        // The WeChat result listener is registered whether or not extras were present.
        initObserver();
    }

    private void initObserver() {
        // WeChat results arrive as plain strings; the DESTROYED check drops events that come in
        // after this page is gone. The error consumer is empty, so stream errors are ignored.
        Disposable disposable = RxBus.getInstance().doSubscribe(String.class, s -> {
            if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            if ("wx_pay_success".equals(s)) {
                paySuccess();
            } else if ("wx_pay_cancel".equals(s)) {
                payCancel();
            }
        }, throwable -> {
        });
        // Stores the disposable under this activity in RxBus.
        RxBus.getInstance().addSubscription(this, disposable);
    }

    /**
     * 支付取消
     */
    private void payCancel() {
        // Closes the page; when it was not opened from the order list, it opens the order detail
        // for orderId so the unpaid order can still be reached.
        finish();
        if (fromOrder != 1) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void initView() {
        initTitle("确认订单");
        initListener();
    }

    /**
     * Bottom sheet created lazily on the first promotion click and reused afterwards; the adapter
     * item click and updateSelectStatus also read it.
     */
    BottomSheetDialog dialog;

    private void initListener() {
        binding.rllPromotion.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                if (courseOrderInfo.orderInfo != null) {
                    //已选择的系列课不能修改
                    return;
                }
                //查看优惠
                if (dialog == null) {
                    dialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
                    dialog.setContentView(R.layout.pop_promotion_details);
                } else {
                    dialog.show();
                }
                RecyclerView rvCourse = dialog.findViewById(R.id.rv_course);
                ImageView ivSelectAll = dialog.findViewById(R.id.iv_select_all);
                ImageView ivUnSelectAll = dialog.findViewById(R.id.iv_unselect_all);
                TextView tvSelectSum = dialog.findViewById(R.id.tv_select_price_sum);
                MaterialButton btnSure = dialog.findViewById(R.id.mb_sure);
                if (btnSure != null) {
                    btnSure.setOnClickListener(v -> dialog.dismiss());
                }
                if (ivSelectAll != null && ivUnSelectAll != null && tvSelectSum != null) {
                    //全选套课
                    ivSelectAll.setOnClickListener(v -> {
                        ivSelectAll.setImageResource(R.mipmap.icon_buy_check);
                        ivUnSelectAll.setImageResource(R.mipmap.icon_buy_check_no);
                        selectAllDiscount();
                        // Sum label shows the new total, e.g. items 30.00 and 20.00 give
                        // "-￥50.00".
                        tvSelectSum.setText("-￥" + MathUtil.priceFormat(String.valueOf(totalDiscountPrice)));
                    });
                    ivUnSelectAll.setOnClickListener(v -> {
                        ivSelectAll.setImageResource(R.mipmap.icon_buy_check_no);
                        ivUnSelectAll.setImageResource(R.mipmap.icon_buy_check);
                        unSelectAllDiscount();
                        tvSelectSum.setText("");
                    });
                }
                if (rvCourse != null) {
                    rvCourse.setLayoutManager(new LinearLayoutManager(context));
                    // The same adapter instance is reattached on each open, so selections persist
                    // between openings.
                    rvCourse.setAdapter(discountAdapter);
                    dialog.show();
                }
                // Label mirrors totalDiscountPrice each time the sheet opens, blank when it is
                // zero.
                if (tvSelectSum != null) {
                    if (MathUtil.isPriceZero(totalDiscountPrice)) {
                        tvSelectSum.setText("");
                    } else {
                        tvSelectSum.setText("-￥" + MathUtil.priceFormat(String.valueOf(totalDiscountPrice)));
                    }
                }
            }
        });

        //系列课立即支付
        binding.rtvSure.setOnClickListener(new FastClickListener(2000) {
            @Override
            protected void onClick() {
                // Three cases: an existing server order is paid as is; an order created earlier in
                // this session (orderId set) is paid again; otherwise a new order is created.
                if (courseOrderInfo.orderInfo != null) {
                    orderId = courseOrderInfo.orderInfo.id;
                    if (payType == 2) {
                        presenter.aliPay(courseOrderInfo.orderInfo.id);
                    } else if (payType == 1) {
                        presenter.wxPay(courseOrderInfo.orderInfo.id);
                    }
                } else if (!TextUtils.isEmpty(orderId)) {
                    //重新发起支付
                    courseOrderSuccess(orderId);
                } else {
                    //创建订单
                    if (MathUtil.isPriceZero(totalDiscountPrice)) {
                        // No discount selected: full course price, fourth argument 0, empty id
                        // list and 0.00 discount; the discount branch passes 1 there.
                        presenter.courseOrder(courseId, 1, MathUtil.priceFormat(courseOrderInfo.price), 0,
                                "", 0.00);
                    } else {
                        //优惠券
                        if (courseOrderInfo.discount.count == courseOrderInfo.totalSection
                                && isBuyAllAndCheckAll()) {
                            //已选择全部优惠
                            showToast("当前选择全部优惠，无法重新报名");
                            return;
                        }
                        // Joins the selected courseIds with a leading comma that substring(1)
                        // removes, e.g. ids 12 and 15 become ",12,15" and then "12,15". The amount
                        // sent is price minus discount, e.g. 299.00 - 99.00 = 200.00.
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < discountAdapter.getData().size(); i++) {
                            if (discountAdapter.getData().get(i).isSelect) {
                                sb.append(",").append(discountAdapter.getData().get(i).courseId);
                            }
                        }
                        String sub = sb.substring(1);
                        presenter.courseOrder(courseId, 1,
                                MathUtil.priceFormat(String.valueOf(MathUtil.priceSub(courseOrderInfo.price
                                        , totalDiscountPrice))),
                                1, sub, totalDiscountPrice);
                    }
                }
            }
        });

        //重新创建订单
        binding.rtvReCreate.setOnClickListener(new FastClickListener(2000) {
            @Override
            protected void onClick() {
                //先重新拉取一次订单信息
                presenter.getCourseOrderInfo(courseId, 1);
            }
        });

        // Switches the radio icons and payType; the choice takes effect at the next pay request.
        binding.llAlipay.setOnClickListener(v -> {
            /**
             * 默认支付宝支付
             */
            binding.ivAlipay.setImageResource(R.mipmap.icon_pay_method_checked);
            binding.ivWechat.setImageResource(R.mipmap.icon_pay_method_unchecked);
            payType = 2;
        });
        binding.llWechat.setOnClickListener(v -> {
            binding.ivAlipay.setImageResource(R.mipmap.icon_pay_method_unchecked);
            binding.ivWechat.setImageResource(R.mipmap.icon_pay_method_checked);
            payType = 1;
        });
    }

    /**
     * Returns true only when the list is non-empty and every item is selected; an empty list
     * returns false.
     */
    private boolean isBuyAllAndCheckAll() {
        List<CourseOrderInfoBean.DiscountItem> lists = discountAdapter.getData();
        if (lists.isEmpty()) {
            return false;
        }
        for (CourseOrderInfoBean.DiscountItem item : lists) {
            if (!item.isSelect) {
                return false;
            }
        }
        return true;
    }

    /**
     * 默认优惠选择
     */
    private void initDiscount() {
        // Selects every item and sums their prices, e.g. 30.00 + 20.00 = 50.00. The adapter is not
        // notified because it was just created and is not yet attached.
        double discountPrice = 0.0;
        for (CourseOrderInfoBean.DiscountItem item : discountAdapter.getData()) {
            item.isSelect = true;
            discountPrice = MathUtil.priceAdd(discountPrice, item.price);
        }
        totalDiscountPrice = discountPrice;
    }

    //全选系列课优惠
    private void selectAllDiscount() {
        double discountPrice = 0.0;
        for (CourseOrderInfoBean.DiscountItem item : discountAdapter.getData()) {
            item.isSelect = true;
            discountPrice = MathUtil.priceAdd(discountPrice, item.price);
        }
        // Redraws every row so the check marks match the new flags.
        discountAdapter.notifyDataSetChanged();
        totalDiscountPrice = discountPrice;
        // Refreshes the bottom bar from the new selection.
        calDiscountPrice();
    }

    //全不选系列课优惠
    private void unSelectAllDiscount() {
        for (CourseOrderInfoBean.DiscountItem item : discountAdapter.getData()) {
            item.isSelect = false;
        }
        discountAdapter.notifyDataSetChanged();
        totalDiscountPrice = (double) 0;
        calDiscountPrice();
    }

    /**
     * 计算并显示底部优惠价格和立即支付价格
     */
    private void calDiscountPrice() {
        // Uses getDiscountPrice, not totalDiscountPrice, so an all-sections selection shows the
        // whole course price as discount.
        String selectDiscount = getDiscountPrice();
        if (MathUtil.isPriceZero(selectDiscount)) {
            binding.tvDiscountSum.setText("不使用");
            binding.tvDiscountUnit.setVisibility(View.GONE);
        } else {
            binding.tvDiscountUnit.setVisibility(View.VISIBLE);
            binding.tvDiscountSum.setText(MathUtil.priceFormat(selectDiscount));
        }
        // Payable amount is course price minus the selected discount, e.g. 199.00 - 50.00 =
        // 149.00.
        double actualSum = MathUtil.priceSub(courseOrderInfo.price, selectDiscount);
        binding.rtvSure.setText("立即支付 ￥" + MathUtil.priceFormat(String.valueOf(actualSum)));
    }


    @Override
    public void getCourseOrderInfoSuccess(CourseOrderInfoBean courseOrderInfo) {
        // Kept in a field because click handlers and paySuccess read it later.
        this.courseOrderInfo = courseOrderInfo;
        binding.tvTitle.setText(courseOrderInfo.title);
        // Fills the format string with totalSection and then totalCourseSection.
        binding.tvCourseNum.setText(String.format(getString(R.string.str_total_courses_and_sections_num),
                courseOrderInfo.totalSection, courseOrderInfo.totalCourseSection));
        //当前订单是否已创建
        if (courseOrderInfo.orderInfo == null) {
            //未创建订单
            binding.rtvReCreate.setVisibility(View.GONE);
            if (courseOrderInfo.discount != null && courseOrderInfo.discount.discountList != null) {
                data.clear();
                data.addAll(courseOrderInfo.discount.discountList);
                // With count 0 the promotion row is hidden and no adapter is built, so a first
                // load leaves discountAdapter null and the discount reads as zero.
                if (courseOrderInfo.discount.count == 0) {
                    binding.rllPromotion.setVisibility(View.GONE);
                } else {
                    binding.rllPromotion.setVisibility(View.VISIBLE);
                    // A fresh adapter is built on each fetch, but an existing dialog's
                    // RecyclerView keeps the old one until the sheet is opened again.
                    discountAdapter = new DiscountAdapter(data);
                    // Toggles one item and moves totalDiscountPrice by that item's price, then
                    // refreshes the sheet's sum label, the bottom bar and the select-all icons.
                    discountAdapter.setOnItemClickListener((adapter, view, position) -> {
                        CourseOrderInfoBean.DiscountItem item = discountAdapter.getData().get(position);
                        item.isSelect = !item.isSelect;
                        // Writes the item back through setData so that row redraws.
                        discountAdapter.setData(position, item);
                        TextView textView = dialog.findViewById(R.id.tv_select_price_sum);
                        if (item.isSelect) {
                            totalDiscountPrice = MathUtil.priceAdd(totalDiscountPrice, item.price);
                        } else {
                            totalDiscountPrice = MathUtil.priceSub(totalDiscountPrice, item.price);
                        }
                        if (textView != null) {
                            if (MathUtil.isPriceZero(totalDiscountPrice)) {
                                textView.setText("");
                            } else {
                                textView.setText("-￥" +
                                        MathUtil.priceFormat(String.valueOf(totalDiscountPrice)));
                            }
                        }
                        // The bottom bar uses getDiscountPrice while the sheet label uses
                        // totalDiscountPrice; they differ only when every item is selected and the
                        // count matches totalSection.
                        String selectedPrice = getDiscountPrice();
                        int selectCount = getSelectCount();
                        double actualSum = MathUtil.priceSub(courseOrderInfo.price, selectedPrice);
                        if (MathUtil.isPriceZero(selectedPrice)) {
                            binding.tvDiscountSum.setText("不使用");
                            binding.tvDiscountUnit.setVisibility(View.GONE);
                        } else {
                            binding.tvDiscountUnit.setVisibility(View.VISIBLE);
                            binding.tvDiscountSum.setText(MathUtil.priceFormat(selectedPrice));
                        }
                        binding.rtvSure.setText("立即支付 ￥" + MathUtil.priceFormat(String.valueOf(actualSum)));
                        // None selected ticks the unselect-all icon, all selected ticks
                        // select-all, and a partial selection ticks neither.
                        if (selectCount == 0) {
                            updateSelectStatus(false, true);
                        } else {
                            updateSelectStatus(selectCount == discountAdapter.getData().size(),
                                    false);
                        }
                    });
                    // New orders start with every discount selected.
                    initDiscount();
                }
            } else {
                binding.rllPromotion.setVisibility(View.GONE);
            }
            // Computes the bottom bar for the no-order case; with no adapter the discount is
            // "0.0", which shows "不使用" and the full price.
            String selectPrice = getDiscountPrice();
            double actualSum = MathUtil.priceSub(courseOrderInfo.price, selectPrice);
            if (MathUtil.isPriceZero(selectPrice)) {
                binding.tvDiscountSum.setText("不使用");
                binding.tvDiscountUnit.setVisibility(View.GONE);
            } else {
                binding.tvDiscountUnit.setVisibility(View.VISIBLE);
                binding.tvDiscountSum.setText(MathUtil.priceFormat(selectPrice));
            }
            binding.rtvSure.setText("立即支付 ￥" + MathUtil.priceFormat(String.valueOf(actualSum)));
        } else {
            //已创建订单
            if (fromOrder == 1) {
                //订单列表无需重新创建订单
                binding.rtvReCreate.setVisibility(View.GONE);
            } else {
                binding.rtvReCreate.setVisibility(View.VISIBLE);
            }
            // An existing order's discount comes from the server string and is not recomputed from
            // items.
            totalDiscountPrice = Double.valueOf(courseOrderInfo.orderInfo.discountPrice);
            if (MathUtil.isPriceZero(courseOrderInfo.orderInfo.discountPrice)) {
                binding.rllPromotion.setVisibility(View.GONE);
            } else {
                binding.rllPromotion.setVisibility(View.VISIBLE);
            }
            if (MathUtil.isPriceZero(totalDiscountPrice)) {
                binding.tvDiscountSum.setText("不使用");
                binding.tvDiscountUnit.setVisibility(View.GONE);
            } else {
                binding.tvDiscountUnit.setVisibility(View.VISIBLE);
                binding.tvDiscountSum.setText(MathUtil.priceFormat(String.valueOf(totalDiscountPrice)));
            }
            // For an existing order, the pay button shows the server's price as is.
            binding.rtvSure.setText("立即支付 ￥" + MathUtil.priceFormat(courseOrderInfo.orderInfo.price));
        }
    }

    /**
     * 获取已选优惠的金额
     *
     * @return 已选优惠的金额
     */
    private String getDiscountPrice() {
        // Returns "0.0" when there is no adapter; otherwise sums the selected items.
        Double total = 0.0;
        if (discountAdapter == null) {
            return String.valueOf(total);
        }
        int selectedNum = 0;
        for (CourseOrderInfoBean.DiscountItem item : discountAdapter.getData()) {
            if (item.isSelect) {
                selectedNum++;
                total = MathUtil.priceAdd(total, item.price);
            }
        }

        // If every item is selected and the count equals totalSection, the full course price is
        // returned, e.g. price 199.00 with 3 of 3 sections selected gives "199.00" whatever the
        // item sum.
        if (selectedNum == discountAdapter.getData().size()
                && selectedNum == courseOrderInfo.totalSection) {
            return MathUtil.priceFormat(courseOrderInfo.price);
        }
        return MathUtil.priceFormat(String.valueOf(total));
    }

    /**
     * Comma-joined ids of the selected items, or "" when there is no adapter or nothing is
     * selected; a single entry like ",7" is the shortest length (2) that passes.
     */
    private String getSelectedIds() {
        StringBuilder sb = new StringBuilder();
        if (discountAdapter == null) {
            return "";
        }
        for (CourseOrderInfoBean.DiscountItem item : discountAdapter.getData()) {
            if (item.isSelect) {
                sb.append(",").append(item.courseId);
            }
        }
        if (sb.length() < 2) {
            return "";
        }
        return sb.substring(1);
    }

    /**
     * Counts selected items; it needs a non-null discountAdapter, which holds at its only call
     * inside the item click.
     */
    public int getSelectCount() {
        int selectNum = 0;
        for (CourseOrderInfoBean.DiscountItem item : discountAdapter.getData()) {
            if (item.isSelect) {
                selectNum++;
            }
        }
        return selectNum;
    }

    @Override
    public void payFreeSuccess() {
        paySuccess();
    }

    @Override
    public void courseOrderSuccess(String orderId) {
        this.orderId = orderId;
        if (payType == 2) {
            presenter.aliPay(orderId);
        } else if (payType == 1) {
            presenter.wxPay(orderId);
        }
    }

    @Override
    public void getWxPaySuccess(WxPayBean wxPayBean) {
        // Builds a WeChat PayReq from the server's fields with the fixed package value the WeChat
        // app-pay API requires; the outcome comes back as an RxBus string handled in initObserver.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        msgApi.registerApp("YOUR_WX_APP_ID");
        PayReq request = new PayReq();
        //应用ID
        request.appId = wxPayBean.getAppid();
        //商户号
        request.partnerId = wxPayBean.getPartnerid();
        //预支付交易会话ID
        request.prepayId = wxPayBean.getPrepayid();
        //扩展字段
        request.packageValue = "Sign=WXPay";
        //随机字符串
        request.nonceStr = wxPayBean.getNoncestr();
        // 时间戳
        request.timeStamp = wxPayBean.getTimestamp();
        //签名
        request.sign = wxPayBean.getSign();
        msgApi.sendReq(request);
    }

    @Override
    public void getAlipaySuccess(String alipayInfo) {
        // payV2 blocks, so it runs on a worker thread; true asks the SDK to show its loading view.
        // The result map goes to mHandler so UI work happens on the main thread.
        ThreadUtils.runOnSubThread(() -> {
            PayTask alipay = new PayTask(context);
            Map<String, String> result = alipay.payV2(alipayInfo, true);
            Log.i("msp", result.toString());
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        });
    }

    @Override
    public void paySuccess() {
        // Broadcasts the paid courseId so other subscribers can react.
        RxBus.getInstance().post(new RxPaySuccessBean(courseId));
        String payPrice;
        // Shown amount: the existing order's price, or course price minus totalDiscountPrice, e.g.
        // 299.00 - 99.00 = 200.00.
        if (courseOrderInfo.orderInfo != null) {
            payPrice = courseOrderInfo.orderInfo.price;
        } else {
            payPrice = String.valueOf(MathUtil.priceSub(courseOrderInfo.price, totalDiscountPrice));
        }
        new PaySuccessDialog.Builder(context)
                .setShowClose(true)
                .setContent("您已成功支付" + payPrice + "元,立即去学习")
                .setOnOkClickListener((view, dialog) -> {
                    // OK opens the study page using courseOrderInfo.id, not courseId; both buttons
                    // close this page.
                    finish();
                    Bundle bundle = new Bundle();
                    bundle.putInt("courseId", courseOrderInfo.id);
                    App.launch(context, SeriesCourseStudyActivity.class, bundle);
                })
                .setOnCancelClickListener((view, dialog) -> {
                    finish();
                })
                .build()
                .show();
    }

    /**
     * isSelectAll wins over isUnSelectAll; both false clears both icons. Reads the icons from the
     * shared bottom sheet.
     */
    private void updateSelectStatus(boolean isSelectAll, boolean isUnSelectAll) {
        ImageView ivSelectAll = dialog.findViewById(R.id.iv_select_all);
        ImageView ivUnSelectAll = dialog.findViewById(R.id.iv_unselect_all);
        if (ivSelectAll != null && ivUnSelectAll != null) {
            if (isSelectAll) {
                ivSelectAll.setImageResource(R.mipmap.icon_buy_check);
                ivUnSelectAll.setImageResource(R.mipmap.icon_buy_check_no);
            } else if (isUnSelectAll) {
                ivSelectAll.setImageResource(R.mipmap.icon_buy_check_no);
                ivUnSelectAll.setImageResource(R.mipmap.icon_buy_check);
            } else {
                ivSelectAll.setImageResource(R.mipmap.icon_buy_check_no);
                ivUnSelectAll.setImageResource(R.mipmap.icon_buy_check_no);
            }
        }
    }

    @Override
    protected CourseSeriesOrderPresenter initPresenter() {
        // Supplies the presenter that the base activity exposes as presenter.
        return new CourseSeriesOrderPresenter(context);
    }

    /**
     * Bound to the main looper so Alipay results from the worker thread can update the UI.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // obj is the map set in getAlipaySuccess. Status 6001 goes to payCancel; any
                    // other status besides 9000 does nothing and the page stays open.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        paySuccess();
                    } else if (TextUtils.equals(resultInfo, "6001")) {
                        //取消支付
                        payCancel();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
