package com.zenroza.zenroza.pop;

import android.app.Activity;
import android.widget.TextView;

import com.zenroza.zenroza.R;
import com.zenroza.zenroza.pop.common.CommonDelWarnPop;

/**
 * Delete confirmation: the common delete warning with a settable confirm text.
 */
public class DeleteWarnPop extends CommonDelWarnPop {
    public DeleteWarnPop(Activity activity) {
        super(activity);
    }

    public void setOkText(String text) {
        ((TextView) getContentView().findViewById(R.id.tv_sure)).setText(text);
    }
}
