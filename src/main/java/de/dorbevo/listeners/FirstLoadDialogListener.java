/*
 * Handles the OK button of the first-load info dialog. It closes the dialog and stores false under
 * "firstLoadViewMode" in the default shared preferences. ViewModusPagerAdapter reads that key with
 * a default of true to decide whether to show the dialog.
 */
package de.dorbevo.listeners;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;

final class FirstLoadDialogListener implements View.OnClickListener {
    private ViewModusPagerAdapter adapter;
    private final MyStandardAlertDialog dialog;
    private final Activity activity;

    FirstLoadDialogListener(ViewModusPagerAdapter adapter, MyStandardAlertDialog dialog, Activity activity) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
        editor.putBoolean("firstLoadViewMode", false);
        // commit writes synchronously, so the flag is stored before this method returns.
        editor.commit();

    }

}
