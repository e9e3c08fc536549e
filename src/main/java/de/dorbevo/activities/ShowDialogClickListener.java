/*
 * On click, starts a LoadingIndicator for the list activity and runs it with a LoadResultHandler
 * built from this listener, the activity and the indicator. It then dismisses the alert dialog.
 * The MainActivity reference sits in a package-visible field, reachable through the listener
 * passed to the handler.
 */
package de.dorbevo.activities;

import android.view.View;

import com.actionbarsherlock.app.SherlockListActivity;

import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.loading.LoadingIndicator;

final class ShowDialogClickListener implements View.OnClickListener {
    private final SherlockListActivity activity;
    private final MyStandardAlertDialog dialog;
    MainActivity mainActivity;

    ShowDialogClickListener(MainActivity mainActivity, SherlockListActivity activity, MyStandardAlertDialog dialog) {
        this.mainActivity = mainActivity;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        LoadingIndicator indicator = new LoadingIndicator(this.activity);
        indicator.runWithHandler(new LoadResultHandler(this, this.activity, indicator));
        dialog.dismiss();
    }
}
