/*
 * Binds the fragment_mine layout to one typed field per required view: a CircleImageView, an
 * ImageView, a nested LinearLayout, a RecyclerView and eight TextViews, plus the LinearLayout
 * root. inflate inflates the layout and passes the root to bind. bind looks up the twelve child
 * ids in a fixed order and either builds the binding or throws, naming the first id it did not
 * find. The constructor is private and reached only from bind, so a returned binding holds no null
 * field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.commoncore.widget.CircleImageView;
import com.zenroza.zenroza.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Same object as llParent; getRoot returns it typed as the LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivUserCenter;

  @NonNull
  public final LinearLayout llMineTop;

  /**
   * The root view itself, cast in bind rather than found by id, so it can never be reported
   * missing.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvAllCourse;

  @NonNull
  public final TextView tvCollectCourse;

  @NonNull
  public final TextView tvFeedBack;

  @NonNull
  public final TextView tvFileDownload;

  @NonNull
  public final TextView tvHelpCenter;

  @NonNull
  public final TextView tvMineName;

  @NonNull
  public final TextView tvMyOrder;

  @NonNull
  public final TextView tvUserSetting;

  /**
   * Only bind calls this, passing the root twice: once as rootView and once as llParent.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivUserCenter, @NonNull LinearLayout llMineTop,
      @NonNull LinearLayout llParent, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvAllCourse, @NonNull TextView tvCollectCourse, @NonNull TextView tvFeedBack,
      @NonNull TextView tvFileDownload, @NonNull TextView tvHelpCenter,
      @NonNull TextView tvMineName, @NonNull TextView tvMyOrder,
      @NonNull TextView tvUserSetting) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivUserCenter = ivUserCenter;
    this.llMineTop = llMineTop;
    this.llParent = llParent;
    this.recyclerview = recyclerview;
    this.tvAllCourse = tvAllCourse;
    this.tvCollectCourse = tvCollectCourse;
    this.tvFeedBack = tvFeedBack;
    this.tvFileDownload = tvFileDownload;
    this.tvHelpCenter = tvHelpCenter;
    this.tvMineName = tvMineName;
    this.tvMyOrder = tvMyOrder;
    this.tvUserSetting = tvUserSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens by hand below, so a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById is generic, so the cast to CircleImageView happens on assignment; a view
      // of another type under this id throws ClassCastException instead of breaking out.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_center;
      ImageView ivUserCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCenter == null) {
        break missingId;
      }

      id = R.id.ll_mine_top;
      LinearLayout llMineTop = ViewBindings.findChildViewById(rootView, id);
      if (llMineTop == null) {
        break missingId;
      }

      // No id is assigned before this step, so id keeps the last looked-up value; that is harmless
      // because this cast cannot trigger a break.
      LinearLayout llParent = (LinearLayout) rootView;

      // Lookups run in a fixed order and stop at the first failure: if both tv_feed_back and
      // tv_my_order are absent, only tv_feed_back is reported.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_all_course;
      TextView tvAllCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCourse == null) {
        break missingId;
      }

      id = R.id.tv_collect_course;
      TextView tvCollectCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCourse == null) {
        break missingId;
      }

      id = R.id.tv_feed_back;
      TextView tvFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBack == null) {
        break missingId;
      }

      id = R.id.tv_file_download;
      TextView tvFileDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDownload == null) {
        break missingId;
      }

      id = R.id.tv_help_center;
      TextView tvHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCenter == null) {
        break missingId;
      }

      id = R.id.tv_mine_name;
      TextView tvMineName = ViewBindings.findChildViewById(rootView, id);
      if (tvMineName == null) {
        break missingId;
      }

      id = R.id.tv_my_order;
      TextView tvMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvMyOrder == null) {
        break missingId;
      }

      id = R.id.tv_user_setting;
      TextView tvUserSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSetting == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new FragmentMineBinding((LinearLayout) rootView, ivAvatar, ivUserCenter, llMineTop,
          llParent, recyclerview, tvAllCourse, tvCollectCourse, tvFeedBack, tvFileDownload,
          tvHelpCenter, tvMineName, tvMyOrder, tvUserSetting);
    }
    // getResourceName turns the failed id into readable text such as package:id/tv_user_setting,
    // so the exception names the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
