/*
 * Handles the OK button of the reminder dialog that free users see after an import. It closes the
 * dialog and leaves the import screen through its back handling, and schedules no reminder.
 */
package de.dorbevo.activities;

import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;

final class ProReminderDismissListener implements View.OnClickListener {

  private ImportDoneRunnable runnable;
  private final MyStandardAlertDialog dialog;

  ProReminderDismissListener( ImportDoneRunnable runnable, MyStandardAlertDialog dialog ) {
    this.runnable = runnable;
    this.dialog = dialog;
  }

  @Override
  public final void onClick( View v ) {
    this.dialog.dismiss();
    this.runnable.handler.clickListener.importActivity.onBackPressed();
  }
}
