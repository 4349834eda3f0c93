/*
 * Binds widget_time_table, whose LinearLayout root has an RLinearLayout, a RecyclerView and a
 * label text view beneath it. bind takes the root as llCourseTable, then requires ll_time_table,
 * rv_time_table and tv_label_time_table in that order. getRoot and llCourseTable return the same
 * object, while llTimeTable is a separate child found by id.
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

import com.ruffian.library.widget.RLinearLayout;
import com.zenroza.zenroza.R;

public final class WidgetTimeTableBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    /**
     * This is an alias of the root view, not a child: bind assigns the same LinearLayout to this
     * field and to rootView.
     */
    @NonNull
    public final LinearLayout llCourseTable;
    /**
     * Unlike llCourseTable, this is a descendant found by id and typed as RLinearLayout rather
     * than a plain LinearLayout.
     */
    @NonNull
    public final RLinearLayout llTimeTable;
    @NonNull
    public final RecyclerView rvTimeTable;
    @NonNull
    public final TextView tvLabelTimeTable;

    private WidgetTimeTableBinding(@NonNull LinearLayout rootView,
                                   @NonNull LinearLayout llCourseTable,
                                   @NonNull RLinearLayout llTimeTable,
                                   @NonNull RecyclerView rvTimeTable,
                                   @NonNull TextView tvLabelTimeTable) {
        this.rootView = rootView;
        this.llCourseTable = llCourseTable;
        this.llTimeTable = llTimeTable;
        this.rvTimeTable = rvTimeTable;
        this.tvLabelTimeTable = tvLabelTimeTable;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetTimeTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetTimeTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_time_table, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetTimeTableBinding bind(@NonNull View rootView) {
        // The cast accepts any LinearLayout subclass as the root, and because it happens before
        // the lookups, a root of the wrong type never reaches the missing-ID message.
        LinearLayout llCourseTable = (LinearLayout) rootView;

        int id;
        missingId:
        {
            // Lookup order decides which missing view is named: with ll_time_table present and
            // both others absent, the break happens at rv_time_table and the message names that
            // resource.
            id = R.id.ll_time_table;
            RLinearLayout llTimeTable = ViewBindings.findChildViewById(rootView, id);
            if (llTimeTable == null) {
                break missingId;
            }

            id = R.id.rv_time_table;
            RecyclerView rvTimeTable = ViewBindings.findChildViewById(rootView, id);
            if (rvTimeTable == null) {
                break missingId;
            }

            id = R.id.tv_label_time_table;
            TextView tvLabelTimeTable = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelTimeTable == null) {
                break missingId;
            }

            return new WidgetTimeTableBinding((LinearLayout) rootView, llCourseTable, llTimeTable, rvTimeTable,
                    tvLabelTimeTable);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
