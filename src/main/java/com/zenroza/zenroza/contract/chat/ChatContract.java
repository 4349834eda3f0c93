/*
 * MVP pair for a chat screen: the View calls Presenter methods, and results come back through the
 * View's matching Success callbacks. Two requests work differently. getChatBannedInfo hands back a
 * stream to subscribe to instead of a callback, and quitConversation has no callback at all.
 */
package com.zenroza.zenroza.contract.chat;

import com.uber.autodispose.ObservableSubscribeProxy;
import com.zenroza.base.contract.BasicsMVPContract;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.zenroza.bean.chat.CommonMessageBean;
import com.zenroza.zenroza.bean.chat.ConversationInfo;
import com.zenroza.zenroza.bean.message.MsgDetailUserInfo;
import com.zenroza.zenroza.bean.mine.UserFriend;
import com.zenroza.zenroza.bean.user.BannedInfo;

import java.io.File;
import java.util.List;

public interface ChatContract {

    interface Presenter extends BasicsMVPContract.Presenter<View> {

        /**
         * toUserId is boxed and may be null, unlike the primitive userId.
         */
        void getHistoryMessage(int userId, Integer toUserId, int type, boolean isShow);

        void sendMsg(int userId, int toUserId, String content, int type, int id);

        void uploadImage(File file);

        /**
         * The caller subscribes to this proxy itself, so the result reaches the View only if the
         * caller passes it on.
         */
        ObservableSubscribeProxy<BasicsResponse<BannedInfo>> getChatBannedInfo();

        void getMsgUserInfo(int userId);

        void getMyFriendList(Integer page, Integer limit);

        void blockUser(int blockType, int userId);

        /**
         * The keyword comes back in getBannedInfoSuccess, so the View can pair each result with
         * the text it checked.
         */
        void getBannedInfo(String keyword);
        void getShareUrl(int type, int id);

        void findConversation(String keyword,long time);

        // 离开当前会话
        void quitConversation(String conversationId);
    }

    interface View extends BasicsMVPContract.View {

        void uploadImageSuccess(String url);

        void getHistoryMessageSuccess(ConversationInfo data, boolean isRefresh);

        void sendMsgSuccess(CommonMessageBean item, int action);

        void getMsgUserInfoSuccess(MsgDetailUserInfo info);

        void getMyFriendsSuccess(List<UserFriend> friends);

        void blockUserSuccess(int blockType);

        void getBannedInfoSuccess(BannedInfo bannedInfo,String keyword);

        void getShareUrlSuccess(String url);

        void findConversationSuccess(List<CommonMessageBean> messageBeans);


    }

}
