package de.dorbevo.activities;

import static de.dorbevo.AppTest.click;
import static de.dorbevo.AppTest.startWithExamples;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import de.dorbevo.R;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.AppTest;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.enumerations.LicenseType;
import de.dorbevo.helper.LicenseState;
import de.dorbevo.data.TblStep;
import de.dorbevo.database2.KategorieDao;
import de.dorbevo.database2.AnleitungDao;
import de.dorbevo.database2.StepDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses a menu entry and starts the activity it asks for. */
    static Activity menu(Activity from, int id) throws Exception {
        shadowOf(from).clickMenuItem(id);
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("menu " + id + " starts nothing", next);
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity started = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return started;
    }

    static void dialogClick(Activity activity, int text) {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(text));
    }

    static EditText findHint(View view, CharSequence hint) {
        if (view instanceof EditText && hint.toString().contentEquals(String.valueOf(((EditText) view).getHint()))) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText e = findHint(((ViewGroup) view).getChildAt(i), hint);
                if (e != null) return e;
            }
        }
        return null;
    }

    /** Waits for work that the app runs on a background thread and posts back. */
    static void await(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 50; i++) {
            if (done.getAsBoolean()) return;
            Thread.sleep(100);
            idle();
        }
        fail("not done in time");
    }

    /** Opens a list row's context menu and picks the entry with the given text. */
    static void contextMenu(View button, int entry) {
        button.performClick();
        idle();
        Activity main = (Activity) button.getContext();
        android.widget.ListView items = (android.widget.ListView) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (main.getString(entry).contentEquals(((com.actionbarsherlock.view.MenuItem) items.getAdapter().getItem(i)).getTitle())) {
                items.performItemClick(null, i, i);
            }
        }
        idle();
    }

    @Test
    public void openGuideShowsItsSteps() throws Exception {
        MainActivity main = startWithExamples();
        TblAnleitung example = (TblAnleitung) main.getListAdapter().getItem(0);
        AnleitungActivity guide = openFirstGuide(main);
        int steps = StepDao.getInstance().findByAnleitungId(example.getRowId(), guide).size();
        assertTrue(steps > 0);
        assertEquals(steps + 1, guide.getViewPager().getAdapter().getCount());
        de.dorbevo.photoviewer.PhotoView photo = (de.dorbevo.photoviewer.PhotoView) guide.getViewPager().getChildAt(0).findViewById(R.id.ivImage);
        assertNotNull(photo.getDrawable());
    }

    @Test
    public void deleteGuideFromList() throws Exception {
        MainActivity main = startWithExamples();
        TblAnleitung example = (TblAnleitung) main.getListAdapter().getItem(0);
        contextMenu(main.getListView().getChildAt(0).findViewById(R.id.ivMenu), R.string.loeschen);
        dialogClick(main, R.string.dialogButtonJa);
        await(() -> ((TblAnleitung) main.getListAdapter().getItem(0)).getRowId() == null);
        assertNull(AnleitungDao.getInstance().findById(example.getRowId(), main));
    }

    static View categoryMenu(KategorieVerwaltungActivity list, String name) {
        android.widget.ListView rows = list.getListView();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (name.equals(((TblKategorie) rows.getAdapter().getItem(i)).getName())) {
                rows.setSelection(i);
                idle();
                return rows.getChildAt(i - rows.getFirstVisiblePosition()).findViewById(R.id.btMenu);
            }
        }
        throw new AssertionError("no category " + name);
    }

    static android.app.Dialog newCategory(KategorieVerwaltungActivity list, String name) {
        shadowOf(list).clickMenuItem(0);
        idle();
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.text)).setText(name);
        dialogClick(list, R.string.dialogButtonOK);
        return input;
    }

    @Test
    public void createRenameAndDeleteCategoryMovingItsGuidesToDrafts() throws Exception {
        MainActivity main = startWithExamples();
        TblAnleitung example = (TblAnleitung) main.getListAdapter().getItem(0);
        KategorieVerwaltungActivity list = (KategorieVerwaltungActivity) menu(main, 6);
        KategorieDao categories = KategorieDao.getInstance();
        newCategory(list, "Garden");
        assertNotNull(categories.findByName("Garden", list));

        contextMenu(categoryMenu(list, "Garden"), R.string.umbenennen);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.text)).setText("Yard");
        dialogClick(list, R.string.dialogButtonOK);
        assertNull(categories.findByName("Garden", list));
        assertNotNull(categories.findByName("Yard", list));

        example.setKategorieId(categories.findByName("Yard", list).getRowId());
        AnleitungDao.getInstance().update(example, list);
        contextMenu(categoryMenu(list, "Yard"), R.string.loeschen);
        dialogClick(list, R.string.dialogButtonJa);
        dialogClick(list, R.string.dialogButtonVerschieben);
        assertNull(categories.findByName("Yard", list));
        TblKategorie drafts = categories.findByName(list.getString(R.string.kategorieEntwuerfe), list);
        assertEquals(drafts.getRowId(), AnleitungDao.getInstance().findById(example.getRowId(), list).getKategorieId());
    }

    @Test
    public void freeVersionKeepsProPartsLocked() throws Exception {
        MainActivity main = startWithExamples();
        shadowOf(main).clickMenuItem(9);
        idle();
        dialogClick(main, R.string.dialogButtonKaufen);
        assertEquals(LicenseType.FREE, LicenseState.level);
        main.getListView().getChildAt(0).findViewById(R.id.ivErinnerung).performClick();
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(AppTest.find(dialog, main.getString(R.string.dialogButtonKaufen)));
        assertNull(AppTest.find(dialog, main.getString(R.string.terminSetzen)));

        ExportActivityStep2 step2 = exportStep2(main);
        step2.pdfCheckBox.performClick();
        idle();
        assertFalse(step2.pdfCheckBox.isChecked());
        assertNotNull(AppTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.dialogButtonKaufen)));
    }

    static ExportActivityStep1 exportStep1(MainActivity main) {
        contextMenu(main.getListView().getChildAt(0).findViewById(R.id.ivMenu), R.string.exportieren);
        return Robolectric.buildActivity(ExportActivityStep1.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static ExportActivityStep2 exportStep2(MainActivity main) {
        ExportActivityStep1 step1 = exportStep1(main);
        click(step1.getWindow().getDecorView(), step1.getString(R.string.weiter));
        ExportActivityStep2 step2 = Robolectric.buildActivity(ExportActivityStep2.class, shadowOf(step1).getNextStartedActivity()).setup().get();
        idle();
        return step2;
    }

    /** Test-only: the store answers that the pro version is paid. */
    static void paidStore() {
        Intent store = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                store, new android.content.ComponentName("com.android.vending", "Billing"), new Device.PaidStore());
    }

    static java.util.List<java.io.File> files(java.io.File dir) {
        java.util.List<java.io.File> all = new java.util.ArrayList<java.io.File>();
        java.io.File[] children = dir.listFiles();
        if (children != null) for (java.io.File f : children) {
            if (f.isDirectory()) all.addAll(files(f)); else all.add(f);
        }
        return all;
    }

    @Test
    public void exportGuideAsBackupXmlAndPdf() throws Exception {
        paidStore();
        MainActivity main = startWithExamples();
        // a long description leaves no room for the guide photo on the first page
        TblAnleitung first = (TblAnleitung) main.getListAdapter().getItem(0);
        first.setDescription(new String(new char[300]).replace("\0", "word "));
        AnleitungDao.getInstance().update(first, main);
        ExportActivityStep2 step2 = exportStep2(main);
        step2.xmlCheckBox.performClick();
        step2.pdfCheckBox.performClick();
        click(step2.getWindow().getDecorView(), step2.getString(R.string.exportieren));
        await(() -> shadowOf(step2).getNextStartedActivity() != null);
        java.util.List<java.io.File> written = files(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DorbeVo"));
        String name = ((TblAnleitung) main.getListAdapter().getItem(0)).getName();
        boolean xml = false, backup = false, pdf = false;
        int photos = 0;
        for (java.io.File f : written) {
            byte[] bytes = java.nio.file.Files.readAllBytes(f.toPath());
            String text = new String(bytes, "UTF-8");
            if (f.getName().endsWith(".xml")) xml = text.contains(name);
            if (f.getName().endsWith(".ict")) backup = new java.util.zip.ZipInputStream(new java.io.FileInputStream(f)).getNextEntry() != null;
            if (f.getName().endsWith(".pdf")) pdf = text.startsWith("%PDF") && text.trim().endsWith("%%EOF");
            java.util.regex.Matcher photo = java.util.regex.Pattern.compile("q 200 0 0 200 \\d+ (-?\\d+) cm").matcher(text);
            while (f.getName().endsWith(".pdf") && photo.find()) {
                assertTrue("photo at " + photo.group(1), Integer.parseInt(photo.group(1)) + 200 <= 842 - 50);
                photos++;
            }
        }
        assertTrue("xml " + written, xml);
        assertTrue("backup zip", backup);
        assertTrue("pdf", pdf);
        assertTrue(photos > 0);
    }

    static void calendar() {
        Robolectric.setupContentProvider(Device.Calendar.class, "com.android.calendar");
        shadowOf(android.accounts.AccountManager.get(org.robolectric.RuntimeEnvironment.getApplication()))
                .addAccount(new android.accounts.Account("cook@gmail.com", "com.google"));
    }

    @Test
    public void paidVersionSetsReminderInCalendar() throws Exception {
        paidStore();
        calendar();
        MainActivity main = startWithExamples();
        assertEquals(LicenseType.PRO, LicenseState.level);
        TblAnleitung example = (TblAnleitung) main.getListAdapter().getItem(0);
        main.getListView().getChildAt(0).findViewById(R.id.ivErinnerung).performClick();
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.year_plus).performClick();
        click(dialog, main.getString(R.string.terminSetzen));
        TblAnleitung saved = AnleitungDao.getInstance().findById(example.getRowId(), main);
        java.util.Calendar when = java.util.Calendar.getInstance();
        when.setTimeInMillis(saved.getReminderDate());
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1, when.get(java.util.Calendar.YEAR));
        assertEquals(saved.getName(), Device.Calendar.events.get(saved.getReminderEventId()).getAsString("title"));
        assertEquals(1, Device.Calendar.reminders.size());

        main.getListView().getChildAt(0).findViewById(R.id.ivErinnerung).performClick();
        idle();
        android.app.Dialog reminder = ShadowDialog.getLatestDialog();
        click(reminder.getWindow().getDecorView(), main.getString(R.string.terminLoeschen));
        dialogClick(main, R.string.dialogButtonLoeschen);
        assertTrue(Device.Calendar.events.isEmpty());
        assertEquals(0L, AnleitungDao.getInstance().findById(example.getRowId(), main).getReminderDate().longValue());
    }

    @Test
    public void newGuideWithTitleAndStepIsSaved() throws Exception {
        AnleitungActivity guide = (AnleitungActivity) menu(startWithExamples(), 0);
        dialogClick(guide, R.string.dialogButtonOK);
        EditText title = findHint(guide.getViewPager(), guide.getString(R.string.titel));
        title.requestFocus();
        title.setText("Tea");
        // typed on the default screen, the description is stored when the focus leaves it
        EditText description = findHint(titlePage(guide), guide.getString(R.string.beschreibung));
        assertTrue(description.requestFocus());
        description.setText("Green");
        title.requestFocus();
        assertEquals("Green", AnleitungDao.getInstance().findById(guide.anleitung.getRowId(), guide).getDescription());
        View photo = titlePage(guide).findViewById(R.id.ivImage);
        titlePage(guide).findViewById(R.id.btMinimizeImage).performClick();
        assertFalse(photo.isShown());
        shadowOf(guide).clickMenuItem(2);
        idle();
        dialogClick(guide, R.string.dialogButtonOK);
        Long id = guide.anleitung.getRowId();
        assertEquals("Tea", AnleitungDao.getInstance().findById(id, guide).getName());
        Set<TblStep> steps = StepDao.getInstance().findByAnleitungId(id, guide);
        assertEquals(1, steps.size());
    }
    /** Picks a file in the import list, imports it and gives the toast that tells the result. */
    static String importFile(ImportActivity importer, String file) throws Exception {
        android.widget.ListView rows = importer.getListView();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            rows.setSelection(i);
            idle();
            View row = rows.getChildAt(i - rows.getFirstVisiblePosition());
            if (file.contentEquals(((TextView) row.findViewById(R.id.fdrowtext)).getText())) row.findViewById(R.id.fileLayout).performClick();
        }
        org.robolectric.shadows.ShadowToast.reset();
        importer.findViewById(R.id.fdButtonSelect).performClick();
        await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void importExportedXmlAndBackupAddTheGuideAgainButNotABrokenFile() throws Exception {
        paidStore();
        calendar();
        MainActivity main = startWithExamples();
        TblAnleitung example = (TblAnleitung) main.getListAdapter().getItem(0);
        String folder = de.dorbevo.helper.ExportUtils.getExportPath(true);
        // a backup holds only what it was asked for, not what was exported before
        // soup has no guide photo, only its step has one
        TblAnleitung soup = soup(main);
        // its reminder is offered for the calendar after the import
        soup.setDescription("Hot");
        soup.setReminderDateFromText("01.01." + (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1) + " 10:00");
        AnleitungDao.getInstance().update(soup, main);
        TblStep boil = new TblStep();
        boil.setAnleitungId(soup.getRowId());
        boil.setName("Boil");
        boil.setDescription("");
        boil.setStepNumber(1L);
        boil = StepDao.getInstance().save(boil, main);
        java.io.File picture = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "boil.jpg");
        java.nio.file.Files.write(picture.toPath(), jpeg());
        de.dorbevo.data.TblFoto photo = new de.dorbevo.data.TblFoto();
        photo.setAnleitungId(soup.getRowId());
        photo.setStepId(boil.getRowId());
        photo.setPath(picture.getPath());
        // a photo kept in the app's own storage, as without an SD card
        photo.setStorageLocation(de.dorbevo.enumerations.Speicherort.LOKAL.getValue());
        boil.setFotoId(de.dorbevo.database2.FotoDao.getInstance().save(photo, main).getRowId());
        StepDao.getInstance().update(boil, main);
        de.dorbevo.export.XmlExporter.getInstance().exportXml(java.util.Collections.singletonList(soup), false, folder, main);
        de.dorbevo.export.XmlExporter.getInstance().exportXml(java.util.Collections.singletonList(example), true, folder, main);
        java.nio.file.Files.write(new java.io.File(folder, "broken.xml").toPath(), "<anleitung><name>Cake".getBytes("UTF-8"));
        ImportActivity importer = (ImportActivity) menu(main, 7);
        Long drafts = KategorieDao.getInstance().findByName(importer.getString(R.string.kategorieEntwuerfe), importer).getRowId();
        int guides = AnleitungDao.getInstance().findByKategorieId(importer, drafts).size();
        String success = importer.getString(R.string.importWarErfolgreich);
        for (String file : new java.io.File(folder).list()) {
            if (file.endsWith(".ict") || file.endsWith("_Export.xml")) {
                assertEquals(file, success, importFile(importer, file));
                assertEquals(file, ++guides, AnleitungDao.getInstance().findByKategorieId(importer, drafts).size());
            }
        }
        assertTrue(AnleitungDao.getInstance().existsByNameInKategorie(importer, example.getName() + " " + importer.getString(R.string.kopie), drafts));
        TblAnleitung copy = null;
        for (Object guide : AnleitungDao.getInstance().findByKategorieId(importer, drafts)) {
            if ("Soup".equals(((TblAnleitung) guide).getName())) copy = (TblAnleitung) guide;
        }
        assertNotNull("no copy of Soup", copy);
        assertEquals(-1L, copy.getFotoId().longValue());
        TblStep step = StepDao.getInstance().findByAnleitungId(copy.getRowId(), importer).iterator().next();
        de.dorbevo.data.TblFoto copied = de.dorbevo.database2.FotoDao.getInstance().findById(step.getFotoId(), importer);
        assertEquals(copy.getRowId(), copied.getAnleitungId());
        assertArrayEquals(java.nio.file.Files.readAllBytes(picture.toPath()), java.nio.file.Files.readAllBytes(new java.io.File(copied.getPath()).toPath()));
        assertEquals(importer.getString(R.string.fehlerIstAufgetreten), importFile(importer, "broken.xml"));
        assertEquals(guides, AnleitungDao.getInstance().findByKategorieId(importer, drafts).size());
        // a backup with a broken file among good ones is not reported as a success
        java.io.File mixed = new java.io.File(folder, "mixed.ict");
        java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(mixed));
        zip.putNextEntry(new java.util.zip.ZipEntry("soup.xml"));
        for (String file : new java.io.File(folder).list()) {
            if (file.startsWith(soup.getRowId() + "_")) zip.write(java.nio.file.Files.readAllBytes(new java.io.File(folder, file).toPath()));
        }
        zip.putNextEntry(new java.util.zip.ZipEntry("broken.xml"));
        zip.write("<anleitung><name>Cake".getBytes("UTF-8"));
        zip.close();
        importer = (ImportActivity) menu(main, 7);
        assertEquals(importer.getString(R.string.fehlerIstAufgetreten), importFile(importer, "mixed.ict"));
        // taking the Soup copy's reminder into the calendar keeps the copy's description
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && AppTest.find(shown.getWindow().getDecorView(), importer.getString(R.string.dialogButtonJa)) != null) {
                click(shown.getWindow().getDecorView(), importer.getString(R.string.dialogButtonJa));
            }
        }
        TblAnleitung taken = AnleitungDao.getInstance().findById(copy.getRowId(), main);
        assertNotEquals(-1L, taken.getReminderEventId().longValue());
        assertEquals("Hot", taken.getDescription());
    }

    static View settingsRow(EinstellungenActivity settings, int name) {
        android.widget.ListView rows = settings.getListView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (settings.getString(name).contentEquals(((TextView) row.findViewById(R.id.txEinstellung)).getText())) return row;
        }
        throw new AssertionError("no setting " + settings.getString(name));
    }

    @Test
    public void settingsStoreCameraChoiceAndReloadExamples() throws Exception {
        MainActivity main = startWithExamples();
        EinstellungenActivity settings = (EinstellungenActivity) menu(main, 4);
        assertTrue(de.dorbevo.helper.AppPreferences.isSystemCamera(settings));
        settingsRow(settings, R.string.systemkameraVerwenden).findViewById(R.id.btMenu).performClick();
        assertFalse(de.dorbevo.helper.AppPreferences.isSystemCamera(settings));
        settingsRow(settings, R.string.speedUpPageing).findViewById(R.id.btMenu).performClick();
        assertTrue(de.dorbevo.helper.AppPreferences.isSpeedUpViewPaging(settings));
        Long drafts = KategorieDao.getInstance().findByName(settings.getString(R.string.kategorieEntwuerfe), settings).getRowId();
        int before = AnleitungDao.getInstance().findByKategorieId(settings, drafts).size();
        settingsRow(settings, R.string.cheesecake_nachladen).findViewById(R.id.beitragLayout).performClick();
        idle();
        org.robolectric.shadows.ShadowToast.reset();
        dialogClick(settings, R.string.dialogButtonJa);
        await(() -> org.robolectric.shadows.ShadowToast.showedToast(settings.getString(R.string.cheesecake_wurde_geladen)));
        assertEquals(before + 1, AnleitungDao.getInstance().findByKategorieId(settings, drafts).size());
    }

    @Test
    public void infoTurnsOnDeveloperModeAndWritesSupportMail() throws Exception {
        MainActivity main = startWithExamples();
        InfoActivity info = (InfoActivity) menu(main, 5);
        info.findViewById(R.id.btDebug).performLongClick();
        idle();
        dialogClick(info, R.string.devMode);
        assertTrue(de.dorbevo.helper.AppPreferences.isDevMode(info));
        paidStore();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertTrue(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("isPurchased=true"));
        info.findViewById(R.id.infoSupport).performClick();
        Intent mail = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(info.getString(R.string.appVersion)));
    }

    @Test
    public void impressumShowsItsTextsAndGoesBackToTheGuideList() throws Exception {
        ImpressumActivity impressum = (ImpressumActivity) menu(startWithExamples(), 2);
        int[][] texts = {{R.id.impressumTitel1, R.string.impressumTitel1}, {R.id.haftungsausschuss, R.string.haftungsausschuss}, {R.id.adresse, R.string.adresse},
                {R.id.titel1, R.string.titel1}, {R.id.titel2, R.string.titel2}, {R.id.titel3, R.string.titel3}, {R.id.titel4, R.string.titel4},
                {R.id.value1, R.string.value1}, {R.id.value2, R.string.value2}, {R.id.value3, R.string.value3}, {R.id.value4, R.string.value4}};
        for (int[] text : texts) assertEquals(impressum.getString(text[1]), ((TextView) impressum.findViewById(text[0])).getText().toString());
        impressum.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(impressum).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fontsAndGraphicsOpenFromSettingsAndImpressumReturnsThere() throws Exception {
        EinstellungenActivity settings = (EinstellungenActivity) menu(startWithExamples(), 4);
        android.widget.ListView rows = settings.getListView();
        rows.performItemClick(settingsRow(settings, R.string.einstellungFontsizes), 3, 3);
        Intent next = shadowOf(settings).getNextStartedActivity();
        EinstellungenFontsAndGraphicsActivity fonts = Robolectric.buildActivity(EinstellungenFontsAndGraphicsActivity.class, next).setup().get();
        ImpressumActivity impressum = (ImpressumActivity) menu(fonts, 2);
        impressum.onBackPressed();
        assertEquals(fonts.getClass().getName(), shadowOf(impressum).getNextStartedActivity().getComponent().getClassName());
    }

    static AnleitungActivity openFirstGuide(MainActivity main) {
        main.getListView().getChildAt(0).findViewById(R.id.beitragLayout).performClick();
        return Robolectric.buildActivity(AnleitungActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static AnleitungActivity editFirstGuide() throws Exception {
        AnleitungActivity guide = openFirstGuide(startWithExamples());
        shadowOf(guide).clickMenuItem(1);
        idle();
        return guide;
    }

    static java.util.List<android.widget.CompoundButton> buttons(View view, java.util.List<android.widget.CompoundButton> found) {
        if (view instanceof android.widget.CompoundButton) found.add((android.widget.CompoundButton) view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) buttons(((ViewGroup) view).getChildAt(i), found);
        return found;
    }

    static View titlePage(AnleitungActivity guide) {
        return page(guide, findHint(guide.getViewPager(), guide.getString(R.string.titel)));
    }

    /** The pager page that holds this view. */
    static View page(AnleitungActivity guide, View view) {
        while (view.getParent() != guide.getViewPager()) view = (View) view.getParent();
        return view;
    }

    @Test
    public void editModeAddsAndRemovesChecklistBoxes() throws Exception {
        AnleitungActivity guide = editFirstGuide();
        Long id = guide.anleitung.getRowId();
        de.dorbevo.database2.StepCheckboxDao boxes = de.dorbevo.database2.StepCheckboxDao.getInstance();
        int before = boxes.findByAnleitungId(id, guide).size();
        java.util.List<android.widget.CompoundButton> checks = buttons(titlePage(guide), new java.util.ArrayList<android.widget.CompoundButton>());
        checks.get(checks.size() - 1).performClick();
        assertEquals(before + 1, boxes.findByAnleitungId(id, guide).size());
        checks.get(0).performClick();
        assertEquals(before, boxes.findByAnleitungId(id, guide).size());
    }

    @Test
    public void newStepGoesWhereTheOrderDialogSays() throws Exception {
        AnleitungActivity guide = editFirstGuide();
        Long id = guide.anleitung.getRowId();
        int steps = StepDao.getInstance().findByAnleitungId(id, guide).size();
        shadowOf(guide).clickMenuItem(2);
        idle();
        chooseBehind(guide, guide.anleitung.getName());
        Set<TblStep> saved = StepDao.getInstance().findByAnleitungId(id, guide);
        assertEquals(steps + 1, saved.size());
        for (TblStep step : saved) {
            if (step.getStepNumber() == 1) assertTrue(step.getName() == null || step.getName().isEmpty());
        }
        assertNumbered(saved);
    }

    static void assertNumbered(Set<TblStep> steps) {
        java.util.List<Long> numbers = new java.util.ArrayList<Long>();
        for (TblStep step : steps) numbers.add(step.getStepNumber());
        java.util.Collections.sort(numbers);
        for (int n = 0; n < numbers.size(); n++) assertEquals(Long.valueOf(n + 1), numbers.get(n));
    }

    /** The menu button on the edit page of the step with this number. */
    static View stepMenu(AnleitungActivity guide, long number) {
        guide.getViewPager().setCurrentItem((int) number, false);
        idle();
        java.util.ArrayList<View> found = new java.util.ArrayList<View>();
        guide.getViewPager().findViewsWithText(found, "Menu", View.FIND_VIEWS_WITH_TEXT);
        for (View button : found) {
            if (button.getTag() instanceof TblStep && ((TblStep) button.getTag()).getStepNumber() == number) return button;
        }
        throw new AssertionError("no step " + number);
    }

    /** Moves the step with this number behind the title or step of the given name through the step menu. */
    static void moveBehind(AnleitungActivity guide, long number, String name) {
        contextMenu(stepMenu(guide, number), R.string.schrittVerschieben);
        chooseBehind(guide, name);
    }

    /** In the open step order dialog, chooses the place right behind the title or step of this name and confirms. */
    static void chooseBehind(AnleitungActivity guide, String name) {
        android.app.Dialog order = ShadowDialog.getLatestDialog();
        order.findViewById(R.id.cbAnordnenNach).performClick();
        idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name);
        click(order.getWindow().getDecorView(), guide.getString(R.string.dialogButtonOK));
    }

    @Test
    public void stepMenuMovesAStepToTheFrontAndBackAndDeletesIt() throws Exception {
        AnleitungActivity guide = editFirstGuide();
        Long id = guide.anleitung.getRowId();
        StepDao steps = StepDao.getInstance();
        for (int added = 0; added < 2; added++) {
            shadowOf(guide).clickMenuItem(2);
            idle();
            dialogClick(guide, R.string.dialogButtonOK);
        }
        int count = steps.findByAnleitungId(id, guide).size();
        assertEquals(4, count);
        TblStep first = (TblStep) stepMenu(guide, 1).getTag();
        TblStep second = (TblStep) stepMenu(guide, 2).getTag();
        moveBehind(guide, 1, second.getName());
        assertEquals(2L, steps.findById(first.getRowId(), guide).getStepNumber().longValue());
        assertEquals(1L, steps.findById(second.getRowId(), guide).getStepNumber().longValue());
        assertEquals(count, steps.findByAnleitungId(id, guide).size());
        assertNumbered(steps.findByAnleitungId(id, guide));

        Long last = ((TblStep) stepMenu(guide, count).getTag()).getRowId();
        moveBehind(guide, count, guide.anleitung.getName());
        assertEquals(1L, steps.findById(last, guide).getStepNumber().longValue());
        assertNumbered(steps.findByAnleitungId(id, guide));

        org.robolectric.shadows.ShadowToast.reset();
        moveBehind(guide, 1, guide.anleitung.getName());
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(guide.getString(R.string.stepVerschiebenFailed)));
        assertEquals(1L, steps.findById(last, guide).getStepNumber().longValue());

        contextMenu(stepMenu(guide, 1), R.string.schrittLoeschen);
        dialogClick(guide, R.string.dialogButtonLoeschen);
        // the delete may end, and show the edit-mode hint, while the click still idles
        android.app.Dialog loading = ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown instanceof de.dorbevo.loading.LoadingDialog).reduce((earlier, later) -> later).get();
        await(() -> !loading.isShowing());
        assertNull(steps.findById(last, guide));
        assertEquals(count - 1, steps.findByAnleitungId(id, guide).size());
        assertNumbered(steps.findByAnleitungId(id, guide));
    }

    /** A small picture as a camera or the gallery holds it. */
    static byte[] jpeg() {
        return jpeg(40, 30);
    }

    static byte[] jpeg(int width, int height) {
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    @Test
    public void galleryPictureReplacesTheStepPhoto() throws Exception {
        AnleitungActivity guide = editFirstGuide();
        View menu = stepMenu(guide, 1);
        TblStep step = (TblStep) menu.getTag();
        Long oldPhoto = step.getFotoId();
        java.io.File picture = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "garden.jpg");
        // far larger than the screen
        java.nio.file.Files.write(picture.toPath(), jpeg(2000, 1500));
        Device.Gallery.file = picture.getPath();
        Robolectric.setupContentProvider(Device.Gallery.class, "media");
        page(guide, menu).findViewById(R.id.btGallery).performClick();
        idle();
        dialogClick(guide, R.string.dialogButtonJa);
        Intent pick = shadowOf(guide).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(guide).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        idle();
        TblStep saved = StepDao.getInstance().findById(step.getRowId(), guide);
        assertNotEquals(oldPhoto, saved.getFotoId());
        de.dorbevo.data.TblFoto photo = de.dorbevo.database2.FotoDao.getInstance().findById(saved.getFotoId(), guide);
        assertEquals(picture.length(), new java.io.File(photo.getPath()).length());
        assertTrue(new java.io.File(photo.getPreviewPath()).exists());
        // the preview fills the screen's short side
        android.graphics.BitmapFactory.Options preview = new android.graphics.BitmapFactory.Options();
        preview.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(photo.getPreviewPath(), preview);
        android.util.DisplayMetrics screen = guide.getResources().getDisplayMetrics();
        assertEquals(Math.min(screen.widthPixels, screen.heightPixels), preview.outHeight, 1);
    }

    @Test
    public void cameraScreenTakesTheGuidePhoto() throws Exception {
        AnleitungActivity guide = editFirstGuide();
        Long oldPhoto = guide.anleitung.getFotoId();
        de.dorbevo.helper.AppPreferences.setSystemCamera(guide, false);
        shadowOf(guide.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true);
        titlePage(guide).findViewById(R.id.btKamera).performClick();
        idle();
        dialogClick(guide, R.string.dialogButtonOK);
        dialogClick(guide, R.string.dialogButtonJa);
        Intent open = shadowOf(guide).getNextStartedActivityForResult().intent;
        de.dorbevo.camera.DroidspiritCameraUI camera = Robolectric.buildActivity(de.dorbevo.camera.DroidspiritCameraUI.class, open).setup().get();
        camera.findViewById(R.id.ivAutofocus).performClick();
        camera.findViewById(R.id.ivShutter).performClick();
        android.hardware.Camera device = camera.cameraController.getCamera();
        if (shadowOf(device).hasRequestedAutoFocus()) shadowOf(device).invokeAutoFocusCallback(true, device);
        byte[] jpeg = jpeg();
        // the device hands the taken picture to the callback the app gave it
        android.hardware.Camera.PictureCallback taken = org.robolectric.util.ReflectionHelpers.getField(device, "mJpegCallback");
        taken.onPictureTaken(jpeg, device);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        shadowOf(guide).receiveResult(open, Activity.RESULT_OK, null);
        idle();
        TblAnleitung saved = AnleitungDao.getInstance().findById(guide.anleitung.getRowId(), guide);
        assertNotEquals(oldPhoto, saved.getFotoId());
        de.dorbevo.data.TblFoto photo = de.dorbevo.database2.FotoDao.getInstance().findById(saved.getFotoId(), guide);
        assertEquals(jpeg.length, new java.io.File(photo.getPath()).length());
        assertTrue(new java.io.File(photo.getPreviewPath()).exists());
        // the focus mode OFF chosen above stays off when the camera screen opens again
        camera = Robolectric.buildActivity(de.dorbevo.camera.DroidspiritCameraUI.class, open).setup().get();
        de.dorbevo.helper.CameraSettings.autofokus = -1; // the saved mode is static; later tests start without it
        camera.findViewById(R.id.sv_camera).performClick();
        assertFalse(shadowOf(camera.cameraController.getCamera()).hasRequestedAutoFocus());
    }

    static void chooseCategory(MainActivity main, String name) {
        java.util.List<TblKategorie> sorted = new java.util.ArrayList<TblKategorie>(KategorieDao.getInstance().getAllSorted(main, true, true));
        for (int i = 0; i < sorted.size(); i++) if (name.equals(sorted.get(i).getName())) main.getSupportActionBar().setSelectedNavigationItem(i);
        idle();
    }

    @Test
    public void categorySpinnerListsTheGuidesOfTheChosenCategory() throws Exception {
        MainActivity main = startWithExamples();
        TblAnleitung example = (TblAnleitung) main.getListAdapter().getItem(0);
        String garden = main.getString(R.string.kategorieGarten);
        example.setKategorieId(KategorieDao.getInstance().findByName(garden, main).getRowId());
        AnleitungDao.getInstance().update(example, main);
        chooseCategory(main, main.getString(R.string.kategorieHaus));
        assertNull(((TblAnleitung) main.getListAdapter().getItem(0)).getRowId());
        chooseCategory(main, garden);
        assertEquals(example.getRowId(), ((TblAnleitung) main.getListAdapter().getItem(0)).getRowId());
        assertEquals(1, KategorieDao.getInstance().findByName(garden, main).getSelectedKategorieId().intValue());
        chooseCategory(main, main.getString(R.string.kategorieNachDatum));
        assertEquals(example.getRowId(), ((TblAnleitung) main.getListAdapter().getItem(0)).getRowId());
    }

    @Test
    public void freeVersionShowsOwnBannerWhenNoAdComesAndItLeadsToTheStore() throws Exception {
        MainActivity main = startWithExamples();
        ViewGroup ads = (ViewGroup) main.findViewById(R.id.adLayoutMain);
        assertEquals(1, ads.getChildCount());
        ads.getChildAt(0).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id="));
    }

    @Test
    public void categoryNameTakenIsRefusedAndDeletingWithItsGuidesRemovesThem() throws Exception {
        MainActivity main = startWithExamples();
        TblAnleitung example = (TblAnleitung) main.getListAdapter().getItem(0);
        KategorieVerwaltungActivity list = (KategorieVerwaltungActivity) menu(main, 6);
        KategorieDao categories = KategorieDao.getInstance();
        String garden = list.getString(R.string.kategorieGarten);
        int count = categories.getAllSorted(list, true, true).size();
        android.app.Dialog input = newCategory(list, garden);
        assertTrue(input.isShowing());
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(list.getString(R.string.kategorieExistiertBereits)));
        assertEquals(count, categories.getAllSorted(list, true, true).size());
        input.dismiss();

        example.setKategorieId(categories.findByName(garden, list).getRowId());
        AnleitungDao.getInstance().update(example, list);
        contextMenu(categoryMenu(list, garden), R.string.loeschen);
        dialogClick(list, R.string.dialogButtonJa);
        dialogClick(list, R.string.dialogButtonLoeschen);
        assertNull(categories.findByName(garden, list));
        assertNull(AnleitungDao.getInstance().findById(example.getRowId(), list));
        assertTrue(StepDao.getInstance().findByAnleitungId(example.getRowId(), list).isEmpty());
    }

    @Test
    public void galleryRefusesWebPicturesAndNeedsStorage() throws Exception {
        AnleitungActivity guide = (AnleitungActivity) menu(startWithExamples(), 0);
        dialogClick(guide, R.string.dialogButtonOK);
        titlePage(guide).findViewById(R.id.btGallery).performClick();
        Intent pick = shadowOf(guide).getNextStartedActivityForResult().intent;
        shadowOf(guide).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("https://example.org/cake.jpg")));
        idle();
        View error = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(((TextView) error.findViewById(R.id.text)).getText().toString().contains(guide.getString(R.string.bildKonnteNichtGeladenWerden)));
        dialogClick(guide, R.string.dialogButtonOK);
        assertEquals(-1, AnleitungDao.getInstance().findById(guide.anleitung.getRowId(), guide).getFotoId().longValue());

        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_REMOVED);
        titlePage(guide).findViewById(R.id.btGallery).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult last = shadowOf(guide).getNextStartedActivityForResult();
        assertTrue(last == null || !Intent.ACTION_PICK.equals(last.intent.getAction()));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(guide.getString(R.string.keineSDKarte)));
    }

    static TblAnleitung soup(MainActivity main) {
        TblAnleitung soup = new TblAnleitung();
        soup.setName("Soup");
        soup.setDescription("");
        soup.setKategorieId(KategorieDao.getInstance().findByName(main.getString(R.string.kategorieRezepte), main).getRowId());
        return AnleitungDao.getInstance().save(soup, main);
    }

    @Test
    public void exportListTakesAnotherGuideFromTheAddScreen() throws Exception {
        MainActivity main = startWithExamples();
        soup(main);
        ExportActivityStep1 step1 = exportStep1(main);
        click(step1.getWindow().getDecorView(), step1.getString(R.string.hinzufuegen));
        ExportActivityStepHinzufuegen add = Robolectric.buildActivity(ExportActivityStepHinzufuegen.class, shadowOf(step1).getNextStartedActivity()).setup().get();
        for (int g = 0; g < add.getExpandableListAdapter().getGroupCount(); g++) add.getExpandableListView().expandGroup(g);
        idle();
        for (android.widget.CompoundButton box : buttons(add.getExpandableListView(), new java.util.ArrayList<android.widget.CompoundButton>())) {
            if ("Soup".equals(((TblAnleitung) box.getTag()).getName())) box.performClick();
        }
        click(add.getWindow().getDecorView(), add.getString(R.string.weiter));
        ExportActivityStep1 back = Robolectric.buildActivity(ExportActivityStep1.class, shadowOf(add).getNextStartedActivity()).setup().get();
        assertEquals(2, back.getListAdapter().getCount());
    }

    @Test
    public void reminderDatePickerKeepsTheDayInTheMonth() throws Exception {
        paidStore();
        // a calendar but no Google mail account: the reminder is kept without a calendar event
        Robolectric.setupContentProvider(Device.Calendar.class, "com.android.calendar");
        MainActivity main = startWithExamples();
        TblAnleitung example = (TblAnleitung) main.getListAdapter().getItem(0);
        main.getListView().getChildAt(0).findViewById(R.id.ivErinnerung).performClick();
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // a date set in a short month takes that month's last day as the limit
        java.util.Calendar feb3 = java.util.Calendar.getInstance();
        feb3.set(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1, java.util.Calendar.FEBRUARY, 3);
        ((de.dorbevo.widgets.DatePicker) dialog.findViewById(R.id.datePicker1)).setDate(feb3);
        EditText day = (EditText) dialog.findViewById(R.id.date_display);
        day.append("0");
        assertEquals("3", day.getText().toString());
        java.util.Calendar jan31 = java.util.Calendar.getInstance();
        jan31.set(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1, java.util.Calendar.JANUARY, 31);
        ((de.dorbevo.widgets.DatePicker) dialog.findViewById(R.id.datePicker1)).setDate(jan31);
        dialog.findViewById(R.id.month_plus).performClick();
        assertEquals("28", day.getText().toString());
        // typing over the selected day or minutes replaces them
        day.getText().replace(0, 2, "4");
        assertEquals("4", day.getText().toString());
        EditText minutes = (EditText) dialog.findViewById(R.id.min_display);
        minutes.getText().replace(0, minutes.length(), "7");
        assertEquals("7", minutes.getText().toString());
        day.setText("");
        day.append("3");
        day.append("1");
        assertEquals("3", day.getText().toString());
        click(dialog, main.getString(R.string.terminSetzen));
        java.util.Calendar when = java.util.Calendar.getInstance();
        when.setTimeInMillis(AnleitungDao.getInstance().findById(example.getRowId(), main).getReminderDate());
        assertEquals(java.util.Calendar.FEBRUARY, when.get(java.util.Calendar.MONTH));
        assertEquals(3, when.get(java.util.Calendar.DAY_OF_MONTH));
        assertEquals(-1L, AnleitungDao.getInstance().findById(example.getRowId(), main).getReminderEventId().longValue());
    }
}
