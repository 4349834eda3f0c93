/*
 * Binds the layout_video_comment_pop layout, whose LinearLayout root holds an EmojiEditText for
 * the reply, an emoji ImageView, an EaseEmojiconMenu and a send TextView. Both inflate methods
 * route into bind. bind finds the four children by id in that order and builds the binding only
 * when every one is present; otherwise it throws with the missing id's resource name.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;
import com.zenroza.zenroza.widget.emojicon.EaseEmojiconMenu;

public final class LayoutVideoCommentPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmojiEditText edtReply;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final EaseEmojiconMenu menuEmoji;

  @NonNull
  public final TextView tvSend;

  private LayoutVideoCommentPopBinding(@NonNull LinearLayout rootView,
      @NonNull EmojiEditText edtReply, @NonNull ImageView ivEmoji,
      @NonNull EaseEmojiconMenu menuEmoji, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.edtReply = edtReply;
    this.ivEmoji = ivEmoji;
    this.menuEmoji = menuEmoji;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCommentPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because parent.addView is called on
   * it.
   */
  @NonNull
  public static LayoutVideoCommentPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the inflated LinearLayout rather than the
    // parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_video_comment_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCommentPopBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is updated before each lookup. For example, if menu_emoji is absent, edt_reply and
    // iv_emoji were already found, the break leaves id as R.id.menu_emoji, and that name appears
    // in the exception.
    missingId: {
      id = R.id.edt_reply;
      EmojiEditText edtReply = ViewBindings.findChildViewById(rootView, id);
      if (edtReply == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.menu_emoji;
      EaseEmojiconMenu menuEmoji = ViewBindings.findChildViewById(rootView, id);
      if (menuEmoji == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if a root of another type is passed to bind.
      return new LayoutVideoCommentPopBinding((LinearLayout) rootView, edtReply, ivEmoji, menuEmoji,
          tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
