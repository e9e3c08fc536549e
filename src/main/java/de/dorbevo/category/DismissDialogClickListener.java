package de.dorbevo.category;

import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;

final class DismissDialogClickListener implements View.OnClickListener
{
	DismissDialogClickListener (PhotoHandler photoHandler, MyStandardAlertDialog alertDialog) 
	{
		this.alertDialog = alertDialog;
	}
	
	private MyStandardAlertDialog alertDialog;

	@Override
	public void onClick(View p_v) {
		alertDialog.dismiss();
	}
}
