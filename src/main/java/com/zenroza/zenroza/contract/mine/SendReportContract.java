/*
 * Pairs a Presenter that sends report text with a list of files and a View holding one success
 * callback.
 */
package com.zenroza.zenroza.contract.mine;

import com.zenroza.base.contract.BasicsMVPContract;

import java.io.File;
import java.util.List;

public interface SendReportContract {
    interface View extends BasicsMVPContract.View{
        void sendReportSuccess();
    }
    interface Presenter extends BasicsMVPContract.Presenter<View>{

        void sendReport(String content, List<File> files);
    }
}
