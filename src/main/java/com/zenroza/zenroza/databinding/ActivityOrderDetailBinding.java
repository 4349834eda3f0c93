/*
 * Collects the eighteen views of the order detail screen under a LinearLayout root: three
 * containers, a LoadingLayout, a RecyclerView, four RTextViews and nine TextViews. inflate builds
 * the tree from R.layout.activity_order_detail and hands it to bind. bind checks every id in
 * alphabetical order and stops at the first one it does not find. A binding therefore exists only
 * when all eighteen views were found, and callers can use any field without a null check.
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

import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;

import ezy.ui.layout.LoadingLayout;

public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; not among the fields below, which are all descendants of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOperate;

  /**
   * llPayTime and tvPayTime are separate ids, so the layout must contain both, and the same holds
   * for llPayWay and tvPayWay.
   */
  @NonNull
  public final LinearLayout llPayTime;

  @NonNull
  public final LinearLayout llPayWay;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * These four are typed as RTextView, so each lookup fails with ClassCastException if the view
   * under that id is a plain TextView.
   */
  @NonNull
  public final RTextView rtvCancelOrder;

  @NonNull
  public final RTextView rtvDelOrder;

  @NonNull
  public final RTextView rtvGroupDetail;

  @NonNull
  public final RTextView rtvPay;

  /**
   * The nine TextView fields share one type, so a mismatch between a field and its id would not be
   * caught when compiling.
   */
  @NonNull
  public final TextView tvCancelRemain;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvGoodsType;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final TextView tvPrice;

  /**
   * Arguments are taken by position, and many share a type. Swapping two TextViews in the call
   * from bind would compile and silently bind each field to the wrong view.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOperate, @NonNull LinearLayout llPayTime,
      @NonNull LinearLayout llPayWay, @NonNull LoadingLayout loadingLayout,
      @NonNull RecyclerView recyclerview, @NonNull RTextView rtvCancelOrder,
      @NonNull RTextView rtvDelOrder, @NonNull RTextView rtvGroupDetail, @NonNull RTextView rtvPay,
      @NonNull TextView tvCancelRemain, @NonNull TextView tvCreateTime,
      @NonNull TextView tvGoodsType, @NonNull TextView tvOrderNo, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvOrderTitle, @NonNull TextView tvPayTime, @NonNull TextView tvPayWay,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.llOperate = llOperate;
    this.llPayTime = llPayTime;
    this.llPayWay = llPayWay;
    this.loadingLayout = loadingLayout;
    this.recyclerview = recyclerview;
    this.rtvCancelOrder = rtvCancelOrder;
    this.rtvDelOrder = rtvDelOrder;
    this.rtvGroupDetail = rtvGroupDetail;
    this.rtvPay = rtvPay;
    this.tvCancelRemain = tvCancelRemain;
    this.tvCreateTime = tvCreateTime;
    this.tvGoodsType = tvGoodsType;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTitle = tvOrderTitle;
    this.tvPayTime = tvPayTime;
    this.tvPayWay = tvPayWay;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached tree that the caller attaches, for example
    // through setContentView with getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the root is added at most once, by the addView
    // call below. Passing true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps the id of the current lookup in id, so one shared exit can report
    // whichever view was missing.
    missingId: {
      // Order of checks decides which id is reported when several are missing. Here the order is
      // alphabetical by id name, from ll_operate through tv_price.
      id = R.id.ll_operate;
      LinearLayout llOperate = ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.ll_pay_time;
      LinearLayout llPayTime = ViewBindings.findChildViewById(rootView, id);
      if (llPayTime == null) {
        break missingId;
      }

      id = R.id.ll_pay_way;
      LinearLayout llPayWay = ViewBindings.findChildViewById(rootView, id);
      if (llPayWay == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rtv_cancel_order;
      RTextView rtvCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (rtvCancelOrder == null) {
        break missingId;
      }

      id = R.id.rtv_del_order;
      RTextView rtvDelOrder = ViewBindings.findChildViewById(rootView, id);
      if (rtvDelOrder == null) {
        break missingId;
      }

      id = R.id.rtv_group_detail;
      RTextView rtvGroupDetail = ViewBindings.findChildViewById(rootView, id);
      if (rtvGroupDetail == null) {
        break missingId;
      }

      id = R.id.rtv_pay;
      RTextView rtvPay = ViewBindings.findChildViewById(rootView, id);
      if (rtvPay == null) {
        break missingId;
      }

      id = R.id.tv_cancel_remain;
      TextView tvCancelRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelRemain == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_goods_type;
      TextView tvGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsType == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_way;
      TextView tvPayWay = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWay == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast requires the layout's root to
      // be a LinearLayout.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, llOperate, llPayTime, llPayWay,
          loadingLayout, recyclerview, rtvCancelOrder, rtvDelOrder, rtvGroupDetail, rtvPay,
          tvCancelRemain, tvCreateTime, tvGoodsType, tvOrderNo, tvOrderStatus, tvOrderTitle,
          tvPayTime, tvPayWay, tvPrice);
    }
    // getResourceName turns the int id into a readable name such as package:id/tv_price for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
