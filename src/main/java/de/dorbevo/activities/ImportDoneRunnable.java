/*
 * Reports the outcome of an import and then offers calendar reminders for the guides just
 * imported. Pro users get a yes/no dialog whose buttons either schedule the future reminders or
 * skip them. Free users get a one-button dialog that only points to the pro version. Every dialog
 * button closes the dialog and leaves the import screen. When no guide was imported, no dialog
 * appears and the screen stays open.
 */
package de.dorbevo.activities;

import android.widget.Toast;

import de.dorbevo.R;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.enumerations.LicenseType;
import de.dorbevo.export.GuideImporter;
import de.dorbevo.helper.LicenseState;

import java.util.List;

final class ImportDoneRunnable implements Runnable {
  /**
   * Package-visible so the three dialog listeners can walk from this runnable through handler and
   * click listener to the import activity.
   */
  ImportHandler handler;
  private final boolean success;

  ImportDoneRunnable( ImportHandler importReceiver, boolean result ) {
    this.handler = importReceiver;
    this.success = result;
  }

  @Override
  public final void run() {
    String importResult = "";
    // The toast text depends on this flag. The reminder step below depends only on the importer's
    // list of imported guides, not on this flag.
    if( this.success ) {
      importResult = this.handler.clickListener.importActivity.activity.getResources().getString( R.string.importWarErfolgreich );
    } else {
      importResult = this.handler.clickListener.importActivity.activity.getResources().getString( R.string.fehlerIstAufgetreten );
    }
    Toast.makeText( this.handler.clickListener.importActivity.activity, importResult, Toast.LENGTH_SHORT ).show();

    // Kalenderdaten importieren
    List< TblAnleitung > importedGuides = GuideImporter.getInstance().getImportedAnleitungen();
    // An empty list ends the run here, so the import screen is not closed by this runnable.
    if( importedGuides.size() > 0 ) {
      // Reads the shared licence level that the billing check sets.
      if( LicenseState.level == LicenseType.PRO ) {
        String title = this.handler.clickListener.importActivity.activity.getString( R.string.kalenderErinnerungen );
        String message = this.handler.clickListener.importActivity.activity.getString( R.string.erinnerungEinfuegen );
        int positiveButtonText = 2;
        int negativeButtonText = 0;
        boolean newline = true;
        boolean html = false;
        MyStandardAlertDialog dialog = new MyStandardAlertDialog( this.handler.clickListener.importActivity.activity, title, message, positiveButtonText, negativeButtonText, newline, html );

        // OK Listener
        dialog.createYesButton().setOnClickListener( new CalendarReminderConfirmListener( this, importedGuides, dialog ) );
        // Cancel Listener
        dialog.createNoButton().setOnClickListener( new CalendarReminderCancelListener( this, dialog ) );
        // The yes button schedules reminders through CalendarReminderConfirmListener, and the no
        // button only closes the dialog. Both then leave the import screen.
        dialog.show();
      } else {
        String title = this.handler.clickListener.importActivity.activity.getString( R.string.kalenderErinnerungen );
        String message = this.handler.clickListener.importActivity.activity.getString( R.string.erinnerungEinfuegenPro );
        int positiveButtonText = 1;
        int negativeButtonText = 0;
        boolean newline = true;
        boolean html = false;
        MyStandardAlertDialog dialog = new MyStandardAlertDialog( this.handler.clickListener.importActivity.activity, title, message, positiveButtonText, negativeButtonText, newline, html );
        // The single OK button closes the dialog and leaves the screen; free users get no
        // reminders scheduled.
        dialog.createOkButton().setOnClickListener( new ProReminderDismissListener( this, dialog ) );
        dialog.show();
      }
    }
  }
}
