/*
 * Decides after the in-app billing service connects whether the user owns the pro item, and sets
 * the licence level to match. The result goes both to the persisted AppSettings and to the shared
 * LicenseState.level, and each branch adds a trace entry to the import activity's purchaseLog.
 * After the check, the whole log is shown through DevMessageDialog. Only a query with response
 * code 0 stores the check date. A non-zero code downgrades to FREE without storing it, and a
 * RemoteException changes nothing.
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

final class ImportBillingConnection implements ServiceConnection {

  private ImportActivity importActivity;

  ImportBillingConnection( ImportActivity importActivity ) {
    this.importActivity = importActivity;
  }

  @Override
  public final void onServiceConnected( ComponentName name, IBinder service ) {

    // Kept on the activity until onServiceDisconnected sets it back to null.
    this.importActivity.mService = IInAppBillingService.Stub.asInterface( service );
    if( this.importActivity.mService != null ) {
      try {
        // Asks the service for the app's owned items of type "inapp"; the result comes back as a
        // Bundle read below.
        Bundle ownedItems = this.importActivity.mService.getPurchases( 3, this.importActivity.getPackageName(), "inapp", null );

        int response = ownedItems.getInt( "RESPONSE_CODE" );
        // Code 0 counts as a successful query; any other value is handled in the else branch as
        // not purchased.
        if( response == 0 ) {
          ArrayList< String > ownedSkus = ownedItems.getStringArrayList( "INAPP_PURCHASE_ITEM_LIST" );
          ArrayList< String > purchaseDataList = ownedItems.getStringArrayList( "INAPP_PURCHASE_DATA_LIST" );

          // Both lists empty means nothing is owned, so pro is switched off at once without
          // walking the lists.
          if( ownedSkus.size() == 0 && purchaseDataList.size() == 0 ) {
            AppSettings.getInstance().deactivatePro( this.importActivity.getApplicationContext() );
            this.importActivity.purchaseLog.append( "Purchase-Check:\n- OwnedSkus = 0\n=> DeleteVersionSettings\n\n" );
            LicenseState.level = LicenseType.FREE;
          } else {
            boolean isPurchased = false;
            // Walks the purchase data list by index and reads the SKU at the same index from the
            // item list. The first SKU equal to PurchaseHandler.developerPayload unlocks pro and
            // stops the loop.
            for( int i = 0; i < purchaseDataList.size(); ++i ) {
              String sku = null;
              if( ownedSkus != null && ownedSkus.size() > 0 ) {
                sku = ownedSkus.get( i );
              }
              if( sku != null ) {
                if( sku.equals( PurchaseHandler.developerPayload ) ) {
                  isPurchased = true;
                  AppSettings.getInstance().activatePro( this.importActivity.getApplicationContext() );
                  this.importActivity.purchaseLog.append( "Purchase-Check:\n- isPurchased=true\n=> Freischalten\n\n" );
                  LicenseState.level = LicenseType.PRO;
                  break;
                }
              }
            }
            // Reached when no SKU matched, for example when only other products are owned. Pro is
            // then switched off.
            if( !isPurchased ) {
              this.importActivity.purchaseLog.append( "Purchase-Check:\n- isPurchased=false\n=> DeleteVersionSettings, BtVollversion=enable\n\n" );
              AppSettings.getInstance().deactivatePro( this.importActivity.getApplicationContext() );
              LicenseState.level = LicenseType.FREE;
            }
          }
          // Runs after both successful-query outcomes, so the date is stored whether pro was
          // granted or removed.
          ImportActivity.saveCheckDate( this.importActivity );
        } else {
          // Any exception from deactivating or logging is ignored, so the final log entry and
          // dialog below still run.
          try {
            AppSettings.getInstance().deactivatePro( this.importActivity.getApplicationContext() );
            this.importActivity.purchaseLog.append( "Purchase-Check:\n- Response-Code != 0\n=> DeleteVersionSettings, BtVollversion=enable\n\n" );
            LicenseState.level = LicenseType.FREE;
          } catch( Exception e ) {
          }
        }
      } catch( RemoteException e ) {
      }
    }

    // Also runs when the service proxy was null or the query threw a RemoteException, so the
    // dialog still shows the log gathered so far.
    this.importActivity.purchaseLog.append( "Purchase-Check:\n- endCheckBilling\n\n" );
    DevMessageDialog.getInstance().showDevMessage( this.importActivity.activity, this.importActivity.purchaseLog.toString() );
  }

  @Override
  public final void onServiceDisconnected( ComponentName name ) {
    // Clears the proxy so no further calls are made through a lost connection.
    this.importActivity.mService = null;
  }
}
