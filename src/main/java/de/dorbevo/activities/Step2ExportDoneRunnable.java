/*
 * Ends an export: shows a success toast, opens MainActivity and finishes the static
 * ExportActivityStep2 instance, so pressing back does not return to the export step.
 */
package de.dorbevo.activities;

import android.content.Intent;
import android.widget.Toast;

import de.dorbevo.R;

final class Step2ExportDoneRunnable implements Runnable {
  Step2ExportDoneRunnable( Step2ExportHandler data ) {
    // dummy
  }

  @Override
  public final void run() {
    Toast.makeText( ExportActivityStep2.instance, ExportActivityStep2.instance.getResources().getString( R.string.exportWarErfolgreich ), Toast.LENGTH_SHORT ).show();
    Intent intent = new Intent( ExportActivityStep2.instance, MainActivity.class );
    ExportActivityStep2.instance.startActivity( intent );
    ExportActivityStep2.instance.finish();
  }
}
