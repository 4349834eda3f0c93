// Stand-in for XPopup's popup options (com.lxj.xpopup.core), not served here: what XPopup.Builder
// sets and BasePopupView reads when it shows.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public boolean isViewMode;
    public boolean isDestroyOnDismiss;
    public boolean moveUpToKeyboard = true;
    public boolean autoOpenSoftInput;
    public boolean autoFocusEditText = true;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public boolean hasShadowBg = true;
    public boolean dismissOnTouchOutside = true;
    public int animationDuration = 250;
    public int offsetY;
    public View atView;
}
