/*
 * Starts the import of the file chosen on the import screen. It first checks that a regular file
 * is selected and that external storage is mounted. The import itself runs in an ImportHandler
 * that a LoadingIndicator drives.
 */
package de.dorbevo.activities;

import android.view.View;
import android.widget.Toast;

import de.dorbevo.helper.FileHelper;

import de.dorbevo.R;
import de.dorbevo.loading.LoadingIndicator;

final class ImportClickListener implements View.OnClickListener {
  final ImportActivity importActivity;

  ImportClickListener( ImportActivity importActivity ) {
    this.importActivity = importActivity;
  }

  @Override
  public final void onClick( View v ) {
    // A missing or directory selection only shows a hint, and the next check then skips the
    // import. A path that is neither a file nor a directory gets no hint and no import.
    if( this.importActivity.selectedFile == null || this.importActivity.selectedFile.isDirectory() ) {
      Toast.makeText( this.importActivity.activity, this.importActivity.activity.getResources().getString( R.string.BitteDateiAuswaehlen ), Toast.LENGTH_SHORT ).show();
    }
    if( this.importActivity.selectedFile != null && this.importActivity.selectedFile.isFile() ) {
      if( FileHelper.isExternalStorageMounted() ) {
        LoadingIndicator ld = new LoadingIndicator( this.importActivity.activity );
        // The handler keeps this listener so it can reach the activity and its selected file, and
        // keeps the indicator so it can hide it.
        ld.runWithHandler( new ImportHandler( this, ld ) );
      } else {
        Toast.makeText( this.importActivity.activity, this.importActivity.getResources().getString( R.string.keineSDKarte ), Toast.LENGTH_SHORT ).show();
      }
    }
  }
}
