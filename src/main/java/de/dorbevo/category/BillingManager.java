package de.dorbevo.category;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;

import com.android.vending.billing.IInAppBillingService;

import de.dorbevo.R;
import de.dorbevo.billing.PurchaseHandler;
import de.dorbevo.dialoge.MyStandardAlertDialog;

public final class BillingManager 
{		
	public ServiceConnection connection = new BillingServiceConnection(this);
	
	IInAppBillingService billingService; 
	
	Activity activity;
	
	public BillingManager(Activity ac)
	{
		activity = ac;
	}
	
	
	/**
	 * Activity-Lifecycle-Koplplung
	 */
	public final void unbindBilling()
	{
		if ( connection != null )
		{
			try
			{
				activity.unbindService(connection);
			}
			catch(Exception e)
			{
				
			}
		}
	}
	
	
	/**
	 * Zeigt den Pro-Version-Dialog, ueber den der In-App-Kaufvorgang gestartet werden kann
	 */
	public final void showProDialog(int titleStringID) 
	{	
		String title = activity.getResources().getString(R.string.proVersion);
		String message = activity.getResources().getString(titleStringID);
		
		// "Nein" und "Upgrade"
		final MyStandardAlertDialog myAlertDialog = new MyStandardAlertDialog(activity, 
																			  title, 
																			  message, 
																			  2, 
																			  0, 
																			  false, 
																			  false);
		
		myAlertDialog.createAbortButton().setOnClickListener(new CloseProDialogClickListener(this, myAlertDialog));
		myAlertDialog.createBuyButton().setOnClickListener(new BindBillingClickListener(this, myAlertDialog));
		
		myAlertDialog.show();
	}
	
	
	/**
	 * Activity-Result behandeln
	 */
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		PurchaseHandler.handleActivityResult(requestCode, resultCode, data, activity);
		
		unbindBilling();
	}
	

}
