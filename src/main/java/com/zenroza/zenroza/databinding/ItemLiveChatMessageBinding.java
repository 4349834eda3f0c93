/*
 * Binds the item_live_chat_message layout, a LinearLayout root containing a chat image, a
 * RelativeLayout message container and the message text. Inflation goes through bind, which
 * resolves the three children in order and throws naming the first missing id. No field of a
 * returned binding is null. The binding holds only references into one view tree and keeps no
 * other state.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;

public final class ItemLiveChatMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChatMessage;

  @NonNull
  public final RelativeLayout rlytMessage;

  @NonNull
  public final TextView tvMessageContent;

  private ItemLiveChatMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChatMessage, @NonNull RelativeLayout rlytMessage,
      @NonNull TextView tvMessageContent) {
    this.rootView = rootView;
    this.ivChatMessage = ivChatMessage;
    this.rlytMessage = rlytMessage;
    this.tvMessageContent = tvMessageContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the item root, not the parent, comes back for bind; when
    // attachToParent is true the view is added to the parent below, which then must not be null.
    View root = inflater.inflate(R.layout.item_live_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveChatMessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    // Lookups run iv_chat_message, rlyt_message, tv_message_content, and one missing child stops
    // the search; for example, a missing rlyt_message leaves tv_message_content unchecked.
    missingId: {
      id = R.id.iv_chat_message;
      ImageView ivChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivChatMessage == null) {
        break missingId;
      }

      id = R.id.rlyt_message;
      RelativeLayout rlytMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlytMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      TextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other type fails with ClassCastException.
      return new ItemLiveChatMessageBinding((LinearLayout) rootView, ivChatMessage, rlytMessage,
          tvMessageContent);
    }
    // getResourceName maps the failed numeric id back to a "package:id/name" string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
