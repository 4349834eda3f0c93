/*
 * Gives typed access to the views of the course play layout under a LinearLayout root: a
 * CoursePlayerView, two RecyclerViews, a ConsecutiveScrollerLayout, a StateLayout, two RTextViews
 * and several TextViews. Of the 17 public fields, 16 are found by ID in bind, and llParent is
 * simply the root. The inflate overloads inflate the layout and pass the root to bind; bind checks
 * every lookup before it calls the private constructor, so no field is null in a built instance.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.lxj.statelayout.StateLayout;
import com.ruffian.library.widget.RTextView;
import com.zenroza.libcourseplayer.view.CoursePlayerView;
import com.zenroza.zenroza.R;

public final class LayoutCoursePlayBinding implements ViewBinding {
  /**
   * The root view, returned by getRoot; it is the same object that is stored in llParent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so the view with ID iv_file must be a TextView, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivFile;

  /**
   * Holds the root view, not a child, so it and getRoot() refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RTextView rtvDiscuss;

  @NonNull
  public final RTextView rtvSign;

  @NonNull
  public final RecyclerView rvDiscuss;

  @NonNull
  public final RecyclerView rvSection;

  @NonNull
  public final ConsecutiveScrollerLayout scrollView;

  @NonNull
  public final LinearLayout signLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvCourseMinutes;

  @NonNull
  public final TextView tvCourseSectionNum;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvNew;

  /**
   * The player view, found by ID video_view, which is the last lookup in bind.
   */
  @NonNull
  public final CoursePlayerView videoView;

  /**
   * The constructor is private, so instances come only from bind, after each argument has passed
   * its null check.
   */
  private LayoutCoursePlayBinding(@NonNull LinearLayout rootView, @NonNull TextView ivFile,
      @NonNull LinearLayout llParent, @NonNull RTextView rtvDiscuss, @NonNull RTextView rtvSign,
      @NonNull RecyclerView rvDiscuss, @NonNull RecyclerView rvSection,
      @NonNull ConsecutiveScrollerLayout scrollView, @NonNull LinearLayout signLayout,
      @NonNull StateLayout stateLayout, @NonNull TextView tvCollect, @NonNull TextView tvCommentNum,
      @NonNull TextView tvCourseMinutes, @NonNull TextView tvCourseSectionNum,
      @NonNull TextView tvCourseTitle, @NonNull TextView tvDefault, @NonNull TextView tvNew,
      @NonNull CoursePlayerView videoView) {
    this.rootView = rootView;
    this.ivFile = ivFile;
    this.llParent = llParent;
    this.rtvDiscuss = rtvDiscuss;
    this.rtvSign = rtvSign;
    this.rvDiscuss = rvDiscuss;
    this.rvSection = rvSection;
    this.scrollView = scrollView;
    this.signLayout = signLayout;
    this.stateLayout = stateLayout;
    this.tvCollect = tvCollect;
    this.tvCommentNum = tvCommentNum;
    this.tvCourseMinutes = tvCourseMinutes;
    this.tvCourseSectionNum = tvCourseSectionNum;
    this.tvCourseTitle = tvCourseTitle;
    this.tvDefault = tvDefault;
    this.tvNew = tvNew;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoursePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoursePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent serves only to build the root's layout params, and
    // attaching happens in the addView below.
    View root = inflater.inflate(R.layout.layout_course_play, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoursePlayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Lookups run in field declaration order, and the first one that returns null breaks out with
    // id set to that ID. So if both tv_collect and video_view are absent, the exception names
    // tv_collect, because the check for video_view is never reached.
    missingId: {
      id = R.id.iv_file;
      TextView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      // No lookup or null check is needed, because the root always exists. A non-LinearLayout root
      // fails here with ClassCastException before any later lookup runs.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.rtv_discuss;
      RTextView rtvDiscuss = ViewBindings.findChildViewById(rootView, id);
      if (rtvDiscuss == null) {
        break missingId;
      }

      id = R.id.rtv_sign;
      RTextView rtvSign = ViewBindings.findChildViewById(rootView, id);
      if (rtvSign == null) {
        break missingId;
      }

      id = R.id.rv_discuss;
      RecyclerView rvDiscuss = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscuss == null) {
        break missingId;
      }

      id = R.id.rv_section;
      RecyclerView rvSection = ViewBindings.findChildViewById(rootView, id);
      if (rvSection == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The ConsecutiveScrollerLayout type comes from an imported library; whatever view has ID
      // scroll_view must be of that type, or this assignment throws.
      ConsecutiveScrollerLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sign_layout;
      LinearLayout signLayout = ViewBindings.findChildViewById(rootView, id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_course_minutes;
      TextView tvCourseMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseMinutes == null) {
        break missingId;
      }

      id = R.id.tv_course_section_num;
      TextView tvCourseSectionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseSectionNum == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.video_view;
      CoursePlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as llParent, so both fields point to
      // the same view.
      return new LayoutCoursePlayBinding((LinearLayout) rootView, ivFile, llParent, rtvDiscuss,
          rtvSign, rvDiscuss, rvSection, scrollView, signLayout, stateLayout, tvCollect,
          tvCommentNum, tvCourseMinutes, tvCourseSectionNum, tvCourseTitle, tvDefault, tvNew,
          videoView);
    }
    // Turns the int ID that failed into its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
