/*
 * startPurchase asks the billing service for a buy intent and launches it under request code 1101.
 * handleActivityResult receives that result; on success it turns pro mode on and shows a restart
 * dialog, otherwise it shows an error toast and turns pro mode off.
 */
package de.dorbevo.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;

import de.dorbevo.R;
import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.helper.AppSettings;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseHandler {

	public static String developerPayload = "dorbevo";

	public static void handleActivityResult(
			int requestCode,
			int resultCode,
			Intent data,
			Activity activity) {
		// 1101 is the request code used for the buy intent
		if (requestCode == 1101) {
			if (data != null) {
				String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
				// If data is present but the result is not OK, the method returns silently, with
				// no toast and no deactivation. Only a null data intent or a JSON error reaches
				// the error branch below.
				if (resultCode != Activity.RESULT_OK) {
					return;
				}
				try {
					JSONObject jo = new JSONObject(purchaseData);
					// The value is discarded. The call only makes a purchase record without
					// productId throw JSONException, which falls through to the error toast.
					jo.getString("productId");
					AppSettings.getInstance().activatePro(activity);
					
					final MyStandardAlertDialog standardAlertDialog =
							new MyStandardAlertDialog(activity, 
									activity.getResources().getString(R.string.kaufErfolgreich),
									activity.getResources().getString(R.string.appRestart),
									1, 1, true, false);
					// The listener finishes both the current activity and the main activity once
					// OK is tapped.
					standardAlertDialog.createOkButton().setOnClickListener(new PurchaseDialogListener(standardAlertDialog, activity));
					standardAlertDialog.show();
					return;
				}
				catch (JSONException ignore) {}
			}
			Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.fehlerBeimKauf), Toast.LENGTH_LONG);
			toast.show();
			AppSettings.getInstance().deactivatePro(activity);
		}
	}

	public static void startPurchase(IInAppBillingService service, final Activity activity) {
		Bundle buyIntentBundle = null;
		try {
			// Uses billing API version 3 and the in-app item type. A RemoteException is printed
			// and leaves the bundle null, so nothing is launched.
			buyIntentBundle = service.getBuyIntent(3, 
					activity.getPackageName(),
					developerPayload,
					"inapp", null);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (buyIntentBundle != null) {
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			if (pendingIntent != null) {
				try {
					activity.startIntentSenderForResult(
							pendingIntent.getIntentSender(),
							1101,
							new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer
									.valueOf(0));
				} catch (IntentSender.SendIntentException ignore) {
					ignore.printStackTrace();
				}
			}

		}

	}
}
