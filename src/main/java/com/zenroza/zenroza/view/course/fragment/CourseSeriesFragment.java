/*
 * Shows the courses in a series and opens a study screen for each course that may be studied. init
 * reads the course id from the arguments built by newInstance and hands it to the presenter. Each
 * onResume asks the presenter for data, and getCourseSeriesListSuccess builds a fresh adapter,
 * wires its clicks and passes the series info up when the host is SeriesCourseStudyActivity.
 * Courses whose studyStatus is 0 show a reusable expiry dialog instead of opening.
 */
package com.zenroza.zenroza.view.course.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenroza.base.ui.fragment.StatusFragment;
import com.zenroza.zenroza.App;
import com.zenroza.zenroza.adapter.course.CourseSeriesAdapter;
import com.zenroza.zenroza.bean.course.study.SeriesCourseStudyBean;
import com.zenroza.zenroza.contract.course.CourseSeriesContract;
import com.zenroza.zenroza.databinding.FragmentCourseSeriesBinding;
import com.zenroza.zenroza.dialog.course.CourseLapsesDialog;
import com.zenroza.zenroza.presenter.course.CourseSeriesPresenter;
import com.zenroza.zenroza.view.course.activity.CourseStudyActivity;
import com.zenroza.zenroza.view.course.activity.SeriesCourseStudyActivity;

import ezy.ui.layout.LoadingLayout;

public class CourseSeriesFragment extends StatusFragment<CourseSeriesPresenter, FragmentCourseSeriesBinding> implements CourseSeriesContract.View {
    private CourseLapsesDialog courseLapsesPop;
    private int courseId;

    public static CourseSeriesFragment newInstance(int courseId) {
        CourseSeriesFragment fragment = new CourseSeriesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public CourseSeriesFragment() {
        super(FragmentCourseSeriesBinding::inflate);
    }

    @Override
    protected void init() {
        // Without arguments init returns early, so the presenter never receives a course id, yet
        // onResume still calls getData.
        if (getArguments() == null) {
            showToast("参数错误");
            return;
        }
        courseId = getArguments().getInt("courseId");
        presenter.setCourseId(courseId);
    }

    @Override
    protected CourseSeriesPresenter initPresenter() {
        return new CourseSeriesPresenter(this);
    }

    @Override
    public LoadingLayout getMultiplesStatusView() {
        return binding.llLoading;
    }

    @Override
    public void getCourseSeriesListSuccess(SeriesCourseStudyBean seriesCourseStudyBean) {

        // A new adapter and click listener are created on every successful load, and onResume
        // reloads each time, so the list is rebuilt rather than updated.
        CourseSeriesAdapter adapter = new CourseSeriesAdapter(seriesCourseStudyBean.list);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Valid positions run from 0 to size - 1; anything outside that range is ignored.
            if (position < 0 || position > adapter.getData().size() - 1) {
                return;
            }
            SeriesCourseStudyBean.CourseItem item = adapter.getData().get(position);
            // A studyStatus of 0 blocks opening and shows the dialog instead; any other value
            // launches CourseStudyActivity with the item's id.
            if (item.studyStatus == 0) {
                expirePop();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("courseId", item.id);
            App.launch(context, CourseStudyActivity.class, bundle);
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);

        FragmentActivity activity = getActivity();
        // The series info reaches the host only when it is a SeriesCourseStudyActivity; other
        // hosts get only the list.
        if (activity instanceof SeriesCourseStudyActivity) {
            ((SeriesCourseStudyActivity) activity).setData(seriesCourseStudyBean.courseInfo);
        }
    }

    private void expirePop() {
        // The dialog is built on first use and reused afterwards, and its listener simply
        // dismisses it.
        if (courseLapsesPop == null) {
            courseLapsesPop = new CourseLapsesDialog(context);
            courseLapsesPop.setListener(() -> courseLapsesPop.dismiss());
        }
        courseLapsesPop.show();
    }

    /**
     * Public refresh entry point that issues the same request as onResume.
     */
    public void onRefresh() {
        presenter.getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.getData();
    }
}
