/*
 * Binds widget_teacher_info, an RLinearLayout holding a circular avatar image and a teacher name
 * text view. bind checks the avatar, then takes the root itself as llTeacherInfo, then checks the
 * name, so getRoot and llTeacherInfo return the same view. A missing child ends in a
 * NullPointerException naming that resource.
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
import com.zenroza.commoncore.widget.CircleImageView;
import com.zenroza.zenroza.R;

public final class WidgetTeacherInfoBinding implements ViewBinding {

    @NonNull
    private final RLinearLayout rootView;
    @NonNull
    public final CircleImageView civUserHeader;
    @NonNull
    public final RLinearLayout llTeacherInfo;
    @NonNull
    public final TextView tvTeacherName;

    private WidgetTeacherInfoBinding(@NonNull RLinearLayout rootView,
                                     @NonNull CircleImageView civUserHeader,
                                     @NonNull RLinearLayout llTeacherInfo,
                                     @NonNull TextView tvTeacherName) {
        this.rootView = rootView;
        this.civUserHeader = civUserHeader;
        this.llTeacherInfo = llTeacherInfo;
        this.tvTeacherName = tvTeacherName;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetTeacherInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetTeacherInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_teacher_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetTeacherInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.civ_user_header;
            CircleImageView civUserHeader = ViewBindings.findChildViewById(rootView, id);
            if (civUserHeader == null) {
                break missingId;
            }

            // The cast sits between the two lookups, so a missing avatar is reported before a
            // wrong root type, and a wrong root type is reported, as ClassCastException, before a
            // missing name.
            RLinearLayout llTeacherInfo = (RLinearLayout) rootView;

            id = R.id.tv_teacher_name;
            // The generic lookup returns whatever type the assignment asks for, so a view with
            // this id that is not a TextView fails here with ClassCastException rather than with
            // the missing-ID message.
            TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
            if (tvTeacherName == null) {
                break missingId;
            }

            return new WidgetTeacherInfoBinding((RLinearLayout) rootView, civUserHeader, llTeacherInfo,
                    tvTeacherName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
