/*
 * Service callback that runs a purchase check as soon as the billing service is bound for the
 * instruction screen. It stores the service in the activity's billingService, reads the in-app
 * purchases, and sets both the stored pro setting and LicenseState.level from whether an owned SKU
 * equals PurchaseHandler.developerPayload. Each outcome is appended to the activity's log, which
 * is shown in the developer message dialog at the end of every connection, even when the service
 * is null or the query fails. On disconnect the activity's service reference is cleared.
 */
package de.dorbevo.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import de.dorbevo.billing.PurchaseHandler;
import de.dorbevo.enumerations.LicenseType;
import de.dorbevo.helper.AppSettings;
import de.dorbevo.helper.DevMessageDialog;
import de.dorbevo.helper.LicenseState;

import java.util.ArrayList;

final class PurchaseCheckConnection implements ServiceConnection{
	private AnleitungActivity activity;
	
	PurchaseCheckConnection(final AnleitungActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onServiceConnected(final ComponentName name, final IBinder service) {
		// The binder is wrapped and stored on the activity first, so other activity code can use
		// the same service after this check.
		this.activity.billingService = IInAppBillingService.Stub.asInterface(service);
		if(this.activity.billingService != null){
			try {
				// Queries API version 3 for "inapp" purchases; any RemoteException skips straight
				// to the closing log entry.
				Bundle ownedItems = this.activity.billingService.getPurchases(3, this.activity.getPackageName(),  "inapp", null);
				int response = ownedItems.getInt("RESPONSE_CODE");
				if (response == 0) {

					ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
					ArrayList<String>  purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

					//wenn alles NULL wieder Free einbauen:
					if(ownedSkus.size() == 0 && purchaseDataList.size() == 0){
						AppSettings.getInstance().deactivatePro(this.activity.getApplicationContext());
						this.activity.log.append("Purchase-Check:\n- OwnedSkus = 0\n=> DeleteVersionSettings\n\n");
					}else{
						boolean isPurchased = false;
						// The two lists are paired by index; purchaseData is read but not used in
						// the decision.
						for (int i = 0; i < purchaseDataList.size(); ++i) {		    	
							//Kaufdaten (JSON):
							String purchaseData = null;
							if(purchaseDataList != null && purchaseDataList.size() > 0){
								purchaseData = purchaseDataList.get(i);
							}	
							//SKU:
							String sku = null;
							if(ownedSkus != null && ownedSkus.size() > 0){
								sku = ownedSkus.get(i);
							}
							// A matching SKU switches pro on both in the settings and in the
							// in-memory level; further entries cannot undo the match.
							if(sku != null && sku.equals(PurchaseHandler.developerPayload)){	
					        	AppSettings.getInstance().activatePro(this.activity.getApplicationContext());
					        	isPurchased = true;
								this.activity.log.append("Purchase-Check:\n- isPurchased=true\n=> Freischalten\n\n");
								LicenseState.level = LicenseType.PRO;

							}
						}
						//Wenn KEINE validen Käufe ermittelt wurden
				        if(!isPurchased){
				        	try{
				        		this.activity.log.append("Purchase-Check:\n- isPurchased=false\n=> DeleteVersionSettings\n\n");
				        		AppSettings.getInstance().deactivatePro(this.activity.getApplicationContext());
				        		LicenseState.level = LicenseType.FREE;
							}catch(Exception e){}
				        }

					}
					// The ads are updated only after a successful response, so they reflect the
					// level set above.
					this.activity.showAds();
				} else {
					try{						
						this.activity.log.append("Purchase-Check:\n- Response-Code != 0\n=> DeleteVersionSettings\n\n");
						// A response code other than 0 is treated as not purchased: pro is
						// switched off and the level is set to FREE.
						AppSettings.getInstance().deactivatePro(this.activity.getApplicationContext());
						LicenseState.level = LicenseType.FREE;
					}catch(Exception e){}
				}
			} catch (RemoteException e) {}
		}

		this.activity.log.append("Purchase-Check:\n- endCheckBilling\n\n");

		// The accumulated log is shown after every connection, including the failure paths.
		DevMessageDialog.getInstance().showDevMessage(this.activity.activity, this.activity.log.toString());
	}

	@Override
	public final void onServiceDisconnected(final ComponentName name) {
		// Clears the activity's service reference so later code cannot use a dead binder.
		this.activity.billingService = null;
	}
}
