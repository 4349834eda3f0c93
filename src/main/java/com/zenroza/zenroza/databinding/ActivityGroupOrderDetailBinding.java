/*
 * Binds the views of the group order detail layout to typed final fields, so callers reach them
 * without repeated lookups. Either inflate overload expands the layout resource and passes the
 * resulting root to bind. bind looks up all thirty-eight IDs in a fixed order and calls the
 * private constructor only after every one is found. As a result, a binding is never partly
 * filled. A null lookup stops the sequence, and bind throws with the resource name of that first
 * missing ID. The root must be a LinearLayout, because bind casts it before construction.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.zenroza.base.databinding.CommonTitleBarBinding;
import com.zenroza.commoncore.widget.CircleImageView;
import com.zenroza.zenroza.R;

import ezy.ui.layout.LoadingLayout;

/**
 * Holds one final reference per required child plus the root. The constructor is private, so bind
 * is the only way to get an instance, and none of these references can be null once construction
 * succeeds.
 */
public final class ActivityGroupOrderDetailBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, narrowed to LinearLayout by the cast there. getRoot
   * returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civDataUserImage;

  @NonNull
  public final CircleImageView civTeacherImage;

  @NonNull
  public final CircleImageView civUserAvatar;

  @NonNull
  public final ImageView ivCourseThumb;

  @NonNull
  public final ImageView ivDocsThumb;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LinearLayout llGroupContent;

  @NonNull
  public final LoadingLayout llLoading;

  @NonNull
  public final RelativeLayout rlFiles;

  @NonNull
  public final RelativeLayout rlGroupContent;

  @NonNull
  public final RelativeLayout rlRecommendTitle;

  @NonNull
  public final RelativeLayout rlShortDetail;

  @NonNull
  public final RelativeLayout rlTimeTable;

  @NonNull
  public final RelativeLayout rlTimeTableTitle;

  @NonNull
  public final RLinearLayout rllCourseShortInfo;

  @NonNull
  public final RLinearLayout rllDataShortInfo;

  @NonNull
  public final RLinearLayout rllRecommend;

  @NonNull
  public final RTextView rtvInviteUsers;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final RecyclerView rvTimeTable;

  @NonNull
  public final RecyclerView rvUsers;

  /**
   * Not a view but a nested binding built from the included title bar view. Its children are
   * reached through titleBar's own fields rather than through this class.
   */
  @NonNull
  public final CommonTitleBarBinding titleBar;

  @NonNull
  public final TextView tvCourseLabel;

  @NonNull
  public final TextView tvCourseTeacherName;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvDataTitle;

  @NonNull
  public final TextView tvDataUserName;

  @NonNull
  public final TextView tvDataUserNum;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvDiscountRemain;

  @NonNull
  public final TextView tvFilesTitle;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSignUsers;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only stores the references bind has already resolved and does no lookup or checking of its
   * own. Many parameters share a type, such as the fourteen TextViews and five RecyclerViews, so
   * argument order alone ties each reference to its field.
   */
  private ActivityGroupOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civDataUserImage, @NonNull CircleImageView civTeacherImage,
      @NonNull CircleImageView civUserAvatar, @NonNull ImageView ivCourseThumb,
      @NonNull ImageView ivDocsThumb, @NonNull ImageView ivTips,
      @NonNull LinearLayout llGroupContent, @NonNull LoadingLayout llLoading,
      @NonNull RelativeLayout rlFiles, @NonNull RelativeLayout rlGroupContent,
      @NonNull RelativeLayout rlRecommendTitle, @NonNull RelativeLayout rlShortDetail,
      @NonNull RelativeLayout rlTimeTable, @NonNull RelativeLayout rlTimeTableTitle,
      @NonNull RLinearLayout rllCourseShortInfo, @NonNull RLinearLayout rllDataShortInfo,
      @NonNull RLinearLayout rllRecommend, @NonNull RTextView rtvInviteUsers,
      @NonNull RecyclerView rvFiles, @NonNull RecyclerView rvImage,
      @NonNull RecyclerView rvRecommend, @NonNull RecyclerView rvTimeTable,
      @NonNull RecyclerView rvUsers, @NonNull CommonTitleBarBinding titleBar,
      @NonNull TextView tvCourseLabel, @NonNull TextView tvCourseTeacherName,
      @NonNull TextView tvCourseTitle, @NonNull TextView tvDataTitle,
      @NonNull TextView tvDataUserName, @NonNull TextView tvDataUserNum,
      @NonNull TextView tvDetailTitle, @NonNull TextView tvDiscountRemain,
      @NonNull TextView tvFilesTitle, @NonNull TextView tvRemark, @NonNull TextView tvSignUsers,
      @NonNull TextView tvTips, @NonNull TextView tvTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.civDataUserImage = civDataUserImage;
    this.civTeacherImage = civTeacherImage;
    this.civUserAvatar = civUserAvatar;
    this.ivCourseThumb = ivCourseThumb;
    this.ivDocsThumb = ivDocsThumb;
    this.ivTips = ivTips;
    this.llGroupContent = llGroupContent;
    this.llLoading = llLoading;
    this.rlFiles = rlFiles;
    this.rlGroupContent = rlGroupContent;
    this.rlRecommendTitle = rlRecommendTitle;
    this.rlShortDetail = rlShortDetail;
    this.rlTimeTable = rlTimeTable;
    this.rlTimeTableTitle = rlTimeTableTitle;
    this.rllCourseShortInfo = rllCourseShortInfo;
    this.rllDataShortInfo = rllDataShortInfo;
    this.rllRecommend = rllRecommend;
    this.rtvInviteUsers = rtvInviteUsers;
    this.rvFiles = rvFiles;
    this.rvImage = rvImage;
    this.rvRecommend = rvRecommend;
    this.rvTimeTable = rvTimeTable;
    this.rvUsers = rvUsers;
    this.titleBar = titleBar;
    this.tvCourseLabel = tvCourseLabel;
    this.tvCourseTeacherName = tvCourseTeacherName;
    this.tvCourseTitle = tvCourseTitle;
    this.tvDataTitle = tvDataTitle;
    this.tvDataUserName = tvDataUserName;
    this.tvDataUserNum = tvDataUserNum;
    this.tvDetailTitle = tvDetailTitle;
    this.tvDiscountRemain = tvDiscountRemain;
    this.tvFilesTitle = tvFilesTitle;
    this.tvRemark = tvRemark;
    this.tvSignUsers = tvSignUsers;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  /**
   * Overrides the ViewBinding method with a narrower LinearLayout return type, so callers get the
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The form with no parent: the layout is inflated detached, and its root gets no layout
   * parameters from a container.
   */
  @NonNull
  public static ActivityGroupOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true, addView is
   * called on parent with no null check.
   */
  @NonNull
  public static ActivityGroupOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns this layout's own root
    // rather than the parent. A non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_group_order_detail, parent, false);
    // Attaching by hand after inflation means the view passed to bind is the layout root in both
    // cases. addView places it after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs every lookup before constructing, so it either returns a fully populated binding or
   * throws. It never returns a partial binding or null.
   */
  @NonNull
  public static ActivityGroupOrderDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed. The code after the block turns that ID into a name.
    int id;
    // A labeled block used as an early exit: any null lookup breaks out to the throw below. Only
    // reaching the return at the end of the block skips the throw.
    missingId: {
      // Each ID is assigned before its lookup, so id always names the view currently being
      // searched. The fixed order of lookups decides which ID is reported when several are absent.
      id = R.id.civ_data_user_image;
      // findChildViewById searches the root's children and their descendants. The result is cast
      // to the declared local type, so a view with this ID but another class fails with a
      // ClassCastException instead of the missing-view error.
      CircleImageView civDataUserImage = ViewBindings.findChildViewById(rootView, id);
      if (civDataUserImage == null) {
        break missingId;
      }

      id = R.id.civ_teacher_image;
      CircleImageView civTeacherImage = ViewBindings.findChildViewById(rootView, id);
      if (civTeacherImage == null) {
        break missingId;
      }

      id = R.id.civ_user_avatar;
      CircleImageView civUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_course_thumb;
      ImageView ivCourseThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseThumb == null) {
        break missingId;
      }

      id = R.id.iv_docs_thumb;
      ImageView ivDocsThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivDocsThumb == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.ll_group_content;
      LinearLayout llGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (llGroupContent == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LoadingLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.rl_files;
      RelativeLayout rlFiles = ViewBindings.findChildViewById(rootView, id);
      if (rlFiles == null) {
        break missingId;
      }

      id = R.id.rl_group_content;
      RelativeLayout rlGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupContent == null) {
        break missingId;
      }

      id = R.id.rl_recommend_title;
      RelativeLayout rlRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommendTitle == null) {
        break missingId;
      }

      id = R.id.rl_short_detail;
      RelativeLayout rlShortDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlShortDetail == null) {
        break missingId;
      }

      id = R.id.rl_time_table;
      RelativeLayout rlTimeTable = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeTable == null) {
        break missingId;
      }

      id = R.id.rl_time_table_title;
      RelativeLayout rlTimeTableTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeTableTitle == null) {
        break missingId;
      }

      id = R.id.rll_course_short_info;
      RLinearLayout rllCourseShortInfo = ViewBindings.findChildViewById(rootView, id);
      if (rllCourseShortInfo == null) {
        break missingId;
      }

      id = R.id.rll_data_short_info;
      RLinearLayout rllDataShortInfo = ViewBindings.findChildViewById(rootView, id);
      if (rllDataShortInfo == null) {
        break missingId;
      }

      id = R.id.rll_recommend;
      RLinearLayout rllRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rllRecommend == null) {
        break missingId;
      }

      id = R.id.rtv_invite_users;
      RTextView rtvInviteUsers = ViewBindings.findChildViewById(rootView, id);
      if (rtvInviteUsers == null) {
        break missingId;
      }

      // Worked example: if rv_files were absent, every view from civ_data_user_image through
      // rtv_invite_users would already have been found. The break would leave id equal to
      // R.id.rv_files, and none of the later IDs would be searched.
      id = R.id.rv_files;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.rv_time_table;
      RecyclerView rvTimeTable = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeTable == null) {
        break missingId;
      }

      id = R.id.rv_users;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      // The included title bar is fetched as a plain View because the next step wraps it in its
      // own binding type instead of storing the view directly.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested binding always receives a real view
      // found under this root.
      CommonTitleBarBinding binding_titleBar = CommonTitleBarBinding.bind(titleBar);

      id = R.id.tv_course_label;
      TextView tvCourseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseLabel == null) {
        break missingId;
      }

      id = R.id.tv_course_teacher_name;
      TextView tvCourseTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_data_title;
      TextView tvDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_data_user_name;
      TextView tvDataUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvDataUserName == null) {
        break missingId;
      }

      id = R.id.tv_data_user_num;
      TextView tvDataUserNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDataUserNum == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_discount_remain;
      TextView tvDiscountRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountRemain == null) {
        break missingId;
      }

      id = R.id.tv_files_title;
      TextView tvFilesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilesTitle == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_sign_users;
      TextView tvSignUsers = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUsers == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every ID in the sequence resolved to a
      // non-null view.
      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. A root of another type passed to bind
      // would raise a ClassCastException here, after all lookups had succeeded.
      return new ActivityGroupOrderDetailBinding((LinearLayout) rootView, civDataUserImage,
          civTeacherImage, civUserAvatar, ivCourseThumb, ivDocsThumb, ivTips, llGroupContent,
          llLoading, rlFiles, rlGroupContent, rlRecommendTitle, rlShortDetail, rlTimeTable,
          rlTimeTableTitle, rllCourseShortInfo, rllDataShortInfo, rllRecommend, rtvInviteUsers,
          rvFiles, rvImage, rvRecommend, rvTimeTable, rvUsers, binding_titleBar, tvCourseLabel,
          tvCourseTeacherName, tvCourseTitle, tvDataTitle, tvDataUserName, tvDataUserNum,
          tvDetailTitle, tvDiscountRemain, tvFilesTitle, tvRemark, tvSignUsers, tvTips, tvTitle,
          tvUserName);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a name of the form
    // package:id/entry, for example ending in id/tv_remark when that view was the first one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is named, since later IDs were never searched. A layout with
    // several absent views therefore reports them one at a time across successive runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
