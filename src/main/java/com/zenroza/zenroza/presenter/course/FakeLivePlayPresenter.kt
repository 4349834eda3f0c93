/*
 * Drives the fake-live playback screen with server calls for the section's live details, for
 * quitting study, and for the section's group chat, and reports each result to the bound view.
 * Every method builds the same chain on NetService.api: flatMap through RxBasicsFunc1, compose
 * with RxSchedulersHelper.toMain, then AutoDispose bound to lifecycleOwner so the subscription is
 * disposed with that lifecycle. The methods share no state beyond the base presenter's view and
 * lifecycleOwner. None of them needs another to run first.
 */
package com.zenroza.zenroza.presenter.course

import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxDialogObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.BasicsMVPPresenter
import com.zenroza.base.utils.UserManager
import com.zenroza.zenroza.bean.chat.CommonMessageBean
import com.zenroza.zenroza.bean.chat.GroupChatInfo
import com.zenroza.zenroza.bean.chat.GroupChatMessageInfo
import com.zenroza.zenroza.bean.course.FakeLiveBean
import com.zenroza.zenroza.contract.course.FakeLivePlayContract
import com.zenroza.zenroza.net.NetService

/**
 *@描述: 假直播播放 presenter
 */
class FakeLivePlayPresenter(lifecycleOwner: LifecycleOwner) : BasicsMVPPresenter<FakeLivePlayContract.View>(lifecycleOwner), FakeLivePlayContract.Presenter {

    /**
     * A response whose data is non-null goes to getLiveInfoSuccess. A failure goes through the
     * base error handling and then getLiveInfoError. A successful response with null data produces
     * no view callback at all.
     */
    override fun getLiveInfo(sectionId: Int) {
        NetService.api.getFakeLiveDetail(sectionId).flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`( AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner
                    )))
            .subscribe(object : RxDialogObserver<BasicsResponse<FakeLiveBean?>>(false) {
                override fun success(value: BasicsResponse<FakeLiveBean?>) {
                    if (value.data != null) view.getLiveInfoSuccess(value.data)
                }

                override fun error(code: Int, errorMsg: String?) {
                    super.error(code, errorMsg)
                    view.getLiveInfoError()
                }
            })
    }

    /**
     * Success and error both end in onQuitStudy, so the view gets the same callback whatever the
     * server answers, and the base error handling is never invoked here.
     */
    override fun quitStudy(sectionId: Int) {
        NetService.api.quitStudy(sectionId).flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`( AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner
                    )))
            .subscribe(object : RxDialogObserver<BasicsResponse<Any?>?>(false) {
                override fun success(value: BasicsResponse<Any?>?) {
                    if (view != null) view.onQuitStudy()
                }

                override fun error(code: Int, errorMsg: String?) {
                    if (view != null) view.onQuitStudy()
                }
            })
    }

    /// *********************************  群聊  ***************************************************/
    override fun getChatHistory(sectionId: Int, page: Int?, pageSize: Int) {
        // page is handed back unchanged with the result so the view can tell which page, possibly
        // null, the messages belong to. data is passed on even when null, and errors fall to the
        // base observer.
        NetService.api.getGroupChatList(sectionId, page, pageSize)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<BasicsResponse<GroupChatMessageInfo?>>(false) {
                override fun success(value: BasicsResponse<GroupChatMessageInfo?>) {
                    view.getChatHistorySuccess(page,value.data)
                }
            })
    }

    override fun findGroupChat(sectionId: Int, msgTime: Long) {
        // The current user's id from UserManager is sent along with sectionId and msgTime.
        NetService.api.findGroupChat(sectionId, UserManager.getUserId(), msgTime)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object :  RxDialogObserver<BasicsResponse<GroupChatInfo?>>(false) {

                override fun success(value: BasicsResponse<GroupChatInfo?>) {
                    view.findGroupChatSuccess(value.data)
                }

                // Errors are swallowed without calling super, so neither the base handling nor the
                // view learns of a failed lookup.
                override fun error(code: Int, errorMsg: String?) {
                    // 忽略错误
                }
            })
    }

    override fun sendGroupMsg(sectionId: Int, msgBody: String) {
        NetService.api.sendGroupChat(sectionId, msgBody)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`( AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<BasicsResponse<CommonMessageBean?>>(false) {
                override fun success(value: BasicsResponse<CommonMessageBean?>) {
                        // The returned CommonMessageBean goes to the view as is, even when null;
                        // failures get only the base observer's error handling.
                        view.sendGroupMsgSuccess(value.data)
                }
            })
    }
}
