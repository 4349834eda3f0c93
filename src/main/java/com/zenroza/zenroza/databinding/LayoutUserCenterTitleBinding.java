/*
 * Holds typed references to the views of the layout_user_center_title layout: an avatar, five
 * LinearLayouts, a follow RTextView and six TextViews under a RelativeLayout root. Callers can
 * inflate the layout through either inflate method or pass an already inflated view to bind. Both
 * paths end in bind, which looks up every required child by id and then calls the private
 * constructor. A binding is created only once all thirteen children are found, so each public
 * field is set and never changes afterwards.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.zenroza.commoncore.widget.CircleImageView;
import com.zenroza.zenroza.R;

public final class LayoutUserCenterTitleBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the passed view to
   * RelativeLayout, so a root of any other type fails with a ClassCastException before this field
   * is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llUserCenterArea;

  @NonNull
  public final LinearLayout llUserFans;

  @NonNull
  public final LinearLayout llUserFollow;

  @NonNull
  public final LinearLayout llUserFriend;

  @NonNull
  public final LinearLayout llUserTopArea;

  @NonNull
  public final RTextView rtvFollow;

  @NonNull
  public final TextView tvFansLabel;

  @NonNull
  public final TextView tvFollowLabel;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvUserFans;

  @NonNull
  public final TextView tvUserFollow;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private so that instances come only from bind, after each argument has been checked for null.
   */
  private LayoutUserCenterTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivUserAvatar, @NonNull LinearLayout llUserCenterArea,
      @NonNull LinearLayout llUserFans, @NonNull LinearLayout llUserFollow,
      @NonNull LinearLayout llUserFriend, @NonNull LinearLayout llUserTopArea,
      @NonNull RTextView rtvFollow, @NonNull TextView tvFansLabel, @NonNull TextView tvFollowLabel,
      @NonNull TextView tvIp, @NonNull TextView tvUserFans, @NonNull TextView tvUserFollow,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.llUserCenterArea = llUserCenterArea;
    this.llUserFans = llUserFans;
    this.llUserFollow = llUserFollow;
    this.llUserFriend = llUserFriend;
    this.llUserTopArea = llUserTopArea;
    this.rtvFollow = rtvFollow;
    this.tvFansLabel = tvFansLabel;
    this.tvFollowLabel = tvFollowLabel;
    this.tvIp = tvIp;
    this.tvUserFans = tvUserFans;
    this.tvUserFollow = tvUserFollow;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes get no container to resolve
   * against, and the caller must attach getRoot() itself.
   */
  @NonNull
  public static LayoutUserCenterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is called on
   * it.
   */
  @NonNull
  public static LayoutUserCenterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to LayoutInflater, even when attaching. With true, the inflater would
    // return the parent instead of the inflated root, and bind needs the root. The parent is still
    // passed so the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.layout_user_center_title, parent, false);
    // Adding the view by hand after inflating gives the same tree as attaching in the inflater,
    // while root stays the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserCenterTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the view that failed. For example, if ll_user_fans is absent, the first two lookups succeed,
    // id is R.id.ll_user_fans, and control jumps past the block to the error path.
    missingId: {
      id = R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_user_center_area;
      LinearLayout llUserCenterArea = ViewBindings.findChildViewById(rootView, id);
      if (llUserCenterArea == null) {
        break missingId;
      }

      id = R.id.ll_user_fans;
      LinearLayout llUserFans = ViewBindings.findChildViewById(rootView, id);
      if (llUserFans == null) {
        break missingId;
      }

      id = R.id.ll_user_follow;
      LinearLayout llUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (llUserFollow == null) {
        break missingId;
      }

      id = R.id.ll_user_friend;
      LinearLayout llUserFriend = ViewBindings.findChildViewById(rootView, id);
      if (llUserFriend == null) {
        break missingId;
      }

      id = R.id.ll_user_top_area;
      LinearLayout llUserTopArea = ViewBindings.findChildViewById(rootView, id);
      if (llUserTopArea == null) {
        break missingId;
      }

      id = R.id.rtv_follow;
      RTextView rtvFollow = ViewBindings.findChildViewById(rootView, id);
      if (rtvFollow == null) {
        break missingId;
      }

      id = R.id.tv_fans_label;
      TextView tvFansLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFansLabel == null) {
        break missingId;
      }

      id = R.id.tv_follow_label;
      TextView tvFollowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowLabel == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_user_fans;
      TextView tvUserFans = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFans == null) {
        break missingId;
      }

      id = R.id.tv_user_follow;
      TextView tvUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFollow == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new LayoutUserCenterTitleBinding((RelativeLayout) rootView, ivUserAvatar,
          llUserCenterArea, llUserFans, llUserFollow, llUserFriend, llUserTopArea, rtvFollow,
          tvFansLabel, tvFollowLabel, tvIp, tvUserFans, tvUserFollow, tvUserName);
    }
    // Turns the numeric id left by the break into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers either get a binding whose fields are
    // all non-null or get nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
