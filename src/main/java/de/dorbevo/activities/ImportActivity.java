/*
 * Lets the user browse the device's folders in a list and pick a file to import. The select button
 * is enabled only when the chosen path ends with one of ExportUtils' extensions. onCreate reads
 * the intent extras and uses a date stored in a private file to decide whether to bind the billing
 * service. It then sets up the ad banner according to the license level and calls browseTo for the
 * start folder. browseTo rebuilds rowData and entryPaths in the same order, so a clicked row index
 * is also an index into entryPaths. onStop unbinds both billing connections.
 */
package de.dorbevo.activities;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.SubMenu;
import com.android.vending.billing.IInAppBillingService;
import de.dorbevo.helper.FileHelper;

import de.dorbevo.R;
import de.dorbevo.camera2.CameraConfig;
import de.dorbevo.category.BillingManager;
import de.dorbevo.database2.AnleitungDao;
import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.enumerations.LicenseType;
import de.dorbevo.helper.AdBannerManager;
import de.dorbevo.helper.ExportUtils;
import de.dorbevo.helper.LicenseState;
import de.dorbevo.helper.Navigation;
import de.dorbevo.helper.screensize.ScreenSize;
import de.dorbevo.listeners.ImportInstructionAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class ImportActivity extends SherlockListActivity{

    // Rows for the list adapter
    private ArrayList rowData;
    /**
     * Target path for each visible row, in the same order as rowData; onEntryClick looks up the
     * clicked position here, so both lists must always be built together.
     */
    private List entryPaths = null; //Normale Dateipfade und Ordnerpfade, UP-Pfad, ROO-Pfad -> Stimmen nur solange, wie die Liste sich
    //Gleich dargestellt wird wie die BrowseList -> Ordner, Dateien, ..., Root
    private String currentPath = "/";
    /**
     * File name endings taken from the FORMAT_FILTER extra; null means every file is listed.
     */
    private String[] formatFilter = null;
    private boolean canSelectDir = false;
    /**
     * Maps a folder path to the row index clicked in it; written before descending and read by
     * browseTo when moving to a shorter path.
     */
    private HashMap scrollPositions = new HashMap();
    /**
     * Parent of the folder shown last; browseTo reads it before overwriting it, to find the scroll
     * position for the folder being returned to.
     */
    private String lastParentPath;
    private InputMethodManager inputMethodManager;
    /**
     * Shared day.month.year pattern: saveCheckDate writes with it and onCreate parses with it, so
     * both sides must keep the same pattern.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
    private ServiceConnection mServiceConn;

	private ScreenSize screenInfo;
	
    SherlockListActivity activity;

    //Billing
    IInAppBillingService mService;
    private BillingManager purchaseHelper;
    StringBuilder purchaseLog = new StringBuilder();

    // Controls
    private FrameLayout adLayout;
    private TextView pathView;
    private Button selectButton;
	

    
	/**
	 * Creates the billing connection here so mServiceConn is already non-null when onCreate binds
	 * it and when onStop unbinds it.
	 */
	public ImportActivity()
	{ 
		AnleitungDao.getInstance();
    	mServiceConn = new ImportBillingConnection(this);
	}

	/**
	 * Reads the stored check date from the private file "inc" in 1024-byte chunks; returns null
	 * when the file is missing or reading fails, which onCreate treats as a reason to check
	 * billing.
	 */
	private String readStoredDate(){
		try {

			String line = ""; 
			StringBuffer buffer = new StringBuffer(line); 

			FileInputStream fis = openFileInput("inc");
			byte[] input = new byte[1024]; 

			while (fis.read(input) != -1) 
			{ 
			    buffer.append(new String(input));
			}

			return buffer.toString(); 
		}
		catch (FileNotFoundException e) {
			return null;
		}
		catch (IOException e) {
			return null;
		} 
	}
    
    /* Lädt die Liste mit Dateien/Ordnern auf der übergebenen Ebene*/
    private void browseTo(String newPath)
    {
        // Direction is judged by string length alone; for example, going from "/sdcard/Download"
        // to "/sdcard" counts as up.
        boolean up = newPath.length() < currentPath.length();
        
        // Must be read before lastParentPath is replaced further down; that value is the parent of
        // the folder being left, which is the target when going up.
        Integer position = (Integer) scrollPositions.get(lastParentPath);

        this.currentPath = newPath;
        List browseList = new ArrayList();
        entryPaths = new ArrayList();
        rowData = new ArrayList();
        File pathFile = new File(currentPath);
        
        File[] files = pathFile.listFiles();
        
        // listFiles gives null for a path that is not a readable directory; the listing then falls
        // back to the root.
        if (files == null)
        {
        	this.currentPath = "/";
        	pathFile = new File(currentPath);
            files = pathFile.listFiles();
        }
        
        pathView.setText(getText(R.string.filedialog_pfad) + ": " + currentPath);       
        
        // Hinzufügen von ROOT und UP unterhalb von /
    	if (!currentPath.equals("/"))
        {
            // Below the root, rows 0 and 1 are always the root and the parent; at
            // "/sdcard/Download" they point to "/" and "/sdcard".
            browseList.add("/");
            addRow("/", R.drawable.ab_folder_default);
            entryPaths.add("/");
            browseList.add("../");
            addRow("../", R.drawable.ab_folder_default);
            entryPaths.add(pathFile.getParent());
            lastParentPath = pathFile.getParent();
            
        }
                
        // TreeMaps sort by name in case-sensitive String order; each name map and its path map
        // share keys, so their values come out in matching order.
        TreeMap fileList = new TreeMap();
        TreeMap dirList = new TreeMap();
        TreeMap fileNameList = new TreeMap();
        TreeMap dirNameList = new TreeMap();

        
        for (File entry : files)
        {

            if (entry.isDirectory())
            {
                String name = entry.getName();
            	dirList.put(name, name);
                dirNameList.put(name, entry.getPath());
            }
            else
            {
            	
                String name = entry.getName();
                String nameLow = name.toLowerCase();
                boolean breakFor = false;

                // Use only the files in the filter set
                if (formatFilter != null)
                {
                	// Case-insensitive suffix test; with a filter of ".xml", "Plan.XML" is kept
                	// and "plan.txt" is skipped.
                	for (String i : formatFilter)
                    {
                        if (nameLow.endsWith(i.toLowerCase()))
                        {
                            breakFor = true;
                        }
                    }
                }
                else
                {
                	fileList.put(name, name);
                    fileNameList.put(name, entry.getPath());                   
                }
                
                if (breakFor)
                {
                	fileList.put(name, name);
                    fileNameList.put(name, entry.getPath());
                }
            }
        }
        
        // tailMap("") covers every key because every String sorts at or after "", so this adds all
        // names in sorted order, with directories before files.
        browseList.addAll(dirList.tailMap("").values());
        browseList.addAll(fileList.tailMap("").values());

        // Paths are appended in the same directory-then-file order as the names, which keeps row i
        // and entryPaths i pointing at the same entry.
        entryPaths.addAll(dirNameList.tailMap("").values());
        entryPaths.addAll(fileNameList.tailMap("").values());
        
        // Each row map's "key" goes to the text view and its "image" goes to the icon view.
        ImportInstructionAdapter adapter = new ImportInstructionAdapter(this, rowData, R.layout.importactivity_row, new String[] { "key", "image" }, new int[] { R.id.fdrowtext, R.id.fdrowimage });

        // Rows are appended in the same order as the names above, after the root and up rows that
        // were added earlier.
        for (String s : (Collection<String>) dirList.tailMap("").values())
        {
        	addRow(s, R.drawable.ab_folder_default);
        }
        for (String s : (Collection<String>) fileList.tailMap("").values())
        {
        	addRow(s, R.drawable.ab_file_default);
        }
        
        adapter.notifyDataSetChanged();      
        
        this.setListAdapter(adapter);
               
        // The scroll position is restored only when moving up; position is the row index that was
        // clicked in this folder before leaving it.
        if (position != null && up)
        {
        	getListView().setSelection(position);
        }
    }
    
    /**
     * Builds one adapter row as a map with the display text under "key" and the icon resource
     * under "image".
     */
    private void addRow(String s, int drawable)
    {
        HashMap dirMap = new HashMap();
        dirMap.put("key", s);
        dirMap.put("image", drawable);
            
        rowData.add(dirMap);
    }

    // Merkt sich das Datum der letzten Billing-Prüfung
    static void saveCheckDate(ImportActivity activity)
    {
        // Overwrites "inc" with today's date in the sdf pattern; any failure is silently ignored.
        try {
            FileOutputStream fos = activity.openFileOutput("inc", MODE_PRIVATE);
            fos.write(activity.sdf.format(new Date()).getBytes());
            fos.close();
        }
        catch (Exception e) {}
    }
    
	/**
	 * The file last clicked, or, when directories may be selected, the folder entered or the start
	 * folder.
	 */
	File selectedFile;
	
	
	/* Bei Klick auf einen Eintrag*/
    public final void onEntryClick(int id, View view)
    {
        // id is the row position, which is valid only while entryPaths matches the list currently
        // shown.
        File sel = new File((String) entryPaths.get(id));
        
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        if (sel.isDirectory())
        {
            if (sel.canRead())
            {
            	 // Stores the clicked row under the folder being left, so browseTo can scroll back
            	 // to it when returning up.
            	 scrollPositions.put(currentPath, id);
                 
                 browseTo((String) entryPaths.get(id));
                 if (canSelectDir)
                 {
                	 selectedFile = sel;
                	 view.setSelected(true);
                 }
            }
            else
            {
            	// An unreadable folder keeps the current listing and only shows an info dialog
            	// that the listener dismisses.
            	MyStandardAlertDialog builder = new MyStandardAlertDialog(activity, getResources().getString(R.string.info), getResources().getString(R.string.filedialog_foldercannotread) 
            			, 1, 0, true, false);

				Button ok = builder.createOkButton();
				ok.setOnClickListener( new ImportDialogDismissListener(this, builder) );
				
            }
        }
        else
        {
        	 selectedFile = sel;
             view.setSelected(true);
             pathView.setText(getText(R.string.filedialog_pfad) + ": " + selectedFile.getAbsolutePath());
        }
        // Runs for every click, folders included, so entering a directory disables the button
        // again unless its own path ends with an import extension.
        if (sel.getAbsolutePath().endsWith(ExportUtils.ictExtension) || sel.getAbsolutePath().endsWith(ExportUtils.xmlExtension))
        {
			pathView.setTextColor(getResources().getColor(R.drawable.green));
        	selectButton.setEnabled(true);
    		selectButton.setTextColor(getResources().getColor(R.color.schwarz));
        }
        else 
        {
        	pathView.setTextColor(getResources().getColor(R.color.schwarz));
        	selectButton.setEnabled(false);    		
    		selectButton.setTextColor(getResources().getColor(R.color.grau));
		}

    }
    
    // IAP
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1101 is passed on, and only if the BillingManager was already created
		// through menu item 5.
		switch(requestCode)
		{
		case 1101:
			if(purchaseHelper != null) {
				purchaseHelper.onActivityResult(requestCode, resultCode, data);
			}
			break;
		}
	}
	
    @Override
	public void onBackPressed() {

		// Back always opens MainActivity and finishes, rather than returning to whatever started
		// this screen.
		Intent i= new Intent(ImportActivity.this, MainActivity.class);
		startActivity(i);

		finish();
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Starts as cancelled, so leaving without a selection reports RESULT_CANCELED.
        setResult(RESULT_CANCELED, getIntent());
        
        this.setContentView(R.layout.importactivity);
        
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setLogo(R.drawable.app_icon2);
        
        activity = this;

		boolean checkBilling = false;

		String storedDate = readStoredDate();

		purchaseLog.append("Purchase-Check:\n- initPutchase\n\n");

		if(storedDate != null) {
			try {

				Date date1 = sdf.parse(storedDate);
				Date date2 =new Date();
				// The day count uses integer division; a stored date 7 days and 12 hours old gives
				// d = 7, which triggers the check.
				long diff=date2.getTime()-date1.getTime();
				long d= diff/ (1000L*60*60*24);
				if(d >= 7L)
				{
					purchaseLog.append("Purchase-Check:\n- d > 7\n\n");
					checkBilling = true;
				}
			}
			catch (ParseException e) {
				// An unparseable stored date skips the check for this start.
				checkBilling = false;
				e.printStackTrace();
			}
		} else {
			purchaseLog.append("Purchase-Check:\n- checkBilling=true\n=>readSharedPref=null\n\n");

			// With no stored date at all, a billing check always runs.
			checkBilling = true;
		}

		if (checkBilling )
		{
			purchaseLog.append("Purchase-Check:\n- startCheckBilling\n\n");

			Intent serviceIntent =
					new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
			// The connection callbacks live in ImportBillingConnection; onStop unbinds it again.
			bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
		}

		screenInfo = ScreenSize.getInstance(this);
        this.setTitle(getResources().getString(R.string.filedialog_titel));


        pathView = (TextView) findViewById(R.id.path);
        //PathView Padding
        final int marginSmall = ScreenSize.getMarginSmall();
        pathView.setPadding(0, marginSmall, 0, marginSmall);
        pathView.setMinHeight(screenInfo.getSpacingLarge());

        
        adLayout = (FrameLayout) findViewById(R.id.adLayoutMain);

        // Ads are shown only for the FREE license; otherwise the container is emptied and
        // collapsed to zero height.
        if(LicenseState.level == LicenseType.FREE)
        {
        	AdBannerManager adBannerManager = AdBannerManager.getInstance();
        	adBannerManager.init(this, adLayout);
        }
        else
        {
        	adLayout.removeAllViews();
        	adLayout.setMinimumHeight(0);
        }
        
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        
        // Set some LinearLayout parameters for the ListView/s
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        // These 2-pixel margins with weight 1 apply only to the select button.
        listParams.topMargin = 2;
        listParams.weight = 1.0f;
        listParams.bottomMargin = 2;
        listParams.leftMargin = 2;
        listParams.rightMargin = 2;
        
        // Get a button from the layout
        selectButton = (Button) findViewById(R.id.fdButtonSelect);
        //Einstellungen für Font-Size (default)
        selectButton.setTextSize(screenInfo.sizeFactor, screenInfo.getTextSizeValue(this));
        selectButton.setLayoutParams(listParams);

		selectButton.setEnabled(false);
		selectButton.setTextColor(getResources().getColor(R.color.grau));
        
        selectButton.setOnClickListener(new ImportClickListener(this));
        
        formatFilter = getIntent().getStringArrayExtra("FORMAT_FILTER");
        canSelectDir = getIntent().getBooleanExtra("CAN_SELECT_DIR", false);
        
        String startPath = getIntent().getStringExtra("START_PATH");
        startPath = startPath != null ? startPath : "/"; //Root
        
        if (canSelectDir)
        {
        	// When directories are selectable, the start folder counts as selected before any
        	// click.
        	selectedFile = new File(startPath);
        }
        
        // When FileHelper.isExternalStorageMounted() returns true, START_PATH is overridden by the export directory, using the
        // true variant if it exists and the false variant otherwise.
        boolean hasExternalStorage = FileHelper.isExternalStorageMounted();
        
        if(hasExternalStorage)
        {
	        File f = new File(ExportUtils.getExportPath(true));
	        if(f.exists())
	        {
	        	startPath = ExportUtils.getExportPath(true);
	        }
	        else
	        {
	        	startPath = ExportUtils.getExportPath(false);
	        	
	        }
        }
        
        // Must come after pathView is set, because browseTo writes the current path into it.
        browseTo(startPath);
        
		getListView().setDivider(null);
		getListView().setDividerHeight(0);
    }
    
    @Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		
		try {
			// The menu is rebuilt each time; item ids 2, 3 and 5 must match the cases in
			// onOptionsItemSelected, and id 5 exists only for FREE.
			menu.clear();

			SubMenu subMenu = menu.addSubMenu(Menu.NONE, Menu.FIRST, Menu.NONE, "").setIcon(R.drawable.ab_menu);
			if(LicenseState.level == LicenseType.FREE)
			{
				subMenu.add(Menu.NONE, 5, Menu.NONE, R.string.proVersion);
			}
			subMenu.add(0, 2, 0, R.string.info);
			subMenu.add(0, 3, 0, R.string.impressum);

			com.actionbarsherlock.view.MenuItem subMenuItem = subMenu.getItem();
			subMenuItem.setShowAsAction(com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_ALWAYS);

		}
		catch (Exception e) {
			CameraConfig.showErrorDialog(this, e, "ImportActivity.java - onCreateOptionsMenu(Menu menu)");
		}

        return super.onCreateOptionsMenu(menu);
	}
    
    @Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {

		// Home behaves like back. Info finishes this screen and Impressum keeps it; both pass
		// navFromImport so the target knows where to return.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		case 2:
			Intent i = new Intent(ImportActivity.this,  InfoActivity.class);
			i.putExtra(Navigation.navIntent, Navigation.navFromImport);
			startActivity(i);
			finish();
			break;
		case 3:
			Intent imp = new Intent(ImportActivity.this,  ImpressumActivity.class);
			imp.putExtra(Navigation.navIntent, Navigation.navFromImport);
			startActivity(imp);
			break;
		case 5:
			//Billing
			if(purchaseHelper == null) {
				// The BillingManager is created lazily on first use and then reused, including by
				// onActivityResult.
				purchaseHelper = new BillingManager(this);
			}
			purchaseHelper.showProDialog(R.string.proVersionMessage);
			break;
		}
		return true;
	}

    @Override
	protected void onStop()
	{

		if(purchaseHelper != null)
		{
			purchaseHelper.unbindBilling();
		}

		// unbindService throws when the connection was never bound (no check this start); the
		// exception is swallowed.
		if (mServiceConn != null) {
			try
			{
				unbindService(mServiceConn);
			}
			catch (Exception e) {}
		}

		super.onStop();
	}
}
