/*
 * Holds a series course's study data parsed by Gson: courseInfo carries series-wide totals and
 * list holds the items, each with its own section list. Gson fills the annotated fields by their
 * JSON keys. The two unannotated flags on each item are view state that starts false and is set by
 * callers.
 */
package com.zenroza.zenroza.bean.course.study;

import com.google.gson.annotations.SerializedName;
import com.zenroza.zenroza.bean.course.CourseSection;

import java.io.Serializable;
import java.util.List;

public class SeriesCourseStudyBean implements Serializable {
	@SerializedName("course_info")
	public CourseInfo courseInfo;
	@SerializedName("list")
	public List<CourseItem> list;

	public static class CourseInfo implements Serializable {
		@SerializedName("id")
		public int id;
		@SerializedName("title")
		public String title;
		@SerializedName("thumb_image")
		public String thumbImage;
		@SerializedName("type")
		public int type;
		@SerializedName("total_section")
		public int totalSection;
		/**
		 * Both counts arrive as plain ints, so any ratio of studyTotalSection to totalSection
		 * divides by zero when a series reports no sections.
		 */
		@SerializedName("study_total_section")
		public int studyTotalSection;
		@SerializedName("user_id")
		public int userId;
	}

	public static class CourseItem implements Serializable {
		@SerializedName("id")
		public int id;
		@SerializedName("plan")
		public String plan;
		@SerializedName("sign_time")
		public String signTime;
		@SerializedName("thumb_image")
		public String thumbImage;
		@SerializedName("title")
		public String title;
		@SerializedName("type")
		public int type;
		@SerializedName("total_section")
		public int totalSection;
		@SerializedName("study")
		public int study;
		@SerializedName("study_status")
		public int studyStatus;
		@SerializedName("is_fake")
		public int isFake;
		@SerializedName("start_time")
		public long startTime;
		@SerializedName("end_time")
		public long endTime;
		@SerializedName("live_status")
		public int liveStatus;
		@SerializedName("section_list")
		public List<CourseSection> sectionList;
		// 是否展开
		public boolean isExpand = false;
		// 是否发起过请求
		public boolean requested = false;
	}
}
