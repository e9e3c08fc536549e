/*
 * Closes the developer info dialog, opened by a long click on the info screen, when its OK button
 * is tapped.
 */
package de.dorbevo.activities;

import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;

final class DeveloperInfoDismissListener implements View.OnClickListener {

  private final MyStandardAlertDialog dialog;

  DeveloperInfoDismissListener( InfoDeveloperLongClickListener infoDeveloperLongClickListener, MyStandardAlertDialog dialog ) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick( View v ) {
    this.dialog.dismiss();
  }
}
