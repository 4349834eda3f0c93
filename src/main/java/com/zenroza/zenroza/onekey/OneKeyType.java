package com.zenroza.zenroza.onekey;

/**
 * Which one-key page to set up: log in with the SIM's number, or bind it to a third-party account.
 */
public enum OneKeyType {
    PHONE_LOGIN, BIND_PHONE
}
