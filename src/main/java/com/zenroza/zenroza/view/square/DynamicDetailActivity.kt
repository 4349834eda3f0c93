/*
 * Shows the detail screen for one post ("dynamic") identified by the intent's id: its author
 * header, text, image grid, attached files, a sortable and paged comment list and, once the
 * comments run out, a list of recommended posts. All network work goes through
 * DynamicDetailPresenter, and the results come back through the DynamicDetailContract.View
 * overrides. Those callbacks update the cached dynamicInfo and the adapters in place rather than
 * reloading everything. The fields id, current, pageSize, type and messageCommentId are shared by
 * every getDynamicCommentList call, so any handler that changes the sort or resets paging must set
 * them before requesting. The requests made in onCreate read id and messageCommentId, which
 * initView fills from the intent, so they rely on initView having run first.
 */
package com.zenroza.zenroza.view.square

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import cc.shinichi.library.ImagePreview

import com.aliyun.svideo.common.utils.ThreadUtils
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.google.gson.Gson
import com.jaeger.ninegridimageview.NineGridImageViewAdapter
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.statelayout.StateLayout
import com.lxj.xpopup.XPopup
import com.tencent.tauth.Tencent
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.ui.activity.StatusActivity
import com.zenroza.base.utils.UserManager
import com.zenroza.commoncore.utils.AndroidFileUtils
import com.zenroza.commoncore.utils.LogUtils
import com.zenroza.commoncore.utils.RxBus
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.common.RecommendItemAdapter
import com.zenroza.zenroza.adapter.docs.MyDocsFileListAdapter
import com.zenroza.zenroza.adapter.dynamic.DynamicCommentAdapter
import com.zenroza.zenroza.bean.common.RecommendBean
import com.zenroza.zenroza.bean.common.WorkShareBean
import com.zenroza.zenroza.bean.dynamic.DynamicCommentInfoBean
import com.zenroza.zenroza.bean.dynamic.DynamicCommentListBean
import com.zenroza.zenroza.bean.dynamic.FileInfoItem
import com.zenroza.zenroza.bean.rx.RxDelDynamicSuccess
import com.zenroza.zenroza.bean.share.ShareBean
import com.zenroza.zenroza.bean.square.DynamicInfo
import com.zenroza.zenroza.bean.user.BannedInfo
import com.zenroza.zenroza.contract.dynamic.DynamicDetailContract
import com.zenroza.zenroza.database.DatabaseManager
import com.zenroza.zenroza.databinding.ActivityDynamicDetailBinding
import com.zenroza.zenroza.dialog.course.CommonShareDialog
import com.zenroza.zenroza.diff.DynamicCommentDiffCallback
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.net.NetService
import com.zenroza.zenroza.pop.DeleteWarnPop
import com.zenroza.zenroza.pop.dynamic.DynamicCommentDetailPop
import com.zenroza.zenroza.pop.dynamic.DynamicCommentPop
import com.zenroza.zenroza.pop.dynamic.MyFilePop
import com.zenroza.zenroza.presenter.dynamic.DynamicDetailPresenter
import com.zenroza.zenroza.utils.CommonUtil
import com.zenroza.zenroza.utils.CopyUtils
import com.zenroza.zenroza.utils.DateUtil
import com.zenroza.zenroza.utils.FileDownloadManager
import com.zenroza.zenroza.utils.FileUtil
import com.zenroza.zenroza.utils.GlideUtils
import com.zenroza.zenroza.utils.ImageToFileUtils
import com.zenroza.zenroza.utils.PictureSelectUtil
import com.zenroza.zenroza.view.mine.activity.ReportActivity
import com.zenroza.zenroza.view.user.UserCenterActivity

import ezy.ui.layout.LoadingLayout

import io.reactivex.disposables.Disposable

import java.util.HashMap

class DynamicDetailActivity : StatusActivity<DynamicDetailPresenter, ActivityDynamicDetailBinding>(ActivityDynamicDetailBinding::inflate), DynamicDetailContract.View {

    /**
     * Post id taken from the "id" extra, or 0 when absent; it is used for the info, comment,
     * add-comment and delete requests.
     */
    internal var id = 0
    /**
     * Comment to pin at the top of the first page, passed from the caller's commentId; both sort
     * buttons reset it to 0, so the pinned comment is only requested until the user changes the
     * sort.
     */
    private var messageCommentId = 0
    /**
     * Comment input popup, created on first use in doShowCommentPop and reused on later opens;
     * addDynamicCommentSuccess destroys it and sets this back to null.
     */
    internal var dynamicCommentPop: DynamicCommentPop? = null
    /**
     * Delete confirmation popup, created once and reused; its click listener is replaced on every
     * long-press delete so it always acts on the latest comment.
     */
    internal var deleteWarnPop: DeleteWarnPop? = null
    /**
     * Id of the top-level comment whose detail popup was last opened from onAllCommentClick.
     */
    internal var commentId = 0
    internal var myFilePop: MyFilePop? = null
    internal var dynamicCommentDetailPop: DynamicCommentDetailPop? = null
    /**
     * One-based page number of the comment list; refresh, sort changes and deletions reset it to
     * 1, and load-more increments it before requesting.
     */
    private var current = 1
    private var pageSize = 10
    /**
     * Sort mode sent with every comment request: 1 is set by the default button and 2 by the
     * time-sort button.
     */
    private var type = 1

    /**
     * Adapter for the attached files; getDynamicInfoSuccess replaces it on every info load.
     */
    internal var docsFileListAdapter: MyDocsFileListAdapter? = null
    /**
     * Media picked for the next comment; it is converted to files when sending and cleared after a
     * comment is added.
     */
    internal var localMediaList: List<LocalMedia>? = null
    internal var commentAdapter: DynamicCommentAdapter? = null

    /**
     * Live download subscriptions keyed by file id, so a file id is never downloaded twice at once
     * and every transfer can be disposed in onDestroy.
     */
    private val downloadSubscribes: HashMap<Int, Disposable> = hashMapOf()

    /**
     * Placeholder adapter; initView replaces it before it is attached to rvRecommend.
     */
    private var recommendItemAdapter = RecommendItemAdapter(mutableListOf())

    /**
     * Wraps the comment RecyclerView so it can switch between a loading layout, an empty layout
     * and the list itself; every other state slot in config is passed as null.
     */
    private val stateLayout: StateLayout by lazy {
        StateLayout(context).wrap(binding.rvCommentList)
                .config(R.layout.loading_with_progress_text,
                        R.layout.view_common_empty,
                        null, null, null, null,
                        null, null, null, null, null, null, null)
    }

    /**
     * The four lazy animations below are used only by the scroll listener to swap the centre title
     * and the compact top author bar.
     */
    private val hideAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_bottom_hide)
    }
    private val showAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_bottom_show)
    }

    private val topHideAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_top_hide)
    }
    private val topShowAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_top_show)
    }

    override fun initPresenter(): DynamicDetailPresenter {
        return DynamicDetailPresenter(this)
    }

    /**
     * Reads the extras and wires both lists, the refresh callbacks and all click listeners. No
     * data is requested here; onCreate does that.
     */
    override fun initView() {
        id = intent.getIntExtra("id", 0)
        messageCommentId = intent.getIntExtra("messageCommentId", 0)
        // getStringExtra returns null when the extra is absent, and Kotlin's toString on that null
        // gives the text "null". activityName therefore equals "messageActivity" only when a
        // caller passes it explicitly.
        activityName = intent.getStringExtra("activityName").toString()

        // The diff callback is needed because first pages are applied with setDiffNewData, which
        // compares the old and new comment lists.
        commentAdapter = DynamicCommentAdapter(arrayListOf()).apply {
            setDiffCallback(DynamicCommentDiffCallback())
        }
        setCommentAdapterListener()

        // The loading layout stays up until the first comment page arrives and chooses between the
        // content and empty views.
        stateLayout.showLoading()
        binding.rvCommentList.layoutManager = LinearLayoutManager(context)
        // Both lists sit inside the outer NestedScrollView, so their own nested scrolling is
        // switched off and the outer view scrolls everything.
        binding.rvCommentList.isNestedScrollingEnabled = false
        binding.rvCommentList.adapter = commentAdapter

        // 评论列表分割线
        DividerDecoration.builder(context)
                .insetStart(CommonUtil.dip2px(context, 56F))
                .drawableRes(R.drawable.bg_note_comment_divider)
                .size(CommonUtil.dip2px(context, 4F))
                .build()
                .addTo(binding.rvCommentList)

        binding.rvRecommend.isNestedScrollingEnabled = false
        binding.rvRecommend.layoutManager = LinearLayoutManager(context)
        recommendItemAdapter = RecommendItemAdapter(mutableListOf())
        // Opening a recommendation starts a new instance of this screen for that post, with no
        // pinned comment.
        recommendItemAdapter.setOnItemClickListener { _, _, position ->
            val recommendBean = recommendItemAdapter.data[position]
            start(context, recommendBean.id, 0)
        }
        recommendItemAdapter.adapterAnimation = AlphaInAnimation()
        binding.rvRecommend.adapter = recommendItemAdapter

        // 推荐列表分割线
        DividerDecoration.builder(context)
                .drawableRes(R.drawable.bg_note_comment_divider)
                .size(CommonUtil.dip2px(context, 4F))
                .build()
                .addTo(binding.rvRecommend)

        // Pull-to-refresh reloads the info and the first comment page, keeping the current sort
        // and pinned comment.
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request, and getDynamicCommentListSuccess uses the
            // returned page number to decide between replacing and appending.
            current++
            presenter.getDynamicCommentList(id, current, pageSize, type, messageCommentId)
        }
        setListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the post header and the first comment page, then listens for post changes.
        presenter.getDynamicInfo(id)
        presenter.getDynamicCommentList(id, current, pageSize, type, messageCommentId)
        initObserver()
    }

    override fun getMultiplesStatusView(): LoadingLayout {
        return binding.llLoading
    }

    /**
     * Reloads the screen whenever any DynamicInfo is posted on RxBus, for example after the post
     * has been edited elsewhere, but ignores posts that arrive once this activity is destroyed.
     * The subscription is registered against this activity through addSubscription.
     */
    private fun initObserver() {
        val subscribe = RxBus.getInstance().doSubscribe(
                DynamicInfo::class.java,
                { t ->
                    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                        return@doSubscribe
                    }
                    refreshData()
                }, { throwable ->
            LogUtils.e("change detail data", throwable?.message)
        })
        RxBus.getInstance().addSubscription(this, subscribe)
    }

    /**
     * Restores page 1 and refetches both the post info and the comments with the current sort and
     * pinned comment.
     */
    private fun refreshData() {
        current = 1
        presenter.getDynamicInfo(id)
        presenter.getDynamicCommentList(id, current, pageSize, type, messageCommentId)
    }

    private fun setListener() {
        // Starts a download for every attached file. download() itself skips files without a url
        // and files already recorded in the database.
        binding.rtvDownload.clickWithTrigger {
            dynamicInfo?.fileInfo?.forEach {
                download(it)
            }
        }
        // Both the comment count and the input hint open the comment popup, but only after the
        // banned check in showCommentPop passes.
        binding.tvAllCommentNum.clickWithTrigger {
            showCommentPop()
        }
        binding.etvSaySomething.clickWithTrigger {
            showCommentPop()
        }
        // 按时间排序
        binding.tvNew.clickWithTrigger {
            // Switching to the time sort restarts at page 1, restyles both buttons and drops the
            // pinned comment so it is not injected again.
            type = 2
            current = 1
            binding.tvNew.setBackgroundResource(R.drawable.shape_sort)
            binding.tvNew.setTextColor(ContextCompat.getColor(context, R.color.color_white))
            binding.tvNew.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.tvDefault.setBackgroundResource(R.color.transparent)
            binding.tvDefault.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            binding.tvDefault.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            messageCommentId = 0
            presenter.getDynamicCommentList(id, current, pageSize, type, messageCommentId)
        }

        // 默认排序
        binding.tvDefault.clickWithTrigger {
            // Mirror of the time-sort handler: it restores sort type 1 and page 1 and also drops
            // the pinned comment.
            type = 1
            current = 1
            binding.tvDefault.setBackgroundResource(R.drawable.shape_sort)
            binding.tvDefault.setTextColor(ContextCompat.getColor(context, R.color.color_white))
            binding.tvDefault.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.tvNew.setBackgroundResource(R.color.transparent)
            binding.tvNew.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            binding.tvNew.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            messageCommentId = 0
            presenter.getDynamicCommentList(id, current, pageSize, type, messageCommentId)
        }

        // 收藏
        binding.tvCollectNum.clickWithTrigger {
            // collectStatus 1 sends request type 2 (remove); any other value sends type 1 (add).
            // The local counts change only in collectSuccess.
            dynamicInfo?.let {
                if (it.collectStatus == 1) {
                    presenter.collect(it.id, 2)
                } else {
                    presenter.collect(it.id, 1)
                }
            }
        }

        // 点赞
        binding.tvPraiseNum.clickWithTrigger {
            dynamicInfo?.let {
                // alikeStatus 0 requests a like (1) and 1 requests an unlike (2); any other status
                // sends nothing.
                if (it.alikeStatus == 0) {
                    presenter.likeDynamic(1, it.id)
                } else if (it.alikeStatus == 1) {
                    presenter.likeDynamic(2, it.id)
                }
            }
        }

        // 动态用户信息
        binding.ivUserAvatar.clickWithTrigger {
            dynamicInfo?.apply {
                UserCenterActivity.start(context, this.userId)
            }
        }

        // 动态用户信息
        binding.llTopInfo.clickWithTrigger {
            dynamicInfo?.apply {
                UserCenterActivity.start(context, this.userId)
            }
        }

        // 换一批
        binding.rtvChange.clickWithTrigger {
            // Passes the ids of the recommendations already shown, as a comma-separated string
            // from getWorksId, together with the post id.
            presenter.getRecommendList(id, getWorksId())
        }

        binding.ivRight.clickWithTrigger {
            share()
        }

        // The back button uses a plain listener rather than clickWithTrigger and closes with the
        // shared-element exit transition.
        binding.imgBack.setOnClickListener {
            finishAfterTransition()
        }

        binding.tvFollow.clickWithTrigger {
            onFollowClick()
        }

        binding.tvTopFollow.clickWithTrigger {
            onFollowClick()
        }

        // The threshold is the bottom edge of llUserInfo. For example, with y = 200 and height =
        // 150, scrolling to 400 passes 350, so the centre title hides and llTopInfo slides in;
        // scrolling back above 350 reverses it. The visibility checks run each animation only on a
        // state change, not on every scroll event.
        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val y = binding.llUserInfo.y + binding.llUserInfo.height
            if (scrollY >= y) {
                if (binding.centerTitle.visibility != View.GONE) {
                    binding.centerTitle.startAnimation(hideAnim)
                    binding.centerTitle.visibility = View.GONE
                }
                if (binding.llTopInfo.visibility != View.VISIBLE) {
                    binding.llTopInfo.visibility = View.VISIBLE
                    binding.llTopInfo.startAnimation(topShowAnim)
                }
            } else {
                if (binding.llTopInfo.visibility != View.GONE) {
                    binding.llTopInfo.startAnimation(topHideAnim)
                    binding.llTopInfo.visibility = View.GONE
                }
                if (binding.centerTitle.visibility != View.VISIBLE) {
                    binding.centerTitle.visibility = View.VISIBLE
                    binding.centerTitle.startAnimation(showAnim)
                }
            }
        })

    }

    /**
     * Only sends a follow (type 1) when the author is not already followed; tapping while already
     * following does nothing here.
     */
    private fun onFollowClick() {
        dynamicInfo?.let {
            if (it.attentionStatus == 0) {
                presenter.follow(it.userId, 1)
            }
        }
    }

    /**
     * Built once, on the first share, from the dynamicInfo loaded at that moment, so its option
     * list and ids are not rebuilt on later shares.
     */
    private var shareDialog: CommonShareDialog? = null

    private fun share() {
        dynamicInfo?.let {
            if (shareDialog == null) {
                // Every viewer gets the outside-share, link and report options, and the author of
                // the post also gets delete and modify.
                val list = mutableListOf(
                        ShareBean.ShareType.SHARE_WECHAT.shareBean,
                        ShareBean.ShareType.SHARE_WECHAT_CIRCLE.shareBean,
                        ShareBean.ShareType.SHARE_QQ.shareBean,
                        ShareBean.ShareType.SHARE_QQ_ZONE.shareBean,
                        ShareBean.ShareType.SHARE_SINA_WEIBO.shareBean,
                        ShareBean.ShareType.SHARE_LINK.shareBean,
                        ShareBean.ShareType.SHARE_REPORT.shareBean)
                if (UserManager.getUserId() == it.userId) {
                    list.add(ShareBean.ShareType.SHARE_DELETE.shareBean)
                    list.add(ShareBean.ShareType.SHARE_MODIFY.shareBean)
                }
                shareDialog = CommonShareDialog(
                        this, it.userId, it.id, 3, 1, list
                )
            }
            // The listener is set again on every show. Each outside share only asks the presenter
            // for share data with a way code from 1 to 5, and shareOutsideSuccess then maps that
            // code to a platform.
            shareDialog?.let { dialog ->
                dialog.setShareListener(object : CommonShareDialog.SimpleShareListener() {
                    override fun shareToWechat(sourceId: Int) {
                        presenter.shareOutSide(1, sourceId)
                    }

                    override fun shareToQq(sourceId: Int) {
                        presenter.shareOutSide(2, sourceId)
                    }

                    override fun shareToWechatCircle(sourceId: Int) {
                        presenter.shareOutSide(3, sourceId)
                    }

                    override fun shareToQqZone(sourceId: Int) {
                        presenter.shareOutSide(4, sourceId)
                    }

                    override fun shareToSinaWeibo(sourceId: Int) {
                        presenter.shareOutSide(5, sourceId)
                    }

                    override fun onCopyLink(sourceId: Int) {
                        presenter.getShareUrl(sourceId)
                    }

                    override fun shareDelete(sourceId: Int) {
                        // Deletes the post captured when share() was called; delDynamicSuccess
                        // then broadcasts the deletion and closes the screen.
                        presenter.delDynamic(it.id)
                    }

                    override fun shareModify(sourceId: Int) {
                        shareDialog?.dismiss()
                        // Opens the publish screen pre-filled with the current post, serialized to
                        // JSON under the "data" extra.
                        val intent = Intent(context, PublishActivity::class.java).apply {
                            putExtra("data", Gson().toJson(dynamicInfo))
                        }
                        context.startActivity(intent)
                    }
                })
            }
            shareDialog?.show()
        }
    }

    /**
     * Marks each attached file as downloaded when the database already holds a record for the
     * current user and that file id. The lookups run on a worker thread, and the list is then
     * redrawn on the UI thread. Nothing happens when the adapter is null or holds no files.
     */
    private fun initDataFileList() {
        val dataFileDao = DatabaseManager.getInstance(context).dataFileDao
        ThreadUtils.runOnSubThread {
            docsFileListAdapter?.let { adapter ->
                if (adapter.data.isNotEmpty()) {
                    adapter.data.forEach { data ->
                        // 判断数据库中是否已有该文件的下载记录
                        val exist = dataFileDao.findByUserIdAndId(UserManager.getUserId(), data.id) != null
                        data.success = exist
                    }
                    ThreadUtils.runOnUiThread {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * 设置评论列表点击事件监听器
     */
    private fun setCommentAdapterListener() {
        commentAdapter?.setListener(object : DynamicCommentAdapter.OnItemClickListener {
            override fun onReplyUsernameClick(position: Int, userId: Int) {
                UserCenterActivity.start(context, userId)
            }

            override fun onCommentItemClick(position: Int) {
                // Runs the same banned check as showCommentPop, with argument 2, before
                // CommentClickObserver handles the tapped position.
                NetService.api.checkBannedInfo(2)
                        .flatMap(RxBasicsFunc1())
                        .compose(RxSchedulersHelper.toMain())
                        .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@DynamicDetailActivity)))
                        .subscribe(CommentClickObserver(this@DynamicDetailActivity, position))
            }

            override fun onFollowClick(position: Int) {
            }

            override fun onHeaderClick(position: Int) {
                // 个人信息
                commentAdapter?.let {
                    val dynamicComment = it.data[position]
                    UserCenterActivity.start(context, dynamicComment.userId)
                }
            }

            override fun onAllCommentClick(position: Int) {
                // 显示评论详情弹窗
                commentAdapter?.let {
                    // Each opening builds a new detail popup, which is destroyed on dismiss,
                    // records its comment id in commentId and calls onRefresh right after show to
                    // load that comment's replies.
                    val item = it.data[position]
                    commentId = item.id
                    // 初始化评论详情弹窗
                    dynamicCommentDetailPop = DynamicCommentDetailPop(context)
                    dynamicCommentDetailPop?.setListener(CommentDetailListener(this@DynamicDetailActivity))
                    XPopup.Builder(context)
                            .hasStatusBar(true)
                            .moveUpToKeyboard(false)   //软键盘不移动弹窗
                            .isViewMode(true)
                            .isDestroyOnDismiss(true)
                            .asCustom(dynamicCommentDetailPop)
                            .show()
                    dynamicCommentDetailPop?.onRefresh()
                }
            }

            override fun onPraiseClick(position: Int) {
                // 点赞评论
                commentAdapter?.let {
                    val dynamicComment = it.data[position]
                    // alikeAnswer 1 means the comment is already liked, so request type 2
                    // (unlike); any other value requests type 1 (like).
                    if (dynamicComment.alikeAnswer == 1) {
                        // 取消点赞
                        presenter.giveDynamicComment(dynamicComment, 2)
                    } else {
                        // 点赞
                        presenter.giveDynamicComment(dynamicComment, 1)
                    }
                }
            }

            override fun onDocsReplyLongClickCopy(text: String?) {
                // 复制评论
                CopyUtils.putTextIntoClip(context, text) {
                    showToast("复制成功")
                }
            }

            override fun onDocsReplyLongClickReport(commentId: Int) {
                // 举报评论
                ReportActivity.start(context, 4, commentId)
            }

            override fun onDocsReplyLongClickDel(position: Int, commentId: Int) {
                // 删除评论
                if (deleteWarnPop == null) {
                    deleteWarnPop = DeleteWarnPop(this@DynamicDetailActivity)
                }
                // The listener is replaced on each call, so the reused popup deletes the comment
                // and position from this long-press, not an earlier one.
                deleteWarnPop?.setDeleteOnClickListener {
                    // 删除评论逻辑
                    presenter.delComment(1, 1, commentId, position)
                }
                deleteWarnPop?.showAtCenter()
            }
        })
    }

    /**
     * Caches the post and fills the whole header from it. A null result only clears the cache and
     * leaves the views as they were. It runs on first load and on every refresh.
     */
    override fun getDynamicInfoSuccess(dynamicInfo: DynamicInfo?) {
        this.dynamicInfo = dynamicInfo
        dynamicInfo?.let {

            // 是否显示下载按钮
            if (it.fileInfo.isNullOrEmpty()) {
                binding.rtvDownload.visibility = View.GONE
            } else {
                binding.rtvDownload.visibility = View.VISIBLE
            }

            // 用户头像
            GlideUtils.loadUserAvatar(context, it.headImg, binding.ivUserAvatar)
            GlideUtils.loadUserAvatar(context, it.headImg, binding.civUserAvatar)
            // Re-registered on every load so the click opens the author of the latest loaded post.
            binding.civUserAvatar.clickWithTrigger { _ ->
                UserCenterActivity.start(context, it.userId)
            }

            // 用户信息
            binding.tvDynamicName.text = it.title
            binding.tvUserName.text = it.username
            binding.tvTopUserName.text = it.username
            setFollowStatus()

            if (TextUtils.isEmpty(it.remark)) {
                binding.tvRemark.visibility = View.GONE
            } else {
                binding.tvRemark.visibility = View.VISIBLE
            }

            // 设置九宫格显示
            binding.ngivDocs.setAdapter(mImageAdapter)
            if (it.image.isNullOrEmpty()) {
                binding.ngivDocs.visibility = View.GONE
            } else {
                binding.ngivDocs.visibility = View.VISIBLE
                binding.ngivDocs.setImagesData(it.image)
                // Opens the full-screen preview of all the post's images, starting at the tapped
                // index, with the download button hidden.
                binding.ngivDocs.setItemImageClickListener { context, _, index, _ ->
                    ImagePreview.getInstance().setContext(context).setIndex(index).setImageList(it.image)
                            .setShowDownButton(false)
                            .start()
                }
            }

            // 文章内容
            binding.tvRemark.text = it.remark
            // Lifts any line limit so the full text is shown, and postInvalidate asks for a redraw
            // with that setting.
            binding.tvRemark.maxLines = Int.MAX_VALUE
            binding.tvRemark.postInvalidate()

            // 作品发布时间
            binding.tvDocsTime.text = DateUtil.getTimeStandard(it.createTime * 1000)


            setDataCommentNum()
            setLikeImage(it.alikeStatus)
            setCollectStatus(it.collectStatus)

            val drawable = ContextCompat.getDrawable(context, R.mipmap.ic_discuss_big)
            binding.tvAllCommentNum.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)

            binding.rvFiles.layoutManager = LinearLayoutManager(context)
            binding.rvFiles.isNestedScrollingEnabled = false
            // A fresh file adapter per load: it is attached first, then files with a local
            // download record are marked, then the click listener is attached.
            docsFileListAdapter = MyDocsFileListAdapter(it.fileInfo)
            binding.rvFiles.adapter = docsFileListAdapter
            initDataFileList()
            setFileListAdapterListener()
        }
    }

    /**
     * 设置文件列表点击监听
     */
    private fun setFileListAdapterListener() {
        // Tapping a file opens a popup named after the file, with status 1 when it is already
        // downloaded and 0 otherwise; MyFileListener receives that file item.
        docsFileListAdapter?.setOnItemClickListener { _, _, position ->
            docsFileListAdapter?.let {
                val fileInfoItem = it.data[position]
                myFilePop = MyFilePop(context).apply {
                    setFileName(fileInfoItem.name)
                }
                myFilePop?.setStatus(if (fileInfoItem.success) 1 else 0)
                myFilePop?.setListener(MyFileListener(this@DynamicDetailActivity, fileInfoItem))
                XPopup.Builder(context)
                        .moveUpToKeyboard(false)   //软键盘不移动弹窗
                        .autoOpenSoftInput(false)
                        .isViewMode(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(myFilePop)
                        .show()
            }
        }
    }

    /**
     * A count of 0 shows an empty bracket label and the word for "comment"; a count of 12 shows
     * "（12）" and "12".
     */
    private fun setDataCommentNum() {
        dynamicInfo?.let {
            binding.tvCommentNum.text = if (it.commentNum == 0) "" else "（${it.commentNum}）"
            binding.tvAllCommentNum.text = if (it.commentNum == 0) "评论" else "${it.commentNum}"
        }
    }

    /**
     * 设置点赞按钮图标和显示文本内容
     */
    private fun setLikeImage(status: Int) {
        dynamicInfo?.let {
            val drawable = if (status == 1) {
                ContextCompat.getDrawable(context, R.mipmap.ic_praise_big_yes)
            } else {
                ContextCompat.getDrawable(context, R.mipmap.ic_praise_big_no)
            }
            binding.tvPraiseNum.setCompoundDrawablesWithIntrinsicBounds(
                    null, drawable,
                    null, null)
            binding.tvPraiseNum.text = if (it.likeNum == 0) "点赞" else "${it.likeNum}"
        }
    }

    /**
     * 设置收藏按钮图标和显示文本内容
     */
    private fun setCollectStatus(status: Int) {
        dynamicInfo?.let {
            val drawable = if (status == 1) {
                ContextCompat.getDrawable(context, R.mipmap.ic_collect_big_yes)
            } else {
                ContextCompat.getDrawable(context, R.mipmap.ic_collect_big_no)
            }
            binding.tvCollectNum.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            binding.tvCollectNum.text = if (it.collectNum == 0) "收藏" else "${it.collectNum}"
        }
    }

    /**
     * Cached post; click handlers read it, and the success callbacks change its statuses and
     * counts in place before redrawing.
     */
    internal var dynamicInfo: DynamicInfo? = null

    /**
     * Files without a url are skipped silently. Otherwise the item is flagged as downloading, the
     * presenter is told about the download, and the list is redrawn, all before the database check
     * runs. The database check and the transfer start on a worker thread. A file that already has
     * a record for this user only produces a "already downloaded" toast.
     */
    internal fun download(fileInfoItem: FileInfoItem) {
        if (fileInfoItem.url == null) {
            return
        }
        fileInfoItem.isDownloading = true
        presenter.fileDownload(fileInfoItem.id)
        // 刷新文件下载状态
        docsFileListAdapter?.notifyDataSetChanged()
        ThreadUtils.runOnSubThread {
            val dataFileDao = DatabaseManager.getInstance(context).dataFileDao
            val dataLoad = dataFileDao.findByUserIdAndId(UserManager.getUserId(), fileInfoItem.id)
            if (dataLoad == null) {
                // There is one transfer per file id: a second tap while the id's transfer in
                // downloadSubscribes is still live starts nothing.
                if (downloadSubscribes[fileInfoItem.id]?.isDisposed != false) {
                    // The target path is the docs directory plus the name FileUtil.setFileName
                    // derives for that directory and the file's name. Progress, success and error
                    // are each handled by their own callback.
                    val disposable: Disposable = FileDownloadManager.downloadFile(
                            fileInfoItem.url,
                            FileUtil.getDocsFileDir(context) + FileUtil.setFileName(FileUtil.getDocsFileDir(context), fileInfoItem.name),
                            {
                                // Each progress event stores the percentage on the item and
                                // redraws the whole file list.
                                Log.e("下载中", "进度:${it.progress}")
                                fileInfoItem.progress = it.progress
                                docsFileListAdapter?.notifyDataSetChanged()
                            },
                            DownloadSuccessSubscriber(fileInfoItem, this, dataFileDao),
                            DownloadErrorSubscriber(fileInfoItem, this)
                    )
                    // Stored so that repeated taps are ignored while this transfer is live, and so
                    // that onDestroy can dispose it.
                    downloadSubscribes[fileInfoItem.id] = disposable
                }
            } else {
                ThreadUtils.runOnUiThread {
                    showToast("您已下载该文件, 请勿重复下载!")
                }
            }
        }
    }

    /**
     * If the post cannot be loaded, the screen closes.
     */
    override fun getDynamicError() {
        finishAfterTransition()
    }

    /**
     * Handles both the first page and later pages. It always ends the refresh and load-more
     * spinners and copies the server's total comment count into dynamicInfo. The page number in
     * the response decides between replacing and appending. When the screen was opened from the
     * message screen and no pinned comment came back, a toast says the comment was deleted.
     */
    override fun getDynamicCommentListSuccess(dynamicCommentListBean: DynamicCommentListBean?) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        dynamicCommentListBean?.let {
            dynamicInfo?.commentNum = it.commentCount
        }
        setDataCommentNum()
        dynamicCommentListBean?.let { item ->
            if ("messageActivity" == activityName) {
                if (item.firstInfo == null) {
                    showToast("该评论已被删除")
                }
            }
            if (item.page == 1) {
                // 第一页，直接赋值数据
                if (item.list != null) {
                    // The pinned comment (firstInfo) goes in front and counts toward the expected
                    // total. For example, count 25 with a pinned comment gives size 26; a first
                    // page of 10 becomes 11, and 11 < 26 keeps load-more on and the
                    // recommendations hidden. With count 5, no pinned comment and 5 items, 5 is
                    // not below 5, so paging stops and recommendations are shown.
                    var size = item.count
                    val isExpand = item.firstInfo != null
                    if (isExpand) {
                        // 如果包含被推荐或跳转进来的评论，直接放到第一条作为头部数据
                        item.list.add(0, item.firstInfo)
                        // 列表元素个数要加一
                        size += 1
                    }
                    if (item.list.isEmpty()) {
                        stateLayout.showEmpty()
                    } else {
                        stateLayout.showContent()
                    }
                    commentAdapter?.setDiffNewData(item.list)
                    if (item.list != null && item.list.size < size) {
                        binding.refreshLayout.setNoMoreData(false)
                        binding.refreshLayout.setEnableLoadMore(true)

                        binding.llRecommend.visibility = View.GONE
                    } else {
                        binding.refreshLayout.setNoMoreData(true)
                        binding.refreshLayout.setEnableLoadMore(false)

                        // 显示推荐布局
                        binding.llRecommend.visibility = View.VISIBLE
                        // Recommendations are only fetched the first time the list runs out; later
                        // loads reuse what is already shown.
                        if (recommendItemAdapter.data.isEmpty()) {
                            presenter.getRecommendList(dynamicInfo?.id ?: 0, getWorksId())
                        }
                    }
                    if (isExpand) {
                        // The 500ms delay lets the new list lay out before the view scrolls down
                        // to the comment section, so the pinned comment is visible.
                        binding.nestedScrollView.postDelayed({
                            binding.nestedScrollView.scrollTo(0, binding.viewComment.top)
                        }, 500)
                    }
                } else {
                    // 查看被推荐或跳转进来的评论
                    if (item.firstInfo != null) {
                        // No regular comments came back, but a pinned one did: the list shows just
                        // that comment, paging stops and recommendations appear.
                        stateLayout.showContent()
                        if (item.list == null) {
                            item.list = mutableListOf()
                        }
                        item.list.add(0, item.firstInfo)
                        commentAdapter?.setDiffNewData(item.list)
                        binding.refreshLayout.setNoMoreData(true)
                        binding.refreshLayout.setEnableLoadMore(false)
                        binding.llRecommend.visibility = View.VISIBLE
                        if (recommendItemAdapter.data.isEmpty()) {
                            presenter.getRecommendList(dynamicInfo?.id ?: 0, getWorksId())
                        }
                        binding.nestedScrollView.postDelayed({
                            binding.nestedScrollView.scrollTo(0, binding.viewComment.top)
                        }, 500)
                    } else {
                        // Neither comments nor a pinned comment came back, so the empty state is
                        // shown and the recommendations are loaded.
                        stateLayout.showEmpty()
                        commentAdapter?.setDiffNewData(item.list)
                        binding.refreshLayout.setNoMoreData(true)
                        binding.refreshLayout.setEnableLoadMore(false)
                        binding.llRecommend.visibility = View.VISIBLE
                        if (recommendItemAdapter.data.isEmpty()) {
                            presenter.getRecommendList(dynamicInfo?.id ?: 0, getWorksId())
                        }
                    }
                }
            } else {
                // Later pages use the same expected total as page 1 (count plus one for a pinned
                // comment). Incoming comments whose id is already in the adapter are dropped, so
                // the pinned comment is not shown twice. For example, with 11 shown (pinned id 7
                // included) and a page 2 of 10 that also contains id 7, 9 are appended, and 20 <
                // 26 keeps paging on.
                var size = item.count
                if (item.firstInfo != null) {
                    size += 1
                }
                // 过滤已添加的数据，再设置数据信息
                if (item.list != null) {
                    val idSet = hashSetOf<Int>()
                    commentAdapter?.data?.apply {
                        forEach {
                            idSet.add(it.id)
                        }
                        val otherList = mutableListOf<DynamicCommentListBean.DynamicComment>()
                        (0 until item.list.size).forEach { i ->
                            val comment = item.list[i]
                            if (!idSet.contains(comment.id)) {
                                otherList.add(comment)
                            }
                        }
                        commentAdapter?.addData(otherList)
                    }
                }
                commentAdapter?.let {
                    if (it.data.size >= size) {
                        binding.refreshLayout.setNoMoreData(true)
                        binding.refreshLayout.setEnableLoadMore(false)

                        // 显示推荐布局
                        binding.llRecommend.visibility = View.VISIBLE
                        if (recommendItemAdapter.data.isEmpty()) {
                            // This call passes the intent id, while the page-1 branches pass
                            // dynamicInfo?.id.
                            presenter.getRecommendList(id, getWorksId())
                        }
                    } else {
                        binding.refreshLayout.setNoMoreData(false)
                        binding.refreshLayout.setEnableLoadMore(true)
                        binding.llRecommend.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Asks the server for the banned state with argument 2. Status 0 opens the input popup; any
     * other status shows the banned dialog with the returned time.
     */
    private fun showCommentPop() {
        NetService.api.checkBannedInfo(2).flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<BannedInfo>>() {
                    override fun success(value: BasicsResponse<BannedInfo>) {
                        val bannedInfo = value.data
                        if (bannedInfo.status == 0) {
                            doShowCommentPop()
                        } else {
                            CommonUtil.showBannedDialog(context, bannedInfo.time)
                        }
                    }
                })
    }

    /**
     * The popup is built and shown through XPopup only once. It is not destroyed on dismiss, so
     * later calls just show it again with its text and state kept, until addDynamicCommentSuccess
     * destroys it.
     */
    private fun doShowCommentPop() {
        if (dynamicCommentPop == null) {
            dynamicCommentPop = DynamicCommentPop(this)
            dynamicCommentPop?.setCommentPopEventListener(object : DynamicCommentPop.OnDocsCommentPopEventListener {

                override fun onSendDocsCommentClick(content: String) {
                    // Picked media are turned into file paths and then into File objects. Content
                    // that is blank after trimming, with no files, is rejected with a toast; for
                    // example, "  " with no images is never sent.
                    val filePaths: MutableList<String> = arrayListOf()
                    localMediaList?.let {
                        for (i in it.indices) {
                            filePaths.add(AndroidFileUtils.getFilePathFromLocalMedia(context, it[i]))
                        }
                    }
                    // 把本地照片等资源转 File
                    val files = ImageToFileUtils.toFileLists(filePaths)
                    if (content.trim().isEmpty() && files.isEmpty()) {
                        showToast("请输入评论内容或插入图片")
                        return
                    }
                    presenter.addComment(id, content, files)
                }

                override fun onAddImage() {
                    // 选择图片
                    PictureSelectUtil.selectPhotoOrNull(context, localMediaList, 9, AddImageCallback(this@DynamicDetailActivity))
                }
            })
            XPopup.Builder(context)
                    .hasStatusBar(true)
                    .moveUpToKeyboard(true)
                    .isViewMode(false)
                    .dismissOnTouchOutside(true)
                    .isDestroyOnDismiss(false)
                    .asCustom(dynamicCommentPop)
                    .show()
        } else {
            dynamicCommentPop?.show()
        }
    }

    /**
     * Passes the loaded comment detail to the detail popup if one has been opened.
     */
    override fun getDynamicCommentInfoSuccess(dynamicCommentInfoBean: DynamicCommentInfoBean?) {
        dynamicCommentInfoBean?.let {
            dynamicCommentDetailPop?.setData(it)
        }
    }

    /**
     * Type 1 sets the liked state and adds one to the count, type 2 clears it and subtracts one;
     * any other type only redraws.
     */
    override fun likeDynamicSuccess(type: Int) {
        dynamicInfo?.let {
            if (type == 1) {
                // 点赞
                it.alikeStatus = 1
                it.likeNum = it.likeNum + 1
            } else if (type == 2) {
                // 取消点赞
                it.alikeStatus = 0
                it.likeNum = it.likeNum - 1
            }
            setLikeImage(it.alikeStatus)
        }
    }

    /**
     * Mirror of likeDynamicSuccess for collecting: type 1 adds one and type 2 removes one.
     */
    override fun collectSuccess(type: Int) {
        dynamicInfo?.let {
            if (type == 1) {
                // 收藏
                it.collectStatus = 1
                it.collectNum = it.collectNum + 1
            } else if (type == 2) {
                // 取消收藏
                it.collectStatus = 0
                it.collectNum = it.collectNum - 1
            }
            setCollectStatus(it.collectStatus)
        }
    }

    /**
     * A posted comment is put at the top, the view scrolls to the comment section and the local
     * count goes up by one. The input popup is destroyed and the picked media cleared even when
     * comment is null, so the next opening starts empty.
     */
    override fun addDynamicCommentSuccess(comment: DynamicCommentListBean.DynamicComment?) {
        comment?.let {
            stateLayout.showContent()
            commentAdapter?.addData(0, it)
            binding.nestedScrollView.scrollTo(0, binding.viewComment.top)
            dynamicInfo?.let { data ->
                data.commentNum = data.commentNum + 1
            }
            setDataCommentNum()
        }
        dynamicCommentPop?.destroy()
        dynamicCommentPop = null
        localMediaList = null
    }

    /**
     * Appends the reply to the detail popup if it is showing. The parent comment's preview reply
     * is overwritten with the latest one and its reply count goes up by one. The post's total
     * count is increased even when the parent comment is not found in the list.
     */
    override fun addCommentReplySuccess(commentReply: DynamicCommentInfoBean.DynamicCommentReply?, commentId: Int) {
        dynamicCommentDetailPop?.let {
            if (it.isShow) {
                it.addData(commentReply)
            }
        }
        commentAdapter?.let {
            for (i in 0 until it.data.size) {
                val comment = it.data[i]
                if (comment.id == commentId) {
                    if (comment.twoList == null) {
                        comment.twoList = DynamicCommentListBean.TwoList()
                    }
                    commentReply?.let { reply ->
                        comment.twoList.id = reply.id
                        comment.twoList.content = reply.content
                        comment.twoList.userId = reply.userId
                        comment.twoList.userName = reply.userName
                        comment.twoList.type = reply.type
                        comment.commentNum = comment.commentNum + 1
                        commentAdapter?.notifyItemChanged(i)
                    }
                    break
                }
            }
        }
        dynamicInfo?.let {
            it.commentNum = it.commentNum + 1
        }
        setDataCommentNum()
    }

    /**
     * Updates the like state and count on the comment object itself, then redraws just that row
     * with the "alike" payload. It stops early when the adapter is missing or the item is no
     * longer in it (position -1).
     */
    override fun onCommentLikeSuccess(dynamicComment: DynamicCommentListBean.DynamicComment?, type: Int) {
        dynamicComment?.let {
            if (type == 1) {
                it.alikeAnswer = 1
                it.likeNum = it.likeNum + 1
            } else if (type == 2) {
                it.alikeAnswer = 0
                it.likeNum = it.likeNum - 1
            }
            val position = commentAdapter?.getItemPosition(it)
            if (position == null || position == -1) {
                return
            }
            commentAdapter?.notifyItemChanged(position, "alike")
        }
    }

    /**
     * Level 1 is a top-level comment. Its state is flipped from its current alikeAnswer rather
     * than taken from type, so a liked comment with 5 likes becomes unliked with 4. The open
     * detail popup is kept in sync. Level 2 only updates the detail popup, using type 1 for liked
     * and anything else for not liked.
     */
    override fun onPraiseCommentSuccess(type: Int, level: Int, commentId: Int) {
        if (level == 1) {
            // 主评论点赞
            commentAdapter?.let {
                if (it.data.isNotEmpty()) {
                    var position = 0
                    for (comment in it.data) {
                        if (comment.id == commentId) {
                            val alikeAnswer = if (comment.alikeAnswer == 0) 1 else 0
                            if (alikeAnswer == 1) {
                                comment.likeNum++
                            } else {
                                comment.likeNum--
                            }
                            comment.alikeAnswer = alikeAnswer
                            commentAdapter?.notifyItemChanged(position, "alike")
                            dynamicCommentDetailPop?.let {
                                if (it.isShow) {
                                    it.setAlikeNote(alikeAnswer)
                                }
                            }
                        }
                        position++
                    }
                }
            }
        } else if (level == 2) {
            dynamicCommentDetailPop?.let {
                if (it.isShow) {
                    if (type == 1) {
                        dynamicCommentDetailPop?.setAlikeComment(1)
                    } else {
                        dynamicCommentDetailPop?.setAlikeComment(0)
                    }
                }
            }
        }
    }

    /**
     * Type 1 marks the author as followed and any other type as not followed; both follow buttons
     * are then redrawn.
     */
    override fun onFollowSuccess(userId: Int, type: Int) {
        dynamicInfo?.let {
            if (type == 1) {
                it.attentionStatus = 1
            } else {
                it.attentionStatus = 0
            }
            setFollowStatus()
        }
    }

    /**
     * Both follow buttons are hidden on the viewer's own post. Not followed sets the buttons
     * selected with the "follow" label, and followed clears the selection and shows the "followed"
     * label.
     */
    private fun setFollowStatus() {
        dynamicInfo?.let {
            if (it.userId == UserManager.getUserId()) {
                binding.tvFollow.visibility = View.GONE
                binding.tvTopFollow.visibility = View.GONE
            } else {
                binding.tvFollow.visibility = View.VISIBLE
                binding.tvTopFollow.visibility = View.VISIBLE
            }
            if (it.attentionStatus == 1) {
                binding.tvFollow.text = "已关注"
                binding.tvTopFollow.text = "已关注"
                binding.tvFollow.isSelected = false
                binding.tvTopFollow.isSelected = false
            } else {
                binding.tvFollow.text = "关注"
                binding.tvTopFollow.text = "关注"
                binding.tvFollow.isSelected = true
                binding.tvTopFollow.isSelected = true
            }
        }
    }

    /**
     * After a comment is deleted, the first page is reloaded rather than removing the row locally,
     * so the counts and the pinned comment come from the server again.
     */
    override fun onDynamicCommentDelSuccess(position: Int) {
        current = 1
        presenter.getDynamicCommentList(id, current, pageSize, type, messageCommentId)
    }

    /**
     * A deleted reply is removed from the open detail popup by position, then the first page is
     * reloaded so the reply previews and counts update.
     */
    override fun onDynamicReplyDelSuccess(position: Int) {
        dynamicCommentDetailPop?.let {
            if (it.isShow) {
                it.removeAt(position)
            }
        }
        current = 1
        presenter.getDynamicCommentList(id, current, pageSize, type, messageCommentId)
    }

    /**
     * Every recommendation is tagged with item type 5 before the list replaces the adapter's data.
     */
    override fun getDynamicRecommendSuccess(recommendBeans: List<RecommendBean>?) {
        setItemType(recommendBeans)
        recommendItemAdapter.setList(recommendBeans)
    }

    private fun setItemType(recommendBeans: List<RecommendBean>?) {
        recommendBeans?.let {
            if (it.isNotEmpty()) {
                it.forEach { data ->
                    data.itemType = 5
                }
            }
        }
    }

    override fun getShareUrlSuccess(url: String?) {
        CopyUtils.putTextIntoClip(this, url) {
            showToast("分享链接已复制到剪切板")
        }
    }

    override fun shareOutsideSuccess(shareBean: WorkShareBean, way: Int) {
        shareDialog?.apply {
            when (way) {
                1 -> {
                    shareToPlatform(SHARE_MEDIA.WEIXIN, shareBean)
                    dismiss()
                }
                2 -> {
                    Tencent.setIsPermissionGranted(true)
                    shareToPlatform(SHARE_MEDIA.QQ, shareBean)
                    dismiss()
                }
                3 -> {
                    shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, shareBean)
                    dismiss()
                }
                4 -> {
                    Tencent.setIsPermissionGranted(true)
                    shareToPlatform(SHARE_MEDIA.QZONE, shareBean)
                    dismiss()
                }
                5 -> {
                    shareToPlatform(SHARE_MEDIA.SINA, shareBean)
                    dismiss()
                }
                else -> {
                }
            }
        }
    }

    override fun delDynamicSuccess() {
        RxBus.getInstance().post(RxDelDynamicSuccess(id))
        finish()
    }

    /**
     * Joins the shown recommendation ids with commas by prefixing each id with a comma and then
     * dropping the first character. For example, ids 3, 8 and 12 build ",3,8,12" and return
     * "3,8,12"; an empty list returns "".
     */
    private fun getWorksId(): String {
        val stringBuilder = StringBuilder()
        recommendItemAdapter.data?.let {
            if (it.isNotEmpty()) {
                for (recommendBean in it) {
                    stringBuilder.append(",").append(recommendBean.id)
                }
            }
        }
        return if (stringBuilder.length >= 2) stringBuilder.substring(1) else ""
    }

    /**
     * Adapter shared by every setAdapter call on the nine-grid image view.
     */
    private val mImageAdapter: NineGridImageViewAdapter<String> = DynamicDetailImageAdapter()

    /**
     * Name of the calling screen, from the optional "activityName" extra; only the value
     * "messageActivity" changes behaviour, in the deleted-comment toast.
     */
    var activityName: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is also passed to UMShareAPI, which handles the results of the
        // platform shares started in shareOutsideSuccess.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Disposes every download that is still tracked before the activity is torn down, so no
        // progress callback touches the file adapter afterwards.
        downloadSubscribes.values.forEach { it.dispose() }
        downloadSubscribes.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * 跳转动态详情
         * @param context 上下文
         * @param id 动态ID
         * @param commentId 评论ID
         */
        @JvmStatic
        fun start(context: Context, id: Int, commentId: Int) {
            // Without an activityName extra, initView stores the text "null", so the
            // deleted-comment toast never appears for screens opened this way.
            val intent = Intent(context, DynamicDetailActivity::class.java).apply {
                putExtra("id", id)
                putExtra("messageCommentId", commentId)
            }
            context.startActivity(intent)
        }

        /**
         * 跳转动态详情
         * @param context 上下文
         * @param id 动态ID
         * @param commentId 评论ID
         * @param activityName 来源页面名称
         */
        @JvmStatic
        fun start(context: Context, id: Int, commentId: Int, activityName: String) {
            // Same as the other start, but it also passes the caller's name, which enables the
            // deleted-comment toast when that name is "messageActivity".
            val intent = Intent(context, DynamicDetailActivity::class.java).apply {
                putExtra("id", id)
                putExtra("messageCommentId", commentId)
                putExtra("activityName", activityName)
            }
            context.startActivity(intent)
        }
    }
}
