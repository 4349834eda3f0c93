/*
 * Pairs a Presenter that publishes a notice for a course team, with a title, content and attached
 * files, and a View holding one success callback.
 */
package com.zenroza.zenroza.contract.course;

import com.zenroza.base.contract.BasicsMVPContract;

import java.io.File;
import java.util.List;

public interface PublishNoticeContract {
    interface View extends BasicsMVPContract.View{

        void addCourseNoticeSuccess();
    }
    interface Presenter extends BasicsMVPContract.Presenter<View>{

        void addCourseNotice(int courseTeamId, String title, List<File> files, String content);
    }
}
