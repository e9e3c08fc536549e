/*
 * Second export step: the user chooses the export formats (backup, PDF, XML) and starts the
 * export, and the screen also decides whether to re-run a purchase check through the in-app
 * billing service. onCreate reads the date of the last check from private preferences. It binds
 * the billing service when no date is stored or when more than 7 whole days have passed, then
 * builds the labels, check boxes and the back and export buttons. storePurchaseCheckDate writes
 * today's date back under the same key, in the same dd.MM.yyyy format that onCreate parses. onStop
 * releases the pro dialog's billing binding and this screen's own service connection.
 */
package de.dorbevo.activities;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.android.vending.billing.IInAppBillingService;

import de.dorbevo.R;
import de.dorbevo.enumerations.LicenseType;
import de.dorbevo.helper.AdBannerManager;
import de.dorbevo.helper.LicenseState;
import de.dorbevo.helper.Navigation;
import de.dorbevo.helper.screensize.ScreenSize;
import de.dorbevo.camera2.CameraConfig;
import de.dorbevo.category.BillingManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ExportActivityStep2 extends SherlockActivity {
	/**
	 * Package-private, so other classes in this package that are given this activity, such as its
	 * click listeners, can reach these fields.
	 */
	CheckBox backupCheckBox;
	BillingManager proDialog;
	CheckBox pdfCheckBox;
	CheckBox xmlCheckBox;
	IInAppBillingService billingService;
	private FrameLayout adLayout;
	private Button backButton;
	private Button exportButton;
	private LinearLayout buttonLayout;
	/**
	 * Created together with the activity; the same object is bound in onCreate and unbound in
	 * onStop.
	 */
	private ServiceConnection billingConnection = new Step2BillingConnection(this);
	/**
	 * Collects trace text about the purchase check; onCreate only ever appends to it.
	 */
	StringBuilder log = new StringBuilder();
	private ScreenSize screenSize;
	/**
	 * Day precision only: the time of day is dropped, so a parsed date is midnight of that day.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
	private String source;

	/**
	 * Set in onCreate and used as the context for sizes and buttons, so it always holds the most
	 * recently created step-2 screen.
	 */
	static SherlockActivity instance;

	// speichert das heutige Datum als Datum der letzten Kaufpruefung
	static void storePurchaseCheckDate(ExportActivityStep2 step) {
		// The preference file and the key are both "pcc", and commit writes synchronously before
		// returning.
		SharedPreferences.Editor editor = step.getSharedPreferences("pcc", Context.MODE_PRIVATE).edit();
		editor.putString("pcc", step.dateFormat.format(new Date()));
		editor.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1101:
			if (this.proDialog != null) {
				this.proDialog.onActivityResult(requestCode, resultCode, data);
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Restarts step 1 with a bare intent, so step 1 receives neither a source nor an
		// instruction extra.
		Intent intent = new Intent(this, ExportActivityStep1.class);
		this.startActivity(intent);
		this.finish();
		return;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.exportactivitystep2);
		ExportActivityStep2.instance = this;
		this.screenSize = ScreenSize.getInstance(ExportActivityStep2.instance);

		final SharedPreferences settings = this.getSharedPreferences("pcc", Context.MODE_PRIVATE);
		String readSharedPref = settings.getString("pcc", "");
		// An empty stored string counts as never checked, the same as a missing key that yields
		// the default "".
		if (readSharedPref == null || readSharedPref.equals("")) {
			readSharedPref = null;
		}
		// readSharedPref ist dann null, wenn noch nie geprueft wurde.
		this.log.append("Purchase-Check:\n- initPutchase\n\n");
		boolean checkBilling = false;
		if (readSharedPref != null) {
			try {
				// If the stored text cannot be parsed, the exception is swallowed and checkBilling
				// stays false, so no check runs.
				Date last = this.dateFormat.parse(readSharedPref);
				Date now = new Date();
				// Counts whole days by integer division from midnight of the stored day. If the
				// date was stored on some day and is read 8 days later at noon, that is 8.5 days,
				// truncated to 8, which is over 7. Read 7 days later at 23:00, it gives 7 and no
				// check.
				long d = (now.getTime() - last.getTime()) / (24 * 60 * 60 * 1000); // tage
																					// seit
																					// dem
																					// letzten
																					// Kauf
																					// check
				if (last.getDay() <= 15 && d > 7) { // getDay() liefert den
													// Wochentag; erneute
													// Pruefung nach mehr als 7
													// Tagen
					checkBilling = true;
					this.log.append("Purchase-Check:\n- checkBilling=true\n=>getDay<=15 && d > 7\n\n");
				}
			} catch (Exception e) {
			}
		} else {
			// noch nie geprueft
			this.log.append("Purchase-Check:\n- checkBilling=true\n=>readSharedPref=null\n\n");
			checkBilling = true;
		}

		// Binding is asynchronous, and its outcome arrives later through billingConnection. A
		// failure to bind is swallowed so that the screen still opens.
		if (checkBilling) {
			try {
				this.log.append("Purchase-Check:\n- startCheckBilling\n\n");
				Intent billingIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
				this.bindService(billingIntent, this.billingConnection, Context.BIND_AUTO_CREATE);
			} catch (Exception e) {
			}
		}

		// The field is always null on a fresh instance, so on creation the value comes from the
		// starting intent.
		if (this.source == null) {
			this.source = this.getIntent().getStringExtra(Navigation.navIntent);
		}

		this.getSupportActionBar().setDisplayShowTitleEnabled(true);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getSupportActionBar().setHomeButtonEnabled(true);
		this.getSupportActionBar().setLogo(R.drawable.app_icon2);
		this.getSupportActionBar().setTitle(
				this.getResources().getString(R.string.export) + " " + this.getResources().getString(R.string.step)
						+ " 2/2");

		// These two insets are reused for every label and check-box row below.
		int defMargin = ScreenSize.getSpacingMedium();
		int smallMargin = ScreenSize.getPaddingTiny();

		TextView label = (TextView) this.findViewById(R.id.lbExportNach);
		label.setTextSize(this.screenSize.sizeFactor, this.screenSize
				.getSmallTextSize(ExportActivityStep2.instance));
		label.setPadding(defMargin, smallMargin, 0, smallMargin);

		label = (TextView) this.findViewById(R.id.lbExportNachPfad);
		// The path label shows the export folder beneath the localized SD card name.
		label.setText("/" + this.getResources().getString(R.string.sdcard) + "/DorbeVo/");
		label.setPadding(defMargin, 0, 0, smallMargin);

		label = (TextView) this.findViewById(R.id.lbExportierenAls);
		label.setTextSize(this.screenSize.sizeFactor, this.screenSize
				.getSmallTextSize(ExportActivityStep2.instance));
		label.setPadding(defMargin, smallMargin, 0, 0);

		LinearLayout checkBoxLayout = (LinearLayout) this.findViewById(R.id.checkboxLayout);
		checkBoxLayout.setPadding(defMargin, smallMargin, 0, 0);

		LinearLayout checkBoxLayoutBackup = (LinearLayout) this.findViewById(R.id.checkboxLayoutBackup);
		// Extra bottom padding below the backup row is 1.5 times the small margin, truncated; for
		// example 10 px gives 15 and 7 px gives 10.
		checkBoxLayoutBackup.setPadding(defMargin, smallMargin, 0, (int) (smallMargin * 1.5));

		this.backupCheckBox = (CheckBox) this.findViewById(R.id.cbBackup);
		this.backupCheckBox.setTextSize(this.screenSize.sizeFactor, this.screenSize
				.getSmallTextSize(ExportActivityStep2.instance));

		this.pdfCheckBox = (CheckBox) this.findViewById(R.id.cbPdf);
		this.pdfCheckBox.setTextSize(this.screenSize.sizeFactor, this.screenSize
				.getSmallTextSize(ExportActivityStep2.instance));
		// Only the PDF box gets a click listener; the backup and XML boxes toggle without one.
		this.pdfCheckBox.setOnClickListener(new Step2ProClickListener(this));

		this.xmlCheckBox = (CheckBox) this.findViewById(R.id.cbXml);
		this.xmlCheckBox.setTextSize(this.screenSize.sizeFactor, this.screenSize
				.getSmallTextSize(ExportActivityStep2.instance));

		this.buttonLayout = (LinearLayout) this.findViewById(R.id.layoutButtons);

		this.adLayout = (FrameLayout) this.findViewById(R.id.adLayoutMain);
		// Same ad handling as the other screens: a banner for free licences, otherwise the
		// container collapses to zero height.
		if (LicenseState.level == LicenseType.FREE) {
			AdBannerManager.getInstance().init(this, this.adLayout);
		} else {
			this.adLayout.removeAllViews();
			this.adLayout.setMinimumHeight(0);
		}

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.topMargin = 2;
		layoutParams.weight = 1.0f;
		layoutParams.rightMargin = 2;
		layoutParams.leftMargin = 2;
		layoutParams.bottomMargin = 2;
		// The buttons are created in code and added to layoutButtons. Both get weight 1 so they
		// share the row evenly, and the second has no left margin.
		this.backButton = new Button(ExportActivityStep2.instance);
		this.backButton.setText(ExportActivityStep2.instance.getResources().getString(R.string.zurueck));
		this.backButton.setTextSize(this.screenSize.sizeFactor, this.screenSize.getTextSizeValue(this));
		this.backButton.setTextColor(ExportActivityStep2.instance.getResources().getColor(R.color.schwarz));
		this.backButton.setBackgroundDrawable(ExportActivityStep2.instance.getResources().getDrawable(
				R.drawable.button));
		this.backButton.setLayoutParams(layoutParams);
		this.backButton.setOnClickListener(new Step2BackClickListener(this));

		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.topMargin = 2;
		layoutParams.weight = 1.0f;
		layoutParams.bottomMargin = 2;
		layoutParams.rightMargin = 2;
		this.exportButton = new Button(ExportActivityStep2.instance);
		this.exportButton.setText(ExportActivityStep2.instance.getResources().getString(R.string.exportieren));
		this.exportButton.setTextSize(this.screenSize.sizeFactor, this.screenSize.getTextSizeValue(this));
		this.exportButton.setTextColor(ExportActivityStep2.instance.getResources().getColor(R.color.schwarz));
		this.exportButton.setBackgroundDrawable(ExportActivityStep2.instance.getResources().getDrawable(
				R.drawable.button));
		this.exportButton.setLayoutParams(layoutParams);
		this.exportButton.setOnClickListener(new Step2ExportClickListener(this));

		this.buttonLayout.addView(this.backButton);
		this.buttonLayout.addView(this.exportButton);

		this.backupCheckBox.setChecked(true); // backup pre checked
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = null;

		switch (item.getItemId()) {
		// Ids 4, 5 and 8 match the items added in onPrepareOptionsMenu.
		case 4:
			intent = new Intent(this, InfoActivity.class);
			intent.putExtra(Navigation.navIntent, Navigation.navFromExportStep2);
			this.startActivity(intent);
			this.finish();
			break;
		case 5:
			intent = new Intent(this, ImpressumActivity.class);
			intent.putExtra(Navigation.navIntent, Navigation.navFromExportStep2);
			this.startActivity(intent);
			break;
		case 8:
			// Created lazily and then kept, so the purchase result for request 1101 can be
			// forwarded in onActivityResult and the binding released in onStop.
			if (this.proDialog == null) {
				this.proDialog = new BillingManager(this);
			}
			this.proDialog.showProDialog(R.string.proVersionMessage);
			break;
		case android.R.id.home:
			this.onBackPressed();
			break;
		}

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		try {
			// The menu is built in onPrepareOptionsMenu, so it is cleared and rebuilt each time it
			// is shown. The pro item therefore disappears as soon as the licence level is no
			// longer FREE.
			menu.clear();

			SubMenu subMenu = menu.addSubMenu(0, 3, 0, "").setIcon(R.drawable.ab_menu);
			if (LicenseState.level == LicenseType.FREE) {
				subMenu.add(0, 8, 0, R.string.proVersion);
			}
			subMenu.add(0, 4, 0, R.string.info);
			subMenu.add(0, 5, 0, R.string.impressum);

			subMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		} catch (final Exception e) {
			CameraConfig.showErrorDialog(this, e,
					"ExportActivityStep2.java - onCreateOptionsMenu(Menu menu)");
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onStop() {
		if (this.proDialog != null) {
			this.proDialog.unbindBilling();
		}
		if (this.billingConnection != null) {
			try {
				// unbindService throws when the connection was never bound, for example when the
				// check was skipped in onCreate; that exception is swallowed.
				this.unbindService(this.billingConnection);
			} catch (Exception e) {
			}
		}
		super.onStop();
	}
}
