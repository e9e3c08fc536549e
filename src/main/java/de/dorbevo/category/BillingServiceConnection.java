package de.dorbevo.category;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import de.dorbevo.billing.PurchaseHandler;

final class BillingServiceConnection implements ServiceConnection
{
	BillingServiceConnection (BillingManager billingManager)
	{
		manager = billingManager;
	}
	
	private BillingManager manager;
	
	@Override
	public void onServiceConnected(ComponentName name,
            					   IBinder service)
	{
		manager.billingService = IInAppBillingService.Stub.asInterface(service);
		
		PurchaseHandler.startPurchase(manager.billingService, manager.activity);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		manager.billingService = null;
	}

}
