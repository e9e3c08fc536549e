package de.dorbevo.category;

import android.view.View;

import de.dorbevo.activities.AnleitungActivity;
import de.dorbevo.dialoge.MyStandardAlertDialog;

final class ClearImageAfterWebErrorListener implements View.OnClickListener
{
	ClearImageAfterWebErrorListener (PhotoHandler photoHandler, MyStandardAlertDialog alertDialog, AnleitungActivity parentActivity)
	{
		this.alertDialog = alertDialog;
		this.parentActivity = parentActivity;
	}
		
	private MyStandardAlertDialog alertDialog;
	private AnleitungActivity parentActivity;
	
	@Override
	public void onClick(View p_v) {
		alertDialog.dismiss();
		parentActivity.showEditMode(null);
	}
}
