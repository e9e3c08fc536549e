/*
 * Flips the stored developer-mode flag each time the developer-mode button of the developer info
 * dialog is tapped. It then confirms the new state with a short toast. The context for the
 * preferences and the toast comes from the long-click listener that built the dialog.
 */
package de.dorbevo.activities;

import android.view.View;
import android.widget.Toast;

import de.dorbevo.helper.AppPreferences;

final class DeveloperModeToggleListener implements View.OnClickListener {

  private InfoDeveloperLongClickListener infoDeveloperLongClickListener;

  DeveloperModeToggleListener( InfoDeveloperLongClickListener infoDeveloperLongClickListener ) {
    this.infoDeveloperLongClickListener = infoDeveloperLongClickListener;
  }

  @Override
  public final void onClick( View v ) {
    String devInfo;
    AppPreferences prefs = AppPreferences.getInstance();
    // Reads the current flag and writes its opposite, so two taps bring back the starting state.
    if( prefs.isDevMode( this.infoDeveloperLongClickListener.infoActivity.activity ) ) {
      prefs.setDevMode( this.infoDeveloperLongClickListener.infoActivity.activity, false );
      devInfo = "Developer-Mode off";
    } else {
      prefs.setDevMode( this.infoDeveloperLongClickListener.infoActivity.activity, true );
      devInfo = "Developer-Mode on";
    }
    // The toast text always matches the value that was just written.
    Toast.makeText( this.infoDeveloperLongClickListener.infoActivity.activity, devInfo, Toast.LENGTH_SHORT ).show();
  }
}
