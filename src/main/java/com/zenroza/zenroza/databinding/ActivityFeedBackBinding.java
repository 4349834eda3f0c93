/*
 * Connects the activity_feed_back layout to typed fields for a confirm text view, a
 * ConstraintLayout, an EmojiEditText, a RecyclerView and a counter text view. inflate creates the
 * tree and passes its root to bind, and bind searches for each of the five ids in a fixed order.
 * If every view is found, bind returns a binding whose fields are all non-null. If any view is
 * missing, bind throws a NullPointerException that names the first absent id, and no binding
 * object is created.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  /**
   * Set only from the cast root in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final EmojiEditText edtFeedBack;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvRemarkNum;

  /**
   * Private; only bind calls it, after all five lookups have succeeded.
   */
  private ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSure,
      @NonNull ConstraintLayout clInput, @NonNull EmojiEditText edtFeedBack,
      @NonNull RecyclerView recyclerview, @NonNull TextView tvRemarkNum) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.clInput = clInput;
    this.edtFeedBack = edtFeedBack;
    this.recyclerview = recyclerview;
    this.tvRemarkNum = tvRemarkNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params, since attaching happens separately below.
    // Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any layout inflated here goes through the same lookups as an externally supplied root, so a
    // missing view is caught at this point rather than later.
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // The labelled block lets each null check jump straight to the error path. Ids are tried from
    // btn_sure to tv_remark_num, so if both cl_input and recyclerview were missing, only cl_input
    // would be reported.
    missingId: {
      id = R.id.btn_sure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.cl_input;
      ConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.edt_feed_back;
      // The result of findChildViewById is cast to the type of the variable it is assigned to, so
      // a view with this id that is not an EmojiEditText throws ClassCastException instead of
      // taking the null branch.
      EmojiEditText edtFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedBack == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_remark_num;
      TextView tvRemarkNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws even though every child lookup
      // succeeded.
      return new ActivityFeedBackBinding((LinearLayout) rootView, btnSure, clInput, edtFeedBack,
          recyclerview, tvRemarkNum);
    }
    // Only reachable by a break, so id names exactly the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
