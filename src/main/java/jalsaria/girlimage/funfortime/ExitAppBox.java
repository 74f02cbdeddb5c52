/*
 * Builds and shows a fresh confirmation dialog over the given activity on each showDialog call,
 * with every text taken from string resources. No state is kept between calls.
 */
package jalsaria.girlimage.funfortime;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Asks once more before leaving. Confirm closes every screen of the app's task; cancel only closes
 * the dialog.
 */
public class ExitAppBox {

    public void showDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.exit_title)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.exit_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener holds the activity passed in, so that activity is the one
                        // whose task is finished.
                        activity.finishAffinity();
                    }
                })
                .setNegativeButton(R.string.exit_cancel, null)
                .show();
    }
}
