package de.dorbevo.category;

import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;

final class CancelDialogClickListener implements View.OnClickListener
{
	CancelDialogClickListener (PhotoHandler photoHandler, MyStandardAlertDialog dialog)
	{
		this.photoHandler = photoHandler;
		this.dialog = dialog;
	}
	
	private PhotoHandler photoHandler;
	private MyStandardAlertDialog dialog;

	@Override
	public void onClick(View p_v) {
		photoHandler.setBusy(false);
		
		dialog.cancel();
	}
}
