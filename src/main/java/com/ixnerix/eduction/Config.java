package com.ixnerix.eduction;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shared helpers of the screens that fetch from the content server.
 */
public class Config {

    /**
     * Shows and returns a non-cancelable dialog with a spinner and "Loading...". The caller
     * dismisses it when its fetch ends.
     */
    public AlertDialog setProgressDialog(Activity activity) {
        LinearLayout ll = new LinearLayout(activity);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        ll.setPadding(40, 40, 40, 40);
        ll.addView(new ProgressBar(activity));
        TextView tv = new TextView(activity);
        tv.setText("Loading...");
        tv.setPadding(40, 0, 0, 0);
        ll.addView(tv);
        AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false).setView(ll).create();
        dialog.show();
        return dialog;
    }
}
