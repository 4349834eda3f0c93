/*
 * Declares the main screen contract, whose presenter interface is named MainPresenter rather than
 * Presenter. It fetches app messages by name, video messages by id and a course video by course
 * id, and it reports a device id.
 */
package com.zenroza.zenroza.contract.main;

import com.zenroza.base.contract.BasicsMVPContract;
import com.zenroza.zenroza.bean.course.ChapterData;
import com.zenroza.zenroza.bean.course.CourseVideo;
import com.zenroza.zenroza.bean.download.UpdateInfoBean;

public interface MainContract {
    interface View extends BasicsMVPContract.View{
        void getAppMessagesSuccess(UpdateInfoBean updateInfoBean);

        void getVideoMessage(ChapterData chapterData);

        void getCourseVideoSuccess(CourseVideo courseVideo, int courseId);
    }
    interface MainPresenter extends BasicsMVPContract.Presenter<View>{

        void getAppMessages(String name);

        void getVideoMessage(String videoId);

        void reportDeviceId(String deviceId);

        void getCourseVideo(int courseId);
    }
}
