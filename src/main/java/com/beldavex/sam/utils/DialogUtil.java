/*
 * Builds progress and confirmation dialogs without showing them, so callers must call show() and
 * later dismiss them. The default progress message is the please-wait string.
 */
package com.beldavex.sam.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.beldavex.sam.R;

/**
 * Loading and confirm dialogs.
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

    public static ProgressDialog createProgressDialog(Activity activity, String message) {
        return createDialog(activity, message);
    }

    /** A question for the user to confirm; the caller adds the buttons. */
    public static AlertDialog.Builder createConfirmDialog(Activity activity, String message, boolean cancelable) {
        // With cancelable false, Back and touches outside leave the dialog open, so one of the
        // caller's buttons must close it.
        return new AlertDialog.Builder(activity).setMessage(message).setCancelable(cancelable);
    }
}
