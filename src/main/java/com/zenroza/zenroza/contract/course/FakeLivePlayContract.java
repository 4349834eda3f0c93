/*
 * Pairs a live-play View with its Presenter. The Presenter loads live info by course id, finds a
 * group chat, pages its message history, posts group messages and quits study. The View declares a
 * callback for each of these, plus an error callback for the live-info load.
 */
package com.zenroza.zenroza.contract.course;

import com.zenroza.base.contract.BasicsMVPContract;
import com.zenroza.zenroza.bean.chat.CommonMessageBean;
import com.zenroza.zenroza.bean.chat.GroupChatInfo;
import com.zenroza.zenroza.bean.chat.GroupChatMessageInfo;
import com.zenroza.zenroza.bean.course.FakeLiveBean;

public interface FakeLivePlayContract {
    interface View extends BasicsMVPContract.View {
        void getLiveInfoSuccess(FakeLiveBean fakeLiveBean);

        void getLiveInfoError();

        /**
         * The page number is a boxed Integer and so may be null. It is handed back beside the
         * message info.
         */
        void getChatHistorySuccess(Integer page, GroupChatMessageInfo chatMessageInfo);

        void findGroupChatSuccess(GroupChatInfo groupChatInfo);

        void sendGroupMsgSuccess(CommonMessageBean messageBean);

        void onQuitStudy();
    }
    /**
     * Ids in these requests are plain ints. The history page is a boxed Integer, and findGroupChat
     * also takes a current time in milliseconds.
     */
    interface Presenter extends BasicsMVPContract.Presenter<View> {
        /*
         * 获取直播信息
         * */
        void getLiveInfo(int courseId);
        /*
         * 获取历史消息
         * */
        void getChatHistory(int groupId, Integer page, int count);
        /**
         * 获取群聊信息
         * */
        void findGroupChat(int courseId, long nowTimeMillis);

        void sendGroupMsg(int groupId, String content);

        void quitStudy(int courseId);
    }
}
