/*
 * Binds the item_user_relation layout, a RelativeLayout root whose six children include a
 * CircleImageView, an RView, a BLTextView and three plain text views. Both inflate overloads end
 * in bind, and bind is the single place that checks the layout. It looks up every child by ID and
 * either returns a holder with all six final fields set or throws for the first ID it cannot
 * resolve. Callers then work only with the fields and getRoot.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.ruffian.library.widget.RView;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.widget.CircleImageView;

public final class ItemUserRelationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final RView rvUserDivider;

  @NonNull
  public final TextView tvDynamicNum;

  @NonNull
  public final TextView tvFansNum;

  /**
   * This field is declared as BLTextView, not TextView, so the view at tv_follow must be of that
   * type or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BLTextView tvFollow;

  @NonNull
  public final TextView tvName;

  private ItemUserRelationBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull RView rvUserDivider,
      @NonNull TextView tvDynamicNum, @NonNull TextView tvFansNum, @NonNull BLTextView tvFollow,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.rvUserDivider = rvUserDivider;
    this.tvDynamicNum = tvDynamicNum;
    this.tvFansNum = tvFansNum;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the returned view is the RelativeLayout root
    // rather than the parent, which the cast in bind requires.
    View root = inflater.inflate(R.layout.item_user_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserRelationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Six lookups run in declaration order, and a null at any one jumps past the constructor, so a
    // partly built binding is never returned.
    missingId: {
      id = R.id.iv_avatar;
      @NonNull CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rv_user_divider;
      @NonNull RView rvUserDivider = ViewBindings.findChildViewById(rootView, id);
      if (rvUserDivider == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_num;
      @NonNull TextView tvDynamicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicNum == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      @NonNull TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      @NonNull BLTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      @NonNull TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemUserRelationBinding((RelativeLayout) rootView, ivAvatar, rvUserDivider,
          tvDynamicNum, tvFansNum, tvFollow, tvName);
    }
    // id still names the failed lookup; for example, it is the avatar ID when iv_avatar was the
    // first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
