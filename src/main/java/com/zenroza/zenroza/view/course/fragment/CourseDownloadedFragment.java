/*
 * Lists the current user's downloaded courses, one row per course, and opens a detail screen for
 * the tapped course. init builds the adapter over an empty list and wires the click handler and
 * recycler view. It then prepares the download database and asks the shared download manager for
 * entries grouped by course for the current user id. The query callback replaces the adapter's
 * data with the result, and clicks read the tapped entry back from that data to pass its course id
 * and name in a Bundle.
 */
package com.zenroza.zenroza.view.course.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.player.alivcplayerexpand.util.database.DatabaseManager;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadManager;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunTvDownloadInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenroza.base.ui.fragment.BasicsFragment;
import com.zenroza.base.utils.UserManager;
import com.zenroza.zenroza.App;
import com.zenroza.zenroza.adapter.course.CourseDownloadAdapter;
import com.zenroza.zenroza.databinding.FragmentCourseDownloadedBinding;
import com.zenroza.zenroza.view.course.activity.CourseDownloadDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载
 */
public class CourseDownloadedFragment extends BasicsFragment<FragmentCourseDownloadedBinding> {

    private CourseDownloadAdapter courseDownloadAdapter;
    private AliyunDownloadManager mAliyunDownloadManager;
    /**
     * The adapter starts on this empty list; results are installed through setNewInstance rather
     * than added here, and the lambda parameter named list in getDownloadData shadows this field.
     */
    private final List<AliyunTvDownloadInfo> list = new ArrayList<>();

    public static CourseDownloadedFragment newInstance() {
        return new CourseDownloadedFragment();
    }

    public CourseDownloadedFragment() {
        super(FragmentCourseDownloadedBinding::inflate);
    }

    @Override
    protected void init() {
        courseDownloadAdapter = new CourseDownloadAdapter(list);
        courseDownloadAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads from the adapter's current data rather than the field, because
                // getDownloadData installs the loaded list through setNewInstance.
                AliyunTvDownloadInfo tvDownloadInfos = courseDownloadAdapter.getData().get(position);
                String tvId = tvDownloadInfos.getTvId();
                String tvName = tvDownloadInfos.getTvName();
                Bundle bundle = new Bundle();
                bundle.putString("courseId", tvId);
                bundle.putString("courseName", tvName);
                App.launch(context, CourseDownloadDetailActivity.class, bundle);
            }
        });
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerview.setAdapter(courseDownloadAdapter);

        // Runs before getDownloadData so the database exists when the grouped query is issued.
        DatabaseManager.getInstance().createDataBase(context);
        mAliyunDownloadManager = AliyunDownloadManager.getInstance(context.getApplicationContext());
        getDownloadData();
    }

    private void getDownloadData() {
        // The query is scoped by the current user id turned into a String, and each callback
        // replaces the adapter contents wholesale.
        mAliyunDownloadManager.findDataGroupByTv(list -> {
            courseDownloadAdapter.setNewInstance(list);
        }, String.valueOf(UserManager.getUserId()));
    }
}
