/*
 * Contract for one collection list: the presenter loads a user's collected items by type, keyword
 * and page, and sets a follow state by id and is_follow.
 */
package com.zenroza.zenroza.contract.user;

import com.zenroza.base.contract.StatusContract;
import com.zenroza.zenroza.entity.AllCollectBean;

public interface CollectItemContract {
    interface View extends StatusContract.View {
        void getMyCollectSuccess(AllCollectBean bean);
        void onFollowSuccess(int currPage);
    }

    interface Presenter extends StatusContract.Presenter<View> {
        void getMyCollect(Integer user_id, Integer type, String keywords, Integer page, Integer limit);

        void onFollow(int id,int is_follow);
    }
}
