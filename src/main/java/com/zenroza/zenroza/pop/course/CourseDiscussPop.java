package com.zenroza.zenroza.pop.course;

import android.content.Context;

import com.zenroza.zenroza.pop.dynamic.DynamicCommentPop;

/**
 * Input pop for a new course discussion (text, emojis, images): the comment input pop with the
 * discussion listener.
 */
public class CourseDiscussPop extends DynamicCommentPop {
    public CourseDiscussPop(Context context) {
        super(context);
    }

    public void setListener(OnCourseDiscussPopEventListener listener) {
        setCommentPopEventListener(new OnDocsCommentPopEventListener() {
            @Override
            public void onSendDocsCommentClick(String content) {
                listener.onSendCourseDiscussClick(content);
            }

            @Override
            public void onAddImage() {
                listener.onAddImage();
            }
        });
    }

    public interface OnCourseDiscussPopEventListener {
        void onSendCourseDiscussClick(String content);

        void onAddImage();
    }
}
