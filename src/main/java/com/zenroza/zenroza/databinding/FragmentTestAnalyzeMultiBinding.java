/*
 * Inflates the fragment_test_analyze_multi layout, or wraps an already inflated RelativeLayout,
 * and exposes ten of its descendant views as public final fields. Both inflate overloads funnel
 * into bind, which resolves each view by ID in a fixed order. bind either builds the binding with
 * all of them or throws on the first one absent. The fields are assigned once in the private
 * constructor, so the binding keeps those exact view instances and never queries the hierarchy
 * again.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenroza.mathview.MathView;
import com.zenroza.zenroza.R;

public final class FragmentTestAnalyzeMultiBinding implements ViewBinding {
    /**
     * Private so callers reach the root only through getRoot, whose return type is narrowed to
     * RelativeLayout so no cast is needed.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llBottomContainer;

    @NonNull
    public final RecyclerView rvImage;

    @NonNull
    public final TextView tvCollect;

    @NonNull
    public final TextView tvCorrect;

    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final MathView tvProblem;

    @NonNull
    public final TextView tvReplyContainer;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final ViewPager2 viewpager2;

    private FragmentTestAnalyzeMultiBinding(
        @NonNull RelativeLayout rootView,
        @NonNull LinearLayout llBottom,
        @NonNull LinearLayout llBottomContainer,
        @NonNull RecyclerView rvImage,
        @NonNull TextView tvCollect,
        @NonNull TextView tvCorrect,
        @NonNull TextView tvIndex,
        @NonNull MathView tvProblem,
        @NonNull TextView tvReplyContainer,
        @NonNull TextView tvShare,
        @NonNull ViewPager2 viewpager2) {
      this.rootView = rootView;
      this.llBottom = llBottom;
      this.llBottomContainer = llBottomContainer;
      this.rvImage = rvImage;
      this.tvCollect = tvCollect;
      this.tvCorrect = tvCorrect;
      this.tvIndex = tvIndex;
      this.tvProblem = tvProblem;
      this.tvReplyContainer = tvReplyContainer;
      this.tvShare = tvShare;
      this.viewpager2 = viewpager2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FragmentTestAnalyzeMultiBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent, the root's layout_ attributes are not turned into layout params, and
      // nothing is attached.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTestAnalyzeMultiBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflation itself never attaches, so bind receives the layout's root rather than the
      // parent; attachToParent true requires a non-null parent because addView is called on it
      // directly.
      View root = inflater.inflate(R.layout.fragment_test_analyze_multi, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentTestAnalyzeMultiBinding bind(@NonNull View rootView) {
      // Leaves the block at the first missing view and reports its ID.
      int id;
      missingId: {
        // Each lookup first stores its ID in id, so a break leaves id naming exactly the view that
        // failed; if tv_share alone is absent, the eight earlier lookups succeed and the message
        // reports tv_share.
        id = R.id.ll_bottom;
        // findChildViewById searches below the root; a view found under the right ID but of a
        // different class fails this typed assignment with ClassCastException instead of reaching
        // the missing-ID path.
        LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
        if (llBottom == null) {
          break missingId;
        }

        id = R.id.ll_bottom_container;
        LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
        if (llBottomContainer == null) {
          break missingId;
        }

        id = R.id.rv_image;
        RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
        if (rvImage == null) {
          break missingId;
        }

        id = R.id.tv_collect;
        TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
        if (tvCollect == null) {
          break missingId;
        }

        id = R.id.tv_correct;
        TextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
        if (tvCorrect == null) {
          break missingId;
        }

        id = R.id.tv_index;
        TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
        if (tvIndex == null) {
          break missingId;
        }

        id = R.id.tv_problem;
        MathView tvProblem = ViewBindings.findChildViewById(rootView, id);
        if (tvProblem == null) {
          break missingId;
        }

        id = R.id.tv_reply_container;
        TextView tvReplyContainer = ViewBindings.findChildViewById(rootView, id);
        if (tvReplyContainer == null) {
          break missingId;
        }

        id = R.id.tv_share;
        TextView tvShare = ViewBindings.findChildViewById(rootView, id);
        if (tvShare == null) {
          break missingId;
        }

        id = R.id.viewpager2;
        ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
        if (viewpager2 == null) {
          break missingId;
        }

        // The RelativeLayout cast happens only after every lookup succeeds, so a root of another
        // type surfaces as ClassCastException, not the missing-view error.
        return new FragmentTestAnalyzeMultiBinding((RelativeLayout) rootView, llBottom,
            llBottomContainer, rvImage, tvCollect, tvCorrect, tvIndex, tvProblem, tvReplyContainer,
            tvShare, viewpager2);
      }
      // getResourceName yields the full package:type/entry form, for example one ending in
      // id/tv_share, which points at the failing layout entry.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
