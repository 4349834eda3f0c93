/*
 * Binds widget_series_include_course, an RLinearLayout wrapping a single RecyclerView, through the
 * same inflate-then-bind path as the group course binding. Both look up R.id.recyclerview, but
 * each one searches only beneath the root of its own layout.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.zenroza.zenroza.R;

public final class WidgetSeriesIncludeCourseBinding implements ViewBinding {

    @NonNull
    private final RLinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerview;

    private WidgetSeriesIncludeCourseBinding(@NonNull RLinearLayout rootView,
                                             @NonNull RecyclerView recyclerview) {
        this.rootView = rootView;
        this.recyclerview = recyclerview;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetSeriesIncludeCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetSeriesIncludeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false gives the root layout params
        // derived from the parent without attaching it, and the explicit addView attaches it only
        // when asked.
        View root = inflater.inflate(R.layout.widget_series_include_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetSeriesIncludeCourseBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Only one child is required, so the error path can only ever report
            // R.id.recyclerview; the root cast after it throws ClassCastException if the root is
            // not an RLinearLayout.
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            return new WidgetSeriesIncludeCourseBinding((RLinearLayout) rootView, recyclerview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
