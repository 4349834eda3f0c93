// Stand-in for VersionCheckLib's DownloadBuilder (com.allenliu.versionchecklib), not served here.
// executeMission shows the app's update dialog and logs the address; it downloads and installs
// nothing.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

public class DownloadBuilder {
    private final UIData uiData;
    private CustomVersionDialogListener dialogListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.dialogListener = listener;
        return this;
    }

    public void executeMission(Context context) {
        Log.i("VersionCheck", "update available at " + uiData.getDownloadUrl() + " (stand-in: not downloaded)");
        if (dialogListener != null) {
            Dialog dialog = dialogListener.getCustomVersionDialog(context, uiData);
            if (dialog != null) dialog.show();
        }
    }
}
