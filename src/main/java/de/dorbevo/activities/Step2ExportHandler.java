/*
 * Writes the current instruction list in each format ticked on export step two. It then hides the
 * loading indicator and hands over to Step2ExportDoneRunnable on the UI thread. All chosen formats
 * share one base path, the export directory plus the name from ExportUtils.buildString, and each
 * format adds its own ExportEnum sub-folder to it.
 */
package de.dorbevo.activities;

import android.os.Handler;
import android.os.Message;

import de.dorbevo.enumerations.ExportEnum;
import de.dorbevo.export.InstructionList;
import de.dorbevo.export.PdfExporter;
import de.dorbevo.export.XmlExporter;
import de.dorbevo.helper.ExportUtils;
import de.dorbevo.loading.LoadingIndicator;

final class Step2ExportHandler extends Handler {
  private Step2ExportClickListener clickListener;
  private final LoadingIndicator check;

  Step2ExportHandler( Step2ExportClickListener step2ExportClickListener, LoadingIndicator ld ) {
    this.clickListener = step2ExportClickListener;
    this.check = ld;
  }

  @Override
  public final void handleMessage( Message msg ) {
    InstructionList instrucs = InstructionList.getInstance();

    String exportDirectory = ExportUtils.getExportPath( true );
    // Built once per run, so the backup, XML and PDF outputs of one export share the same base
    // name.
    String timedFileName = exportDirectory + ExportUtils.buildString();

    // The three checks are independent. Any mix of backup, XML and PDF may be written, or none, in
    // which case only the done step runs.
    if( this.clickListener.step2.backupCheckBox.isChecked() ) {
      String backupExportPath = timedFileName + ExportUtils.getSubFolder( ExportEnum.BACKUP );
      // The true flag marks the backup variant; the plain XML export below passes false to the
      // same method.
      XmlExporter.getInstance().exportXml( instrucs.getInstructions(), true, backupExportPath, ExportActivityStep2.instance );
    }

    if( this.clickListener.step2.xmlCheckBox.isChecked() ) {
      String xmlExportPath = timedFileName + ExportUtils.getSubFolder( ExportEnum.XML );
      XmlExporter.getInstance().exportXml( instrucs.getInstructions(), false, xmlExportPath, ExportActivityStep2.instance );
    }

    if( this.clickListener.step2.pdfCheckBox.isChecked() ) {
      String pdfExportPath = timedFileName + ExportUtils.getSubFolder( ExportEnum.PDF );
      PdfExporter.getInstance().exportInstructions( instrucs.getInstructions(), pdfExportPath, ExportActivityStep2.instance );
    }

    // Hidden only after every chosen export has returned, and before the done step leaves the
    // activity.
    this.check.hide();

    // Toast nur in UI Thread verfuegbar
    ExportActivityStep2.instance.runOnUiThread( new Step2ExportDoneRunnable( this ) );
  }
}
