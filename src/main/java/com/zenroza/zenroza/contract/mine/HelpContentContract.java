/*
 * Loads help-center entries for a notice type given as a string, using the status-aware base
 * contract. The entries reach the View as a list.
 */
package com.zenroza.zenroza.contract.mine;

import com.zenroza.base.contract.StatusContract;
import com.zenroza.zenroza.bean.mine.HelpBean;

import java.util.List;

public interface HelpContentContract {
    interface View extends StatusContract.View{
        void getHelpCenterSuccess(List<HelpBean> helpList);
    }
    interface Presenter extends StatusContract.Presenter<View>{

        void getHelpCenter(String noticeType);
    }
}
