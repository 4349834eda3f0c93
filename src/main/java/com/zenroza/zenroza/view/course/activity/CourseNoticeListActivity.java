/*
 * Lists the notices for a course and opens a notice's detail when it is tapped. onCreate reads
 * courseId, requests the list, and also passes the id to setCourseId and getData. onResume
 * requests the list again, so coming back from the detail or publish screen reloads it. Results
 * arrive in getCourseNoticeListSuccess, which replaces the adapter's data and shows the empty
 * state when nothing came back. Teachers, marked by an intent extra, get an edit icon in the title
 * bar that opens the publish screen for this course.
 */
package com.zenroza.zenroza.view.course.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.zenroza.base.ui.activity.StatusActivity;
import com.zenroza.zenroza.App;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.adapter.course.CourseNoticeAdapter;
import com.zenroza.zenroza.bean.course.CourseNotice;
import com.zenroza.zenroza.contract.course.CourseNoticeContract;
import com.zenroza.zenroza.databinding.ActivityCourseNoticeListBinding;
import com.zenroza.zenroza.listener.FastClickListener;
import com.zenroza.zenroza.presenter.course.CourseNoticeListPresenter;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表
 */
public class CourseNoticeListActivity extends StatusActivity<CourseNoticeListPresenter, ActivityCourseNoticeListBinding> implements CourseNoticeContract.View {

    private CourseNoticeAdapter courseNoticeAdapter;
    private boolean isTeacher;
    /**
     * -1 when the intent has no courseId; the value is passed unchanged to the presenter and to
     * the publish screen.
     */
    private int courseId;

    public CourseNoticeListActivity() {
        super(ActivityCourseNoticeListBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseId = getIntent().getIntExtra("courseId", -1);
        presenter.getCourseNoticeList(courseId);
        presenter.setCourseId(courseId);
        presenter.getData();
    }

    @Override
    public LoadingLayout getMultiplesStatusView() {
        // Supplies the loading layout that the status base class uses for its state views.
        return binding.llLoading;
    }

    @Override
    public void initView() {
        initTitle("公告");
        isTeacher = getIntent().getBooleanExtra("isTeacher", false);
        // Only teachers get the edit icon, but setListener sets the title bar's right click
        // listener in every case.
        if (isTeacher) {
            initRightImage(R.mipmap.icon_edit);
        }
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        courseNoticeAdapter = new CourseNoticeAdapter(new ArrayList<>());
        courseNoticeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from the adapter's current data, so the id matches the tapped row even after a
            // reload.
            CourseNotice courseNotice = courseNoticeAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("noticeId", courseNotice.id);
            App.launch(context, CourseNoticeDetailActivity.class, bundle);
        });
        binding.recyclerview.setAdapter(courseNoticeAdapter);
        setListener();
    }

    @Override
    protected CourseNoticeListPresenter initPresenter() {
        return new CourseNoticeListPresenter(context);
    }

    @Override
    public void getCourseNoticeListSuccess(List<CourseNotice> courseNoticeList) {
        courseNoticeAdapter.setList(courseNoticeList);
        // Checked on the adapter's data after the replacement; an empty result switches to the
        // empty view, while a non-empty one leaves the status as it is.
        if (courseNoticeAdapter.getData().isEmpty()) {
            showViewEmpty();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so the status bar stays white with dark icons.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // Reloads the list each time the screen comes back into view, which picks up newly
        // published notices.
        presenter.getCourseNoticeList(courseId);
    }

    private void setListener() {
        binding.titleBar.ivRight.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                Bundle bundle = new Bundle();
                // The course id goes to the publish screen so the new notice is tied to this
                // course.
                bundle.putInt("courseId", courseId);
                App.launch(context, PublishNoticeActivity.class, bundle);
            }
        });
    }
}
