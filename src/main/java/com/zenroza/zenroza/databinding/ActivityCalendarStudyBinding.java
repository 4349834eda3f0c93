/*
 * View binding for the activity_calendar_study layout: the common title bar's binding, a
 * LiveStudyDateView, an RTextView and a RecyclerView. inflate hands its root to bind, which checks
 * the views in order, title bar first. The private constructor runs only once all four are found.
 * Otherwise the first missing ID is reported through a NullPointerException.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.zenroza.base.databinding.CommonTitleBarBinding;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.widget.study.LiveStudyDateView;

public final class ActivityCalendarStudyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarBinding commonTitleBar;

  @NonNull
  public final LiveStudyDateView liveStudyDateView;

  @NonNull
  public final RTextView rtvChange;

  @NonNull
  public final RecyclerView rvRecommend;

  /**
   * Only bind calls this, after all four lookups succeed, so no field is null.
   */
  private ActivityCalendarStudyBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarBinding commonTitleBar,
      @NonNull LiveStudyDateView liveStudyDateView, @NonNull RTextView rtvChange,
      @NonNull RecyclerView rvRecommend) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.liveStudyDateView = liveStudyDateView;
    this.rtvChange = rtvChange;
    this.rvRecommend = rvRecommend;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout's own root for bind; the parent only sets layout params.
    View root = inflater.inflate(R.layout.activity_calendar_study, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarStudyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    // Any failed check breaks out here with id still naming that view, so the throw after the
    // block can report it.
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The title bar is bound through its own binding class, so the commonTitleBar field gives
      // access to its children, not just the View.
      CommonTitleBarBinding binding_commonTitleBar = CommonTitleBarBinding.bind(commonTitleBar);

      id = R.id.live_study_date_view;
      LiveStudyDateView liveStudyDateView = ViewBindings.findChildViewById(rootView, id);
      if (liveStudyDateView == null) {
        break missingId;
      }

      id = R.id.rtv_change;
      RTextView rtvChange = ViewBindings.findChildViewById(rootView, id);
      if (rtvChange == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException.
      return new ActivityCalendarStudyBinding((LinearLayout) rootView, binding_commonTitleBar,
          liveStudyDateView, rtvChange, rvRecommend);
    }
    // For example, if rv_recommend is the only view absent, the first three checks pass, and id
    // ends at R.id.rv_recommend for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
