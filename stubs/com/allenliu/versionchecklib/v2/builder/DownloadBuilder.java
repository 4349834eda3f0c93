// Stand-in for VersionCheckLib's DownloadBuilder (com.allenliu.versionchecklib), not served here.
// executeMission shows the app's update dialog and logs the address; its buttons with the ids
// versionchecklib_version_dialog_commit / _cancel (looked up by name) just close it. Nothing is
// downloaded or installed.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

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
            if (dialog == null) return;
            dialog.show();
            for (String name : new String[]{"versionchecklib_version_dialog_commit", "versionchecklib_version_dialog_cancel"}) {
                int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
                View button = id == 0 ? null : dialog.findViewById(id);
                if (button != null) button.setOnClickListener(v -> dialog.dismiss());
            }
        }
    }
}
