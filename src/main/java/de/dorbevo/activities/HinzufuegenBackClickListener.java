package de.dorbevo.activities;

import android.view.View;

final class HinzufuegenBackClickListener implements View.OnClickListener {
  private ExportActivityStepHinzufuegen hinzufuegen;

  HinzufuegenBackClickListener( ExportActivityStepHinzufuegen resources ) {
    this.hinzufuegen = resources;
  }

  @Override
  public final void onClick( View v ) {
    this.hinzufuegen.onBackPressed();
  }
}
