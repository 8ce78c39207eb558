package com.beldavex.sam.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.beldavex.sam.R;

/**
 * Loading dialogs.
 */
public class DialogUtil {

    public static ProgressDialog createDefaultDialog(Context context) {
        return createDialog(context, context.getString(R.string.please_wait));
    }

    public static ProgressDialog createDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        return dialog;
    }
}
