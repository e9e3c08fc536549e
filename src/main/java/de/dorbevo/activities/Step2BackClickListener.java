/*
 * Routes a click on step two's back button to the activity's own back handling, the same path the
 * system back key takes.
 */
package de.dorbevo.activities;

import android.view.View;

final class Step2BackClickListener implements View.OnClickListener {
  private ExportActivityStep2 step2;

  Step2BackClickListener( ExportActivityStep2 step2 ) {
    this.step2 = step2;
  }

  @Override
  public final void onClick( View v ) {
    this.step2.onBackPressed();
  }
}
