/*
 * Shows the info screen with a support mail button, two browser link buttons, a version line and a
 * hidden debug button opened by long press. onCreate saves where the screen was opened from,
 * scales the text and wires the listeners. onClick tells the buttons apart by identity, and back
 * returns through Navigation.navigate with the saved source data.
 */
package de.dorbevo.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;

import de.dorbevo.R;
import de.dorbevo.helper.Navigation;
import de.dorbevo.helper.screensize.ScreenSize;

public class InfoActivity extends SherlockActivity implements View.OnClickListener {

	private ScreenSize screenInfo;
	Activity activity;

   	private String source;
   	private Object sourceParcel = null;
   	private int sourcePage = 0;
	
	private TextView titleWebsites;
	private TextView titleEmail;
	private TextView titleVersion;
	private TextView titleLibs;
	private TextView valueLibs;
	
	@Override
	public void onBackPressed() {
  		// Goes back to the screen that opened this one, using the extras saved in onCreate.
  		Navigation.navigate(source, sourceParcel, this, sourcePage);
    	finish();
	}

	//Link Buttons
	private Button supportButton;
	private Button developerButton;
	private Button moreAppsButton;
	private Button versionButton;
	
	private Button debugButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		setContentView(R.layout.info);
		
		
       	// Must be set before any setTextSize call below reads sizeFactor.
       	screenInfo = ScreenSize.getInstance(this);
        activity = this;
		
		getSupportActionBar().setDisplayShowTitleEnabled(true);		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(getResources().getString(R.string.info));
		getSupportActionBar().setLogo(R.drawable.app_icon2);
		
      	//parent activity name auslesen und setzen
      	source = getIntent().getStringExtra(Navigation.navIntent);
      	// The parcel and the flags default to null and 0 when the caller did not supply them.
      	sourceParcel = getIntent().getParcelableExtra(Navigation.navParentObject);
      	sourcePage = getIntent().getIntExtra(Navigation.navFromAnleitungPageCount, 0);
		
	
		titleWebsites = (TextView) findViewById(R.id.titelWebseiten);
		titleWebsites.setTextSize(screenInfo.sizeFactor, ScreenSize.getDefaultTextSize());

		titleEmail = (TextView) findViewById(R.id.titelEMail);
		titleEmail.setTextSize(screenInfo.sizeFactor, ScreenSize.getDefaultTextSize());
		
		titleVersion = (TextView) findViewById(R.id.titelVersionsinfo);
		titleVersion.setTextSize(screenInfo.sizeFactor, ScreenSize.getDefaultTextSize());
		
		titleLibs = (TextView) findViewById(R.id.titelLibs);
		titleLibs.setTextSize(screenInfo.sizeFactor, ScreenSize.getDefaultTextSize());
		
		valueLibs = (TextView) findViewById(R.id.valueLibs);
		valueLibs.setTextSize(screenInfo.sizeFactor, ScreenSize.getDefaultTextSize());
		
	    
		//Support-Email
    	supportButton = (Button) findViewById(R.id.infoSupport);
    	// All buttons share the default text size; support, more apps and developer use this
    	// activity as their click listener.
    	supportButton.setTextSize(screenInfo.sizeFactor, ScreenSize.getDefaultTextSize());
		supportButton.setOnClickListener(this);
		
	    //Weitere Apps
    	moreAppsButton = (Button) findViewById(R.id.infoWeitereVonDroidspirit);
    	moreAppsButton.setTextSize(screenInfo.sizeFactor, ScreenSize.getDefaultTextSize());
		moreAppsButton.setOnClickListener(this);
		
		//Link WebSite
    	developerButton = (Button) findViewById(R.id.infoEntwickler);
    	developerButton.setTextSize(screenInfo.sizeFactor, ScreenSize.getDefaultTextSize());
		developerButton.setOnClickListener(this);
		
		//AppVersion
		versionButton = (Button) findViewById(R.id.infoVersion);
		// The version button gets no click listener, so onClick never sees it.
		versionButton.setTextSize(screenInfo.sizeFactor, ScreenSize.getDefaultTextSize());
		
    	debugButton = (Button) findViewById(R.id.btDebug);
    	// The debug button is placed at the bottom right and reacts only to a long press.
    	debugButton.setLayoutParams(ScreenSize.createBottomRightParams());

    	//Debugging
    	debugButton.setOnLongClickListener(new InfoDeveloperLongClickListener(this));
	}
	

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		}
		// Home is handled through onBackPressed, yet false is returned for every item.
		return false;
	}

	@Override
	public void onClick(View v) {

		// Checks use reference equality against the stored button fields, so each button must be
		// assigned in onCreate before it is clicked.
		if (v == supportButton) {
			try{
				// Prefills a support mail: subject from resources, then a body listing the model,
				// the Android release and codename, the app version, the layout size, the
				// resolution as height x width and the density, followed by an empty "Message:"
				// section.
				Intent email = new Intent(Intent.ACTION_SEND);
				email.putExtra(Intent.EXTRA_EMAIL, new String[]{ "support@appvendor.example"});
				
	            String model = "Model: " + (android.os.Build.MODEL);
	            model += "\n";
	            String releaseVersion = "Android-Version: " + android.os.Build.VERSION.RELEASE + " (" + android.os.Build.VERSION.CODENAME + ")";
	            releaseVersion += "\n";
	            String version = "App-Version: " + activity.getResources().getString(R.string.appVersion);
	            version += "\n\n";
	            
	            String layoutSize = "LayoutSize: " + ScreenSize.getDensityName() + "\n";
	            String resolution = "Resolution: " + ScreenSize.getHeight() + "x" + ScreenSize.getWidth() + "\n";
	            String density = "Density: " + ScreenSize.getDensityLabel();
	            density += "\n\n\n";
	            
				email.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.infoSupportKey) + " " + getResources().getString(R.string.app_name));
				email.putExtra(Intent.EXTRA_TEXT, model + releaseVersion + version + layoutSize + resolution + density + "Message: \n\n");
				// The mail type is "plain/text", and the chooser lets the user pick the mail app.
				email.setType("plain/text");
				startActivity(Intent.createChooser(email, getResources().getString(R.string.mailWirdGesendet)));
			}
			catch (Exception e){
				// Any exception while building or starting the mail only shows a short toast.
				Toast.makeText(this, getResources().getString(R.string.funktionNichtUnterstuetzt), Toast.LENGTH_SHORT).show();
			}
		}
		// Opens the developer web page in a browser.
		if (v == developerButton) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appvendor.example"));
			startActivity(browserIntent);
		}
		// Opens the developer's store page in a browser or store app.
		if (v == moreAppsButton) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=appvendor"));
			startActivity(browserIntent);
		}
	}


}
