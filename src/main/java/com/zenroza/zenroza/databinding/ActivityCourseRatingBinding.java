/*
 * Binds the course rating screen: a course summary header, a rating bar, an emoji-capable comment
 * box, an image-adding list and a publish button. inflate creates the tree from
 * R.layout.activity_course_rating and hands the root to bind. bind resolves ten views by id in a
 * fixed order and throws on the first one it cannot find. Only a fully resolved set produces a
 * binding, which holds references and adds no behaviour of its own.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.widget.CornerImageView;

import per.wsj.library.AndRatingBar;

public final class ActivityCourseRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own CornerImageView. findChildViewById is generic, so the class is checked
   * at the assignment in bind, and a view of another type under civ_thumb throws
   * ClassCastException there.
   */
  @NonNull
  public final CornerImageView civThumb;

  @NonNull
  public final EmojiEditText eetComment;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MaterialButton mbPublish;

  @NonNull
  public final AndRatingBar rating;

  @NonNull
  public final RecyclerView rvAddImage;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvCourseTeacher;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvLevel;

  /**
   * The constructor is private, so the only route in is bind, which guarantees none of these ten
   * views is null.
   */
  private ActivityCourseRatingBinding(@NonNull LinearLayout rootView,
      @NonNull CornerImageView civThumb, @NonNull EmojiEditText eetComment,
      @NonNull ImageView ivBack, @NonNull MaterialButton mbPublish, @NonNull AndRatingBar rating,
      @NonNull RecyclerView rvAddImage, @NonNull TextView tvCommentNum,
      @NonNull TextView tvCourseTeacher, @NonNull TextView tvCourseTitle,
      @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.civThumb = civThumb;
    this.eetComment = eetComment;
    this.ivBack = ivBack;
    this.mbPublish = mbPublish;
    this.rating = rating;
    this.rvAddImage = rvAddImage;
    this.tvCommentNum = tvCommentNum;
    this.tvCourseTeacher = tvCourseTeacher;
    this.tvCourseTitle = tvCourseTitle;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params. attachToRoot is false so
    // the call returns the root itself, and a true attachToParent then needs a non-null parent for
    // the manual addView.
    View root = inflater.inflate(R.layout.activity_course_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseRatingBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being tried, so a break leaves it naming the first
    // missing view. For example, with tv_comment_num absent, id is R.id.tv_comment_num, and
    // tv_course_teacher, tv_course_title and tv_level are never checked.
    missingId: {
      id = R.id.civ_thumb;
      CornerImageView civThumb = ViewBindings.findChildViewById(rootView, id);
      if (civThumb == null) {
        break missingId;
      }

      id = R.id.eet_comment;
      EmojiEditText eetComment = ViewBindings.findChildViewById(rootView, id);
      if (eetComment == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mb_publish;
      MaterialButton mbPublish = ViewBindings.findChildViewById(rootView, id);
      if (mbPublish == null) {
        break missingId;
      }

      id = R.id.rating;
      AndRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rv_add_image;
      RecyclerView rvAddImage = ViewBindings.findChildViewById(rootView, id);
      if (rvAddImage == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_course_teacher;
      TextView tvCourseTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTeacher == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point. A root of another type passes all
      // lookups and then fails here with ClassCastException.
      return new ActivityCourseRatingBinding((LinearLayout) rootView, civThumb, eetComment, ivBack,
          mbPublish, rating, rvAddImage, tvCommentNum, tvCourseTeacher, tvCourseTitle, tvLevel);
    }
    // getResourceName turns the stored int into its package:id/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
