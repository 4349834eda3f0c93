/*
 * Binds the activity_setting layout to ten child views plus the root. Only bind creates instances.
 * It looks up each child by id and throws on the first absent one. One field, llParent, is not
 * looked up at all: it is the root itself. So llParent, rootView and getRoot all refer to one
 * LinearLayout.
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

import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the tree; llParent refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llClearCache;

  /**
   * Not searched by id. bind assigns the cast root here, so changing the layout's root type breaks
   * both this field and rootView.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvBindAccount;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvChangePhone;

  /**
   * Typed as the widget library's RTextView. Because the lookup is generic, a view of another type
   * with id tv_logout fails with ClassCastException at assignment rather than taking the
   * missing-view path.
   */
  @NonNull
  public final RTextView tvLogout;

  @NonNull
  public final TextView tvPrivacySetting;

  @NonNull
  public final TextView tvPushReg;

  @NonNull
  public final TextView tvSetPersonality;

  @NonNull
  public final TextView tvUnregister;

  /**
   * Private; bind supplies every argument, passing the root twice, as rootView and as llParent.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llClearCache, @NonNull LinearLayout llParent,
      @NonNull TextView tvBindAccount, @NonNull TextView tvCache, @NonNull TextView tvChangePhone,
      @NonNull RTextView tvLogout, @NonNull TextView tvPrivacySetting, @NonNull TextView tvPushReg,
      @NonNull TextView tvSetPersonality, @NonNull TextView tvUnregister) {
    this.rootView = rootView;
    this.llAbout = llAbout;
    this.llClearCache = llClearCache;
    this.llParent = llParent;
    this.tvBindAccount = tvBindAccount;
    this.tvCache = tvCache;
    this.tvChangePhone = tvChangePhone;
    this.tvLogout = tvLogout;
    this.tvPrivacySetting = tvPrivacySetting;
    this.tvPushReg = tvPushReg;
    this.tvSetPersonality = tvSetPersonality;
    this.tvUnregister = tvUnregister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment never happens inside the inflater. addView below does it, which requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if ll_about, ll_clear_cache and tv_bind_account are found but tv_cache is not, the
    // break leaves id as R.id.tv_cache. The six lookups after it are skipped, and the message
    // names tv_cache.
    missingId: {
      id = R.id.ll_about;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_clear_cache;
      LinearLayout llClearCache = ViewBindings.findChildViewById(rootView, id);
      if (llClearCache == null) {
        break missingId;
      }

      // There is no lookup and no null check here. Because this cast runs before the tv_ lookups,
      // a root that is not a LinearLayout throws ClassCastException even when every child exists.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_bind_account;
      TextView tvBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBindAccount == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_change_phone;
      TextView tvChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePhone == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      RTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_privacy_setting;
      TextView tvPrivacySetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacySetting == null) {
        break missingId;
      }

      id = R.id.tv_push_reg;
      TextView tvPushReg = ViewBindings.findChildViewById(rootView, id);
      if (tvPushReg == null) {
        break missingId;
      }

      id = R.id.tv_set_personality;
      TextView tvSetPersonality = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPersonality == null) {
        break missingId;
      }

      id = R.id.tv_unregister;
      TextView tvUnregister = ViewBindings.findChildViewById(rootView, id);
      if (tvUnregister == null) {
        break missingId;
      }

      // The root is cast a second time here for rootView; it is the same object already held as
      // llParent.
      return new ActivitySettingBinding((LinearLayout) rootView, llAbout, llClearCache, llParent,
          tvBindAccount, tvCache, tvChangePhone, tvLogout, tvPrivacySetting, tvPushReg,
          tvSetPersonality, tvUnregister);
    }
    // Builds the message from the full resource name, of the form package:id/entry, for whichever
    // id the block stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
