/*
 * Dismisses the alert dialog it was built with when that dialog's button is tapped, and leaves the
 * import screen open.
 */
package de.dorbevo.activities;

import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;

final class ImportDialogDismissListener implements View.OnClickListener {
  private final MyStandardAlertDialog dialog;

  ImportDialogDismissListener( ImportActivity activity, MyStandardAlertDialog dialog ) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick( View v ) {
    this.dialog.dismiss();
  }
}
