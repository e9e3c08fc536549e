/*
 * Moves from the first export step to ExportActivityStep2. Step one is finished right after
 * starting it, so pressing back does not return to it.
 */
package de.dorbevo.activities;

import android.content.Intent;
import android.view.View;

final class Step1ToStep2ClickListener implements View.OnClickListener {
  private ExportActivityStep1 step1;

  Step1ToStep2ClickListener( ExportActivityStep1 step1 ) {
    this.step1 = step1;
  }

  @Override
  public final void onClick( View v ) {
    Intent intent = new Intent( this.step1.activity, ExportActivityStep2.class );
    this.step1.activity.startActivity( intent );
    this.step1.activity.finish();
  }
}
