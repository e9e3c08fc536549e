/*
 * Shows the general settings as a list of three labelled entries, built from string resources and
 * rendered by EinstellungenListAdapter. onCreate reads the navigation origin, the parent
 * instruction and its page from the intent. onBackPressed and the home button pass these to
 * Navigation.navigate, then finish. The action-bar submenu leads to info, imprint and, for the
 * free licence, a pro-version dialog. That dialog's billing results arrive in onActivityResult,
 * and its connection is released in onStop.
 */
package de.dorbevo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import de.dorbevo.enumerations.LicenseType;
import de.dorbevo.helper.AdBannerManager;
import de.dorbevo.helper.LicenseState;
import de.dorbevo.helper.Navigation;
import de.dorbevo.listeners.EinstellungenListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Allgemeine Einstellungen der App.
 */
public class EinstellungenActivity extends SherlockListActivity implements AdapterView.OnItemClickListener {
    /**
     * These three values are only carried through: read from the intent in onCreate and handed to
     * Navigation.navigate on back.
     */
    private String navigation;
    private int pageIndex;
    private Parcelable anleitungParcelable;
    private BillingManager proVersionDialog;
    private FrameLayout adLayout;
    private Context context;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only the billing request code is handled, and it reaches the pro-version dialog only
            // if the menu created one.
            case 1101:
                if (proVersionDialog != null)
                    proVersionDialog.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The home button also ends here, with the stored origin, instruction and page passed to
        // Navigation.navigate.
        Navigation.navigate(navigation, anleitungParcelable, context, pageIndex);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.einstellungen);
        context = this;
        // All setup runs in one try block; any exception is shown in CameraConfig's error dialog,
        // and the setup steps after it are skipped.
        try {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setLogo(R.drawable.app_icon2);
            getSupportActionBar().setTitle(
                    getResources().getString(R.string.einstellungen));
            navigation = getIntent().getStringExtra(Navigation.navIntent);
            anleitungParcelable = getIntent().getParcelableExtra(Navigation.navParentObject);
            pageIndex = getIntent().getIntExtra(Navigation.navFromAnleitungPageCount, 0);

            //Werbung hinzufügen
            adLayout = (FrameLayout) findViewById(R.id.adLayoutMain);
            // Free licences get an ad banner; otherwise the ad container is emptied and collapsed
            // to zero height.
            if (LicenseState.level == LicenseType.FREE) {
                AdBannerManager.getInstance().init(EinstellungenActivity.this, adLayout);
            } else {
                adLayout.removeAllViews();
                adLayout.setMinimumHeight(0);
            }

            getListView().setOnItemClickListener(this);
            getListView().setDivider(null);
            getListView().setDividerHeight(0);

            // Daten für Liste fetzen
            List<NameHolder> listItems = new ArrayList<NameHolder>();
            NameHolder camera = new NameHolder(getResources().getString(R.string.systemkameraVerwenden));
            listItems.add(camera);

            NameHolder pageing = new NameHolder(getResources().getString(
                    R.string.speedUpPageing));
            listItems.add(pageing);

            NameHolder cache = new NameHolder(getResources().getString(
                    R.string.cheesecake_nachladen));
            listItems.add(cache);
            listItems.add(new NameHolder(getResources().getString(R.string.einstellungFontsizes)));

            setListAdapter(new EinstellungenListAdapter(this,
                    R.layout.einstellungen_listitem, listItems));

        } catch (Exception e) {
            CameraConfig.showErrorDialog(this, e,
                    "EinstellungenActivity.java - onCreate(Bundle savedInstanceState)");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Submenu ids here differ from AnleitungActivity's: 1 info, 2 imprint, 4 pro version,
            // and 0 the submenu itself.
            menu.clear();
            // Untermenü
            SubMenu subMenu = menu.addSubMenu(Menu.NONE, 0, Menu.NONE, "")
                    .setIcon(R.drawable.ab_menu);

            // Menüeintrag Pro-Version
            if (LicenseState.level == LicenseType.FREE) {
                subMenu.add(Menu.NONE, 4, Menu.NONE,
                        R.string.proVersion);
            }

            subMenu.add(Menu.NONE, 1, Menu.NONE,
                    R.string.info);
            subMenu.add(Menu.NONE, 2,
                    Menu.NONE, R.string.impressum);
            subMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } catch (Exception e) {
            CameraConfig.showErrorDialog(this, e,
                    "EinstellungenActivity.java - onCreateOptionsMenu(Menu menu)");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // The clicked entry is matched by its label text. Only the einstellungFontsizes label
        // opens the fonts and graphics screen, and this screen finishes after any click.
        NameHolder selected = (NameHolder) getListView()
                .getItemAtPosition(position);
        if (selected.getName().equals(
                getResources().getString(R.string.einstellungFontsizes))) {
            startActivity(new Intent(this, EinstellungenFontsAndGraphicsActivity.class));
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case 1: // Info
                // Info is told it came from the settings screen and this screen finishes; the
                // imprint opens on top without finishing this one.
                Intent infoIntent = new Intent(this, InfoActivity.class);
                infoIntent.putExtra(Navigation.navIntent, Navigation.navFromEinstellungen);
                startActivity(infoIntent);
                finish();
                break;
            case 2:// Impressum
                Intent impressumIntent = new Intent(this, ImpressumActivity.class);
                impressumIntent.putExtra(Navigation.navIntent, Navigation.navFromEinstellungen);
                startActivity(impressumIntent);
                break;
            case 4:// Pro-Version
                // Created on first use and kept, so onStop has a billing connection to release.
                if (proVersionDialog == null) {
                    proVersionDialog = new BillingManager(EinstellungenActivity.this);
                }
                proVersionDialog.showProDialog(R.string.proVersionMessage);
                break;
        }
        // Every item, known or not, is reported as handled.
        return true;
    }

    /**
     * Beim Stoppen der Activity wird die Billing-Verbindung des Pro-Dialogs wieder gelöst.
     */
    @Override
    protected void onStop() {
        if (proVersionDialog != null)
            proVersionDialog.unbindBilling();
        super.onStop();
    }
}
