/*
 * Shows an order confirmation screen for a bundle of courses and takes payment for it. On start it
 * asks the presenter for order info, and getOrderInfoSuccess stores that info and fills in the
 * totals and the course list. The pay button then pays an order already in that info, pays a
 * remembered orderId again, or creates a new order whose id comes back through createOrderSuccess.
 * Alipay runs on a worker thread and returns its result through mHandler on the main looper, while
 * WeChat outcomes arrive as strings on RxBus; both paths end in paySuccess or payCancel.
 */
package com.zenroza.zenroza.view.course.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.aliyun.svideo.common.utils.ThreadUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenroza.base.ui.activity.StatusActivity
import com.zenroza.commoncore.utils.LogUtils
import com.zenroza.commoncore.utils.RxBus
import com.zenroza.zenroza.App
import com.zenroza.zenroza.adapter.course.SelectedGroupAdapter
import com.zenroza.zenroza.bean.course.CourseOrderInfoBean
import com.zenroza.zenroza.bean.currency.WxPayBean
import com.zenroza.zenroza.bean.rx.RefreshOrder
import com.zenroza.zenroza.contract.course.GroupCourseOrderContract
import com.zenroza.zenroza.databinding.ActivityGroupCourseOrderBinding
import com.zenroza.zenroza.dialog.course.PaySuccessDialog
import com.zenroza.zenroza.listener.FastClickListener
import com.zenroza.zenroza.presenter.course.GroupCourseOrderPresenter
import com.zenroza.zenroza.utils.MathUtil
import com.zenroza.zenroza.utils.PayResult
import com.zenroza.zenroza.view.common.StudyActivity
import com.zenroza.zenroza.view.mine.activity.OrderDetailActivity
import ezy.ui.layout.LoadingLayout
import io.reactivex.disposables.Disposable

/**
 * 组合课程
 */
class GroupCourseOrderActivity: StatusActivity<GroupCourseOrderPresenter, ActivityGroupCourseOrderBinding>(ActivityGroupCourseOrderBinding::inflate), GroupCourseOrderContract.View {
    private var adapter: SelectedGroupAdapter?=null
    private var courseOrderInfo: CourseOrderInfoBean?=null
    /**
     * Amount saved. For a new order it is the sum of list prices minus the sum of current prices;
     * for an existing order it is copied from that order.
     */
    private var discountPrice: Double =0.00
    /**
     * Comma-joined ids of the selected courses, sent when creating an order; for example, ids 3
     * and 7 give "3,7".
     */
    private var courseIds: String =""
    private var courseId: Int =-1

    private var selectedCourseId: String =""
    private var fromOrder: Int=0 //是否从待支付页进入 0否 1是

    /**
     * Amount to pay. For a new order it is the sum of each course's nowPrice; for an existing
     * order it is that order's price.
     */
    private var sumDiscount: Double =0.00
    /**
     * Id of the last order created or paid. When it is non-empty and the info holds no order, the
     * pay button pays this id instead of creating another order.
     */
    private var orderId: String=""

    private var type:Int = 2        // 1微信支付 2支付宝支付
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        courseId =intent.getIntExtra("courseId",-1)
        selectedCourseId =intent.getStringExtra("selectedCourseId")?:""
        fromOrder =intent.getIntExtra("fromOrder",0)

        // The last argument is 0 here and 1 when the re-create button fetches again.
        presenter.getCourseOrderInfo(courseId, selectedCourseId, 0)
        initObserver()
    }

    private fun initObserver() {
        // Listens for WeChat pay outcomes posted as plain strings. The subscription is registered
        // under this activity so onDestroy can remove it.
        val subscription: Disposable = RxBus.getInstance()
            .doSubscribe(String::class.java, { s ->
                if (lifecycle.currentState == Lifecycle.State.DESTROYED)
                    // Ignores events once the activity is destroyed, so no dialog or navigation
                    // starts from a dead screen.
                    return@doSubscribe
                when {
                    "wx_pay_success" == s -> {
                        paySuccess()
                    }
                    "wx_pay_cancel" == s -> {
                        payCancel()
                    }
                }
            },
                { throwable ->
                    LogUtils.e("GroupCourseOrderDetail",throwable?.message)
                }
            )
        RxBus.getInstance().addSubscription(this, subscription)
    }

    override fun initView() {
        initTitle("确认订单")
        binding.rvCourseList.layoutManager=LinearLayoutManager(context)
        // Lets the list scroll with its parent instead of on its own.
        binding.rvCourseList.isNestedScrollingEnabled = false
        binding.llWechat.setOnClickListener {
            type = 1
            binding.rbtWechat.isChecked = true
            binding.rbtAlipay.isChecked = false
        }
        binding.llAlipay.setOnClickListener {
            type = 2
            binding.rbtWechat.isChecked = false
            binding.rbtAlipay.isChecked = true
        }
        // The pay button picks one of three paths. An order already in the fetched info is paid
        // directly, a previously created orderId is paid again through createOrderSuccess, and
        // otherwise a new order is created from the computed totals.
        binding.tvSure.setOnClickListener(object :FastClickListener(2000L){
            override fun onClick() {
                courseOrderInfo?.let { bean->
                    if (bean.orderInfo!=null) {
                        // Kept so payCancel can open the detail page for this order.
                        orderId =bean.orderInfo!!.id
                        if (type == 2) {
                            // 支付宝支付
                            presenter.aliPay(bean.orderInfo?.id?:"")
                        } else {
                            // 微信支付
                            presenter.wxPay(bean.orderInfo?.id?:"")
                        }
                    } else if (!TextUtils.isEmpty(orderId)) {
                        // 创建过订单但未支付的，再此支付
                        createOrderSuccess(orderId)
                    } else {
                        // 创建订单
                        presenter.createOrder(bean.id, sumDiscount.toString(), 1,
                            discountPrice, courseIds,
                            null, null)
                    }
                }


            }

        })
        binding.rtvReCreate.setOnClickListener(object :FastClickListener(2000L){
            override fun onClick() {
                // The re-create button is visible only when an order exists and the screen was not
                // opened from the pending-payment page.
                presenter.getCourseOrderInfo(courseId, selectedCourseId, 1)
            }

        })
    }

    override fun initPresenter(): GroupCourseOrderPresenter {
        return GroupCourseOrderPresenter(this)
    }

    override fun getMultiplesStatusView(): LoadingLayout {
        return binding.llLoading
    }

    override fun getOrderInfoSuccess(courseOrderInfo: CourseOrderInfoBean) {
        this.courseOrderInfo=courseOrderInfo
        binding.tvTitle.text = courseOrderInfo.title
        if (courseOrderInfo.orderInfo!=null) {
            //有订单的话
            if (fromOrder==1){
                binding.rtvReCreate.visibility=View.GONE
            } else {
                binding.rtvReCreate.visibility=View.VISIBLE
            }
            // An existing order brings its own totals, so nothing is summed from the list.
            sumDiscount =courseOrderInfo.orderInfo.price.toDouble()
            discountPrice = courseOrderInfo.orderInfo.discountPrice.toDouble()
        } else {
            //没有订单
            binding.rtvReCreate.visibility=View.GONE
            var sum =0.00
            sumDiscount =0.00
            // Example: two courses with price/nowPrice of 100/80 and 50/40 give sum 150,
            // sumDiscount 120 and discountPrice 30. A null list leaves all three at zero.
            courseOrderInfo.selectCourseList?.forEach {
                sum = MathUtil.priceAdd(sum, it.price)
                sumDiscount = MathUtil.priceAdd(sumDiscount, it.nowPrice)
                courseIds += "," + it.id
            }
            // Drops the leading comma that the loop adds before the first id.
            courseIds = courseIds.removePrefix(",")
            discountPrice = MathUtil.priceSub(sum, sumDiscount)
        }

        binding.tvDiscountPrice.text = MathUtil.format(discountPrice).toString()
        binding.tvSure.text="立即支付 ￥"+ MathUtil.format(sumDiscount)
        adapter=SelectedGroupAdapter(courseOrderInfo.selectCourseList).also { binding.rvCourseList.adapter = it }

    }

    /**
     * Runs after a new order is created, or when a remembered order is paid again. It pays with
     * whichever method type holds at that moment.
     */
    override fun createOrderSuccess(orderId: String) {
        this.orderId=orderId
        if (type==2){
            presenter.aliPay(orderId)
        }else{
            presenter.wxPay(orderId)
        }
    }

    override fun getWxPayInfo(wxPayBean: WxPayBean?) {
        // A null bean sends no request, and the screen stays as it is.
        if (wxPayBean != null) {
            val wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
            wxapi.registerApp("YOUR_WECHAT_APP_ID")
            val req = PayReq()
            req.appId = wxPayBean.appid
            req.partnerId = wxPayBean.partnerid
            req.prepayId = wxPayBean.prepayid
            // packageValue is a fixed string; every other field is copied from the bean as
            // returned.
            req.packageValue = "Sign=WXPay"
            req.nonceStr = wxPayBean.noncestr
            req.timeStamp = wxPayBean.timestamp
            req.sign = wxPayBean.sign
            wxapi.sendReq(req)
        }
    }

    /**
     * The parameter named orderId is the string handed to payV2.
     */
    override fun getAlipayInfo(orderId: String) {
        // 支付宝支付需在子线程调用，结果通过 mHandler 回到主线程
        ThreadUtils.runOnSubThread {
            val payTask = PayTask(context)
            val result = payTask.payV2(orderId, true)
            Log.i("msp", result.toString())
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            // The result map travels to mHandler in a Message, so the UI is only touched on the
            // main thread.
            mHandler.sendMessage(msg)
        }
    }


    companion object {
        /**
         * Posted on RxBus after a successful payment.
         */
        const val PAY_SUCCESS="pay_success"
        private const val SDK_PAY_FLAG = 1
    }
    /**
     * Runs on the main looper, so paySuccess and payCancel can show dialogs and start activities.
     * Only status 9000 and status 6001 have any effect; any other status leaves the screen open.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val payResult: PayResult = PayResult(msg.obj as Map<String?, String?>)
                    val resultStatus = payResult.getResultStatus()
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        paySuccess()
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        //支付取消
                        payCancel()
                    }
                }
                else -> {}
            }
        }
    }

    private fun paySuccess() {

        // Posts a RefreshOrder(0) event and then the PAY_SUCCESS string before the dialog is
        // shown.
        RxBus.getInstance().post(RefreshOrder(0))

        RxBus.getInstance().post(GroupCourseOrderActivity.PAY_SUCCESS)
        // The amount shown is the existing order's price when one exists, falling back to "0.00"
        // if that price is null. Otherwise it is the formatted sumDiscount.
        PaySuccessDialog.Builder(context)
            .setShowClose(true)
            .setContent("您已成功支付" + if(courseOrderInfo?.orderInfo!=null) {courseOrderInfo?.orderInfo?.price?:"0.00"} else {MathUtil.priceFormat(sumDiscount.toString())} + "元,立即去学习")
            .setOnOkClickListener(object : PaySuccessDialog.OnOkClickListener<PaySuccessDialog> {
                override fun onOk(v: View, dialog: PaySuccessDialog) {
                    // Both dialog buttons close this screen. OK also opens StudyActivity at index
                    // 0 with the course's cateId, or 0 when there is none.
                    finish()
                    val bundle = Bundle()
                    bundle.putInt("index", 0)
                    bundle.putInt("cateId", courseOrderInfo?.cateId?:0)
                    App.launch(context, StudyActivity::class.java, bundle)
                }
            }).setOnCancelClickListener(object : PaySuccessDialog.OnCancelClickListener<PaySuccessDialog> {
                override fun onCancel(v: View, dialog: PaySuccessDialog) {
                    finish()
                }
            }).build().show()
    }

    private fun payCancel() {
        finish()
        // When the screen was opened from the pending-payment page, closing it returns there.
        // Otherwise the order detail page for orderId is opened.
        if (fromOrder != 1) {
            val bundle = Bundle()
            bundle.putString("orderId",orderId)
            val intent = Intent(this, OrderDetailActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the subscription that initObserver added.
        RxBus.getInstance().unSubscribe(this)
    }

}
