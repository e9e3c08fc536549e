/*
 * Starts the export by letting a LoadingIndicator bound to the static ExportActivityStep2 instance
 * run a Step2ExportHandler.
 */
package de.dorbevo.activities;

import android.view.View;

import de.dorbevo.loading.LoadingIndicator;

final class Step2ExportClickListener implements View.OnClickListener {
  /**
   * Package-visible because the handler reads step two's checkboxes through this field.
   */
  ExportActivityStep2 step2;

  Step2ExportClickListener( ExportActivityStep2 step2 ) {
    this.step2 = step2;
  }

  @Override
  public final void onClick( View v ) {
    LoadingIndicator ld = new LoadingIndicator( ExportActivityStep2.instance );
    ld.runWithHandler( new Step2ExportHandler( this, ld ) );
  }
}
