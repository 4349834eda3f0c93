/*
 * Wraps the widget_course_remark layout: a LinearLayout root holding an introduction TextView, a
 * label and a RecyclerView of images. inflate creates the tree and passes the root to bind. bind
 * fills the fields only if all three child IDs are present, and otherwise throws a
 * NullPointerException naming the first one missing. The root is exposed both by getRoot and as
 * llCourseInfo.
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

import com.zenroza.zenroza.R;

public final class WidgetCourseRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCourseInfo;

  @NonNull
  public final RecyclerView rvCourseIntroImage;

  @NonNull
  public final TextView tvCourseIntroduce;

  @NonNull
  public final TextView tvLabelCourse;

  private WidgetCourseRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCourseInfo, @NonNull RecyclerView rvCourseIntroImage,
      @NonNull TextView tvCourseIntroduce, @NonNull TextView tvLabelCourse) {
    this.rootView = rootView;
    this.llCourseInfo = llCourseInfo;
    this.rvCourseIntroImage = rvCourseIntroImage;
    this.tvCourseIntroduce = tvCourseIntroduce;
    this.tvLabelCourse = tvLabelCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCourseRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCourseRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards when asked. That path needs a non-null
    // parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.widget_course_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCourseRemarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root serves as this field; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout llCourseInfo = (LinearLayout) rootView;

      // Checks run in the order rv_course_intro_image, tv_course_introduce, tv_label_course. For
      // example, if the first two are absent, only rv_course_intro_image appears in the message.
      RecyclerView rvCourseIntroImage = ViewBindings.findChildViewById(rootView, R.id.rv_course_intro_image);
      if (rvCourseIntroImage == null) {
        id = R.id.rv_course_intro_image;
        break missingId;
      }

      TextView tvCourseIntroduce = ViewBindings.findChildViewById(rootView, R.id.tv_course_introduce);
      if (tvCourseIntroduce == null) {
        id = R.id.tv_course_introduce;
        break missingId;
      }

      TextView tvLabelCourse = ViewBindings.findChildViewById(rootView, R.id.tv_label_course);
      if (tvLabelCourse == null) {
        id = R.id.tv_label_course;
        break missingId;
      }

      return new WidgetCourseRemarkBinding((LinearLayout) rootView, llCourseInfo, rvCourseIntroImage,
          tvCourseIntroduce, tvLabelCourse);
    }
    // Looks up the resource name of the recorded ID to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
