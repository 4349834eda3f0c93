/*
 * Wraps the activity_dynamic_detail layout and gives typed access to its 36 child references:
 * title and back controls, avatars, follow buttons, counters, three lists, an image grid, a
 * refresh container, a scroll view and a loading container. inflate builds the tree and passes its
 * root to bind. bind looks up 35 views by id in a fixed order, stops at the first one that is
 * absent, and throws with that id's resource name. The private constructor only stores the
 * results, so a returned binding never holds a null field. One field, llParent, is not looked up
 * at all and is the root view itself.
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
import androidx.core.widget.NestedScrollView;
import androidx.emoji2.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.noober.background.view.BLTextView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenroza.commoncore.widget.CircleImageView;
import com.zenroza.zenroza.R;

import ezy.ui.layout.LoadingLayout;

public final class ActivityDynamicDetailBinding implements ViewBinding {
  /**
   * Same object as llParent; getRoot exposes it through the ViewBinding interface, while llParent
   * exposes it as a named field.
   */
  @NonNull
  private final LinearLayout rootView;

  public final TextView centerTitle;

  /**
   * Both this field and ivUserAvatar are CircleImageView instances, but they are separate views
   * found under different ids.
   */
  public final CircleImageView civUserAvatar;

  public final EmojiTextView etvSaySomething;

  public final ImageView imgBack;

  public final ImageView ivRight;

  public final CircleImageView ivUserAvatar;

  public final LinearLayout llBottomContainer;

  public final LinearLayout llComment;

  public final LoadingLayout llLoading;

  /**
   * Not a child of the root: bind assigns the root itself here, so llParent and getRoot always
   * return the same LinearLayout.
   */
  public final LinearLayout llParent;

  public final LinearLayout llRecommend;

  public final LinearLayout llTopInfo;

  public final LinearLayout llUserInfo;

  public final NestedScrollView nestedScrollView;

  public final NineGridImageView ngivDocs;

  public final SmartRefreshLayout refreshLayout;

  public final RelativeLayout rlBack;

  public final RTextView rtvChange;

  public final RTextView rtvDownload;

  public final RecyclerView rvCommentList;

  public final RecyclerView rvFiles;

  public final RecyclerView rvRecommend;

  public final TextView tvAllCommentNum;

  public final TextView tvCollectNum;

  public final TextView tvCommentNum;

  public final TextView tvDefault;

  public final TextView tvDocsTime;

  public final TextView tvDynamicName;

  /**
   * tvFollow and tvTopFollow share the BLTextView type but come from distinct ids, so each must be
   * updated on its own when the follow state changes.
   */
  public final BLTextView tvFollow;

  public final TextView tvNew;

  public final TextView tvPraiseNum;

  public final TextView tvRemark;

  public final BLTextView tvTopFollow;

  public final TextView tvTopUserName;

  public final TextView tvUserName;

  /**
   * Typed as plain View, so bind accepts any widget under view_comment and gives callers only View
   * methods on it.
   */
  public final View viewComment;

  /**
   * Takes 37 arguments in the same order as the fields; bind passes them positionally, so adding
   * or reordering a field means changing the constructor, the field list and the call in bind
   * together.
   */
  private ActivityDynamicDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView centerTitle, @NonNull CircleImageView civUserAvatar,
      @NonNull EmojiTextView etvSaySomething, @NonNull ImageView imgBack, @NonNull ImageView ivRight,
      @NonNull CircleImageView ivUserAvatar, @NonNull LinearLayout llBottomContainer,
      @NonNull LinearLayout llComment, @NonNull LoadingLayout llLoading,
      @NonNull LinearLayout llParent, @NonNull LinearLayout llRecommend,
      @NonNull LinearLayout llTopInfo, @NonNull LinearLayout llUserInfo,
      @NonNull NestedScrollView nestedScrollView, @NonNull NineGridImageView ngivDocs,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlBack,
      @NonNull RTextView rtvChange, @NonNull RTextView rtvDownload,
      @NonNull RecyclerView rvCommentList, @NonNull RecyclerView rvFiles,
      @NonNull RecyclerView rvRecommend, @NonNull TextView tvAllCommentNum,
      @NonNull TextView tvCollectNum, @NonNull TextView tvCommentNum, @NonNull TextView tvDefault,
      @NonNull TextView tvDocsTime, @NonNull TextView tvDynamicName, @NonNull BLTextView tvFollow,
      @NonNull TextView tvNew, @NonNull TextView tvPraiseNum, @NonNull TextView tvRemark,
      @NonNull BLTextView tvTopFollow, @NonNull TextView tvTopUserName,
      @NonNull TextView tvUserName, @NonNull View viewComment) {
    this.rootView = rootView;
    this.centerTitle = centerTitle;
    this.civUserAvatar = civUserAvatar;
    this.etvSaySomething = etvSaySomething;
    this.imgBack = imgBack;
    this.ivRight = ivRight;
    this.ivUserAvatar = ivUserAvatar;
    this.llBottomContainer = llBottomContainer;
    this.llComment = llComment;
    this.llLoading = llLoading;
    this.llParent = llParent;
    this.llRecommend = llRecommend;
    this.llTopInfo = llTopInfo;
    this.llUserInfo = llUserInfo;
    this.nestedScrollView = nestedScrollView;
    this.ngivDocs = ngivDocs;
    this.refreshLayout = refreshLayout;
    this.rlBack = rlBack;
    this.rtvChange = rtvChange;
    this.rtvDownload = rtvDownload;
    this.rvCommentList = rvCommentList;
    this.rvFiles = rvFiles;
    this.rvRecommend = rvRecommend;
    this.tvAllCommentNum = tvAllCommentNum;
    this.tvCollectNum = tvCollectNum;
    this.tvCommentNum = tvCommentNum;
    this.tvDefault = tvDefault;
    this.tvDocsTime = tvDocsTime;
    this.tvDynamicName = tvDynamicName;
    this.tvFollow = tvFollow;
    this.tvNew = tvNew;
    this.tvPraiseNum = tvPraiseNum;
    this.tvRemark = tvRemark;
    this.tvTopFollow = tvTopFollow;
    this.tvTopUserName = tvTopUserName;
    this.tvUserName = tvUserName;
    this.viewComment = viewComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout's root gets no parent-derived layout
    // parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the addView below does it, which needs
    // a non-null parent, otherwise addView is called on null.
    View root = inflater.inflate(R.layout.activity_dynamic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root has already been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup jumps here to the shared error path. id is set before each lookup, so it
    // holds the first missing id in lookup order, not layout order: if both tv_new and tv_remark
    // are absent, the message names tv_new because it is checked first.
    missingId: {
      id = R.id.center_title;
      // findChildViewById is generic, so the returned view is cast to the declared type at this
      // assignment; an id that exists but names a different widget type fails with a
      // ClassCastException, not the missing-view message.
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.civ_user_avatar;
      CircleImageView civUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civUserAvatar == null) {
        break missingId;
      }

      id = R.id.etv_say_something;
      EmojiTextView etvSaySomething = ViewBindings.findChildViewById(rootView, id);
      if (etvSaySomething == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      // The ll prefix does not match the type here: this reference is a LoadingLayout, and callers
      // must treat it as one.
      LoadingLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      // No lookup happens and id is not updated, so llParent can never be the reported missing
      // view; a root that is not a LinearLayout fails here with a ClassCastException.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.ll_recommend;
      LinearLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llRecommend == null) {
        break missingId;
      }

      id = R.id.ll_top_info;
      LinearLayout llTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTopInfo == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.ngiv_docs;
      NineGridImageView ngivDocs = ViewBindings.findChildViewById(rootView, id);
      if (ngivDocs == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // A failure at any step leaves the views already found unused; bind has no partial result,
      // it returns all references or none.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rtv_change;
      RTextView rtvChange = ViewBindings.findChildViewById(rootView, id);
      if (rtvChange == null) {
        break missingId;
      }

      id = R.id.rtv_download;
      RTextView rtvDownload = ViewBindings.findChildViewById(rootView, id);
      if (rtvDownload == null) {
        break missingId;
      }

      id = R.id.rv_comment_list;
      RecyclerView rvCommentList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentList == null) {
        break missingId;
      }

      id = R.id.rv_files;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_all_comment_num;
      TextView tvAllCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_collect_num;
      TextView tvCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectNum == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_docs_time;
      TextView tvDocsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDocsTime == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_name;
      TextView tvDynamicName = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicName == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      BLTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_praise_num;
      TextView tvPraiseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseNum == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_top_follow;
      BLTextView tvTopFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvTopFollow == null) {
        break missingId;
      }

      id = R.id.tv_top_user_name;
      TextView tvTopUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_comment;
      // The last lookup; once it passes, every one of the 35 references is non-null and
      // construction cannot fail on a missing view.
      View viewComment = ViewBindings.findChildViewById(rootView, id);
      if (viewComment == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; it is the same object already
      // stored as llParent, so both fields refer to one view.
      return new ActivityDynamicDetailBinding((LinearLayout) rootView, centerTitle, civUserAvatar,
          etvSaySomething, imgBack, ivRight, ivUserAvatar, llBottomContainer, llComment, llLoading,
          llParent, llRecommend, llTopInfo, llUserInfo, nestedScrollView, ngivDocs, refreshLayout,
          rlBack, rtvChange, rtvDownload, rvCommentList, rvFiles, rvRecommend, tvAllCommentNum,
          tvCollectNum, tvCommentNum, tvDefault, tvDocsTime, tvDynamicName, tvFollow, tvNew,
          tvPraiseNum, tvRemark, tvTopFollow, tvTopUserName, tvUserName, viewComment);
    }
    // getResourceName turns the numeric id held at the break into its package:type/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
