/*
 * Connects the activity_group_course_order layout to twelve typed view fields. Two LinearLayouts
 * each pair with a MaterialRadioButton; there is also a loading layout, a course RecyclerView,
 * three discount text views, an RTextView, a BLTextView and a title text view. inflate loads the
 * layout and hands its root to bind. bind looks up all twelve ids in declaration order and builds
 * the binding only when every one is present, so callers can use any field without a null check.
 * If any lookup fails, the first missing id is reported by name in a NullPointerException and no
 * binding is returned.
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

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.noober.background.view.BLTextView;
import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;

import ezy.ui.layout.LoadingLayout;

public final class ActivityGroupCourseOrderBinding implements ViewBinding {
  /**
   * Holds the root as a LinearLayout. bind's cast guarantees that type, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LoadingLayout llLoading;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final MaterialRadioButton rbtAlipay;

  @NonNull
  public final MaterialRadioButton rbtWechat;

  @NonNull
  public final RTextView rtvReCreate;

  @NonNull
  public final RecyclerView rvCourseList;

  @NonNull
  public final TextView tvDiscountLabel;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvDiscountUnit;

  @NonNull
  public final BLTextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only from bind, after all twelve lookups succeed. The parameter order must
   * match the argument order in bind's return statement, since several parameters share a type.
   */
  private ActivityGroupCourseOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAlipay, @NonNull LoadingLayout llLoading,
      @NonNull LinearLayout llWechat, @NonNull MaterialRadioButton rbtAlipay,
      @NonNull MaterialRadioButton rbtWechat, @NonNull RTextView rtvReCreate,
      @NonNull RecyclerView rvCourseList, @NonNull TextView tvDiscountLabel,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvDiscountUnit,
      @NonNull BLTextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llAlipay = llAlipay;
    this.llLoading = llLoading;
    this.llWechat = llWechat;
    this.rbtAlipay = rbtAlipay;
    this.rbtWechat = rbtWechat;
    this.rtvReCreate = rtvReCreate;
    this.rvCourseList = rvCourseList;
    this.tvDiscountLabel = tvDiscountLabel;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountUnit = tvDiscountUnit;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupCourseOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupCourseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A supplied parent only provides layout params, and attaching
    // happens through addView when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_course_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a freshly inflated layout gets the same full check as a
    // root bound directly.
    return bind(root);
  }

  @NonNull
  public static ActivityGroupCourseOrderBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each null result breaks out of this block, skipping every later lookup. If ll_alipay and
    // tv_title were both absent, only ll_alipay would be named, and tv_title would surface on a
    // later call once ll_alipay exists.
    missingId: {
      id = R.id.ll_alipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      // The lookup's generic result is cast to the declared LoadingLayout type, so a different
      // view class under this id throws ClassCastException instead of reaching the null branch.
      LoadingLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      // Each radio button is looked up by its own id, so finding the LinearLayout beside it in the
      // list above is no guarantee that the button exists.
      id = R.id.rbt_alipay;
      MaterialRadioButton rbtAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rbtAlipay == null) {
        break missingId;
      }

      id = R.id.rbt_wechat;
      MaterialRadioButton rbtWechat = ViewBindings.findChildViewById(rootView, id);
      if (rbtWechat == null) {
        break missingId;
      }

      id = R.id.rtv_re_create;
      RTextView rtvReCreate = ViewBindings.findChildViewById(rootView, id);
      if (rtvReCreate == null) {
        break missingId;
      }

      id = R.id.rv_course_list;
      RecyclerView rvCourseList = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseList == null) {
        break missingId;
      }

      id = R.id.tv_discount_label;
      TextView tvDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountLabel == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_unit;
      TextView tvDiscountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountUnit == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      // Declared as BLTextView rather than TextView, so the view under tv_sure must be that class
      // or the assignment cast fails.
      BLTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. Swapping two TextView arguments would still
      // compile, but it would bind the wrong views to the fields. The root cast also requires a
      // LinearLayout.
      return new ActivityGroupCourseOrderBinding((LinearLayout) rootView, llAlipay, llLoading,
          llWechat, rbtAlipay, rbtWechat, rtvReCreate, rvCourseList, tvDiscountLabel,
          tvDiscountPrice, tvDiscountUnit, tvSure, tvTitle);
    }
    // Reached only by a break, so id is the first of the twelve ids whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
