/*
 * Handles the yes button of the pro user's calendar reminder dialog. It schedules a calendar event
 * for each imported guide whose reminder still lies in the future, then closes the dialog and
 * leaves the import screen.
 */
package de.dorbevo.activities;

import android.view.View;

import de.dorbevo.category.ReminderScheduler;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.dialoge.MyStandardAlertDialog;

import java.util.Date;
import java.util.List;

final class CalendarReminderConfirmListener implements View.OnClickListener {

  private ImportDoneRunnable runnable;
  private final List< TblAnleitung > guides;

  private final MyStandardAlertDialog dialog;

  CalendarReminderConfirmListener( ImportDoneRunnable runnable, List< TblAnleitung > guides, MyStandardAlertDialog dialog ) {
    this.runnable = runnable;
    this.guides = guides;
    this.dialog = dialog;
  }

  @Override
  public final void onClick( View v ) {
    // SchnellErinnerungen
    for( TblAnleitung guide : this.guides ) {
      // Only reminder times strictly after now are scheduled. A reminder set one minute ago, or
      // exactly now, is skipped without any message.
      if( new Date( guide.getReminderDate() ).after( new Date() ) ) {
        ReminderScheduler.addEvent( guide, "", guide.getReminderDate(), this.runnable.handler.clickListener.importActivity.activity );
      }
    }
    // The dialog closes and the screen is left after the loop, even when no guide was scheduled.
    this.dialog.dismiss();
    this.runnable.handler.clickListener.importActivity.onBackPressed();
  }
}
