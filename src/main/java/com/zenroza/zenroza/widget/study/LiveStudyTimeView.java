/*
 * Compound layout showing a one-week calendar strip, a year and month label, and today's class
 * list that can be expanded or collapsed. initData loads the current week into thisWeekDay, labels
 * the month and reports that week's first and last day as epoch seconds to the listener.
 * updateCalendar and the day-click handler read thisWeekDay, so initData must run before either of
 * them. setTimeTableData stores the lessons and their count, and setExpandStatus picks how many of
 * them the adapter shows. Taps on a day, the month label or a lesson are all reported through the
 * same listener.
 */
package com.zenroza.zenroza.widget.study;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.adapter.study.LiveStudyTimeAdapter;
import com.zenroza.zenroza.bean.course.study.CalendarDayBean;
import com.zenroza.zenroza.bean.course.study.CalendarMonthDayBean;
import com.zenroza.zenroza.bean.course.study.StudyDate;
import com.zenroza.zenroza.bean.course.study.TodayClass;
import com.zenroza.zenroza.diff.TodayClassDiffCallback;
import com.zenroza.zenroza.listener.FastClickListener;
import com.zenroza.zenroza.utils.CalendarUtil;
import com.zenroza.zenroza.widget.CalendarView;

import ezy.ui.layout.LoadingLayout;

import java.util.Arrays;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

public class LiveStudyTimeView extends RLinearLayout {

    /**
     * Holds the seven weekday header labels.
     */
    private final CalendarView.DateAdapter dateAdapter = new CalendarView.DateAdapter();

    /**
     * Holds the day cells of the current week.
     */
    private final CalendarView.CalendarAdapter calendarAdapter = new CalendarView.CalendarAdapter();

    private final LiveStudyTimeAdapter timeAdapter = new LiveStudyTimeAdapter();

    private TextView tvTimeTableCount;
    /**
     * Size of todayClassList, or 0 when it is null; setExpandStatus branches on it.
     */
    private int count;
    private List<TodayClass> todayClassList;
    private LoadingLayout loadingLayout;
    private TextView tvMonth;
    /**
     * Null until initData runs.
     */
    private CalendarMonthDayBean thisWeekDay;

    public LiveStudyTimeView(Context context) {
        this(context,null);
    }

    public LiveStudyTimeView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LiveStudyTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_study_time,this,true);
        RecyclerView rvDate = findViewById(R.id.rv_date);
        RecyclerView rvCalendar = findViewById(R.id.rv_calendar);
        RecyclerView rvTimeTable = findViewById(R.id.rv_time_table);
        tvTimeTableCount = findViewById(R.id.tv_time_table_count);

        loadingLayout = findViewById(R.id.loading_layout);
        tvMonth = findViewById(R.id.tv_month);

        // Seven columns, so each header label sits above one day cell.
        rvDate.setLayoutManager(new GridLayoutManager(getContext(),7));
        rvDate.setAdapter(dateAdapter);
        // Header labels for Monday through Sunday, one per grid column.
        List<String> dateList = Arrays.asList("一", "二", "三", "四", "五", "六", "日");
        dateAdapter.setList(dateList);
        rvCalendar.setLayoutManager(new GridLayoutManager(getContext(),7));
        rvCalendar.setAdapter(calendarAdapter);
        calendarAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(listener != null){
                CalendarDayBean bean = calendarAdapter.getData().get(position);
                // Unchecks every day in thisWeekDay before checking the tapped bean. Two cells can
                // change, so notifyDataSetChanged redraws the whole grid.
                for (int j = 0; j < thisWeekDay.getDayList().size(); j++) {
                    CalendarDayBean checkedBean = thisWeekDay.getDayList().get(j);
                    if (checkedBean.isChecked()) {
                        checkedBean.setChecked(false);
                    }
                }
                bean.setChecked(true);
                calendarAdapter.notifyDataSetChanged();
                loadingLayout.showLoading();
                listener.onDateChange(bean.getFormatString());
            }
        });
        tvMonth.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                if (listener != null) {
                    listener.onMonthClick();
                }
            }
        });
        rvTimeTable.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTimeTable.setNestedScrollingEnabled(false);
        rvTimeTable.setAdapter(timeAdapter);
        timeAdapter.setDiffCallback(new TodayClassDiffCallback());
        timeAdapter.setOnItemClickListener((adapter, view, position) -> {
            TodayClass tc = timeAdapter.getData().get(position);
            if(listener != null){
               listener.onToClass(tc);
            }
        });
        tvTimeTableCount.setOnClickListener(view -> {
            // The flag flips even when there are no lessons. setTimeTableData never resets it, so
            // the next data set opens in the toggled state.
            expanded = !expanded;
            if(todayClassList == null || todayClassList.isEmpty()){
                return;
            }
            setExpandStatus();
        });

    }


    /**
     * Expand state used by setExpandStatus. It lasts across calls to setTimeTableData.
     */
    private boolean expanded = false;

    private void setExpandStatus() {
        // Example with count 3 and expanded false: the adapter gets only the first lesson, the
        // label reads 今日共3节课，点击查看 and shows the down arrow. One tap sets expanded to true, shows
        // all 3 lessons and switches to the up arrow and 点击收起. With count 1 there is no arrow and
        // the label text is left as setTimeTableData set it.
        if (count == 1) {
            tvTimeTableCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            timeAdapter.setList(todayClassList);
        }else if(expanded){
            tvTimeTableCount.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icon_help_center_up,0);
            timeAdapter.setList(todayClassList);
            tvTimeTableCount.setText("今日共" + count + "节课，点击收起");
        }else {
            tvTimeTableCount.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icon_help_center_down,0);
            // subList needs at least one element; both callers return early for an empty list.
            timeAdapter.setList(todayClassList.subList(0,1));
            tvTimeTableCount.setText("今日共" + count +"节课，点击查看");
        }
    }

    private DateChangeListener listener;

    public void setListener(DateChangeListener listener) {
        this.listener = listener;
    }

    public interface DateChangeListener{
        void onRangeChange(Long startTime, Long endTime);

        void onToClass(TodayClass todayClass);

        void onDateChange(String date);

        void onMonthClick();
    }

    public void updateCalendar(List<StudyDate> studyDateList){
        // For each day, the first StudyDate whose date string equals the day's format string sets
        // the exist flag to isExist() == 1. Days with no match keep their earlier flag. A null
        // list changes no flags, but the adapter is still reset.
        for (int i = 0; i < thisWeekDay.getDayList().size(); i++) {
            CalendarDayBean bean = thisWeekDay.getDayList().get(i);
            if(studyDateList == null){
                continue;
            }
            for (int j = 0; j < studyDateList.size(); j++) {
                StudyDate date = studyDateList.get(j);
                if(date.getDate().equals(bean.getFormatString())){
                    bean.setExist(date.isExist() == 1);
                    break;
                }
            }
        }
        calendarAdapter.setList(thisWeekDay.getDayList());
    }

    public void setTimeTableData(List<TodayClass> todayClassList){
        this.todayClassList = todayClassList;
        this.count = todayClassList == null? 0 : todayClassList.size();
        if (count == 0) {
            loadingLayout.showEmpty();
            // The text and drawable are set even though the label is hidden, so they are ready if
            // it is shown again.
            tvTimeTableCount.setVisibility(GONE);
            tvTimeTableCount.setText("今日没有课程~");
            tvTimeTableCount.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }else {
            loadingLayout.showContent();
            tvTimeTableCount.setVisibility(VISIBLE);
            if (count > 1) {
                // This first text is overwritten by setExpandStatus at the end, which applies the
                // current expanded state.
                tvTimeTableCount.setText("今日共" + count + "节课，点击查看");
                tvTimeTableCount.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icon_help_center_down,0);

            }else {
                tvTimeTableCount.setText("今日共" + count + "节课" );
                tvTimeTableCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

        }
        // Null or empty lists go straight to the adapter and skip setExpandStatus, which would
        // fail on subList.
        if(todayClassList == null || todayClassList.isEmpty()){
            timeAdapter.setList(todayClassList);
            return;
        }
        setExpandStatus();
    }

    public void initData(){
        thisWeekDay = CalendarUtil.getThisWeekDay();
        calendarAdapter.setList(thisWeekDay.getDayList());
        setCurrentMonth();
        if(listener != null){
            // The range is reported only after the week list and the month label are set.
            listener.onRangeChange(getStartTime(),getEndTime());
        }

    }

    private void setCurrentMonth() {
        // The label is the year followed by 年 and then the month followed by 月.
        String builder = thisWeekDay.getYear() + "年" +
                thisWeekDay.getMonth() + "月";
        tvMonth.setText(builder);
    }


    /**
     * Parses the first day with the yyyy-MM-dd pattern and converts its midnight to epoch seconds
     * at a fixed +8 offset, whatever the device time zone. Midnight at +8 is 16:00 UTC on the day
     * before.
     */
    private Long getStartTime(){
        LocalDate parse = LocalDate.parse(
                thisWeekDay.getDayList().get(0).getFormatString(),
                DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        LocalDateTime dateTime = parse.atStartOfDay();
        return dateTime.toEpochSecond(ZoneOffset.of("+8"));
    }


    /**
     * Also uses the start of the day, so the reported range runs from midnight of the first day to
     * midnight of the last day.
     */
    private Long getEndTime(){
        LocalDate parse = LocalDate.parse(
                thisWeekDay.getDayList().get(thisWeekDay.getDayList().size() - 1).getFormatString(),
                DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        LocalDateTime dateTime = parse.atStartOfDay();
        return dateTime.toEpochSecond(ZoneOffset.of("+8"));
    }

}
