/*
 * Binds the notice detail layout to typed fields. inflate creates the view tree and passes its
 * root to bind, which looks up six child views by id in a fixed order and builds the holder only
 * after all of them are found. Every field is required, so a layout without any one of them makes
 * bind throw rather than return a partial binding. The root must also be a LinearLayout, because
 * the last step casts it to that type.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.ruffian.library.widget.RView;
import com.zenroza.zenroza.R;

public final class ActivityCourseNoticeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NineGridImageView ngivNotice;

  @NonNull
  public final RView rvDot;

  @NonNull
  public final TextView tvNoticeText;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final TextView tvReadUser;

  @NonNull
  public final TextView tvTime;

  private ActivityCourseNoticeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull NineGridImageView ngivNotice, @NonNull RView rvDot, @NonNull TextView tvNoticeText,
      @NonNull TextView tvNoticeTitle, @NonNull TextView tvReadUser, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ngivNotice = ngivNotice;
    this.rvDot = rvDot;
    this.tvNoticeText = tvNoticeText;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvReadUser = tvReadUser;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root. The parent only supplies
    // layout params, and the root is added to it by hand, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_course_notice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseNoticeDetailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the most recent lookup, so breaking out of this block leaves it
    // naming the first view that was not found. Lookups run in the order written. For example,
    // with both tv_read_user and tv_time absent, only tv_read_user is reported, and tv_time is
    // never looked up.
    missingId: {
      id = R.id.ngiv_notice;
      // findChildViewById is generic, so the type check happens when its result is assigned here.
      // A view of another class under ngiv_notice fails with ClassCastException, not with the
      // missing-id error.
      NineGridImageView ngivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ngivNotice == null) {
        break missingId;
      }

      id = R.id.rv_dot;
      RView rvDot = ViewBindings.findChildViewById(rootView, id);
      if (rvDot == null) {
        break missingId;
      }

      id = R.id.tv_notice_text;
      TextView tvNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeText == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_read_user;
      TextView tvReadUser = ViewBindings.findChildViewById(rootView, id);
      if (tvReadUser == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all six lookups succeed. A root of another type
      // passes every lookup and then fails here with ClassCastException.
      return new ActivityCourseNoticeDetailBinding((LinearLayout) rootView, ngivNotice, rvDot,
          tvNoticeText, tvNoticeTitle, tvReadUser, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, such as the package followed by :id/tv_time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
