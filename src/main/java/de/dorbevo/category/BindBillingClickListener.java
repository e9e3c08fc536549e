package de.dorbevo.category;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import de.dorbevo.dialoge.MyStandardAlertDialog;

final class BindBillingClickListener implements View.OnClickListener
{
	BindBillingClickListener (BillingManager billingManager, MyStandardAlertDialog dialog)
	{
		this.manager = billingManager;
		this.dialog = dialog;
	}
	
	private BillingManager manager;
	private MyStandardAlertDialog dialog;
	
	@Override
	public void onClick(View p_v) {
		manager.activity.bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), 
				   manager.connection, 
				   Context.BIND_AUTO_CREATE);	
		
		dialog.dismiss();
	}

}
