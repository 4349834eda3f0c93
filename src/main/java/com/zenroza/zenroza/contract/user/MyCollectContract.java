/*
 * Contract for the collection screen: the presenter pages through a user's collected items by type
 * and keyword, and deletes entries given as one ids String.
 */
package com.zenroza.zenroza.contract.user;

import com.zenroza.base.contract.StatusContract;
import com.zenroza.zenroza.entity.AllCollectBean;

public interface MyCollectContract {
    interface View extends StatusContract.View {
        void getMyCollectSuccess(AllCollectBean bean);

        void deleteCollectSuccess();
    }

    interface Presenter extends StatusContract.Presenter<View> {
        void getMyCollectList(Integer user_id, Integer type, String keywords, Integer page, Integer limit);

        void deleteCollect(Integer user_id, String ids);
    }
}
