/*
 * Inflates the fragment_study_course layout, or wraps an already inflated view, and holds typed
 * references to its LinearLayout root and three descendant views found by ID. Both inflate
 * overloads end in bind, which resolves every required view before the private constructor runs,
 * so a built binding never holds a null field.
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

import com.zenroza.zenroza.R;

import ezy.ui.layout.LoadingLayout;

/**
 * 课程
 */
public final class FragmentStudyCourseBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot. bind casts the passed view to LinearLayout only
     * after all lookups succeed, so a root of another type throws ClassCastException rather than
     * the missing-view error.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView rvCourse;

    private FragmentStudyCourseBinding(
        @NonNull LinearLayout rootView,
        @NonNull LoadingLayout loadingLayout,
        @NonNull RecyclerView recyclerView,
        @NonNull RecyclerView rvCourse) {
      this.rootView = rootView;
      this.loadingLayout = loadingLayout;
      this.recyclerView = recyclerView;
      this.rvCourse = rvCourse;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FragmentStudyCourseBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStudyCourseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attach false lets the inflater take layout params from the parent
      // without adding the view, so bind gets the layout's own root; attachToParent true needs a
      // non-null parent, since addView is called on it.
      View root = inflater.inflate(R.layout.fragment_study_course, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentStudyCourseBinding bind(@NonNull View rootView) {
      // Leaves the block at the first missing view and reports its ID.
      int id;
      missingId: {
        id = R.id.loading_layout;
        LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
        if (loadingLayout == null) {
          break missingId;
        }

        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }

        // If only rv_course is absent, both earlier lookups pass, id holds R.id.rv_course at the
        // break, and the exception names that entry.
        id = R.id.rv_course;
        RecyclerView rvCourse = ViewBindings.findChildViewById(rootView, id);
        if (rvCourse == null) {
          break missingId;
        }

        return new FragmentStudyCourseBinding((LinearLayout) rootView, loadingLayout, recyclerView,
            rvCourse);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
