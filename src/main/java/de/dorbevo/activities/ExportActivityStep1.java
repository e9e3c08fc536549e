/*
 * First step of a two-step export wizard: it lists the instructions collected for export and
 * offers buttons to add more or to move on. The collected instructions live in the InstructionList
 * obtained at construction. onCreate appends one passed in by the caller and builds the two
 * buttons, then refreshList draws the list and sets the next button's state from it. The options
 * menu leads to info, imprint or a pro-version dialog. That dialog's BillingManager is created
 * lazily, receives the purchase result through onActivityResult and is unbound in onStop.
 */
package de.dorbevo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;

import de.dorbevo.R;
import de.dorbevo.camera2.CameraConfig;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.enumerations.LicenseType;
import de.dorbevo.export.InstructionList;
import de.dorbevo.helper.AdBannerManager;
import de.dorbevo.helper.LicenseState;
import de.dorbevo.helper.Navigation;
import de.dorbevo.helper.screensize.ScreenSize;
import de.dorbevo.listeners.ExportListAdapter;
import de.dorbevo.category.BillingManager;

import java.util.ArrayList;

public class ExportActivityStep1 extends SherlockListActivity {
	private FrameLayout adLayout;
	private TblAnleitung anleitung;
	private InstructionList exportModel;
	private Button hinzufuegenButton;
	private LinearLayout buttonLayout;
	/**
	 * Set to this in onCreate and then used as the context for the buttons and for navigation on
	 * back.
	 */
	Activity activity;
	/**
	 * The navigation extra of the starting intent; onBackPressed hands it to Navigation.navigate
	 * to choose where to return.
	 */
	private String source;
	private Button weiterButton;
	private ScreenSize screenSize;
	/**
	 * Created only when the pro-version menu item is chosen and null until then, which
	 * onActivityResult and onStop both check.
	 */
	private BillingManager proDialog;

	public ExportActivityStep1() {
		// Fetched in the constructor, so the model is already available when onCreate adds to it.
		this.exportModel = InstructionList.getInstance();
	}

	public final void refreshList() {
		// An empty model gets one fresh TblAnleitung, so the adapter always has at least one row
		// to show.
		if (this.exportModel.getInstructions().isEmpty()) {
			this.exportModel.getInstructions().add(new TblAnleitung());
		}

		// The adapter receives a copy of the model's list, so later changes to the model appear
		// only after refreshList runs again.
		ExportListAdapter exportListAdapter = new ExportListAdapter(this, R.layout.exportactivitystep1_listitem,
				new ArrayList<TblAnleitung>(this.exportModel.getInstructions()));

		this.setListAdapter(exportListAdapter);

		// only the first entry decides whether "weiter" is enabled
		for (TblAnleitung tblAnleitung : this.exportModel.getInstructions()) {
			if (tblAnleitung.getRowId() == null) {
				// The disabled state is paired with grey text and the enabled state with black
				// text, so the button's colour mirrors whether it can be pressed.
				this.weiterButton.setEnabled(false);
				this.weiterButton.setTextColor(this.getResources().getColor(R.color.grau));
			} else {
				this.weiterButton.setEnabled(true);
				this.weiterButton.setTextColor(this.getResources().getColor(R.color.schwarz));
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request code 1101 carries results for the billing dialog. They are forwarded only if the
		// dialog exists; other codes are ignored and not passed to the superclass.
		case 1101:
			if (this.proDialog != null) {
				this.proDialog.onActivityResult(requestCode, resultCode, data);
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Returns to the screen named by source, then closes this one.
		Navigation.navigate(this.source, null, this.activity, 0);
		this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.exportactivitystep1);
		this.activity = this;
		this.screenSize = ScreenSize.getInstance(this.activity);

		try {
			this.getSupportActionBar().setDisplayShowTitleEnabled(true);
			this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			this.getSupportActionBar().setHomeButtonEnabled(true);
			this.getSupportActionBar().setLogo(R.drawable.app_icon2);
			this.getSupportActionBar().setTitle(
					this.getResources().getString(R.string.export) + " " + this.getResources().getString(R.string.step)
							+ " 1/2");

			// Both extras may be absent, for example when step 2 or the add screen reopens this
			// one with a bare intent; source and anleitung are then null.
			this.source = this.getIntent().getStringExtra(Navigation.navIntent);
			this.anleitung = this.getIntent().getParcelableExtra("TBL_ANLEITUNG");

			this.adLayout = (FrameLayout) this.findViewById(R.id.adLayoutMain);
			if (LicenseState.level == LicenseType.FREE) {
				AdBannerManager.getInstance().init(this, this.adLayout);
			} else {
				this.adLayout.removeAllViews();
				this.adLayout.setMinimumHeight(0);
			}

			this.buttonLayout = (LinearLayout) this.findViewById(R.id.layoutButtons);

			this.getListView().setDivider(null);
			this.getListView().setDividerHeight(0);

			// Each onCreate that receives the extra appends that instruction to the model before
			// the list is drawn.
			if (this.anleitung != null) {
				this.exportModel.addInstruction(this.anleitung);
			}

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			layoutParams.topMargin = 2;
			// Both buttons get weight 1 so that they split the button row evenly.
			layoutParams.weight = 1.0f;
			layoutParams.rightMargin = 2;
			layoutParams.leftMargin = 2;
			layoutParams.bottomMargin = 2;
			this.hinzufuegenButton = new Button(this.activity);
			this.hinzufuegenButton.setText(this.activity.getResources().getString(R.string.hinzufuegen));
			this.hinzufuegenButton.setTextSize(this.screenSize.sizeFactor, this.screenSize
					.getTextSizeValue(this));
			this.hinzufuegenButton.setTextColor(this.activity.getResources().getColor(R.color.schwarz));
			this.hinzufuegenButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button));
			this.hinzufuegenButton.setLayoutParams(layoutParams);
			this.hinzufuegenButton.setOnClickListener(new Step1NextClickListener(this));

			layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			layoutParams.topMargin = 2;
			layoutParams.weight = 1.0f;
			// The second button has no left margin, so the gap between the two buttons is only the
			// first one's right margin of 2.
			layoutParams.bottomMargin = 2;
			layoutParams.rightMargin = 2;
			this.weiterButton = new Button(this.activity);
			this.weiterButton.setText(this.activity.getResources().getString(R.string.weiter));
			this.weiterButton.setTextSize(this.screenSize.sizeFactor, this.screenSize
					.getTextSizeValue(this));
			this.weiterButton.setTextColor(this.activity.getResources().getColor(R.color.schwarz));
			this.weiterButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button));
			this.weiterButton.setLayoutParams(layoutParams);
			this.weiterButton.setOnClickListener(new Step1ToStep2ClickListener(this));

			this.buttonLayout.addView(this.hinzufuegenButton);
			this.buttonLayout.addView(this.weiterButton);

			// Must run after weiterButton exists, because refreshList sets that button's enabled
			// state.
			this.refreshList();
		} catch (final Exception e) {
			CameraConfig.showErrorDialog(this, e,
					"ExportActivityStep1.java - onCreate(Bundle savedInstanceState)");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			menu.clear();

			SubMenu subMenu = menu.addSubMenu(0, 1, 0, "").setIcon(R.drawable.ab_menu);
			// The pro-version item (id 5) appears only for free licences; info and imprint use ids
			// 2 and 3, matching onOptionsItemSelected.
			if (LicenseState.level == LicenseType.FREE) {
				subMenu.add(0, 5, 0, R.string.proVersion);
			}
			subMenu.add(0, 2, 0, R.string.info);
			subMenu.add(0, 3, 0, R.string.impressum);

			subMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		} catch (final Exception e) {
			CameraConfig.showErrorDialog(this, e,
					"KategorieVerwaltungActivity.java - onCreateOptionsMenu(Menu menu)");
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = null;

		switch (item.getItemId()) {
		case 2:
			intent = new Intent(this, InfoActivity.class);
			intent.putExtra(Navigation.navIntent, Navigation.navFromExportStep1);
			this.startActivity(intent);
			// Info replaces this screen and leads back to it; the imprint screen below is started
			// on top and leaves this one in place.
			this.finish();
			break;
		case 3:
			intent = new Intent(this, ImpressumActivity.class);
			intent.putExtra(Navigation.navIntent, Navigation.navFromExportStep1);
			this.startActivity(intent);
			break;
		case 5:
			// The BillingManager is kept after first use, so a later purchase result can reach it
			// through onActivityResult.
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
	protected void onStop() {
		// Billing is only unbound if the pro dialog was ever created.
		if (this.proDialog != null) {
			this.proDialog.unbindBilling();
		}
		super.onStop();
	}
}
