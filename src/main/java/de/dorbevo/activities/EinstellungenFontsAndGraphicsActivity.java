/*
 * Shows a settings screen whose list holds a single font-size entry. The action bar is set up for
 * up navigation and has an overflow submenu that leads to the info and imprint screens. onCreate
 * builds the list and the ad area. onItemClick and the home button both just close the screen.
 * onOptionsItemSelected starts the other activities with a navigation extra that names this screen
 * as the source.
 */
package de.dorbevo.activities;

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
import de.dorbevo.data.NameHolder;
import de.dorbevo.enumerations.LicenseType;
import de.dorbevo.helper.AdBannerManager;
import de.dorbevo.helper.LicenseState;
import de.dorbevo.helper.Navigation;
import de.dorbevo.helper.screensize.ScreenSize;
import de.dorbevo.camera2.CameraConfig;
import de.dorbevo.listeners.EinstellungenListAdapter;

import java.util.ArrayList;
import java.util.List;

public class EinstellungenFontsAndGraphicsActivity extends SherlockListActivity implements
		AdapterView.OnItemClickListener {

	private FrameLayout adLayout;

	@Override
	public void onBackPressed() {
		// Only finishes and starts no target screen, so the activity below in the back stack
		// reappears; the home button in onOptionsItemSelected routes here too.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.einstellungen);

		// Any exception while building the screen is shown through CameraConfig.showErrorDialog
		// instead of ending the activity, which can leave the screen partly built.
		try {
			ScreenSize.getInstance(this);

			this.getSupportActionBar().setDisplayShowTitleEnabled(true);
			this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			this.getSupportActionBar().setHomeButtonEnabled(true);
			this.getSupportActionBar().setLogo(R.drawable.app_icon2);
			this.getSupportActionBar().setTitle(this.getResources().getString(R.string.einstellungFontsizes));

			this.adLayout = (FrameLayout) this.findViewById(R.id.adLayoutMain);
			// Free licences get the banner. Otherwise the container is emptied and its minimum
			// height set to zero, so the ad area takes no space.
			if (LicenseState.level == LicenseType.FREE) {
				AdBannerManager.getInstance().init(this, this.adLayout);
			} else {
				this.adLayout.removeAllViews();
				this.adLayout.setMinimumHeight(0);
			}

			this.getListView().setOnItemClickListener(this);
			this.getListView().setDivider(null);
			this.getListView().setDividerHeight(0);
			// The list always has exactly one row, labelled with the same string resource as the
			// action bar title.
			List<NameHolder> einstellungenList = new ArrayList<NameHolder>();
			einstellungenList.add(new NameHolder(this.getResources().getString(R.string.einstellungFontsizes)));

			EinstellungenListAdapter einstellungenListAdapter = new EinstellungenListAdapter(this,
					R.layout.einstellungen_listitem, einstellungenList);
			this.setListAdapter(einstellungenListAdapter);
		} catch (final Exception e) {
			CameraConfig.showErrorDialog(this, e,
					"EinstellungenFontsAndGraphicsActivity.java - onCreate(Bundle savedInstanceState)");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			// Cleared first so that repeated calls do not stack duplicate submenus.
			menu.clear();
			// The submenu itself has id 0, an icon and an empty title; its items use ids 1 and 2,
			// which onOptionsItemSelected matches.
			SubMenu subMenu = menu.addSubMenu(0, 0, 0, "").setIcon(R.drawable.ab_menu);
			subMenu.add(0, 1, 0, R.string.info);
			subMenu.add(0, 2, 0, R.string.impressum);

			subMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		} catch (final Exception e) {
			CameraConfig.showErrorDialog(this, e,
					"EinstellungenFontsAndGraphicsActivity.java - onCreateOptionsMenu(Menu menu)");
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onItemClick(@SuppressWarnings("rawtypes") AdapterView parent, View view, int position, long id) {
		NameHolder nameHolder = (NameHolder) this.getListView().getItemAtPosition(position);
		if (nameHolder.getName().equals(this.getResources().getString(R.string.einstellungFontsizes))) {
		}

		// Whatever row was tapped, the screen closes.
		this.finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = null;

		switch (item.getItemId()) {
		case 1:
			intent = new Intent(this, InfoActivity.class);
			intent.putExtra(Navigation.navIntent, Navigation.navFromEinstellungenFontsAndGraphics);
			this.startActivity(intent);
			// Info replaces this screen, while the imprint screen in case 2 is started on top of
			// it, so back from there returns here.
			finish();
			break;
		case 2:
			intent = new Intent(this, ImpressumActivity.class);
			intent.putExtra(Navigation.navIntent, Navigation.navFromEinstellungenFontsAndGraphics);
			this.startActivity(intent);
			break;
		case android.R.id.home:
			this.onBackPressed();
			break;
		}

		// Returns true for every id, unknown ones included, so no selection is ever passed on to
		// the superclass.
		return true;
	}
}
