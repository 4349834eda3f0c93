/*
 * Binds the four views of the report screen under a LinearLayout root: an input field, a
 * counter-style text view, a bottom container and a submit text view. inflate builds
 * R.layout.activity_report and hands it to bind. bind returns a binding only when all four ids are
 * present and throws naming the first missing one otherwise.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so any TextView subclass under edt_input_num, an EditText included,
   * satisfies the lookup.
   */
  @NonNull
  public final TextView edtInputNum;

  /**
   * Must be an EditText or a subclass; anything else under edt_input_report throws
   * ClassCastException during bind.
   */
  @NonNull
  public final EditText edtInputReport;

  @NonNull
  public final RelativeLayout rlytBottom;

  @NonNull
  public final TextView tvSubmit;

  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull TextView edtInputNum,
      @NonNull EditText edtInputReport, @NonNull RelativeLayout rlytBottom,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.edtInputNum = edtInputNum;
    this.edtInputReport = edtInputReport;
    this.rlytBottom = rlytBottom;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, leaving the caller to place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens through addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it set to the view that was not found.
    missingId: {
      id = R.id.edt_input_num;
      TextView edtInputNum = ViewBindings.findChildViewById(rootView, id);
      if (edtInputNum == null) {
        break missingId;
      }

      id = R.id.edt_input_report;
      EditText edtInputReport = ViewBindings.findChildViewById(rootView, id);
      if (edtInputReport == null) {
        break missingId;
      }

      id = R.id.rlyt_bottom;
      RelativeLayout rlytBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlytBottom == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a LinearLayout.
      return new ActivityReportBinding((LinearLayout) rootView, edtInputNum, edtInputReport,
          rlytBottom, tvSubmit);
    }
    // The exception text carries the resource name, for example package:id/tv_submit, rather than
    // the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
