package com.zenroza.zenroza.listener;

/**
 * Click on the user name inside a reply label.
 */
public interface SpanClickListener {
    void onUsernameClick();
}
