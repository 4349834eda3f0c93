/*
 * Binds the widget_group_course_bottom layout, a ConstraintLayout with a buy button and text views
 * for discount price, price and selected count, to typed fields. Both inflate overloads end in
 * bind, which looks up the four children in a fixed order and stops at the first one that is
 * absent. The resulting object only holds references; it sets no text and adds no listeners.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;

public final class WidgetGroupCourseBottomBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RTextView rtvBuy;
    @NonNull
    public final TextView tvDiscountPrice;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvSelectCountNum;

    private WidgetGroupCourseBottomBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull RTextView rtvBuy,
                                           @NonNull TextView tvDiscountPrice,
                                           @NonNull TextView tvPrice,
                                           @NonNull TextView tvSelectCountNum) {
        this.rootView = rootView;
        this.rtvBuy = rtvBuy;
        this.tvDiscountPrice = tvDiscountPrice;
        this.tvPrice = tvPrice;
        this.tvSelectCountNum = tvSelectCountNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetGroupCourseBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetGroupCourseBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded, so the inflater returns the inflated root rather than
        // the parent, while the parent can still supply layout params; addView attaches it
        // afterwards when asked.
        View root = inflater.inflate(R.layout.widget_group_course_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetGroupCourseBottomBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path, and the String
        // declared after it may reuse the name because labels live in a separate namespace.
        missingId:
        {
            // Lookups run in order, so only the first missing view is reported: if rtv_buy is
            // found but tv_discount_price is not, id still equals R.id.tv_discount_price when the
            // block is left, and the message names that resource.
            id = R.id.rtv_buy;
            RTextView rtvBuy = ViewBindings.findChildViewById(rootView, id);
            if (rtvBuy == null) {
                break missingId;
            }

            id = R.id.tv_discount_price;
            TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountPrice == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_select_count_num;
            TextView tvSelectCountNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectCountNum == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the top view is not a ConstraintLayout,
            // and it runs only after every child was found.
            return new WidgetGroupCourseBottomBinding((ConstraintLayout) rootView, rtvBuy, tvDiscountPrice,
                    tvPrice, tvSelectCountNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
