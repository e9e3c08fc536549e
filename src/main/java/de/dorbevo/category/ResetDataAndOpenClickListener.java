package de.dorbevo.category;

import android.view.View;

import de.dorbevo.activities.MainActivity;
import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.helper.AppPreferences;

final class ResetDataAndOpenClickListener implements View.OnClickListener
{
	ResetDataAndOpenClickListener (MainActivity activity, MyStandardAlertDialog alertDialog)
	{
		this.activity = activity;
		this.alertDialog = alertDialog;
	}
	
	private MyStandardAlertDialog alertDialog;
	private MainActivity activity;

	@Override
	public void onClick(View p_v) 
	{
		// Status auf Pro Version schalten
		AppPreferences.getInstance().setProVersion(activity);
		
		activity.showProDialog();
		
		alertDialog.dismiss();
	}
}
