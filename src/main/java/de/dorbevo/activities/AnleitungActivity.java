/*
 * Shows one instruction in a ViewPager and switches between a read-only adapter and an editing
 * adapter, rebuilding the pager and the action-bar menu on each switch. onCreate loads the
 * instruction from the intent or creates an empty draft. It may bind the billing service for a
 * purchase check, sets up ads and picks the starting mode and page from the intent's navigation
 * extras. Menu items, the back key and camera, gallery and billing results all lead into
 * showViewMode or showEditMode, which share pendingPage to carry the page across. Leaving for Info
 * or Einstellungen passes navigation, page and instruction along.
 */
package de.dorbevo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.android.vending.billing.IInAppBillingService;
import de.dorbevo.helper.FileHelper;

import de.dorbevo.R;
import de.dorbevo.camera2.CameraConfig;
import de.dorbevo.camera2.PictureSize;
import de.dorbevo.category.BillingManager;
import de.dorbevo.category.CategoryManager;
import de.dorbevo.category.PhotoHandler;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblFoto;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.data.TblSettings;
import de.dorbevo.data.TblStep;
import de.dorbevo.database2.AnleitungDao;
import de.dorbevo.database2.FotoDao;
import de.dorbevo.database2.KategorieDao;
import de.dorbevo.database2.SettingsDao;
import de.dorbevo.database2.StepCheckboxDao;
import de.dorbevo.database2.StepDao;
import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.dialoge.StepOrderDialog;
import de.dorbevo.enumerations.CameraEnum;
import de.dorbevo.enumerations.LicenseType;
import de.dorbevo.enumerations.Modus;
import de.dorbevo.enumerations.SettingsEnum;
import de.dorbevo.helper.AdBannerManager;
import de.dorbevo.helper.AppPreferences;
import de.dorbevo.helper.AppSettings;
import de.dorbevo.helper.CameraSettings;
import de.dorbevo.helper.LicenseState;
import de.dorbevo.helper.Navigation;
import de.dorbevo.listeners.FixedDurationScroller;
import de.dorbevo.listeners.PageAdapterEditModus;
import de.dorbevo.listeners.ViewModusPagerAdapter;
import de.dorbevo.widgets.MyViewPager;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Die Anleitungs-Activity. Unterscheidet zwischen Bearbeiten- und Anzeigen-Modus.<br/>
 * Beim Zurück-Button wird eine leere Anleitung wieder gelöscht.
 */
public class AnleitungActivity extends SherlockActivity {
    /**
     * Gibt an, ob gerade Bearbeiten- oder Anzeigen-Modus ist.
     */
    private Modus mode;
    StepDao stepDao = StepDao.getInstance();
    AnleitungDao anleitungDao = AnleitungDao.getInstance();
    private KategorieDao kategorieDao = KategorieDao.getInstance();
    FotoDao fotoDao = FotoDao.getInstance();
    private StepCheckboxDao textDao = StepCheckboxDao.getInstance();
    /**
     * Holds this activity itself, assigned in onCreate and used as the Context for DAO calls.
     */
    Activity activity;
    /**
     * Hält die aktuelle Anleitung als Objekt.
     */
    TblAnleitung anleitung;
    ViewModusPagerAdapter viewAdapter;
    /**
     * Only one of the two adapters is non-null once a mode is shown, because each mode switch
     * releases the other one.
     */
    PageAdapterEditModus editAdapter;
    /**
     * Navigationskennung, die an andere Activities weitergegeben wird (Herkunft bzw. zuletzt aktiver Modus).
     */
    private String navigation;
    /**
     * Der PageViewer.
     */
    MyViewPager viewPager;
    /**
     * Das zuletzt vorbereitete Options-Menü.
     */
    private Menu optionsMenu;
    /**
     * Used both to parse the stored purchase-check date in onCreate and to write it in
     * savePurchaseCheckDate, so both sides share the dd.MM.yyyy form.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
    private FrameLayout adLayout;
    private BillingManager proVersionDialog;
    IInAppBillingService billingService;
    StringBuilder log = new StringBuilder();

    private PhotoHandler photoManager = PhotoHandler.getInstance();
    /**
     * Bound in onCreate only when a purchase check is due; onStop unbinds it and tolerates it
     * never having been bound.
     */
    private ServiceConnection serviceConnection = new PurchaseCheckConnection(this);
    private AppPreferences deviceHelper = AppPreferences.getInstance();
    /**
     * Page to land on at the next mode switch; 0 means keep the pager's current page. onCreate
     * fills it from the intent and showEditMode from its argument, and both mode switches reset it
     * to 0.
     */
    private int pendingPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anleitung);
        activity = this;

        // The PURCHASE_CHECK setting holds the date of the last purchase check as text; a missing
        // row or an empty value forces a check.
        TblSettings setting = SettingsDao.getInstance().findByName(SettingsEnum.PURCHASE_CHECK.getName(), activity);
        String readSharedPref = null;
        if (setting != null) {
            readSharedPref = setting.getValue();
        }
        boolean checkBilling = false;
        log.append("Purchase-Check:\n- initPutchase\n\n");
        if (readSharedPref == null || readSharedPref.equals("")) {
            log.append("Purchase-Check:\n- checkBilling=true\n=>readSharedPref=null\n\n");
            checkBilling = true;
        } else {// vergleiche heutiges Datum mit gespeichertem
            try {
                Date dateStored = dateFormat.parse(readSharedPref);
                Date dateNow = new Date();
                // Whole days since the stored date, truncated by integer division: a stored date
                // parsed to midnight and a current time 9 days and 18 hours later gives d = 9.
                long d = (dateNow.getTime() - dateStored.getTime()) / (1000 * 60 * 60 * 24);// Differenz in Tagen
                if (dateStored.getDay() > 15 && d >= 7) {
                    checkBilling = true;
                    log.append("Purchase-Check:\n- checkBilling=true\n=>getDay>15 && d > 7\n\n");
                }
            } catch (ParseException e) {
                // An unparsable stored value is only printed, so checkBilling stays false and no
                // check starts.
                e.printStackTrace();
            }
        }
        if (checkBilling) {// Kaufstatus über den Billing-Service prüfen
            log.append("Purchase-Check:\n- startCheckBilling\n\n");
            // This action binds the Google Play in-app billing service; its answer arrives through
            // serviceConnection.
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        // Without an instruction in the intent, an empty one is created in the drafts category,
        // which is selected. The instruction is saved at once so it has a row id; onBackPressed
        // deletes it again if it stays empty.
        anleitung = getIntent().getParcelableExtra("TBL_ANLEITUNG");
        if (navigation == null)
            navigation = getIntent().getStringExtra(Navigation.navIntent);
        if (anleitung == null) {
            TblKategorie kat = kategorieDao.findByName(activity.getResources().getString(R.string.kategorieEntwuerfe), activity);
            if (kat != null) {
                kategorieDao.selectKategorie(kat, activity);
                anleitung = new TblAnleitung();
                anleitung.setKategorieId(kat.getRowId());
                anleitung = anleitungDao.save(anleitung, activity);
            }
        }
        // falls kein Titel ext. übergeben wurde (Neues Anlegen), wird Activity mit leerem anleitung-Objekt gestartet, aber es wird ein leeres Objekt in DB angelegt. Wenn der Titel leer bleibt, soll die Anleitung bei Back nicht gespeichert sondern gelöscht werden
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setLogo(R.drawable.app_icon2);
        getSupportActionBar().setTitle(anleitung.getName());

        //Werbung hinzufügen
        adLayout = (FrameLayout) findViewById(R.id.adLayoutMain);
        showAds();

        viewPager = (MyViewPager) findViewById(R.id.myViewPager);
        viewPager.setOnPageChangeListener(new StepPageChangeListener(this));
        // schnelleres Paging über eigenen Scroller
        if (deviceHelper.isSpeedUpViewPaging(activity)) {
            try {
                Field mScroller;
                Interpolator sInterpolator = new AccelerateInterpolator();
                mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                FixedDurationScroller scroller = new FixedDurationScroller(
                        viewPager.getContext(), sInterpolator);
                mScroller.set(viewPager, scroller);
            } catch (NoSuchFieldException e) {
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            }
        }
        // Coming from the main screen or from edit mode reopens edit mode, and any other origin
        // opens view mode. In both cases the page stored in the intent goes through pendingPage;
        // without any navigation extra the current page is used.
        if (navigation != null) {
            this.pendingPage = getIntent().getIntExtra(Navigation.navFromAnleitungPageCount, 0);
            if (navigation.equals(Navigation.navFromMain) || navigation.equals(Navigation.navFromAnleitungEdit))
                showEditMode(null);
            else
                showViewMode();
        } else
            showViewMode();
    }

    final void showAds() {
        // Free licences get an ad banner; otherwise the ad container is emptied and allowed to
        // collapse to zero height.
        if (LicenseState.level == LicenseType.FREE) {
            AdBannerManager.getInstance().init(AnleitungActivity.this, adLayout);
        } else {
            adLayout.removeAllViews();
            adLayout.setMinimumHeight(0);
        }
    }

    /**
     * Speichert das heutige Datum als Zeitpunkt der letzten Kaufprüfung.
     */
    static void savePurchaseCheckDate(AnleitungActivity anleitungActivity) {
        // Expects the PURCHASE_CHECK row to exist, since its value is overwritten without a null
        // check; the date is written with dateFormat so onCreate can parse it back.
        TblSettings settings = SettingsDao.getInstance().findByName(SettingsEnum.PURCHASE_CHECK.getName(), anleitungActivity.activity);
        settings.setValue(anleitungActivity.dateFormat.format(new Date()));
        SettingsDao.getInstance().save(settings, anleitungActivity.activity);
    }

    @Override
    public void onBackPressed() {
        // The edit pages lose focus and the keyboard closes before anything else happens.
        flushEditAdapter();
        boolean delete = false;

        // A null editAdapter means view mode, because showViewMode releases it; a missing database
        // row counts the same. In both cases the screen closes instead of switching back to view
        // mode.
        if (editAdapter == null || anleitungDao.findById(anleitung.getRowId(), activity) == null) {
            delete = true;
        }
        if (delete) {// evtl. leere Anleitung löschen und zurück zur Hauptseite
            boolean emptyA = true;
            boolean emptyS = true;
            boolean emptyC = true;
            boolean emptyAn = true;
            boolean emptyT = true;
            // The instruction counts as empty only when name and description are empty, fotoId is
            // -1, and no steps and no checkbox texts reference its row id. Only then is it deleted
            // through CategoryManager, before MainActivity starts in every case.
            emptyA = anleitung.getName().isEmpty();
            emptyAn = anleitung.getDescription().isEmpty();
            emptyC = anleitung.getFotoId() == -1;
            Set<TblStep> steps = stepDao.findByAnleitungId(anleitung.getRowId(), activity);
            emptyS = steps.isEmpty();
            Set<?> texts = textDao.findByAnleitungId(anleitung.getRowId(), activity);
            emptyT = texts.isEmpty();
            if (emptyA && emptyC && emptyAn && emptyS && emptyT)
                CategoryManager.getInstance().deleteAnleitung(anleitung, activity);
            Intent intent = new Intent(activity, MainActivity.class);
            startActivity(intent);
            finish();
        } else // zurück aus Bearbeiten-Modus. Zurückschalten in View-Modus
        {
            showViewMode();
            // Rebuilds the action-bar items for the new mode, using the menu stored by the last
            // onPrepareOptionsMenu call.
            onPrepareOptionsMenu(optionsMenu);
        }
    }

    /**
     * Reagiert auf Ergebnisse von Kamera, Galerie und Billing-API.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // entscheide, von welcher Activity es zurückkommt
        switch (requestCode) {
            // Billing purchase results go to the pro-version dialog, but only if the menu has
            // created one.
            case 1101:
                if (proVersionDialog != null)
                    proVersionDialog.onActivityResult(requestCode, resultCode, intent);
                break;
            case 666:// CameraIntent
                if (resultCode == Activity.RESULT_OK) {
                    if (activity != null) {
                        // SharedPref für Size schreiben
                        PictureSize size = CameraConfig.getInstance().selectedSize;
                        if (size != null) {
                            CameraSettings.width = size.getSize().width;
                            CameraSettings.height = size.getSize().height;
                            AppSettings.getInstance().saveCameraSettings(activity);
                        }
                        if (photoManager != null) {
                            // Thumbnails are created before edit mode is rebuilt.
                            photoManager.createThumbnails(activity);
                        }
                        // Every successful photo result ends by rebuilding edit mode, which
                        // creates a new edit adapter and keeps the current page.
                        showEditMode(null);
                    }
                } else {
                    restoreAfterCancel();
                }
                break;
            case 667:// GalleryIntent
                if (resultCode == Activity.RESULT_OK) {
                    if (photoManager != null) {
                        photoManager.importGalleryImage(this, intent);
                    }
                    showEditMode(null);
                } else
                    restoreAfterCancel();
                break;
            case 668:// CameraIntentSystem
                if (resultCode == Activity.RESULT_OK) {
                    if (photoManager != null) {
                        photoManager.createThumbnails(activity);
                    }
                    showEditMode(null);
                } else
                    restoreAfterCancel();
                break;
        }
    }

    /**
     * Any non-OK result from camera, gallery or system camera ends here: the photo handler's
     * cancelFoto runs, then edit mode is rebuilt just as after success.
     */
    private void restoreAfterCancel() {
        photoManager.cancelFoto(activity);
        showEditMode(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Focus and keyboard are handled first, then the edit adapter's bitmaps and the view
        // adapter are recycled and dropped.
        flushEditAdapter();
        releaseEditAdapter();
        releaseViewAdapter();
        // Writes navigation, instruction and current page back into this activity's intent, under
        // the same keys onCreate reads them from.
        if (navigation != null) {
            getIntent().putExtra(Navigation.navIntent, navigation);
        }
        if (anleitung != null)
            getIntent().putExtra("TBL_ANLEITUNG", anleitung);// alte Daten übergeben
        getIntent().putExtra(Navigation.navFromAnleitungPageCount, viewPager.getCurrentItem());
    }

    /**
     * Behandelt die Menüeinträge (Modus wechseln, Schritt hinzufügen, Info, Impressum, Einstellungen, Pro-Version).
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu action first clears editing focus and hides the keyboard.
        flushEditAdapter();
        // The ids match those assigned in onPrepareOptionsMenu: 0 view, 1 edit, 2 add step, 4
        // info, 5 imprint, 7 settings and 8 pro version. Id 3 is the submenu itself and matches no
        // case.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case 0:// Modus wechseln -> Anzeigen
                showViewMode();
                onPrepareOptionsMenu(optionsMenu);
                break;
            case 1:// Modus wechseln -> Bearbeiten
                showEditMode(null);
                onPrepareOptionsMenu(optionsMenu);
                break;
            case 2:// Schritt hinzufügen
                // Offered only in edit mode, so editAdapter is set here. The dialog receives the
                // current steps, OK is wired to AddStepClickListener and Cancel to
                // DismissClickListener.
                StepOrderDialog dialog = new StepOrderDialog(AnleitungActivity.this, anleitung, editAdapter.getSteps());
                View okButton = dialog.createOkButton();
                AddStepClickListener listener = new AddStepClickListener(this, dialog);
                okButton.setOnClickListener(listener);
                View cancelButton = dialog.createCancelButton();
                cancelButton.setOnClickListener(new DismissClickListener(this, dialog));
                dialog.show();
                break;
            case 4:// Info
                // Info and settings receive the navigation origin, current page and instruction,
                // and this activity finishes. The imprint screen gets the same extras, but this
                // activity stays open.
                Intent infoIntent = new Intent(activity, InfoActivity.class);
                infoIntent.putExtra(Navigation.navIntent, navigation);
                if (viewPager != null)
                    infoIntent.putExtra(Navigation.navFromAnleitungPageCount, viewPager.getCurrentItem());
                infoIntent.putExtra(Navigation.navParentObject, anleitung);
                startActivity(infoIntent);
                finish();
                break;
            case 5:// Impressum
                Intent impressumIntent = new Intent(this, ImpressumActivity.class);
                impressumIntent.putExtra(Navigation.navIntent, navigation);
                impressumIntent.putExtra(Navigation.navParentObject, anleitung);
                if (viewPager != null)
                    impressumIntent.putExtra(Navigation.navFromAnleitungPageCount, viewPager.getCurrentItem());
                startActivity(impressumIntent);
                break;
            case 7:// Einstellungen
                Intent einstellungenIntent = new Intent(activity, EinstellungenActivity.class);
                einstellungenIntent.putExtra(Navigation.navIntent, navigation);
                if (viewPager != null)
                    einstellungenIntent.putExtra(Navigation.navFromAnleitungPageCount, viewPager.getCurrentItem());
                einstellungenIntent.putExtra(Navigation.navParentObject, anleitung);
                startActivity(einstellungenIntent);
                finish();
                break;
            case 8:// Pro-Version
                // The BillingManager is created once and reused; onStop unbinds its billing
                // connection.
                if (proVersionDialog == null) {
                    proVersionDialog = new BillingManager(AnleitungActivity.this);
                }
                proVersionDialog.showProDialog(R.string.proVersionMessage);

                break;
        }
        // Always reports the item as handled, unknown ids included.
        return true;
    }

    /**
     * Called before mode switches, menu actions, back presses and destroy. It does nothing in view
     * mode, where editAdapter is null.
     */
    private void flushEditAdapter() {
        if (editAdapter != null) {
            editAdapter.clearFocus();
            editAdapter.hideKeyboard();
        }
    }

    /**
     * Löscht den EditModusAdapter, damit er für den GC freigegeben ist.
     */
    private void releaseEditAdapter() {
        // Recycles the edit pages' bitmaps before dropping the reference; the resulting null is
        // what onBackPressed reads as view mode.
        if (editAdapter != null) {
            editAdapter.recycleBitmap();
            editAdapter = null;
        }
    }

    private void releaseViewAdapter() {
        // Counterpart of releaseEditAdapter for the view adapter, called when switching to edit
        // mode and on destroy.
        if (viewAdapter != null) {
            viewAdapter.recycle();
            viewAdapter = null;
        }
    }

    /**
     * Beim Stoppen der Activity wird der {@link ServiceConnection serviceconnection} wieder gelöst.
     */
    @Override
    protected void onStop() {
        if (proVersionDialog != null)
            proVersionDialog.unbindBilling();
        // The connection is bound only when onCreate decided a purchase check was due, so an
        // exception from unbinding is swallowed.
        if (serviceConnection != null) {
            try {
                unbindService(serviceConnection);
            } catch (Exception e) {
            }
        }
        super.onStop();
    }

    /**
     * Startet die {@code Gallery} aus einem StepDetail-View heraus, um ein Foto auswählen zu können.
     */
    public final void pickPhoto(TblAnleitung anl, TblStep step, TblFoto foto) {
        // When FileHelper.isExternalStorageMounted() returns false, only a short toast with the keineSDKarte text is shown.
        if (FileHelper.isExternalStorageMounted()) {
            photoManager.startCamera(anl, step, this, CameraEnum.GALLERY, foto);
        } else {
            Toast.makeText(this, this.getResources().getString(R.string.keineSDKarte), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Startet die {@code Kamera} aus einem StepDetail-View heraus, um Foto zu schießen.
     */
    public final void takePhoto(TblAnleitung anl, TblStep step, CameraEnum enu, TblFoto foto) {
        // Clears the photo handler's busy flag before starting. On devices without the camera
        // feature nothing else happens.
        PhotoHandler.getInstance().setBusy(false);
        if ((this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA))) {
            if (FileHelper.isExternalStorageMounted()) {
                photoManager.startCamera(anl, step, this, enu, foto);
            } else {
                Toast.makeText(this, this.getResources().getString(R.string.keineSDKarte), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fragt nach, ob ein vorhandenes Foto gelöscht werden soll; ist keines vorhanden, werden Kamera oder Galerie gestartet, wenn {@code start} gesetzt ist.
     */
    public final void confirmPhotoAction(TblAnleitung anl, TblStep step, CameraEnum enu, boolean start) {
        TblFoto foto = null;
        // The step's photo is checked when a step is given, otherwise the instruction's own photo;
        // a fotoId of -1 means there is none.
        if (step != null) {
            if (step.getFotoId() != -1)
                foto = fotoDao.findById(step.getFotoId(), activity);
        } else {
            if (anl.getFotoId() != -1)
                foto = fotoDao.findById(anl.getFotoId(), activity);
        }
        // An existing photo first needs confirmation. Yes hands step, instruction, start flag and
        // camera type to PhotoOptionClickListener, and No goes to DialogCancelClickListener.
        if (foto != null) {
            String title = getResources().getString(R.string.hinweis);
            String message = getResources().getString(R.string.dialogFotoLoeschenFrage);
            MyStandardAlertDialog deleteFotoDialog = new MyStandardAlertDialog(this, title, message, 2, 1, true, false);
            View yesButton = deleteFotoDialog.createYesButton();
            PhotoOptionClickListener photoListener = new PhotoOptionClickListener(this, step, anl, start, enu, deleteFotoDialog);
            yesButton.setOnClickListener(photoListener);
            View noButton = deleteFotoDialog.createNoButton();
            noButton.setOnClickListener(new DialogCancelClickListener(this, deleteFotoDialog));
            deleteFotoDialog.show();
        } else if (start) {
            if (enu.equals(CameraEnum.GALLERY)) {
                pickPhoto(anl, step, null);
            } else {
                takePhoto(anl, step, enu, null);
            }
        }
    }

    /**
     * Schaltet in den Anzeigen-Modus.
     */
    private void showViewMode() {
        // Marks view mode as the origin passed on to other screens and frees the edit adapter, so
        // the next back press leaves the screen.
        navigation = Navigation.navFromAnleitungView;
        releaseEditAdapter();
        // Example: with pendingPage 3 from the intent, the pager opens on page 3; with pendingPage
        // 0, the current page, say 2, is kept across the switch.
        if (this.pendingPage == 0)
            this.pendingPage = viewPager.getCurrentItem();
        mode = Modus.VIEW;
        viewAdapter = new ViewModusPagerAdapter(this, anleitung);
        // Old pages are removed before the new adapter is set, so no views of the previous mode
        // remain.
        viewPager.removeAllViews();
        viewPager.setAdapter(viewAdapter);
        viewPager.setCurrentItem(this.pendingPage, false);
        this.pendingPage = 0;
    }

    /**
     * Schaltet in den Bearbeiten-Modus; ist {@code selecteItem} gesetzt, wird diese Seite ausgewählt.
     */
    public final void showEditMode(Long selecteItem) {
        navigation = Navigation.navFromAnleitungEdit;
        releaseViewAdapter();
        // An explicit page from the caller overrides the pending one: Long 5 selects page 5, while
        // null falls back to pendingPage or the current item.
        if (selecteItem != null)
            this.pendingPage = selecteItem.intValue();
        if (this.pendingPage == 0)
            this.pendingPage = viewPager.getCurrentItem();
        mode = Modus.EDIT;
        // A new PageAdapterEditModus is built from the current instruction object on every call.
        editAdapter = new PageAdapterEditModus(AnleitungActivity.this, anleitung);
        viewPager.removeAllViews();
        viewPager.setAdapter(editAdapter);
        viewPager.setCurrentItem(this.pendingPage, false);

        this.pendingPage = 0;
    }

    public final MyViewPager getViewPager() {
        return this.viewPager;
    }

    /**
     * Speichert keinen Zustand.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Baut das Menü je nach Modus auf: im Anzeigen-Modus den Bearbeiten-Button, im Bearbeiten-Modus Plus (Schritt hinzufügen) und Haken (Anzeigen).
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        try {
            // The menu is rebuilt from scratch on every call, so other methods refresh it by
            // calling this with the stored optionsMenu.
            menu.clear();
            // Modus anzeigen oder wechseln
            if (mode.equals(Modus.VIEW))// ist View-Modus -> Schalter für Edit
            {
                // View mode offers only the edit button (id 1), while edit mode offers add step
                // (id 2) and the check mark back to view mode (id 0).
                MenuItem editItem = menu.add(Menu.NONE, 1, Menu.NONE,
                        R.string.bearbeiten)
                        .setIcon(R.drawable.ab_edit);
                editItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            } else if (mode.equals(Modus.EDIT))// Mode.EDIT -> Schalter für View
            {
                MenuItem addStepItem = menu
                        .add(
                                Menu.NONE,
                                2,
                                Menu.NONE,
                                R.string.schrittHinzufuegen)
                        .setIcon(R.drawable.ab_add);
                addStepItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                MenuItem viewItem = menu.add(Menu.NONE, 0, Menu.NONE,
                        R.string.anzeigen).setIcon(R.drawable.ab_okay);
                viewItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }

            SubMenu subMenu = menu.addSubMenu(Menu.NONE, 3, Menu.NONE, "")
                    .setIcon(R.drawable.ab_menu);
            // Menüeintrag Pro-Version
            if (LicenseState.level == LicenseType.FREE) {
                // The pro-version entry appears only for the free licence.
                subMenu.add(Menu.NONE, 8, Menu.NONE,
                        R.string.proVersion);
            }
            subMenu.add(Menu.NONE, 7, Menu.NONE,
                    R.string.einstellungen);
            subMenu.add(Menu.NONE, 4, Menu.NONE, R.string.info);
            subMenu.add(Menu.NONE, 5, Menu.NONE,
                    R.string.impressum);
            subMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            // Kept so onBackPressed and onOptionsItemSelected can rebuild the menu after a mode
            // switch.
            optionsMenu = menu;
        } catch (Exception e) {
            // Any failure, such as mode still being null, is shown in CameraConfig's error dialog
            // instead of escaping.
            CameraConfig.showErrorDialog(this, e,
                    "AnleitungActivity.java - onCreateOptionsMenu(Menu menu)");
        }

        return super.onPrepareOptionsMenu(menu);
    }

}
