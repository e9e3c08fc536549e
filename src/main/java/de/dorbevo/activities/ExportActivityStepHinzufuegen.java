/*
 * Lets the user pick more instructions for export from an expandable list grouped by category.
 * onCreate reads all categories and fetches each one's instructions. It hands only the non-empty
 * groups to PageExpandableListAdapter and then adds a single full-width button. Back and the home
 * button both restart ExportActivityStep1 with a bare intent and close this screen.
 */
package de.dorbevo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockExpandableListActivity;
import com.actionbarsherlock.view.MenuItem;

import de.dorbevo.R;
import de.dorbevo.camera2.CameraConfig;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.database2.AnleitungDao;
import de.dorbevo.database2.KategorieDao;
import de.dorbevo.enumerations.LicenseType;
import de.dorbevo.helper.AdBannerManager;
import de.dorbevo.helper.LicenseState;
import de.dorbevo.helper.screensize.ScreenSize;
import de.dorbevo.listeners.PageExpandableListAdapter;

import java.util.List;

public class ExportActivityStepHinzufuegen extends SherlockExpandableListActivity {
	private FrameLayout adLayout;
	private LinearLayout buttonLayout;
	private Button weiterButton;
	/**
	 * Equals this after onCreate, and serves as the context for data access and for the button.
	 */
	private Activity activity;
	private ScreenSize screenSize;

	/**
	 * Both repositories are obtained when the activity object is built, before onCreate runs.
	 */
	private KategorieDao categoryRepository = KategorieDao.getInstance();
	private AnleitungDao manualRepository = AnleitungDao.getInstance();

	@Override
	public void onBackPressed() {
		// A bare intent, so step 1 gets no source and no instruction extra and redraws from its
		// own model.
		Intent intent = new Intent(this.activity, ExportActivityStep1.class);
		this.activity.startActivity(intent);
		this.activity.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.exportactivitystephinzufuegen);
		this.activity = this;
		this.screenSize = ScreenSize.getInstance(this.activity);

		// Any failure while loading data or building views is reported through the error dialog,
		// which can leave the screen partly filled.
		try {
			this.getSupportActionBar().setDisplayShowTitleEnabled(true);
			this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			this.getSupportActionBar().setHomeButtonEnabled(true);
			this.getSupportActionBar().setLogo(R.drawable.app_icon2);
			this.getSupportActionBar().setTitle(this.getResources().getString(R.string.anleitungenHinzufuegen));

			this.adLayout = (FrameLayout) this.findViewById(R.id.adLayoutMain);
			if (LicenseState.level == LicenseType.FREE) {
				AdBannerManager.getInstance().init(this, this.adLayout);
			} else {
				this.adLayout.removeAllViews();
				this.adLayout.setMinimumHeight(0);
			}

			this.buttonLayout = (LinearLayout) this.findViewById(R.id.layoutButtons);

			// Categories are visited in the order getAllSorted returns them.
			List<TblKategorie> categories = this.categoryRepository.getAllSorted(this.activity, false, true);
			PageExpandableListAdapter pageExpandableListAdapter = new PageExpandableListAdapter(this,
					R.layout.exportactivitystephinzufuegen_listitem_parent,
					R.layout.exportactivitystephinzufuegen_listitem_child);

			List<TblAnleitung> manuals = null;
			for (TblKategorie category : categories) {
				// One instruction query runs per category, keyed by its row id, so 10 categories
				// cost 10 queries.
				manuals = this.manualRepository.findByKategorieId(this.activity, category.getRowId());
				// Categories without instructions are left out, so no empty group appears in the
				// list.
				if (manuals.size() > 0) {
					pageExpandableListAdapter.addCategory(category, manuals);
				}
			}

			this.setListAdapter(pageExpandableListAdapter);
			this.getExpandableListView().setTextFilterEnabled(true);
			this.getExpandableListView().setDivider(null);
			this.getExpandableListView().setDividerHeight(0);

			// No weight is set; with a single button, MATCH_PARENT alone fills the row, less
			// margins of 2 on each side.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			layoutParams.topMargin = 2;
			layoutParams.rightMargin = 2;
			layoutParams.leftMargin = 2;
			layoutParams.bottomMargin = 2;
			this.weiterButton = new Button(this.activity);
			this.weiterButton.setText(this.activity.getResources().getString(R.string.weiter));
			this.weiterButton.setTextSize(this.screenSize.sizeFactor, this.screenSize.getTextSizeValue(this));
			this.weiterButton.setTextColor(this.activity.getResources().getColor(R.color.schwarz));
			this.weiterButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button));
			this.weiterButton.setLayoutParams(layoutParams);
			this.weiterButton.setOnClickListener(new HinzufuegenBackClickListener(this));

			this.buttonLayout.addView(this.weiterButton);
		} catch (final Exception e) {
			CameraConfig.showErrorDialog(this, e,
					"ExportActivityStepHinzufuegen.java - onCreate(Bundle savedInstanceState)");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Only the home button is handled here; this screen creates no options menu, and every id
		// still returns true.
		case android.R.id.home:
			this.onBackPressed();
			break;
		}

		return true;
	}
}
