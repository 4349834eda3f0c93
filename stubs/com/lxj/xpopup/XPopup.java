// Stand-in for XPopup (com.lxj.xpopup), not served here: the Builder collects the options and hands
// them to the popup that asCustom returns, ready for show().
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public final class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
        }

        /** true: shown as a view over the activity's content; false: in a window of its own. */
        public Builder isViewMode(boolean viewMode) { info.isViewMode = viewMode; return this; }

        /** true: the popup's views are dropped on dismiss and built again by the next show. */
        public Builder isDestroyOnDismiss(boolean destroy) { info.isDestroyOnDismiss = destroy; return this; }

        /** Own-window popups are resized to stay above the soft keyboard. */
        public Builder moveUpToKeyboard(boolean moveUp) { info.moveUpToKeyboard = moveUp; return this; }

        public Builder autoOpenSoftInput(boolean open) { info.autoOpenSoftInput = open; return this; }

        public Builder autoFocusEditText(boolean focus) { info.autoFocusEditText = focus; return this; }

        /** false: an own-window popup hides the status bar. */
        public Builder hasStatusBar(boolean has) { info.hasStatusBar = has; return this; }

        /** false: an own-window popup hides the navigation bar. */
        public Builder hasNavigationBar(boolean has) { info.hasNavigationBar = has; return this; }

        public Builder hasShadowBg(boolean has) { info.hasShadowBg = has; return this; }

        public Builder dismissOnTouchOutside(boolean dismiss) { info.dismissOnTouchOutside = dismiss; return this; }

        public Builder animationDuration(int millis) { info.animationDuration = millis; return this; }

        public Builder atView(View view) { info.atView = view; return this; }

        public Builder offsetY(int offsetY) { info.offsetY = offsetY; return this; }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupInfo = info;
            return popup;
        }
    }
}
