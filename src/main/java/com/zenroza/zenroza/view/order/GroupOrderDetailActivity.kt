/*
 * Shows a group order's detail screen and keeps it current. Each onResume asks the presenter for
 * the team info, and getGroupOrderInfoSuccess then rebuilds the whole view. It pads the member row
 * with empty invite slots, runs a countdown while the group is open, and switches layouts: a
 * recommendation list for the user's own group, otherwise a course or document summary chosen by
 * way. The share and rules flows are round trips: a click calls the presenter, and the matching
 * callback (shareOutsideSuccess, getShareUrlSuccess, getSystemInfoBean) finishes the work.
 * teamInfoBean stays null until the first successful load, so click handlers must handle that
 * state.
 */
package com.zenroza.zenroza.view.order

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fondesa.recyclerviewdivider.BaseDividerItemDecoration
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zenroza.base.ui.activity.StatusActivity
import com.zenroza.base.utils.UserManager
import com.zenroza.zenroza.App
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.common.InviteGroupUserAdapter
import com.zenroza.zenroza.adapter.common.RecommendItemAdapter
import com.zenroza.zenroza.adapter.course.CourseTimeTableAdapter
import com.zenroza.zenroza.adapter.course.FullWidthImageAdapter
import com.zenroza.zenroza.adapter.docs.DocsFileListAdapter
import com.zenroza.zenroza.bean.common.RecommendBean
import com.zenroza.zenroza.bean.common.WorkShareBean
import com.zenroza.zenroza.bean.mine.SystemInfoBean
import com.zenroza.zenroza.bean.order.TeamInfoBean
import com.zenroza.zenroza.bean.share.ShareBean
import com.zenroza.zenroza.contract.order.GroupOrderDetailContract
import com.zenroza.zenroza.databinding.ActivityGroupOrderDetailBinding
import com.zenroza.zenroza.dialog.course.CommonShareDialog
import com.zenroza.zenroza.listener.FastClickListener
import com.zenroza.zenroza.pop.group.GroupRulePop
import com.zenroza.zenroza.presenter.order.GroupOrderDetailPresenter
import com.zenroza.zenroza.utils.CommonUtil
import com.zenroza.zenroza.utils.CopyUtils
import com.zenroza.zenroza.utils.GlideUtils
import com.zenroza.zenroza.utils.SpanUtils
import com.zenroza.zenroza.view.common.StudyActivity
import com.zenroza.zenroza.view.course.activity.CourseDetailActivity
import com.zenroza.zenroza.view.course.activity.CourseOrderActivity
import ezy.ui.layout.LoadingLayout

class GroupOrderDetailActivity : StatusActivity<GroupOrderDetailPresenter, ActivityGroupOrderDetailBinding>(ActivityGroupOrderDetailBinding::inflate), GroupOrderDetailContract.View {

    /**
     * Group id from the launching intent (0 if absent); it is sent with every fetch and share
     * request.
     */
    private var groupId: Int = 0
    /**
     * Assigned only in the own-group branch of getGroupOrderInfoSuccess, and only when way is 1 or
     * 2.
     */
    private lateinit var adapter: RecommendItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate, which runs before onResume, so the first getGroupOrderInfo call
        // already has the id.
        groupId = intent.getIntExtra("groupId", 0)
    }

    private var isFromCenter = false

    /**
     * Only fixes layout managers and dividers here; the member row's vertical manager is replaced
     * with a horizontal one each time data arrives.
     */
    override fun initView() {

        initTitle("拼团详情")

        isFromCenter = intent.getBooleanExtra("isFromCenter", false)

        binding.rvUsers.layoutManager = LinearLayoutManager(context)
        binding.rvRecommend.layoutManager = LinearLayoutManager(context)
        // Nested scrolling is turned off so the recommendation list does not take scroll gestures
        // away from the page that contains it.
        binding.rvRecommend.isNestedScrollingEnabled = false

        val dividerItem: BaseDividerItemDecoration = DividerDecoration.builder(context)
            .drawableRes(R.drawable.bg_note_comment_divider)
            .size(CommonUtil.dip2px(context, 4f))
            .build()
        dividerItem.addTo(binding.rvRecommend)

        // The divider is transparent, so it only adds a fixed gap between member avatars and draws
        // no line.
        val build: BaseDividerItemDecoration = DividerDecoration.builder(context)
            .color(Color.TRANSPARENT)
            .size(18,1)
            .build()

        build.addTo(binding.rvUsers)

        initListener()
    }

    private fun initListener() {

        initRightImage(R.mipmap.ic_share_circle)

        // The text and the icon both request the same system-info entry; the reply arrives in
        // getSystemInfoBean, which opens the rules popup.
        binding.tvTips.setOnClickListener(object :FastClickListener(){
            override fun onClick() {
                presenter.getSystemInfo("拼团规则")

            }

        })

        binding.ivTips.setOnClickListener(object :FastClickListener(){
            override fun onClick() {
                presenter.getSystemInfo("拼团规则")
            }
        })

        binding.titleBar.ivRight.setOnClickListener(object :FastClickListener(){
            override fun onClick() {
                // Sharing is refused for status 0 and status 2, and the return leaves onClick
                // before share(). While teamInfoBean is still null, neither case matches, so the
                // dialog opens anyway.
                when{
                    teamInfoBean?.status == 0 ->{
                        showToast("该拼团已取消")
                        return
                    }
                    teamInfoBean?.status == 2 ->{
                        showToast("该拼团已完成")
                        return
                    }
                }
                share()
            }
        })

        binding.rtvInviteUsers.setOnClickListener(object :FastClickListener(){
            override fun onClick() {
                doInvite()
            }
        })
    }

    /**
     * Acts on describe.status, a separate field from the top-level status. Status 1 with way 1
     * opens the order screen with the course id, an activity flag and this group's join id. Status
     * 2 shares. Status 3 or 4 with way 1 opens the course detail. Status 5 opens the study screen
     * on tab 0 for way 1, otherwise tab 1. Any other value, or a null teamInfoBean, does nothing.
     */
    private fun doInvite() {
        when(teamInfoBean?.describe?.status){
            1 ->{
                if(teamInfoBean?.way == 1){
                    val bundle = Bundle()
                    bundle.putInt("courseId",teamInfoBean!!.sourceId)
                    bundle.putInt("isActivity",1)
                    bundle.putInt("joinId",teamInfoBean!!.id)
                    App.launch(context,CourseOrderActivity::class.java,bundle)
                }
            }
            2 ->{
                share()
            }
            3, 4 ->{
                if(teamInfoBean?.way == 1){
                    val bundle = Bundle()
                    bundle.putInt("courseId",teamInfoBean!!.sourceId)
                    App.launch(context,CourseDetailActivity::class.java,bundle)
                }

            }
            5 ->{
                val bundle = Bundle()
                bundle.putInt("index",  if(teamInfoBean?.way == 1) 0 else 1)
                App.launch(context,StudyActivity::class.java,bundle)
            }

        }
    }

    /**
     * Built on first use and reused, so each later rules request only replaces the text.
     */
    private var groupRulePop : GroupRulePop? = null

    private fun seeTips(content: String) {
        if(groupRulePop == null){
            groupRulePop = GroupRulePop(this)
        }
        groupRulePop?.setContent(content)
        groupRulePop?.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }


    /**
     * Built lazily in share() and kept for the life of the screen; the presenter callbacks use it
     * to post and then close.
     */
    private var sharePop : CommonShareDialog? = null

    /**
     * The order of the entries in the list sets the order in which platforms appear in the dialog.
     * Every callback ignores its sourceId argument and sends groupId instead.
     */
    private fun share(){
        if(sharePop == null){
            val platform:MutableList<ShareBean> = mutableListOf()
            platform.add(ShareBean.ShareType.SHARE_WECHAT.shareBean)
            platform.add(ShareBean.ShareType.SHARE_WECHAT_CIRCLE.shareBean)
            platform.add(ShareBean.ShareType.SHARE_QQ.shareBean)
            platform.add(ShareBean.ShareType.SHARE_QQ_ZONE.shareBean)
            platform.add(ShareBean.ShareType.SHARE_SINA_WEIBO.shareBean)
            platform.add(ShareBean.ShareType.SHARE_LINK.shareBean)
            sharePop = CommonShareDialog(this, UserManager.getUserId(),groupId,0,7,platform)
            sharePop?.setShareListener(object : CommonShareDialog.SimpleShareListener(){
                // Does not copy anything itself: the presenter fetches the URL, and
                // getShareUrlSuccess puts it on the clipboard.
                override fun onCopyLink(sourceId : Int) {
                    //复制文本
                    presenter.getShareUrl(9,groupId)
                }

                override fun shareToWechat(sourceId : Int) {
                    // The second argument (1 to 5) is the same code that shareOutsideSuccess
                    // matches to pick the target platform, so the two tables must be kept in step.
                    presenter.shareOutSide(9,1,groupId)
                }

                override fun shareToQq(sourceId : Int) {
                    presenter.shareOutSide(9,2,groupId)
                }

                override fun shareToWechatCircle(sourceId : Int) {
                    presenter.shareOutSide(9,3,groupId)
                }

                override fun shareToQqZone(sourceId : Int) {
                    presenter.shareOutSide(9,4,groupId)
                }

                override fun shareToSinaWeibo(sourceId : Int) {
                    presenter.shareOutSide(9,5,groupId)
                }
            })
        }

        sharePop?.show()
    }

    override fun initPresenter(): GroupOrderDetailPresenter = GroupOrderDetailPresenter(this)

    override fun getMultiplesStatusView(): LoadingLayout = binding.llLoading

    /**
     * Fetches again on every resume, so the page shows the new state after the user returns from
     * ordering or sharing. This also restarts the timer that onPause cancelled.
     */
    override fun onResume() {
        super.onResume()
        presenter.getGroupOrderInfo(groupId)
    }

    private var teamInfoBean: TeamInfoBean? = null

    private var countDownTimer: CountDownTimer? = null

    /**
     * Called on every successful fetch; it resets the visibility, text and adapters of every
     * section, so the screen never depends on what the previous load showed.
     */
    override fun getGroupOrderInfoSuccess(teamInfoBean: TeamInfoBean) {

        this.teamInfoBean = teamInfoBean

        // Marks each real member as type 1 and pads the list to num with type-0 placeholders. For
        // example, num 5 with 2 members gives 2 real entries and 3 placeholders. If the list
        // already holds num or more, nothing is added. The bean's own list is changed in place.
        if(teamInfoBean.joinPeopleList.size < teamInfoBean.num){
            for (i in teamInfoBean.joinPeopleList.indices) {
                teamInfoBean.joinPeopleList[i].type = 1
            }
            for (i in 0 until teamInfoBean.num - teamInfoBean.joinPeopleList.size) {
                teamInfoBean.joinPeopleList.add(TeamInfoBean.JoinPeople(0))
            }
        }else{
            for (i in teamInfoBean.joinPeopleList.indices) {
                teamInfoBean.joinPeopleList[i].type = 1
            }
        }

        binding.rvUsers.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // Only placeholder slots (type 0) react to a tap, and they run the same invite logic as
        // the main button.
        binding.rvUsers.adapter = InviteGroupUserAdapter(teamInfoBean.joinPeopleList).apply {
            setOnItemClickListener { _, _, position ->
                if(data[position].type == 0){
                    doInvite()
                }
            }
        }

        if (teamInfoBean.status == 1){

            // createTime is in epoch seconds and duration in hours, so the result is the number of
            // seconds left. Example: created at 1,000,000 with duration 2 gives an end at
            // 1,007,200; at 1,005,000 now, 2,200 s remain, and the timer is started with 2,200,000
            // ms.
            val endTimestamp = (teamInfoBean.createTime + teamInfoBean.duration.toInt()*60*60) - (System.currentTimeMillis() / 1000)
            // The old timer is cancelled first so that repeated loads do not leave several timers
            // writing to the same text view.
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(endTimestamp * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    setCountDownTime(millisUntilFinished)
                }

                override fun onFinish() {
                    // When time runs out, the view shows the slots still open (num minus joinNum)
                    // next to a zeroed clock.
                    binding.tvDiscountRemain.text = SpanUtils.countDownTimer((teamInfoBean.num-teamInfoBean.joinNum).toString(),"00:00:00")

                }
            }
            (countDownTimer as CountDownTimer).start()
        }else{
            // If the group is not open, no timer is created, and the status title from describe is
            // shown instead.
            binding.tvDiscountRemain.text = teamInfoBean.describe.title
        }

        if(teamInfoBean.status == 1){
            // Someone else's open group shows a join prompt naming joinPeopleList[0], the first
            // entry after padding. In every other case the button shows describe.content.
            if(teamInfoBean.isOneSelf == 0){
                binding.rtvInviteUsers.text = "参与 ${teamInfoBean.joinPeopleList[0].userName} 的拼团"
            }else{
                binding.rtvInviteUsers.text = teamInfoBean.describe.content
            }

        }else{
            binding.rtvInviteUsers.text = teamInfoBean.describe.content
        }

        // For the user's own group, the product summary and detail sections are hidden and the
        // recommendation list is shown. Data comes from restsInfo.info rather than from restsInfo
        // directly.
        if(teamInfoBean.isOneSelf == 1){
            binding.rllDataShortInfo.visibility = View.GONE
            binding.rllCourseShortInfo.visibility = View.GONE

            binding.rlGroupContent.visibility = View.VISIBLE
            binding.llGroupContent.visibility = View.VISIBLE
            binding.rlRecommendTitle.visibility = View.VISIBLE
            binding.rllRecommend.visibility = View.VISIBLE
            binding.rlShortDetail.visibility = View.GONE

            binding.tvRemark.visibility = View.GONE
            binding.rvImage.visibility = View.GONE
            binding.rlTimeTableTitle.visibility = View.GONE
            binding.rlFiles.visibility = View.GONE
            binding.rvFiles.visibility = View.GONE
            binding.rlTimeTable.visibility = View.GONE
            binding.rvTimeTable.visibility = View.GONE

            binding.tvTitle.text = teamInfoBean.restsInfo.info.title
            GlideUtils.loadUserAvatar(context,teamInfoBean.restsInfo.info.headImg,binding.civUserAvatar)
            binding.civUserAvatar.setOnClickListener(object : FastClickListener(){
                override fun onClick() {
                }
            })

            binding.tvTitle.setOnClickListener(object : FastClickListener(){
                override fun onClick() {
                    seeWorksDetail()
                }
            })
            binding.tvUserName.text = teamInfoBean.restsInfo.info.userName
            // Each recommendation item is given a view type that depends on way: 3 for way 1, 5
            // for way 2.
            when(teamInfoBean.way){
                1 ->{
                    setItemType(teamInfoBean.restsInfo.recommendList,3)
                    adapter = RecommendItemAdapter(teamInfoBean.restsInfo.recommendList)
                }

                2 ->{
                    setItemType(teamInfoBean.restsInfo.recommendList,5)
                    adapter = RecommendItemAdapter(teamInfoBean.restsInfo.recommendList)
                }
            }

            // Only way 1 recommendations open a course detail; tapping an item for way 2 does
            // nothing.
            adapter.setOnItemClickListener { _, _, position ->
                if(teamInfoBean.way == 1){
                    val bundle = Bundle()
                    bundle.putInt("courseId",adapter.data[position].id)
                    App.launch(context,CourseDetailActivity::class.java,bundle)
                }
            }

            binding.rvRecommend.adapter = adapter
        }else{
            // For someone else's group, way 1 builds the course summary with a timetable, and way
            // 2 builds the document summary with a file list.
            when(teamInfoBean.way){
                1 ->{
                    binding.rllDataShortInfo.visibility = View.GONE

                    binding.tvCourseTitle.text = teamInfoBean.restsInfo.title
                    binding.tvCourseLabel.text = "精品好课"
                    GlideUtils.loadUserAvatar(context,teamInfoBean.restsInfo.headImg,binding.civTeacherImage)
                    binding.civTeacherImage.setOnClickListener(object : FastClickListener(){
                        override fun onClick() {
                            val bundle = Bundle()
                            bundle.putInt("userId",teamInfoBean.restsInfo.userId)
                        }
                    })

                    binding.tvCourseTeacherName.text = teamInfoBean.restsInfo.userName
                    // applyInfo[0] passes through Double before Int, so a number that prints as
                    // 12.0 is shown as 12. applyInfo[1] is passed through as its string form.
                    binding.tvSignUsers.text = SpanUtils.setSignUserSpanText(teamInfoBean.restsInfo.applyInfo[0].toString().toDouble().toInt().toString(),teamInfoBean.restsInfo.applyInfo[1].toString())
                    GlideUtils.loadImage(context,teamInfoBean.restsInfo.image,binding.ivCourseThumb)
                    binding.tvCourseTitle.setOnClickListener(object : FastClickListener(){
                        override fun onClick() {
                            seeWorksDetail()
                        }
                    })
                    binding.ivCourseThumb.setOnClickListener(object : FastClickListener(){
                        override fun onClick() {
                            seeWorksDetail()
                        }
                    })

                    binding.rllCourseShortInfo.visibility = View.VISIBLE

                    binding.rlGroupContent.visibility = View.GONE
                    binding.llGroupContent.visibility = View.GONE
                    binding.rlRecommendTitle.visibility = View.GONE
                    binding.rllRecommend.visibility = View.GONE

                    binding.tvDetailTitle.text = "课程详情"
                    binding.tvRemark.text = teamInfoBean.restsInfo.remark
                    binding.rlShortDetail.visibility = View.VISIBLE
                    binding.tvRemark.visibility = View.VISIBLE

                    binding.rvImage.layoutManager = LinearLayoutManager(context)
                    binding.rvImage.isNestedScrollingEnabled = false

                    // images is a comma-separated string; "a.jpg,b.jpg" gives two rows. When it is
                    // empty, an empty adapter replaces any earlier one as well as hiding the list.
                    if(teamInfoBean.restsInfo.images.isEmpty()){
                        binding.rvImage.visibility = View.GONE
                        binding.rvImage.adapter = FullWidthImageAdapter(mutableListOf())
                    }else{
                        binding.rvImage.visibility = View.VISIBLE
                        binding.rvImage.adapter = FullWidthImageAdapter(teamInfoBean.restsInfo.images.split(",").toMutableList())
                    }

                    // The files header text is reused for the timetable label, while the file list
                    // itself stays hidden on this path.
                    binding.tvFilesTitle.text = "课程表"
                    binding.rlFiles.visibility = View.GONE
                    binding.rlTimeTableTitle.visibility = View.VISIBLE
                    binding.rlTimeTable.visibility = View.VISIBLE
                    binding.rvFiles.visibility = View.GONE
                    binding.rvTimeTable.layoutManager = LinearLayoutManager(context)
                    binding.rvTimeTable.isNestedScrollingEnabled = false
                    binding.rvTimeTable.adapter = CourseTimeTableAdapter(teamInfoBean.restsInfo.sectionList)
                    binding.rvTimeTable.visibility = View.VISIBLE
                }

                2 ->{

                    GlideUtils.loadUserAvatar(context,teamInfoBean.restsInfo.headImg,binding.civDataUserImage)
                    binding.civDataUserImage.setOnClickListener(object : FastClickListener(){
                        override fun onClick() {
                            val bundle = Bundle()
                            bundle.putInt("userId",teamInfoBean.restsInfo.userId)
                        }
                    })
                    // The document thumbnail, and its click handler, are set only when an image
                    // string is present.
                    if(TextUtils.isEmpty(teamInfoBean.restsInfo.image)){
                        binding.ivDocsThumb.visibility = View.GONE
                    }else{
                        binding.ivDocsThumb.visibility = View.VISIBLE
                        GlideUtils.loadImage(context,teamInfoBean.restsInfo.image,binding.ivDocsThumb)
                        binding.ivDocsThumb.setOnClickListener(object : FastClickListener(){
                            override fun onClick() {
                                seeWorksDetail()
                            }
                        })
                    }

                    binding.tvDataUserName.text = teamInfoBean.restsInfo.userName
                    binding.tvDataTitle.text = teamInfoBean.restsInfo.title

                    binding.tvDataTitle.setOnClickListener(object : FastClickListener(){
                        override fun onClick() {
                            seeWorksDetail()
                        }
                    })

                    binding.rllDataShortInfo.visibility = View.VISIBLE

                    binding.tvDataUserNum.text = SpanUtils.setSignUserSpanText(teamInfoBean.restsInfo.applyInfo[0].toString().toDouble().toInt().toString(),teamInfoBean.restsInfo.applyInfo[1].toString())



                    binding.rllCourseShortInfo.visibility = View.GONE

                    binding.rlGroupContent.visibility = View.GONE
                    binding.llGroupContent.visibility = View.GONE
                    binding.rlRecommendTitle.visibility = View.GONE
                    binding.rllRecommend.visibility = View.GONE

                    binding.tvDetailTitle.text = "资料详情"
                    // The placeholder is used only for a non-null empty remark; any other remark
                    // is shown as it is.
                    binding.tvRemark.text = if(teamInfoBean.restsInfo.remark!=null&&teamInfoBean.restsInfo.remark.length == 0) "暂无描述" else teamInfoBean.restsInfo.remark
                    binding.rlShortDetail.visibility = View.VISIBLE
                    binding.tvRemark.visibility = View.VISIBLE

                    binding.rvImage.layoutManager = LinearLayoutManager(context)
                    binding.rvImage.isNestedScrollingEnabled = false
                    if(teamInfoBean.restsInfo.images.isEmpty()){
                        binding.rvImage.visibility = View.GONE
                        binding.rvImage.adapter = FullWidthImageAdapter(mutableListOf())
                    }else{
                        binding.rvImage.visibility = View.VISIBLE
                        binding.rvImage.adapter = FullWidthImageAdapter(teamInfoBean.restsInfo.images.split(",").toMutableList())
                    }

                    binding.rvFiles.layoutManager = LinearLayoutManager(context)
                    binding.rvFiles.isNestedScrollingEnabled = false
                    // This local adapter shadows the adapter field, so the field is not assigned
                    // on this path.
                    val adapter = DocsFileListAdapter()
                    adapter.setNewInstance(teamInfoBean.restsInfo.fileInfo)
                    binding.rvFiles.adapter = adapter
                    binding.tvFilesTitle.text = "文件列表"



                    binding.rlFiles.visibility = View.VISIBLE
                    binding.rlTimeTableTitle.visibility = View.GONE
                    binding.rlTimeTable.visibility = View.GONE
                    binding.rvFiles.visibility = View.VISIBLE
                    binding.rvTimeTable.visibility = View.GONE
                }
            }
        }
    }
    /**
     * Only way 1 has a detail screen to open; for way 2, or before data loads, taps on titles or
     * thumbnails do nothing.
     */
    private fun seeWorksDetail(){
        if(teamInfoBean!=null){
            if(teamInfoBean!!.way == 1){
                val bundle = Bundle()
                bundle.putInt("courseId",teamInfoBean!!.sourceId)
                App.launch(context,CourseDetailActivity::class.java,bundle)
            }
        }
    }

    /**
     * Sets the view type on each bean in place, so the adapter built from the same list sees the
     * new types.
     */
    private fun setItemType(recommendBeans: List<RecommendBean>, itemType: Int){
        if(recommendBeans.isNotEmpty()){
            for (recommend in recommendBeans) {
                recommend.itemType = itemType
            }
        }
    }
    /**
     * Splits the remaining milliseconds into zero-padded H:M:S. Example: 3,725,000 ms is 3,725 s,
     * which is 1 hour with 125 s left, then 2 minutes and 5 s, giving "01:02:05". Hours are not
     * capped, so 100 hours prints as "100".
     */
    private fun setCountDownTime(millisInFuture: Long){
        var second = (millisInFuture / 1000).toLong()
        val hour = second / (60 * 60)
        //去掉整小时后剩余的秒数
        val other = second % (60 * 60)
        //分钟
        val minute = other / 60
        //剩余秒数
        second = other % 60
        val str_hour : String
        val str_minute : String
        val str_second : String

        str_hour = if (hour < 10){
            "0$hour"
        }else{
            hour.toString()
        }
        str_minute = if (minute < 10){
            "0$minute"
        }else{
            minute.toString()
        }
        str_second = if (second < 10){
            "0$second"
        }else{
            second.toString()
        }
        // Before writing, it checks that the team info is loaded, because the open-slot count is
        // shown next to the clock.
        if(teamInfoBean!=null){
            binding.tvDiscountRemain.text = SpanUtils.countDownTimer((teamInfoBean!!.num-teamInfoBean!!.joinNum).toString(),"$str_hour:$str_minute:$str_second")
        }
    }

    /**
     * The timer is stopped while the screen is in the background; onResume's fetch builds a new
     * one.
     */
    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
    }

    override fun shareFriendSuccess() {
        showToast("分享成功")
    }

    /**
     * Copies the URL, then closes the share dialog only if it is still on screen.
     */
    override fun getShareUrlSuccess(url: String) {
        //复制链接到剪贴板
        CopyUtils.putTextIntoClip(context, url) {
            showToast("复制成功")
        }
        if(sharePop!=null){
            if(sharePop?.isShowing == true){
                sharePop?.dismiss()
            }
        }
    }

    /**
     * Maps the way code sent with shareOutSide to a platform: 1 WeChat, 2 QQ, 3 WeChat moments, 4
     * QZone, 5 Sina. Each case posts and then dismisses the dialog; it does nothing if the dialog
     * was never built.
     */
    override fun shareOutsideSuccess(shareBean: WorkShareBean, way: Int) {
        if(sharePop!=null){
            when(way){
                1 ->{
                    sharePop?.shareToPlatform(SHARE_MEDIA.WEIXIN,shareBean)
                    sharePop?.dismiss()
                }
                2 ->{
                    sharePop?.shareToPlatform(SHARE_MEDIA.QQ,shareBean)
                    sharePop?.dismiss()
                }
                3 ->{
                    sharePop?.shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE,shareBean)
                    sharePop?.dismiss()
                }
                4 ->{
                    sharePop?.shareToPlatform(SHARE_MEDIA.QZONE,shareBean)
                    sharePop?.dismiss()
                }
                5 ->{
                    sharePop?.shareToPlatform(SHARE_MEDIA.SINA,shareBean)
                    sharePop?.dismiss()
                }
            }
        }
    }

    /**
     * A failed load closes the screen rather than leaving an empty page.
     */
    override fun getGroupInfoError() {
        finish()
    }

    /**
     * A null content is shown as an empty popup rather than being skipped.
     */
    override fun getSystemInfoBean(systemInfoBean: SystemInfoBean) {
        val content = systemInfoBean.content
        seeTips(content ?: "")
    }

}
