/*
 * Sends a click on the bound button to the add step's own back handling, so the button behaves
 * like the system back key.
 */
package de.dorbevo.activities;

import android.view.View;

final class HinzufuegenBackClickListener implements View.OnClickListener {
  private ExportActivityStepHinzufuegen hinzufuegen;

  HinzufuegenBackClickListener( ExportActivityStepHinzufuegen hinzufuegen ) {
    this.hinzufuegen = hinzufuegen;
  }

  @Override
  public final void onClick( View v ) {
    this.hinzufuegen.onBackPressed();
  }
}
