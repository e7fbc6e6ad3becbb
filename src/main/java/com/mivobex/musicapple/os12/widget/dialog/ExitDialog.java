/*
 * A confirm dialog built once in the constructor and shown on demand; OK finishes the activity and
 * cancel only dismisses it.
 */
package com.mivobex.musicapple.os12.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.mivobex.musicapple.os12.R;

/**
 * Asks whether to leave the app; confirming finishes the activity. An empty message asks the
 * app's default exit question.
 */
public class ExitDialog {

    private final AlertDialog dialog;

    public ExitDialog(final Activity activity, String message, String title, int iconId) {
        // message must be non-null because isEmpty is called on it; an empty message is replaced
        // by the exit_message string.
        dialog = new AlertDialog.Builder(activity)
                .setIcon(iconId)
                .setTitle(title)
                .setMessage(message.isEmpty() ? activity.getString(R.string.exit_message) : message)
                .setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * This reports true only while the dialog is on screen, which lets callers avoid showing it
     * twice.
     */
    public boolean isDisplayed() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }
}
