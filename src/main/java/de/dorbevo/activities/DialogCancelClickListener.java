/*
 * Cancels the alert dialog shown by an AnleitungActivity when the dialog's button is clicked.
 */
package de.dorbevo.activities;

import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;

final class DialogCancelClickListener implements View.OnClickListener {
  private final MyStandardAlertDialog dialog;

  DialogCancelClickListener( AnleitungActivity anl, MyStandardAlertDialog dialog ) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick( View v ) {
    this.dialog.cancel();
  }
}
