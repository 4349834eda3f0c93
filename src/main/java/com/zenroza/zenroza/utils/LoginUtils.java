package com.zenroza.zenroza.utils;

import android.content.Context;
import android.view.View;

import com.zenroza.zenroza.App;
import com.zenroza.zenroza.dialog.login.LoginTipDialog;
import com.zenroza.zenroza.view.login.LoginActivity;

public class LoginUtils {

    /**
     * One dialog is shared across calls made with the same context; a call with another context
     * creates a new dialog whose OK action uses that context.
     */
    public static LoginTipDialog dialog;
    private static Context dialogContext;
    public static void goToLogin(Context context, View v){
        if (context == null) return;
        if (dialog != null && dialogContext != context) dialog = null;
        dialogContext = context;
        if (dialog == null) dialog = (LoginTipDialog) new LoginTipDialog(context).setOkListener(dialog -> {
            dialog.dismiss();
            App.launch(context,LoginActivity.class);
        });
        // The show is posted to v, so v must not be null. A dialog that is already showing is not
        // shown again.
        if (!dialog.isShowing()) v.post(dialog::show);

    }
}
