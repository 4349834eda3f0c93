package com.zenroza.zenroza.pop.course;

import android.content.Context;

import com.zenroza.zenroza.pop.common.SimpleCommentPop;

/**
 * Reply input for a course discussion ("回复：userName").
 */
public class DiscussDetailCommentPop extends SimpleCommentPop {
    public DiscussDetailCommentPop(Context context, String userName) {
        super(context, userName);
    }
}
