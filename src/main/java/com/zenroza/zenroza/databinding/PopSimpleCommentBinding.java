/*
 * Binds the pop_simple_comment layout to typed fields: a LinearLayout root holding an
 * EmojiEditText, an ImageView, an EaseEmojiconMenu and a TextView. inflate builds the tree and
 * hands its root to bind. bind looks up each child by ID in field order and throws on the first
 * one missing. The returned binding's final fields are all non-null, and getRoot gives back the
 * root LinearLayout.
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

public final class PopSimpleCommentBinding implements ViewBinding {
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

  private PopSimpleCommentBinding(@NonNull LinearLayout rootView, @NonNull EmojiEditText edtReply,
      @NonNull ImageView ivEmoji, @NonNull EaseEmojiconMenu menuEmoji, @NonNull TextView tvSend) {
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
  public static PopSimpleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the view tree is returned detached, without container-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSimpleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the view is added to parent on the next line only when asked,
    // and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.pop_simple_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSimpleCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup breaks out as soon as it returns null. If edt_reply is present and menu_emoji is
    // missing, id ends as menu_emoji, and tv_send is not searched.
    missingId: {
      EmojiEditText edtReply = ViewBindings.findChildViewById(rootView, R.id.edt_reply);
      if (edtReply == null) {
        id = R.id.edt_reply;
        break missingId;
      }

      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, R.id.iv_emoji);
      if (ivEmoji == null) {
        id = R.id.iv_emoji;
        break missingId;
      }

      // The generic lookup casts to the declared type, so the view with ID menu_emoji must be an
      // EaseEmojiconMenu or a ClassCastException follows.
      EaseEmojiconMenu menuEmoji = ViewBindings.findChildViewById(rootView, R.id.menu_emoji);
      if (menuEmoji == null) {
        id = R.id.menu_emoji;
        break missingId;
      }

      TextView tvSend = ViewBindings.findChildViewById(rootView, R.id.tv_send);
      if (tvSend == null) {
        id = R.id.tv_send;
        break missingId;
      }

      // rootView must be a LinearLayout for this cast; any other type throws ClassCastException
      // after all four lookups succeed.
      return new PopSimpleCommentBinding((LinearLayout) rootView, edtReply, ivEmoji, menuEmoji,
          tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
