package com.zenroza.zenroza.enums;

/**
 * Document kinds that get their own icon; UN_KNOW covers the rest.
 */
public enum FileType {
    DOC, PDF, XLS, TXT, PPT, UN_KNOW
}
