/*
 * Hands the bound billing service to MainActivity. On connect it stores the service interface in
 * mainActivity.billingService and immediately calls checkPurchases; on disconnect the field is set
 * back to null.
 */
package de.dorbevo.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

final class BillingServiceConnection implements ServiceConnection {
    private MainActivity mainActivity;

    BillingServiceConnection(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        this.mainActivity.billingService = IInAppBillingService.Stub.asInterface(service);
        this.mainActivity.checkPurchases();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.mainActivity.billingService = null;
    }
}
