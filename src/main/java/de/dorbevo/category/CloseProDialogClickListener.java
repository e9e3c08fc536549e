package de.dorbevo.category;

import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;

final class CloseProDialogClickListener implements View.OnClickListener
{
	CloseProDialogClickListener (BillingManager billingManager, MyStandardAlertDialog dialog)
	{
		this.dialog = dialog;
	}
	
	private MyStandardAlertDialog dialog;
	
	@Override
	public void onClick(View p_v) {
		dialog.dismiss();
	}

}
