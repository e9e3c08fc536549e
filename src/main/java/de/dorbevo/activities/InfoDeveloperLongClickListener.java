/*
 * Opens a developer info dialog on a long click. The dialog shows the screen density name, the
 * density label and the height by width. Its developer-mode button toggles the mode through
 * DeveloperModeToggleListener, and its OK button closes it through DeveloperInfoDismissListener.
 */
package de.dorbevo.activities;

import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.helper.screensize.ScreenSize;

final class InfoDeveloperLongClickListener implements View.OnLongClickListener {
  /**
   * Package-visible so DeveloperModeToggleListener can reach the activity context through this
   * listener.
   */
  InfoActivity infoActivity;

  InfoDeveloperLongClickListener( InfoActivity infoActivity ) {
    this.infoActivity = infoActivity;
  }

  @Override
  public final boolean onLongClick( View v ) {
    // DEBUG-INFO
    String title = "Developer-Info";
    // Called with the activity before the static getters below are read; the instance it returns
    // is discarded.
    ScreenSize.getInstance( this.infoActivity.activity );
    String message = ScreenSize.getDensityName() + "\n" + ScreenSize.getDensityLabel() + "\n" + ScreenSize.getHeight() + "x" + ScreenSize.getWidth();
    int positiveButtonText = 2;
    int negativeButtonText = 1;
    boolean newline = false;
    boolean html = false;
    MyStandardAlertDialog dialog = new MyStandardAlertDialog( this.infoActivity.activity, title, message, positiveButtonText, negativeButtonText, newline, html );

    // OK Listener
    dialog.createDevModeButton().setOnClickListener( new DeveloperModeToggleListener( this ) );
    // Cancel Listener
    dialog.createOkButton().setOnClickListener( new DeveloperInfoDismissListener( this, dialog ) );
    dialog.show();

    // Returning true consumes the long press, so no ordinary click is delivered for it.
    return true;
  }
}
