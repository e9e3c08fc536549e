/*
 * Shows the imprint screen. onCreate records which screen opened it, shows an ad banner only for
 * the free license, and gives every text view the same default text size scaled by the screen
 * factor. Back and the home button both return through Navigation.navigate using the saved source,
 * parcel and flags.
 */
package de.dorbevo.activities;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

import de.dorbevo.R;
import de.dorbevo.enumerations.LicenseType;
import de.dorbevo.helper.AdBannerManager;
import de.dorbevo.helper.LicenseState;
import de.dorbevo.helper.Navigation;
import de.dorbevo.helper.screensize.ScreenSize;

public class ImpressumActivity  extends SherlockActivity{


	private ScreenSize screenInfo;
	private FrameLayout adLayout;

	@Override
	public void onBackPressed() {
		// Goes back to the screen named by the source extra; depends on the fields that onCreate
		// fills in.
		Navigation.navigate(source, sourceParcel, this, sourcePage);
		finish();
	}

	/**
	 * Navigation data from the opening intent: source names the caller, sourceParcel is its
	 * object, and sourcePage is read from the navFromAnleitungPageCount extra, defaulting to 0.
	 */
	private String source;
	private Object sourceParcel = null;
	private int sourcePage = 0;
	
	private TextView titleView1;
	private TextView valueView1;
	private TextView titleView0;
	private TextView titleView2;
	private TextView valueView2;
	private TextView titleView3;
	private TextView valueView3;
	private TextView titleView4;
	private TextView valueView4;
	private TextView disclaimerView;
	private TextView addressView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.impressum);

		source = getIntent().getStringExtra(Navigation.navIntent);
		sourceParcel = getIntent().getParcelableExtra(Navigation.navParentObject);
		// A missing extra leaves sourcePage at 0.
		sourcePage = getIntent().getIntExtra(Navigation.navFromAnleitungPageCount, 0);

		getSupportActionBar().setDisplayShowTitleEnabled(true);		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setLogo(R.drawable.app_icon2);
		getSupportActionBar().setTitle(getResources().getString(R.string.impressum));

		
		screenInfo = ScreenSize.getInstance(this);
		
		adLayout = (FrameLayout) findViewById(R.id.adLayoutMain);

        // Ads only for the FREE license; otherwise the ad container is emptied and shrunk to zero
        // height.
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
		
		titleView0 = (TextView) findViewById(R.id.impressumTitel1);
		// Every text view uses the same default size in the unit given by screenInfo.sizeFactor,
		// so changing one size means changing all of them.
		titleView0.setTextSize(screenInfo.sizeFactor, ScreenSize.getDefaultTextSize());

		disclaimerView = (TextView) findViewById(R.id.haftungsausschuss);
		disclaimerView.setTextSize(screenInfo.sizeFactor, ScreenSize.getDefaultTextSize());
		
		addressView = (TextView) findViewById(R.id.adresse);
		addressView.setTextSize(screenInfo.sizeFactor, ScreenSize.getDefaultTextSize());

		titleView1 = (TextView) findViewById(R.id.titel1);
		titleView1.setTextSize(screenInfo.sizeFactor, ScreenSize.getDefaultTextSize());
		
		titleView2 = (TextView) findViewById(R.id.titel2);
		titleView2.setTextSize(screenInfo.sizeFactor, ScreenSize.getDefaultTextSize());
		
		titleView3 = (TextView) findViewById(R.id.titel3);
		titleView3.setTextSize(screenInfo.sizeFactor, ScreenSize.getDefaultTextSize());
		
		titleView4 = (TextView) findViewById(R.id.titel4);
		titleView4.setTextSize(screenInfo.sizeFactor, ScreenSize.getDefaultTextSize());
		
		valueView1 = (TextView) findViewById(R.id.value1);
		valueView1.setTextSize(screenInfo.sizeFactor, ScreenSize.getDefaultTextSize());
		
		valueView2 = (TextView) findViewById(R.id.value2);
		valueView2.setTextSize(screenInfo.sizeFactor, ScreenSize.getDefaultTextSize());
		
		valueView3 = (TextView) findViewById(R.id.value3);
		valueView3.setTextSize(screenInfo.sizeFactor, ScreenSize.getDefaultTextSize());
		
		valueView4 = (TextView) findViewById(R.id.value4);
		valueView4.setTextSize(screenInfo.sizeFactor, ScreenSize.getDefaultTextSize());
	}	

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {

		// Only home is handled, by reusing the back navigation; true is returned for every item.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		}
		return true;
	}

}
