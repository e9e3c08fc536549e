/*
 * Guards the PDF option for free users: at FREE level, a click unticks the PDF box and shows the
 * pro-version offer. At any other level, the click changes nothing here.
 */
package de.dorbevo.activities;

import android.view.View;

import de.dorbevo.R;
import de.dorbevo.category.BillingManager;
import de.dorbevo.enumerations.LicenseType;
import de.dorbevo.helper.LicenseState;

final class Step2ProClickListener implements View.OnClickListener {
  private ExportActivityStep2 step2;

  Step2ProClickListener( ExportActivityStep2 step2 ) {
    this.step2 = step2;
  }

  @Override
  public final void onClick( View v ) {
    // Checken ob Screen LITE oder PRO ist
    if( LicenseState.level == LicenseType.FREE ) {
      // Unticked before the offer appears, so a free user can never leave the PDF export selected.
      this.step2.pdfCheckBox.setChecked( false );
      // The BillingManager is created on the first click and kept on step2, so later clicks reuse
      // it.
      if( this.step2.proDialog == null ) {
        this.step2.proDialog = new BillingManager( ExportActivityStep2.instance );
      }
      this.step2.proDialog.showProDialog( R.string.proVersionMessage );
    }
  }
}
