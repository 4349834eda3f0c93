/*
 * Compound layout that inflates a calendar above a class timetable list and forwards user actions
 * to a single DateChangeListener. Calendar range changes and date picks are passed to the
 * listener. A date pick first switches the loading layout to its loading state, and
 * setTimeTableData later switches it to empty or content and hands the list to the adapter.
 * initData and updateData only delegate to the calendar. Tapping a timetable row passes that row's
 * TodayClass on.
 */
package com.zenroza.zenroza.widget.study;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.adapter.study.LiveStudyTimeAdapter;
import com.zenroza.zenroza.bean.course.study.StudyDate;
import com.zenroza.zenroza.bean.course.study.TodayClass;
import com.zenroza.zenroza.diff.TodayClassDiffCallback;
import com.zenroza.zenroza.widget.CalendarView;

import ezy.ui.layout.LoadingLayout;

import java.util.List;

public class LiveStudyDateView extends RLinearLayout {
    private CalendarView calendarView;

    private LoadingLayout loadingLayout;

    /**
     * Created with the view, so the adapter already exists when init attaches it to the
     * RecyclerView.
     */
    private final LiveStudyTimeAdapter timeAdapter = new LiveStudyTimeAdapter();

    private DateChangeListener listener;

    public LiveStudyDateView(Context context) {
        this(context,null);
    }

    public LiveStudyDateView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LiveStudyDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_study_date,this,true);
        RecyclerView rvTimeTable = findViewById(R.id.rv_time_table);

        loadingLayout = findViewById(R.id.loading_layout);
        calendarView = findViewById(R.id.calendar_view);
        calendarView.setOnRangeChangeListener(new CalendarView.OnRangeChangeListener() {
            @Override
            public void onRangeChange(long startTime, long endTime) {
                // Events that arrive before setListener has been called are dropped.
                if(listener != null){
                    listener.onRangeChange(startTime, endTime);
                }
            }

            @Override
            public void onDateChecked(String date) {
                if(listener != null){
                    // Loading is shown only when a listener is told of the date; with no listener
                    // the current state of the loading layout is kept.
                    loadingLayout.showLoading();
                    listener.onDateChecked(date);
                }
            }
        });
        rvTimeTable.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off, so this list does not dispatch nested scroll events to its
        // parents.
        rvTimeTable.setNestedScrollingEnabled(false);
        rvTimeTable.setAdapter(timeAdapter);
        timeAdapter.setDiffCallback(new TodayClassDiffCallback());
        timeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter's current data list, which setTimeTableData last
            // replaced.
            TodayClass tc = timeAdapter.getData().get(position);
            if(listener != null){
               listener.onToClass(tc);
            }
        });

    }

    public void setListener(DateChangeListener listener) {
        this.listener = listener;
    }

    public void initData(){
        calendarView.initData();
    }

    public void updateData(List<StudyDate> studyDateList){
        calendarView.updateData(studyDateList);
    }


    public void setTimeTableData(List<TodayClass> todayClassList){
        // Null and empty lists both show the empty state. The list, even when null, is still
        // handed to the adapter.
        if(todayClassList == null || todayClassList.isEmpty()){
            loadingLayout.showEmpty();
        }else {
            loadingLayout.showContent();
        }
        timeAdapter.setList(todayClassList);
    }

    public interface DateChangeListener{
        /**
         * Boxed Long parameters; the long values from CalendarView are autoboxed when forwarded.
         */
        void onRangeChange(Long startTime, Long endTime);

        void onToClass(TodayClass todayClass);

        void onDateChecked(String date);
    }
}
