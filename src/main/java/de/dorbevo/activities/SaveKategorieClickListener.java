/*
 * Handles the save button of the category input dialog. A non-empty name that no category has yet
 * becomes a new category, which is saved, selected and shown once the list reloads. A name already
 * in use keeps the dialog open, shows a short toast and clears and refocuses the input field.
 */
package de.dorbevo.activities;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import de.dorbevo.R;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.dialoge.MyStandardInputDialog;

final class SaveKategorieClickListener implements View.OnClickListener {
    private KategorieVerwaltungActivity activity;
    private final MyStandardInputDialog dialog;

    SaveKategorieClickListener(KategorieVerwaltungActivity activity, MyStandardInputDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Empty input does nothing at all, so the dialog stays open.
        if (!dialog.getInputText().isEmpty()) {
            // The lookup uses the name exactly as typed, without trimming, and decides between
            // creating and rejecting.
            TblKategorie existing = activity.kategorieManager.findByName(dialog.getInputText(), activity.context);

            if (existing == null) {
                TblKategorie kategorie = new TblKategorie();
                kategorie.setName(dialog.getInputText());
                kategorie.setRemovable(new Long("0"));
                // The object returned by save replaces the local one before it is selected.
                kategorie = activity.kategorieManager.save(kategorie, activity.context);
                activity.kategorieManager.selectKategorie(kategorie, activity.context);
                dialog.dismiss();
                activity.loadKategorien();
            } else {
                Toast.makeText(activity.context, activity.context.getResources().getString(R.string.kategorieExistiertBereits), Toast.LENGTH_SHORT).show();
                TextView edit = dialog.getInputField();
                edit.setText("");
                edit.requestFocus();
            }
        }
    }
}
