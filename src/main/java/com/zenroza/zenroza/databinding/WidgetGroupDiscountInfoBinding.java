/*
 * Binds widget_group_discount_info, an RLinearLayout with two text views for a discount and an
 * interest count. bind treats the root itself as the llDiscount view and then requires both text
 * views. If one is absent it throws a NullPointerException with the resource name of the first one
 * missing.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.zenroza.zenroza.R;

public final class WidgetGroupDiscountInfoBinding implements ViewBinding {

    @NonNull
    private final RLinearLayout rootView;
    /**
     * This is the same object as the root returned by getRoot, since bind assigns the root view to
     * both fields.
     */
    @NonNull
    public final RLinearLayout llDiscount;
    @NonNull
    public final TextView tvDiscount;
    @NonNull
    public final TextView tvInterestNum;

    private WidgetGroupDiscountInfoBinding(@NonNull RLinearLayout rootView,
                                           @NonNull RLinearLayout llDiscount,
                                           @NonNull TextView tvDiscount,
                                           @NonNull TextView tvInterestNum) {
        this.rootView = rootView;
        this.llDiscount = llDiscount;
        this.tvDiscount = tvDiscount;
        this.tvInterestNum = tvInterestNum;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetGroupDiscountInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetGroupDiscountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_group_discount_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetGroupDiscountInfoBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root of the wrong type fails with
        // ClassCastException even when both text views are present, and it never reaches the
        // missing-ID message.
        RLinearLayout llDiscount = (RLinearLayout) rootView;

        int id;
        missingId:
        {
            // id is updated before each lookup so the error path can name whichever view was
            // absent; tv_discount is checked before tv_interest_num, so it is the one reported if
            // both are missing.
            id = R.id.tv_discount;
            TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tv_interest_num;
            TextView tvInterestNum = ViewBindings.findChildViewById(rootView, id);
            if (tvInterestNum == null) {
                break missingId;
            }

            return new WidgetGroupDiscountInfoBinding((RLinearLayout) rootView, llDiscount, tvDiscount,
                    tvInterestNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
