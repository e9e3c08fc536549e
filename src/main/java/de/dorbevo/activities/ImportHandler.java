/*
 * Performs the file import when the LoadingIndicator sends it a message. It then hides the
 * indicator and hands the boolean result to ImportDoneRunnable for the toast and the reminder
 * dialogs.
 */
package de.dorbevo.activities;

import android.os.Handler;
import android.os.Message;

import de.dorbevo.export.GuideImporter;
import de.dorbevo.loading.LoadingIndicator;

final class ImportHandler extends Handler {
  ImportClickListener clickListener;
  private final LoadingIndicator loader;

  ImportHandler( ImportClickListener importButtonListener, LoadingIndicator loader ) {
    this.clickListener = importButtonListener;
    this.loader = loader;
  }

  @Override
  public final void handleMessage( Message msg ) {
    // Reads the selected file at handling time, not when the button was clicked.
    boolean result = GuideImporter.getInstance().importFile( this.clickListener.importActivity.selectedFile, this.clickListener.importActivity.activity );
    this.loader.hide();
    // runOnUiThread makes sure the toast and dialogs run on the UI thread, whatever thread handles
    // this message.
    this.clickListener.importActivity.activity.runOnUiThread( new ImportDoneRunnable( this, result ) );
  }
}
