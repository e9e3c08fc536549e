/*
 * Main screen: an action-bar drop-down of categories whose selection fills the list of
 * instructions, plus menu entries that each open another screen. onCreate loads the settings,
 * stores itself in the static activity field used as context by the other members, binds the
 * in-app billing service and runs the default data initialization. loadKategorieSpinner installs
 * the drop-down, and its callback onNavigationItemSelected persists the chosen category and loads
 * that category's instructions. checkPurchases uses the bound billingService to switch the pro
 * state on or off and to adjust the ad banner. onBackPressed unbinds the service and closes the
 * shared database before finishing.
 */
package de.dorbevo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.android.vending.billing.IInAppBillingService;
import de.dorbevo.helper.FileHelper;

import de.dorbevo.R;
import de.dorbevo.billing.PurchaseHandler;
import de.dorbevo.camera2.CameraConfig;
import de.dorbevo.category.BillingManager;
import de.dorbevo.category.FlashModeList;
import de.dorbevo.data.SelectionItem;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.database.DatabaseHelper;
import de.dorbevo.database2.AnleitungDao;
import de.dorbevo.database2.ExampleDataLoader;
import de.dorbevo.database2.KategorieDao;
import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.enumerations.LicenseType;
import de.dorbevo.export.InstructionList;
import de.dorbevo.helper.AdBannerManager;
import de.dorbevo.helper.AppPreferences;
import de.dorbevo.helper.AppSettings;
import de.dorbevo.helper.DevMessageDialog;
import de.dorbevo.helper.LicenseState;
import de.dorbevo.helper.Navigation;
import de.dorbevo.listeners.AnleitungListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Hauptmenü
 */
public class MainActivity  extends SherlockListActivity implements ActionBar.OnNavigationListener {
    
	/**
	 * Billing interface used by checkPurchases; it must be set through the billing connection
	 * before checkPurchases runs, since it is used without a null check.
	 */
	IInAppBillingService billingService;
	/**
	 * Static reference to the current instance, set in onCreate; the DAO calls, dialogs and
	 * BillingManager here all take it as their context.
	 */
	public static Activity activity;
	private BillingManager proDialog;
	private ActionBar actionBar;
    /**
     * Categories backing the drop-down; positions in this list are the navigation indices used by
     * onNavigationItemSelected.
     */
    private ArrayList kategorien;
    private FrameLayout adLayout;    

	private AnleitungDao anleitungManager = AnleitungDao.getInstance();
	private KategorieDao kategorieManager = KategorieDao.getInstance();
	/**
	 * Connection passed to bindService in onCreate and to unbindService in onBackPressed.
	 */
	private ServiceConnection billingConnection = new BillingServiceConnection(this);


	/**
	 * Re-initializes the ad banner, for example after the pro state has been switched off; it does
	 * nothing while the ad frame has not been looked up yet.
	 */
	private void refreshAds(){
		//Ads-Refresh:
		if(adLayout != null){
			AdBannerManager.getInstance().init(activity, adLayout);
		}
	}

	
	/**
	 * Rebuilds the drop-down from all categories (both DAO flags true), attaches it with this
	 * activity as callback, and selects the category marked as selected in the database.
	 */
	public final void loadKategorieSpinner() {
		
		kategorien = new ArrayList(kategorieManager.getAllSorted(activity, true, true));   

        // Liste anzeigen
        Context context = getSupportActionBar().getThemedContext();
        ArrayAdapter<TblKategorie> list = new ArrayAdapter<TblKategorie>(context, R.layout.sherlock_spinner_item, kategorien);
        list.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
        getSupportActionBar().setListNavigationCallbacks(list, this);
        
        
        //vorausgewählte Kategorie suchen (selected=1):
        int i = 0;
        // Finds the first category whose selected flag is 1; if none has it, the loop ends with i
        // equal to the list size.
        for(Object k : kategorien){
        	if(((TblKategorie)k).getSelectedKategorieId() == 1){
        		break;
        	}
        	i++;
        }

        // With no selected category the last entry is used: for 4 categories and no flag, i ends
        // at 4 and becomes 3.
        if(i >= kategorien.size()){
        	i = kategorien.size() - 1; 
        }
        
        //ausgewählte Kategorie setzen:
        actionBar.setSelectedNavigationItem(i);
	}


	/**
	 * Creates the BillingManager on first use and shows the pro dialog with the standard pro
	 * message.
	 */
	public final void showProDialog(){
		if(proDialog == null){
    		proDialog = new BillingManager(MainActivity.activity);
    	}
    	proDialog.showProDialog(R.string.proVersionMessage);
	}


	/**
	 * Reloads the instruction list by running the drop-down callback again for the category that
	 * is currently selected.
	 */
	public final void refreshList(){
		onNavigationItemSelected(actionBar.getSelectedNavigationIndex(), 0);
	}


	/**
	 * Queries in-app purchases through billingService and sets the pro state: it is activated when
	 * an owned SKU equals PurchaseHandler.developerPayload, and deactivated when the lists are
	 * empty, when no SKU matches, or when the response code is not 0. Each branch adds an entry to
	 * the log, which is shown in the developer message dialog at the end.
	 */
	public final void checkPurchases(){
		final StringBuilder log = new StringBuilder();
		try {
			log.append("Purchase-Check:\n- Start\n\n");
			// Asks the billing service (API version 3) for purchases of type "inapp"; a null
			// bundle skips all license changes.
			Bundle ownedItems = billingService.getPurchases(3, getPackageName(),  "inapp", null);
			if(ownedItems != null){
				int response = ownedItems.getInt("RESPONSE_CODE");
				if (response == 0) {

					ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
					ArrayList<String>  purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

					//wenn alles NULL wieder Free einbauen:
					if(ownedSkus.size() == 0 && purchaseDataList.size() == 0){
						AppSettings.getInstance().deactivatePro(MainActivity.activity);
						refreshAds();
						log.append("Purchase-Check:\n- OwnedSkus = 0\n=> DeleteVersionSettings\n\n");
					
					}else{
						boolean isPurchased = false;
						// The SKU and purchase-data lists are paired by index; purchaseData is
						// read but not used for the decision.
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
							// A matching SKU activates pro and empties and collapses the ad frame.
							// With several purchases the loop continues, but one match is enough
							// to keep isPurchased true.
							if(sku != null && sku.equals(PurchaseHandler.developerPayload)){	
					        	AppSettings.getInstance().activatePro(MainActivity.activity);
					        	isPurchased = true;
								log.append("Purchase-Check:\n- isPurchased=true\n=> Freischalten\n\n");
								
								//Ads-Refresh:
								if(adLayout != null){
									adLayout.removeAllViews();
									adLayout.setMinimumHeight(0);
									adLayout.invalidate();
								}
							}
						}
						//Wenn KEINE validen Käufe ermittelt wurden
				        if(!isPurchased){
				        	try{
				        		log.append("Purchase-Check:\n- isPurchased=false\n=> DeleteVersionSettings, BtVollversion=enable\n\n");
				        		// Any exception while switching back to free is swallowed, so the
				        		// log and dialog below still run.
				        		AppSettings.getInstance().deactivatePro(MainActivity.activity);
								refreshAds();
				        	}catch(Exception e){
				        	}
				        }
					}

				} else {
					try{
						log.append("Purchase-Check:\n- Response-Code != 0\n=> DeleteVersionSettings, BtVollversion=enable\n\n");
						AppSettings.getInstance().deactivatePro(MainActivity.activity);
						refreshAds(); 
					}catch(Exception e){}
				}
			}
			log.append("Purchase-Check:\n- Ende\n");
			// A RemoteException from the service jumps past this, so neither the final log entry
			// nor the dialog appears in that case.
			DevMessageDialog.getInstance().showDevMessage(MainActivity.activity, log.toString());
		} catch (RemoteException e) {}
	}

			
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // Settings are loaded before anything else reads the license level or preferences.
        AppSettings.getInstance().loadSettings(this);
         
        //activity:
        MainActivity.activity = this;
        
        //Billing-Service binden:
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		// BIND_AUTO_CREATE starts the Play Store billing service if needed; the result arrives
		// asynchronously through billingConnection.
		bindService(serviceIntent, billingConnection, Context.BIND_AUTO_CREATE);
        
        adLayout = (FrameLayout) findViewById(R.id.adLayoutMain);	
        // On the very first launch the ad frame is left untouched here; on later launches it shows
        // ads for FREE users or is collapsed otherwise.
        if(!AppPreferences.getInstance().isFirstLoad(MainActivity.activity)){
        	if(LicenseState.level == LicenseType.FREE){
            	AdBannerManager.getInstance().init(this, adLayout);
            }else{
            	adLayout.removeAllViews();
            	adLayout.setMinimumHeight(0);
            }
        }
        
        //Anwendungsstart-Initialisierung:
        boolean firstLoad = ExampleDataLoader.getInstance().initializeDefaults(this);
        
        // The app's folder on external storage is created only when storage is mounted; mkdir
        // leaves an existing folder as it is.
        if(FileHelper.isExternalStorageMounted()){
	        File dorbeVoFolder = new File(Environment.getExternalStorageDirectory().getPath() + "/DorbeVo/");
	    	dorbeVoFolder.mkdir();
        }

        actionBar = getSupportActionBar();
        // List navigation mode turns the action bar into the category drop-down filled by
        // loadKategorieSpinner, so the title is hidden.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        actionBar.setDisplayShowTitleEnabled(false);
	
        getListView().setDivider(null);
        getListView().setDividerHeight(0);
        
        this.loadKategorieSpinner();	
        getSupportActionBar().setLogo(R.drawable.app_icon2);
        
        // Both FlashModeList helpers receive this activity and may show their own dialogs on every
        // start.
        FlashModeList.showRatingDialog(this);
        FlashModeList.showProVersionDialog(this);
 
        
        //Wenn DorbeVo zum ersten Mal gestartet wurde:
        if(firstLoad){
        	// The welcome dialog appears only when initializeDefaults reported a first launch; its
        	// OK button opens a further dialog through ShowDialogClickListener and its abort
        	// button just closes it.
        	String titel = activity.getResources().getString(R.string.willkommen_titel).toUpperCase();
        	String text = activity.getResources().getString(R.string.willkommen_text);
			MyStandardAlertDialog alert = new MyStandardAlertDialog(activity, titel, text, 2, 1, true, false);
			alert.createAbortButton().setOnClickListener(new DismissAlertDialogListener(this, alert));
			alert.createOkButton().setOnClickListener(new ShowDialogClickListener(this, this, alert));	//"ok"-Button	
			alert.show(); 
        }
	}
    
   
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	switch ( requestCode )
		{
		// Only request code 1101 is passed to the BillingManager, and only when one has been
		// created.
		case 1101:
			if(proDialog != null){
				proDialog.onActivityResult(requestCode, resultCode, data);
			}
			break;
		}
    }
    
    @Override
	protected void onStop() {
    	if(proDialog != null){
			proDialog.unbindBilling();
		}
		super.onStop();
	}


    @Override
	public void onBackPressed() {
    	// Unbinding is attempted every time; an exception, for example when the service is not
    	// bound, is ignored so that the database is still closed.
    	if(billingConnection != null){
			try{
				unbindService(billingConnection);
			}catch(Exception e){}
		}
    	// The shared database is closed before finishing.
    	DatabaseHelper.getInstance(MainActivity.activity).getDatabase().close();
    	this.finish();
	}
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try{
        	// The menu is cleared first; the add item (0) sits in the action bar and the overflow
        	// (1) holds pro (9, FREE level only), categories (6), import (7), export (8), settings
        	// (4), info (5) and imprint (2).
        	menu.clear();

            MenuItem save = menu.add(0, 0, 0, R.string.anleitungHinzufuegen);
            save.setIcon(R.drawable.ab_add);
            save.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        	SubMenu subMenu = menu.addSubMenu(0, 1, 0, ""); 
            subMenu.setIcon(R.drawable.ab_menu);
            if(LicenseState.level == LicenseType.FREE){
            	subMenu.add(0, 9, 0, R.string.proVersion);
            }
            subMenu.add(0, 6, 0, R.string.kategorieVerwaltung); 
            subMenu.add(0, 7, 0, R.string.importieren);
            subMenu.add(0, 8, 0, R.string.exportieren);
            subMenu.add(0, 4, 0, R.string.einstellungen);
            subMenu.add(0, 5, 0, R.string.info);          
            subMenu.add(0, 2, 0, R.string.impressum);              
            subMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);            
         
        }catch(Exception e){
        	CameraConfig.showErrorDialog(this, e, "MainActivity.java - onCreateOptionsMenu(Menu menu)");
        }
        return super.onPrepareOptionsMenu(menu);
    }

    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        
        case 0:
			// Each navigation item starts its screen with this screen recorded as the caller
			// (import excepted) and finishes this activity.
			Intent intentAdd = new Intent(activity, AnleitungActivity.class);
			intentAdd.putExtra(Navigation.navIntent, Navigation.navFromMain);
			startActivity(intentAdd);				
        	this.finish();
			return true;
		
		case 7:			
			Intent intentImport = new Intent(activity, ImportActivity.class);
			startActivity(intentImport);
        	this.finish();				
			return true;
			
		case 5:
			Intent intentInfo = new Intent(activity, InfoActivity.class);
			intentInfo.putExtra(Navigation.navIntent, Navigation.navFromMain);
			startActivity(intentInfo);
        	this.finish();
			return true;

		case 8:
			//Exportliste löschen:
			InstructionList.getInstance().resetList();
			Intent intentExport1 = new Intent(activity, ExportActivityStep1.class);
			intentExport1.putExtra(Navigation.navIntent, Navigation.navFromMain);
			startActivity(intentExport1);
        	this.finish();	
			return true;
			
		case 2:
			Intent intentImpressum = new Intent(activity, ImpressumActivity.class);
			intentImpressum.putExtra(Navigation.navIntent, Navigation.navFromMain);
			startActivity(intentImpressum);
        	this.finish();	
			return true;
 
		case 6:
			Intent intentKategorie = new Intent(activity, KategorieVerwaltungActivity.class);
			intentKategorie.putExtra(Navigation.navIntent, Navigation.navFromMain);
			startActivity(intentKategorie);
        	this.finish();
			return true;
 
		case 4:
			Intent intentEinst = new Intent(activity, EinstellungenActivity.class);
			intentEinst.putExtra(Navigation.navIntent, Navigation.navFromMain);
			startActivity(intentEinst);
        	this.finish();
			return true;
			
        case 9:
        	// The pro dialog here uses the second pro message text, unlike showProDialog.
        	if(proDialog == null){
        		proDialog = new BillingManager(MainActivity.activity);
        	}
        	proDialog.showProDialog(R.string.proVersionMessage2);
            return true;

		 case android.R.id.home:
			 	onBackPressed();
            return true;
        }
        
        return super.onOptionsItemSelected(item);
    }
    
    
    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
    	// The chosen category is looked up by the drop-down position in the kategorien list built
    	// in loadKategorieSpinner.
    	TblKategorie selektierteKategorie = (TblKategorie) kategorien.get(itemPosition);
    	boolean changeKategorie = false;
    	
    	//Kategorie nur speichern, wenn sie nicht schon die aktive ist:
    	boolean match = false;
    	// Searches for a category that is both flagged as selected and has the chosen row id; only
    	// when there is none is the new selection written to the database.
    	for(Object k : kategorien){
    		TblKategorie kat = (TblKategorie) k;
			if(kat.getSelectedKategorieId() == 1){
				if(kat.getRowId().longValue() == selektierteKategorie.getRowId().longValue()){
					match = true;
					break;
				}
		}  		
    }
    if(!match){
    	changeKategorie = true;
    }
   		
    if(changeKategorie){
    	//Datenbank updaten:
    	kategorieManager.selectKategorie(selektierteKategorie, activity);
	}
    
    //Liste füllen:
    List<TblAnleitung> anleitungen;
    Long kategorieId = selektierteKategorie.getRowId();

    // The category is read again from the database, and its name decides the query: the by-date
    // category loads all instructions, and any other category loads only its own.
    TblKategorie currentKategorie = kategorieManager.findById(kategorieId, activity);
    if(currentKategorie.getName().equals(getResources().getString(R.string.kategorieNachDatum))){
    	anleitungen = anleitungManager.findAll(activity);
    }else{
    	anleitungen = anleitungManager.findByKategorieId(activity, kategorieId);
    }
     
        // An empty result gets one blank TblAnleitung so the list still has a row to draw.
        if (anleitungen.isEmpty()) {
        	anleitungen.add(new TblAnleitung());        
        }

        // Each list row gets one option, delete with id 0.
        List<SelectionItem> options = new ArrayList<SelectionItem>();
        options.add(new SelectionItem(0, activity.getResources().getString(R.string.loeschen)));

		setListAdapter(new AnleitungListAdapter(this, R.layout.anleitung_listitem, anleitungen, options));	
		return true;
    }
}
