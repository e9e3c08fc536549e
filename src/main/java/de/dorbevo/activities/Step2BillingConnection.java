/*
 * Runs the pro purchase check for export step two as soon as the in-app billing service connects.
 * The resulting licence level is written to AppSettings and to the shared LicenseState.level. Each
 * branch adds a trace entry to step2.log, which is then shown through DevMessageDialog on the
 * static ExportActivityStep2 instance. The check date is stored only after a query with response
 * code 0. A non-zero code downgrades to FREE without storing it, and a RemoteException leaves
 * everything unchanged.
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

final class Step2BillingConnection implements ServiceConnection {

  private ExportActivityStep2 step2;

  Step2BillingConnection( ExportActivityStep2 step2 ) {
    this.step2 = step2;
  }

  @Override
  public final void onServiceConnected( ComponentName name, IBinder service ) {

    // The proxy stays on step2 until onServiceDisconnected sets it back to null.
    this.step2.billingService = IInAppBillingService.Stub.asInterface( service );
    if( this.step2.billingService != null ) {
      try {
        Bundle ownedItems = this.step2.billingService.getPurchases( 3, this.step2.getPackageName(), "inapp", null );

        int response = ownedItems.getInt( "RESPONSE_CODE" );
        // Code 0 counts as success; any other code goes to the else branch, which treats the user
        // as not owning pro.
        if( response == 0 ) {
          ArrayList< String > ownedSkus = ownedItems.getStringArrayList( "INAPP_PURCHASE_ITEM_LIST" );
          ArrayList< String > purchaseDataList = ownedItems.getStringArrayList( "INAPP_PURCHASE_DATA_LIST" );

          // Both lists empty means nothing is owned, so pro is removed without walking the lists.
          if( ownedSkus.size() == 0 && purchaseDataList.size() == 0 ) {
            AppSettings.getInstance().deactivatePro( this.step2.getApplicationContext() );
            this.step2.log.append( "Purchase-Check:\n- OwnedSkus = 0\n=> DeleteVersionSettings\n\n" );
            LicenseState.level = LicenseType.FREE;
          } else {
            boolean isPurchased = false;
            // Pairs each purchase entry with the SKU at the same index. The first SKU equal to
            // PurchaseHandler.developerPayload grants pro and ends the loop.
            for( int i = 0; i < purchaseDataList.size(); ++i ) {
              String sku = null;
              if( ownedSkus != null && ownedSkus.size() > 0 ) {
                sku = ownedSkus.get( i );
              }
              if( sku != null ) {
                if( sku.equals( PurchaseHandler.developerPayload ) ) {
                  isPurchased = true;
                  AppSettings.getInstance().activatePro( this.step2.getApplicationContext() );
                  this.step2.log.append( "Purchase-Check:\n- isPurchased=true\n=> Freischalten\n\n" );
                  LicenseState.level = LicenseType.PRO;
                  break;
                }
              }
            }
            // No matching SKU was found, for example when only other items are owned, so pro is
            // removed.
            if( !isPurchased ) {
              this.step2.log.append( "Purchase-Check:\n- isPurchased=false\n=> DeleteVersionSettings, BtVollversion=enable\n\n" );
              AppSettings.getInstance().deactivatePro( this.step2.getApplicationContext() );
              LicenseState.level = LicenseType.FREE;
            }
          }
          // Stored for both outcomes of a successful query, whether pro was granted or removed.
          ExportActivityStep2.storePurchaseCheckDate( this.step2 );
        } else {
          // Exceptions from logging or deactivating are ignored, so the closing log entry and
          // dialog still run.
          try {
            this.step2.log.append( "Purchase-Check:\n- Response-Code != 0\n=> DeleteVersionSettings, BtVollversion=enable\n\n" );
            AppSettings.getInstance().deactivatePro( this.step2.getApplicationContext() );
            LicenseState.level = LicenseType.FREE;
          } catch( Exception e ) {
          }
        }
      } catch( RemoteException e ) {
      }
    }
    // Also reached when the proxy was null or a RemoteException was caught, so the dialog shows
    // whatever was logged.
    this.step2.log.append( "Purchase-Check:\n- endCheckBilling\n\n" );
    DevMessageDialog.getInstance().showDevMessage( ExportActivityStep2.instance, this.step2.log.toString() );
  }

  @Override
  public final void onServiceDisconnected( ComponentName name ) {
    this.step2.billingService = null;
  }
}
