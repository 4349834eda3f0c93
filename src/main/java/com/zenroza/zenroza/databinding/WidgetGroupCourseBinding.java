/*
 * Wraps the widget_group_course layout, an RLinearLayout root holding one RecyclerView, and
 * exposes both as typed references. Both inflate overloads build the view and then run bind on it,
 * and callers can also call bind on a view they already have. bind throws a NullPointerException
 * naming the missing resource rather than return a partial binding.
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

public final class WidgetGroupCourseBinding implements ViewBinding {

    @NonNull
    private final RLinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerview;

    private WidgetGroupCourseBinding(@NonNull RLinearLayout rootView,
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
    public static WidgetGroupCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetGroupCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for it, and attaching
        // is done by hand below, so a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.widget_group_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetGroupCourseBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before the lookup so that after the break it still holds the resource that
            // was not found, and the message below names it.
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            return new WidgetGroupCourseBinding((RLinearLayout) rootView, recyclerview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
