/*
 * Handles OK in the camera tip dialog: it dismisses the dialog, takes the photo for the stored
 * tag, and then saves false under info_system_kamera so the click listener skips the tip
 * afterwards.
 */
package de.dorbevo.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.helper.AppPreferences;

/**
 * Listener fuer den OK-Button im Kamera-Infodialog
 */
final class CameraInfoConfirmListener implements View.OnClickListener {

    private final MyStandardAlertDialog dialog;
    private final Object tag;
    CameraInfoClickListener parent;

    CameraInfoConfirmListener(CameraInfoClickListener parent, MyStandardAlertDialog dialog, Object tag) {
        this.parent = parent;
        this.dialog = dialog;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();

        PageAdapterEditModus.takePhoto(parent.parent, tag);

        AppPreferences preferences = parent.parent.deviceHelper;
        SharedPreferences.Editor preferencesEditor = PreferenceManager
                .getDefaultSharedPreferences(parent.parent.activity).edit();

        preferencesEditor.putBoolean("info_system_kamera", false);
        // commit writes synchronously, and this false is what the click listener reads on the next
        // camera click.
        preferencesEditor.commit();
    }
}
