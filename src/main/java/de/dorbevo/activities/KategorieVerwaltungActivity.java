/*
 * Shows the category list with an add-category action and a menu for the pro upgrade, info and
 * imprint screens. onCreate reads the caller's name, parcel and page from the launching intent,
 * and onBackPressed passes them to Navigation.navigate so the user returns to the screen that
 * opened this one. Ads are set up only at the FREE license level; at any other level the ad frame
 * is emptied and collapsed. The BillingManager is created on the first pro-menu choice, then
 * receives request 1101 results and is unbound in onStop.
 */
package de.dorbevo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;

import de.dorbevo.R;
import de.dorbevo.camera2.CameraConfig;
import de.dorbevo.category.BillingManager;
import de.dorbevo.data.NameHolder;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.database2.KategorieDao;
import de.dorbevo.dialoge.MyStandardInputDialog;
import de.dorbevo.enumerations.LicenseType;
import de.dorbevo.helper.AdBannerManager;
import de.dorbevo.helper.LicenseState;
import de.dorbevo.helper.Navigation;
import de.dorbevo.listeners.CategoryListAdapter;

import java.util.List;

/**
 * Kategorie-Verwaltung
 */
public class KategorieVerwaltungActivity extends SherlockListActivity implements AdapterView.OnItemClickListener {

	/**
	 * Set to this activity in onCreate and used as the context for the DAO queries in
	 * loadKategorien.
	 */
	Context context;
	KategorieDao kategorieManager = KategorieDao.getInstance();
	/**
	 * Caller information from the launching intent; it stays null or 0 when the extras are absent
	 * and is only used for back navigation.
	 */
	private String callerName;
	private Object callerParcel;
	private int callerPage;
	/**
	 * Stays null until menu item 5 is chosen, so onActivityResult and onStop check it before use.
	 */
	private BillingManager proDialog;
	private FrameLayout adLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.kategorieverwaltung);
            context = this;

            try {
	        	getSupportActionBar().setDisplayShowTitleEnabled(true);
	    		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    		getSupportActionBar().setHomeButtonEnabled(true);
	            getSupportActionBar().setLogo(R.drawable.app_icon2);
	            getSupportActionBar().setTitle(getResources().getString(R.string.kategorien));
	            
				//Caller-Infos auslesen:
				Intent intent = getIntent();
				// Read before the ad and list setup so that a later failure inside the try block
				// still leaves the back navigation data in place.
				callerName = intent.getStringExtra(Navigation.navIntent);
				callerParcel = intent.getParcelableExtra(Navigation.navParentObject);
				callerPage = intent.getIntExtra(Navigation.navFromAnleitungPageCount, 0);

	            adLayout = (FrameLayout) findViewById(R.id.adLayoutMain);
	            // Ads are loaded only for FREE users; for any other level the frame is cleared and
	            // its minimum height set to 0 so it takes no space.
	            if(LicenseState.level == LicenseType.FREE){
	            	AdBannerManager.getInstance().init(this, adLayout);
	            }else{
	            	adLayout.removeAllViews();
	            	adLayout.setMinimumHeight(0);
	            }
	
	            // The activity is its own item listener; dividers are removed so the list items
	            // provide their own spacing.
	            this.getListView().setOnItemClickListener(this);
	            this.getListView().setDivider(null);
	            this.getListView().setDividerHeight(0);
	            this.loadKategorien();  
	            
            }catch(Exception e){
            	// Any exception during setup is shown in an error dialog tagged with this method's
            	// name, instead of ending the activity.
            	CameraConfig.showErrorDialog(this, e, "KategorieVerwaltungActivity.java - onCreate(Bundle savedInstanceState)");
            }   
    }


    /**
     * Fills the list with all categories sorted by the DAO and wraps them in a CategoryListAdapter
     * using the list-item layout.
     */
    public final void loadKategorien() {    
        List itemList = kategorieManager.getAllSorted(context, false, false);
        // An empty result gets one blank TblKategorie so the adapter still has a row to draw.
        if (itemList.isEmpty()) {
            itemList.add(new TblKategorie());        
        }
        setListAdapter(new CategoryListAdapter(this, R.layout.kategorieverwaltung_listitem, itemList));
    }


    /**
     * Click-Event der Liste
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The clicked row is read as a NameHolder, and its name is compared with the font-size
        // settings label to decide whether to open the font and graphics settings.
        NameHolder item = (NameHolder) this.getListView().getItemAtPosition(position);
        if (item.getName().equals(getResources().getString(R.string.einstellungFontsizes))) {
        	startActivity(new Intent(this, EinstellungenFontsAndGraphicsActivity.class));
        }
        // The screen finishes after every click, whether or not a new activity was started.
        this.finish();
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1101 is handled, and only when a BillingManager exists; other results
		// are ignored.
		switch ( requestCode )
		{
		case 1101:
			if(proDialog != null){
				proDialog.onActivityResult(requestCode, resultCode, data);
			}
			break;
		}
	}
    
	@Override
	protected void onStop() {
		// Unbinds the BillingManager's billing connection when it exists, before the activity
		// stops.
		if(proDialog != null){
			proDialog.unbindBilling();
		}
		super.onStop();
	}


    /**
     * Menü-Button
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try{
        	// The menu is cleared first so repeated calls do not add the items twice.
        	menu.clear();

            // Item id 0 is the add button shown directly in the action bar; the overflow submenu
            // (id 1) holds pro (5, FREE level only), info (2) and imprint (3).
            MenuItem add = menu.add(0, 0, 0, R.string.kategorieHinzufuegen);
            add.setIcon(R.drawable.ab_add);
            add.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        	
        	SubMenu subMenu = menu.addSubMenu(0, 1, 0, ""); 
            subMenu.setIcon(R.drawable.ab_menu);
            if(LicenseState.level == LicenseType.FREE){
                subMenu.add(0, 5, 0, R.string.proVersion);        	
            }
            subMenu.add(0, 2, 0, R.string.info);          
            subMenu.add(0, 3, 0, R.string.impressum);              
            subMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);            
         
        }catch(Exception e){
        	CameraConfig.showErrorDialog(this, e, "KategorieVerwaltungActivity.java - onCreateOptionsMenu(Menu menu)");
        }         
        
        return super.onCreateOptionsMenu(menu);
    }

    
    @Override
	public void onBackPressed() {
		// Returns to the caller recorded in onCreate, then closes this screen.
		Navigation.navigate(callerName, callerParcel, context, callerPage);
    	finish();
	}


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        
        // Opens an input dialog for the new category name; its OK button saves through
        // SaveKategorieClickListener and its cancel button closes it through
        // DismissInputDialogListener.
        case 0: 
				String titel = KategorieVerwaltungActivity.this.getResources().getString(R.string.nameEingeben);
				String hinweis = KategorieVerwaltungActivity.this.getResources().getString(R.string.kategorieName);
				MyStandardInputDialog inputDialog = new MyStandardInputDialog(this, titel, hinweis, null, 2, 1, false);
				inputDialog.createOkButton().setOnClickListener(new SaveKategorieClickListener(this, inputDialog)); 
				inputDialog.createCancelButton().setOnClickListener(new DismissInputDialogListener(this, inputDialog));            
				inputDialog.show();              
				return true;  

        case android.R.id.home: 
        	onBackPressed();
				return true;  
        
        case 2:
			// Info is opened with this screen recorded as the caller, and this screen is finished.
			Intent intentInfo = new Intent(KategorieVerwaltungActivity.this, InfoActivity.class);
			intentInfo.putExtra(Navigation.navIntent, Navigation.navFromKategorieverwaltung);
			startActivity(intentInfo);
        	KategorieVerwaltungActivity.this.finish();
			return true;

        case 5:
        	// The BillingManager is built only once and reused on later choices of this item.
        	if(proDialog == null){
        		proDialog = new BillingManager(KategorieVerwaltungActivity.this);
        	}
        	proDialog.showProDialog(R.string.proVersionMessage);
            return true;

		 case 3:
				// Unlike the info item, the imprint screen is opened without finishing this one.
				Intent intentImpressum = new Intent(KategorieVerwaltungActivity.this, ImpressumActivity.class);
				intentImpressum.putExtra(Navigation.navIntent, Navigation.navFromKategorieverwaltung);
				startActivity(intentImpressum);
			return true;
        }

        // Every item id, including unknown ones, is reported as handled.
        return true;
    }
}
