/*
 * Lists the locally stored media for one course. initView reads courseId and courseName from the
 * intent and sets up an empty list adapter. It then points the shared download manager at a
 * per-user directory and creates the database before querying the stored entries for this course.
 * The load callback replaces the adapter's data with whatever the query returns.
 */
package com.zenroza.zenroza.view.course.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.util.database.DatabaseManager;
import com.aliyun.player.alivcplayerexpand.util.database.LoadDbDatasListener;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadManager;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.aliyun.svideo.common.utils.FileUtils;
import com.zenroza.base.ui.activity.BasicsActivity;
import com.zenroza.base.utils.UserManager;
import com.zenroza.zenroza.adapter.course.CourseDownloadedAdapter;
import com.zenroza.zenroza.databinding.ActivityCourseDownloadDetailBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程下载详情
 */
public class CourseDownloadDetailActivity extends BasicsActivity<ActivityCourseDownloadDetailBinding> {

    private String courseId;
    private String courseName;
    private AliyunDownloadManager mAliyunDownloadManager;
    private CourseDownloadedAdapter courseDownloadedAdapter;

    public CourseDownloadDetailActivity() {
        super(ActivityCourseDownloadDetailBinding::inflate);
    }

    @Override
    public void initView() {
        courseId = getIntent().getStringExtra("courseId");
        courseName = getIntent().getStringExtra("courseName");
        // Starts empty; rows appear only once the database load callback delivers them.
        courseDownloadedAdapter = new CourseDownloadedAdapter(new ArrayList<>());
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerview.setAdapter(courseDownloadedAdapter);
        initTitle(courseName);

        mAliyunDownloadManager = AliyunDownloadManager.getInstance(getApplicationContext());
        // The path is the app directory, then the user id, then the player config's download
        // subfolder, so each user's files sit under their own folder; for user 42 that is app dir
        // + "42" + separator + subfolder.
        mAliyunDownloadManager.setDownloadDir(FileUtils.getDir(getApplicationContext()) + UserManager.getUserId() + File.separator + GlobalPlayerConfig.DOWNLOAD_DIR_PATH);
        DatabaseManager.getInstance().createDataBase(context);
        getCourseDownloadData(String.valueOf(courseId));
    }

    private void getCourseDownloadData(String courseId) {
        // The lookup is filtered by both the course id and the user id, which is passed as a
        // string in the last argument.
        mAliyunDownloadManager.findDataByTvId(courseId, new LoadDbDatasListener() {

            @Override
            public void onLoadSuccess(List<AliyunDownloadMediaInfo> mediaInfoGroup) {
                // Replaces the whole list rather than appending to it.
                courseDownloadedAdapter.setNewInstance(mediaInfoGroup);
            }
        }, UserManager.getUserId() + "");

    }
}
