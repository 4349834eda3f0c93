/*
 * Drives the course checkout screen: it reads the course, entry-source, activity and team values
 * from the launching intent, asks the presenter for order details, shows the prices, and lets the
 * user pay by WeChat or Alipay. The pay button either pays an existing server order, reuses an
 * order id already created on this screen, or asks the presenter to create one. A newly created id
 * comes back through createOrderSuccess, which starts the payment chosen by type. Alipay results
 * return through a main-thread Handler and WeChat results arrive as strings on RxBus. Recognised
 * outcomes end in paySuccess or payCancel, and paySuccess picks either a plain success dialog or a
 * team-purchase dialog.
 */
package com.zenroza.zenroza.view.course.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.alipay.sdk.app.PayTask
import com.aliyun.svideo.common.utils.ThreadUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenroza.base.ui.activity.StatusActivity
import com.zenroza.commoncore.utils.LogUtils
import com.zenroza.commoncore.utils.RxBus
import com.zenroza.zenroza.App
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.CourseOrderInfoBean
import com.zenroza.zenroza.bean.currency.WxPayBean
import com.zenroza.zenroza.bean.rx.RefreshOrder
import com.zenroza.zenroza.bean.rx.RxJoinBean
import com.zenroza.zenroza.bean.rx.RxOrderBean
import com.zenroza.zenroza.bean.rx.RxPaySuccessBean
import com.zenroza.zenroza.contract.currency.CourseOrderContract
import com.zenroza.zenroza.databinding.ActivityCourseOrderBinding
import com.zenroza.zenroza.dialog.course.PaySuccessDialog
import com.zenroza.zenroza.listener.FastClickListener
import com.zenroza.zenroza.presenter.course.CourseOrderPresenter
import com.zenroza.zenroza.utils.MathUtil
import com.zenroza.zenroza.utils.PayResult
import com.zenroza.zenroza.view.mine.activity.OrderDetailActivity
import com.zenroza.zenroza.view.order.GroupOrderDetailActivity

import ezy.ui.layout.LoadingLayout

import io.reactivex.disposables.Disposable

class CourseOrderActivity : StatusActivity<CourseOrderPresenter, ActivityCourseOrderBinding?>(ActivityCourseOrderBinding::inflate), CourseOrderContract.View {
    //1:支付宝 2:微信 取值见 createOrderSuccess
    private var type = 2
    private var courseId = 0
    private var orderId: String? = null
    /**
     * Assigned only in getOrderDetailSuccess, but read by the pay button and every payment
     * callback, so those rely on the detail request having succeeded first.
     */
    private lateinit var courseOrderInfo: CourseOrderInfoBean
    private var from = 1
    /**
     * Read from the intent with a default of 0, so it is never null here, and 0 is the value
     * treated as "no team".
     */
    private var joinId: Int? = null
    private var fromOrder = 0
    private var isActivity = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        courseId = intent.getIntExtra("courseId", 0)
        from = intent.getIntExtra("from", 1)
        fromOrder = intent.getIntExtra("fromOrder", 0)
        joinId = intent.getIntExtra("joinId", 0)
        isActivity = intent.getIntExtra("isActivity", 0)
        presenter!!.setCourseId(courseId)
        presenter!!.getData()
        initObserver()
    }

    private fun initObserver() {
        // WeChat results arrive here as strings. The DESTROYED check stops a late message from
        // opening dialogs or starting screens for a finished activity.
        val disposable: Disposable = RxBus.getInstance().doSubscribe(String::class.java, { msg ->
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) return@doSubscribe
            if ("wx_pay_success" == msg) {
                paySuccess()
            } else if ("wx_pay_cancel" == msg) {
                payCancel()
            }
        }, { throwable ->
            LogUtils.e("CourseOrderDetail", throwable?.message)
        })
        // Registered under this activity so that unSubscribe(this) in onDestroy releases it.
        RxBus.getInstance().addSubscription(this, disposable)
    }

    override fun getMultiplesStatusView(): LoadingLayout {
        return binding!!.llLoading
    }

    override fun initView() {
        initTitle("确认订单")
        initListener()
    }

    override fun initPresenter(): CourseOrderPresenter {
        return CourseOrderPresenter(context as LifecycleOwner)
    }

    /**
     * Fills the summary from the loaded bean. Only type 1 or 2 sets an icon, and any other type
     * leaves the layout's default image.
     */
    override fun getOrderDetailSuccess(courseOrderInfo: CourseOrderInfoBean) {
        this.courseOrderInfo = courseOrderInfo
        binding!!.tvTitle.text = courseOrderInfo.title
        if (TYPE_LIVE_CLASS == courseOrderInfo.type) {
            binding!!.ivFlag.setImageResource(R.mipmap.icon_live)
        } else if (TYPE_RECORD_CLASS == courseOrderInfo.type) {
            binding!!.ivFlag.setImageResource(R.mipmap.icon_record)
        }
        //课程章节
        binding!!.tvChapterNum.setText("共" + courseOrderInfo.totalSection + "讲")
        if (courseOrderInfo.type == TYPE_RECORD_CLASS) {
            //录播课才有课程时长
            binding!!.tvDuration.setText("合计" + courseOrderInfo.totalDuration + "分钟")
        } else {
            binding!!.tvDuration.setText("")
        }
        binding!!.tvMonthSection.setText(courseOrderInfo.signTime)
        // An existing server order decides the button price and discount row from its own fields
        // rather than from the course or activity prices.
        if (courseOrderInfo.orderInfo != null) {
            //已有订单
            binding!!.rtvSure.setText("立即支付 ￥" + courseOrderInfo.orderInfo.price)
            if (MathUtil.isPriceZero(courseOrderInfo.orderInfo.discountPrice)) {
                binding!!.rlDiscount.visibility = View.GONE
            } else {
                binding!!.rlDiscount.visibility = View.VISIBLE
                binding!!.tvDiscountPrice.text = courseOrderInfo.orderInfo.discountPrice
            }
            // Re-creating is offered only when this screen was not opened from an order (fromOrder
            // != 1).
            if (fromOrder == 1) {
                binding!!.rtvReCreate.visibility = View.GONE
            } else {
                binding!!.rtvReCreate.visibility = View.VISIBLE
            }
        } else {
            binding!!.rtvReCreate.visibility = View.GONE
            // With isActivity 1 the activity price is charged, and the discount row shows the
            // difference returned by MathUtil.priceSub of the list and activity prices.
            val payPrice = if (isActivity == 1) courseOrderInfo.activityInfo.price else courseOrderInfo.price
            if (isActivity == 1) {
                binding!!.rlDiscount.visibility = View.VISIBLE
                binding!!.tvDiscountPrice.text = MathUtil.format(MathUtil.priceSub(courseOrderInfo.price, courseOrderInfo.activityInfo.price)).toString()
            } else {
                binding!!.rlDiscount.visibility = View.GONE
            }
            binding!!.rtvSure.text = "立即支付 ￥$payPrice"
        }
    }

    /**
     * Chooses the team flow or the plain dialog. With a non-zero joinId and a type-1 activity, the
     * known joinId goes straight to the team dialog. With no joinId and a type-1 activity, the
     * presenter is asked for the team id: for an existing order this uses its id, and for a new
     * order it needs isActivity 1 and the id saved in createOrderSuccess. Every other case shows
     * the plain success dialog.
     */
    override fun paySuccess() {
        // Posted first, whichever dialog follows.
        RxBus.getInstance().post(RefreshOrder(0))
        if (joinId != null && joinId != 0) {
            if (isActivity == 1) {
                if (courseOrderInfo!!.activityInfo.type == 1) {
                    getCourseTeamIdSuccess(joinId ?: 0)
                    return
                }
            }
            showPayPop()
        } else {
            if (courseOrderInfo!!.orderInfo != null) {
                if (courseOrderInfo!!.activityInfo != null) {
                    if (courseOrderInfo!!.activityInfo.type == 1) {
                        presenter!!.getCourseTeamId(courseOrderInfo!!.orderInfo.id)
                    } else {
                        showPayPop()
                    }
                } else {
                    showPayPop()
                }
            } else {
                if (courseOrderInfo!!.activityInfo != null) {
                    if (isActivity == 1) {
                        if (courseOrderInfo!!.activityInfo.type == 1) {
                            presenter!!.getCourseTeamId(orderId)
                            return
                        }
                    }
                    showPayPop()
                } else {
                    showPayPop()
                }
            }
        }
    }

    private fun showPayPop() {
        RxBus.getInstance().post(RxPaySuccessBean(courseId))
        // The amount shown follows the same precedence as the button: existing order price, then
        // activity price when buying at the activity price, then the course price.
        PaySuccessDialog.Builder(context)
                .setShowClose(from == 1)
                .setContent("您已成功支付" + (if (courseOrderInfo!!.orderInfo != null) courseOrderInfo!!.orderInfo.price else if (isActivity == 1 && courseOrderInfo!!.activityInfo != null) MathUtil.priceFormat(courseOrderInfo!!.activityInfo.price) else MathUtil.priceFormat(courseOrderInfo!!.price)) + "元,立即去学习")
                .setOnOkClickListener(object : PaySuccessDialog.OnOkClickListener<PaySuccessDialog> {
                    override fun onOk(view: View, dialog: PaySuccessDialog) {
                        finish()
                        // Only entries with from == 1 go on to the study screen at index 0. Other
                        // callers just get the activity closed.
                        if (from == 1) {
                            val bundle = Bundle()
                            bundle.putInt("index", 0)
                            bundle.putInt("courseId", courseOrderInfo!!.id)
                            App.launch(context, CourseStudyActivity::class.java, bundle)
                        }
                    }
                })
                .setOnCancelClickListener(object : PaySuccessDialog.OnCancelClickListener<PaySuccessDialog> {
                    override fun onCancel(view: View, dialog: PaySuccessDialog) {
                        finish()
                    }
                })
                .build().show()
    }

    /**
     * Builds a WeChat app-pay request from the server-signed fields. sendReq only launches WeChat,
     * and the outcome comes back later through the RxBus subscription in initObserver.
     */
    override fun getWxPayInfo(wxPayBean: WxPayBean) {
        val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        api.registerApp("YOUR_WECHAT_APP_ID")
        val request = PayReq()
        request.appId = wxPayBean.appid
        request.partnerId = wxPayBean.partnerid
        request.prepayId = wxPayBean.prepayid
        // The fixed package value the WeChat app-pay request expects, not a server field.
        request.packageValue = "Sign=WXPay"
        request.nonceStr = wxPayBean.noncestr
        request.timeStamp = wxPayBean.timestamp
        request.sign = wxPayBean.sign
        api.sendReq(request)
    }

    override fun getAlipayInfo(orderId: String) {
        // payV2 blocks until the Alipay flow ends, so it runs off the main thread and hands its
        // result map to mHandler.
        ThreadUtils.runOnSubThread {
            val payTask = PayTask(context as Activity)
            val result = payTask.payV2(orderId, true)
            Log.i("msp", result.toString())
            //支付结果交给 mHandler 在主线程处理
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
    }

    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    /**
     * Bound to the main looper, so paySuccess and payCancel touch views on the UI thread even
     * though the message comes from a worker.
     */
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val resultInfo = msg.obj as Map<String?, String?>
                    val payResult = PayResult(resultInfo)
                    val resultStatus = payResult.resultStatus
                    // Only these two statuses are acted on. Any other status leaves the screen
                    // open with no feedback.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess()
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        payCancel()
                    }
                }
            }
        }
    }

    /**
     * Closes checkout and, unless it was opened from an order, shows the unpaid order by the id
     * saved before payment started.
     */
    private fun payCancel() {
        finish()
        if (fromOrder != 1) {
            val bundle = Bundle()
            bundle.putString("orderId", orderId)
            val intent = Intent(this@CourseOrderActivity, OrderDetailActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Saving orderId here lets a second tap on the pay button reuse this order instead of creating
     * another one.
     */
    override fun createOrderSuccess(orderId: String) {
        this.orderId = orderId
        // Announced before payment starts, so listeners see the order even if payment is later
        // cancelled.
        RxBus.getInstance().post(RxOrderBean(courseId, orderId))
        if (type == 2) {
            presenter!!.aliPay(orderId)
        } else if (type == 1) {
            presenter!!.wxPay(orderId)
        }
    }

    /**
     * Used both with a team id from the presenter and with the intent's joinId. The OK button
     * opens the group order page for that team.
     */
    override fun getCourseTeamIdSuccess(teamId: Int) {
        RxBus.getInstance().post(RxJoinBean(courseId, teamId))
        PaySuccessDialog.Builder(context)
                .setShowClose(from == 1)
                .setContent("您已成功支付" + MathUtil.priceFormat(courseOrderInfo!!.activityInfo.price) + "元,立即去拼团")
                .setOnOkClickListener(object : PaySuccessDialog.OnOkClickListener<PaySuccessDialog> {
                    override fun onOk(view: View, dialog: PaySuccessDialog) {
                        finish()
                        val bundle = Bundle()
                        bundle.putInt("groupId", teamId)
                        App.launch(context, GroupOrderDetailActivity::class.java, bundle)
                    }
                })
                .setOnCancelClickListener(object : PaySuccessDialog.OnCancelClickListener<PaySuccessDialog> {
                    override fun onCancel(view: View, dialog: PaySuccessDialog) {
                        finish()
                    }
                })
                .build().show()
    }

    fun initListener() {
        binding!!.rtvSure.setOnClickListener(object : FastClickListener(2000) {
            override fun onClick() {
                // An order that already exists on the server is paid directly, and its id is
                // copied so payCancel can show it.
                if (courseOrderInfo!!.orderInfo != null) {
                    //已存在订单
                    orderId = courseOrderInfo!!.orderInfo.id
                    if (type == 2) {
                        presenter!!.aliPay(courseOrderInfo?.orderInfo?.id)
                    } else if (type == 1) {
                        presenter!!.wxPay(courseOrderInfo?.orderInfo?.id)
                    }
                } else {
                    // An empty orderId means nothing has been created on this screen yet. The
                    // trailing argument passes joinId only when it is non-zero, otherwise null.
                    if (TextUtils.isEmpty(orderId)) {
                        //创建订单
                        presenter!!.order(courseId,
                                if (isActivity == 1) courseOrderInfo!!.activityInfo.price else courseOrderInfo!!.price,
                                isActivity,
                                if (isActivity == 1) MathUtil.priceSub(courseOrderInfo!!.price, courseOrderInfo!!.activityInfo.price) else 0.toDouble(),
                                null, if (isActivity == 1) courseOrderInfo!!.activityInfo.id else null, if (joinId == null || joinId != 0) joinId else null)
                    } else {
                        //直接拉起支付
                        createOrderSuccess(orderId ?: "")
                    }
                }
            }
        })
        binding!!.rtvReCreate.setOnClickListener(object : FastClickListener(2000) {
            override fun onClick() {
                // Only reachable when rtvReCreate is visible, that is, when an existing order was
                // loaded and fromOrder != 1.
                presenter!!.getCourseOrderInfo(courseId, 1)
            }
        })
        // Switches the method used by the next payment start. The two radio buttons are kept
        // mutually exclusive by hand.
        binding!!.llWechat.setOnClickListener { view ->
            type = 1
            binding!!.rbtWechat.isChecked = true
            binding!!.rbtAlipay.isChecked = false
        }
        binding!!.llAlipay.setOnClickListener { view ->
            type = 2
            binding!!.rbtWechat.isChecked = false
            binding!!.rbtAlipay.isChecked = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the subscription added in initObserver after the base class's own cleanup.
        RxBus.getInstance().unSubscribe(this)
    }

    companion object {
        /**
         * Message code that lets mHandler recognise Alipay results.
         */
        private const val SDK_PAY_FLAG = 1

        //直播课类型
        private const val TYPE_LIVE_CLASS = 1

        //录播课类别
        private const val TYPE_RECORD_CLASS = 2
    }
}
