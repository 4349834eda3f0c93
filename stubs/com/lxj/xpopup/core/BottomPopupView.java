// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup.core), not served here: a full-width sheet
// at the bottom of the screen that slides up on show and down on dismiss.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.XPopupUtils;

public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected LayoutParams getContentLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    protected void animateContent(boolean show, Runnable end) {
        // Before its first layout the sheet has no height, so it starts a screen's height down.
        float away = popupContentView.getHeight() > 0 ? popupContentView.getHeight() : XPopupUtils.getAppHeight(getContext());
        if (show) popupContentView.setTranslationY(away);
        run(popupContentView.animate().translationY(show ? 0 : away), end);
    }
}
