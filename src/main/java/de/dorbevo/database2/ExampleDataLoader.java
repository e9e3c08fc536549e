/*
 * Seeds the database with default categories and one sample recipe. initializeDefaults fetches the
 * DAO singletons into fields and creates the drafts and by-date categories when they are missing.
 * When appSettings reports a first load, it also creates six further categories with removable
 * flag 0 and commits first_load as false. insertExampleData relies on those fields and on the
 * drafts category, so it must run after initializeDefaults on the same instance. It stores a
 * manual with ten checkboxes and two numbered steps with six checkboxes each, and copies three
 * bundled JPEG assets into photo files with thumbnails.
 */
package de.dorbevo.database2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockListActivity;
import de.dorbevo.helper.FileHelper;

import de.dorbevo.R;
import de.dorbevo.category.PhotoHandler;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblFoto;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.data.TblStep;
import de.dorbevo.data.TblStepCheckbox;
import de.dorbevo.enumerations.Speicherort;
import de.dorbevo.enumerations.ThumbnailEnum;
import de.dorbevo.helper.AppPreferences;
import de.dorbevo.helper.ScaledBitmapLoader;
import de.dorbevo.helper.screensize.ScreenSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ExampleDataLoader {

    /**
     * A lazily created shared instance. The public constructor still allows separate instances,
     * and their DAO fields stay null until initializeDefaults runs on them.
     */
    private static ExampleDataLoader instance = null;
    private AppPreferences appSettings;

    private KategorieDao kategorieStore;
    private AnleitungDao anleitungStore;
    private StepDao stepStore;
    private FotoDao fotoStore;
    private StepCheckboxDao checkboxStore;
    private PhotoFileManager photoFileManager;

    public ExampleDataLoader() {
        super();
    }

    public final static ExampleDataLoader getInstance() {
        if (instance == null) {
            instance = new ExampleDataLoader();
        }
        return instance;
    }

    /**
     * Returns true only when the first-load branch ran. Creating just the two fixed categories
     * still returns false.
     */
    public final boolean initializeDefaults(final SherlockListActivity activity) {

        boolean initialized = false;

        // These assignments are the only place the DAO fields are filled, and insertExampleData
        // and the private helpers depend on them.
        kategorieStore = KategorieDao.getInstance();
        anleitungStore = AnleitungDao.getInstance();
        stepStore = StepDao.getInstance();
        appSettings = AppPreferences.getInstance();
        photoFileManager = PhotoFileManager.getInstance();
        fotoStore = FotoDao.getInstance();
        checkboxStore = StepCheckboxDao.getInstance();

        // The lookup uses the localized resource string. If that string differs from the stored
        // name, no match is found and a second category is created.
        if (kategorieStore.findByName(activity.getResources().
                getString(R.string.kategorieEntwuerfe), activity) == null) {

            TblKategorie entwurf = createKategorie(activity.getResources().
                            getString(R.string.kategorieEntwuerfe),
                    Long.valueOf("1"), activity);
            // Only a freshly created drafts category is selected here; an existing one leaves the
            // current selection untouched.
            kategorieStore.selectKategorie(entwurf, activity);
        }

        if (kategorieStore.findByName(activity.getResources().
                getString(R.string.kategorieNachDatum), activity) == null) {
            createKategorie(activity.getResources().
                            getString(R.string.kategorieNachDatum),
                    Long.valueOf("1"), activity);
        }

        // Once this branch has run, first_load is committed as false in the default shared
        // preferences.
        if (appSettings.isFirstLoad(activity)) {
            createKategorie(activity.getResources().getString(R.string.kategorieAllgemein),
                    Long.valueOf("0"), activity);
            createKategorie(activity.getResources().getString(R.string.kategorieRezepte),
                    Long.valueOf("0"), activity);
            createKategorie(activity.getResources().getString(R.string.kategorieAuto),
                    Long.valueOf("0"), activity);
            createKategorie(activity.getResources().getString(R.string.kategorieGarten),
                    Long.valueOf("0"), activity);
            createKategorie(activity.getResources().getString(R.string.kategorieHaus),
                    Long.valueOf("0"), activity);
            createKategorie(activity.getResources().getString(R.string.kategorieWerkstatt),
                    Long.valueOf("0"), activity);

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            editor.putBoolean("first_load", false);
            // commit writes synchronously and returns whether it succeeded; that result is ignored
            // here.
            editor.commit();

            initialized = true;
        }

        return initialized;
    }

    /**
     * Returns true once the sample manual and both steps are stored. If external storage is not
     * mounted, nothing is written and the method returns false.
     */
    public final boolean insertExampleData(Context context) {

        boolean inserted = false;

        if (FileHelper.isExternalStorageMounted()) {


            // Requires initializeDefaults to have run first. kategorieStore is only set there, and
            // the drafts category it creates is where the sample manual is filed.
            TblKategorie entwurfeKategory = kategorieStore.findByName(context
                    .getResources().getString(R.string.kategorieEntwuerfe), context);

            // Makes the drafts category the selected one before the sample is filed in it.
            if (entwurfeKategory != null) {
                kategorieStore.selectKategorie(entwurfeKategory, context);
            }

            Resources res = context.getResources();

            AssetManager assetManager = context.getAssets();


            TblAnleitung anleitung = new TblAnleitung();
            anleitung.setKategorieId(entwurfeKategory.getRowId());
            anleitung.setName(res.getString(
                    R.string.example_cheesecake_anleitung_titel));
            anleitung.setDescription(res.getString(
                    R.string.example_cheesecake_anleitung_beschreibung));

            // save returns the stored entity, whose row id links the checkboxes, steps and photos
            // added next.
            anleitung = anleitungStore.save(anleitung, context);

            // Manual-level checkboxes carry the manual id and a null step id. The ten below differ
            // only in their text resource.
            createCheckbox(context, res.getString(
                    R.string.example_cheesecake_anleitung_checkbox1_beschreibung),
                    anleitung.getRowId(), null);

            createCheckbox(context, res.getString(
                    R.string.example_cheesecake_anleitung_checkbox2_beschreibung),
                    anleitung.getRowId(), null);

            createCheckbox(context, res.getString(
                    R.string.example_cheesecake_anleitung_checkbox3_beschreibung),
                    anleitung.getRowId(), null);

            createCheckbox(context, res.getString(
                    R.string.example_cheesecake_anleitung_checkbox4_beschreibung),
                    anleitung.getRowId(), null);

            createCheckbox(context, res.getString(
                    R.string.example_cheesecake_anleitung_checkbox5_beschreibung),
                    anleitung.getRowId(), null);

            createCheckbox(context, res.getString(
                    R.string.example_cheesecake_anleitung_checkbox6_beschreibung),
                    anleitung.getRowId(), null);

            createCheckbox(context, res.getString(
                    R.string.example_cheesecake_anleitung_checkbox7_beschreibung),
                    anleitung.getRowId(), null);

            createCheckbox(context, res.getString(
                    R.string.example_cheesecake_anleitung_checkbox8_beschreibung),
                    anleitung.getRowId(), null);

            createCheckbox(context, res.getString(
                    R.string.example_cheesecake_anleitung_checkbox9_beschreibung),
                    anleitung.getRowId(), null);

            createCheckbox(context, res.getString(
                    R.string.example_cheesecake_anleitung_checkbox10_beschreibung),
                    anleitung.getRowId(), null);

            // Passing null as the step stores the photo under the manual. Its id then becomes the
            // manual's photo through setFotoId and update.
            TblFoto anleitungPhoto1 = copyAssetPhoto(context,
                    "cheesecake1.jpg", anleitung, null, assetManager);

            anleitung.setFotoId(anleitungPhoto1.getRowId());
            anleitungStore.update(anleitung, context);


            // The step store supplies the number for this manual. It is read again after step1 is
            // saved, so each step uses the value current at its own creation.
            Long currentStepNumber = (long) stepStore.getNextStepNumber(context,
                    anleitung.getRowId());

            TblStep step1 = new TblStep();
            step1.setAnleitungId(anleitung.getRowId());
            step1.setName(res.getString(
                    R.string.example_cheesecake_step1_titel));
            step1.setDescription(res.getString(
                    R.string.example_cheesecake_step1_beschreibung));
            step1.setStepNumber(currentStepNumber);

            step1 = stepStore.save(step1, context);

            // Step checkboxes are the mirror case: a null manual id and the step's row id.
            createCheckbox(context, res.getString(
                    R.string.example_cheesecake_step1_checkbox1_beschreibung),
                    null, step1.getRowId());

            createCheckbox(context, res.getString(
                    R.string.example_cheesecake_step1_checkbox2_beschreibung),
                    null, step1.getRowId());

            createCheckbox(context, res.getString(
                    R.string.example_cheesecake_step1_checkbox3_beschreibung),
                    null, step1.getRowId());

            createCheckbox(context, res.getString(
                    R.string.example_cheesecake_step1_checkbox4_beschreibung),
                    null, step1.getRowId());

            createCheckbox(context, res.getString(
                    R.string.example_cheesecake_step1_checkbox5_beschreibung),
                    null, step1.getRowId());

            createCheckbox(context, res.getString(
                    R.string.example_cheesecake_step1_checkbox6_beschreibung),
                    null, step1.getRowId());

            // Like the cover photo, the step photo is created with a null step, so its file lands
            // in the manual's folder. The step refers to it only through setFotoId.
            TblFoto step1Photo1 = copyAssetPhoto(context,
                    "cheesecake2.jpg", anleitung, null, assetManager);

            step1.setFotoId(step1Photo1.getRowId());

            stepStore.update(step1, context);


            currentStepNumber = (long) stepStore.getNextStepNumber(context,
                    anleitung.getRowId());

            TblStep step2 = new TblStep();
            step2.setAnleitungId(anleitung.getRowId());
            step2.setName(res.getString(
                    R.string.example_cheesecake_step2_titel));
            step2.setDescription(res.getString(
                    R.string.example_cheesecake_step2_beschreibung));
            step2.setStepNumber(currentStepNumber);

            step2 = stepStore.save(step2, context);

            createCheckbox(context, res.getString(
                    R.string.example_cheesecake_step2_checkbox1_beschreibung),
                    null, step2.getRowId());

            createCheckbox(context, res.getString(
                    R.string.example_cheesecake_step2_checkbox2_beschreibung),
                    null, step2.getRowId());

            createCheckbox(context, res.getString(
                    R.string.example_cheesecake_step2_checkbox3_beschreibung),
                    null, step2.getRowId());

            createCheckbox(context, res.getString(
                    R.string.example_cheesecake_step2_checkbox4_beschreibung),
                    null, step2.getRowId());

            createCheckbox(context, res.getString(
                    R.string.example_cheesecake_step2_checkbox5_beschreibung),
                    null, step2.getRowId());

            createCheckbox(context, res.getString(
                    R.string.example_cheesecake_step2_checkbox6_beschreibung),
                    null, step2.getRowId());

            TblFoto step2Photo1 = copyAssetPhoto(context,
                    "cheesecake3.jpg", anleitung, null, assetManager);

            step2.setFotoId(step2Photo1.getRowId());

            stepStore.update(step2, context);

            inserted = true;

        }

        return inserted;
    }

    /**
     * Copies one bundled asset into a new photo file and registers it. The photo row is saved
     * first because its row id is part of the file name that createPhotoFile builds. After
     * copying, the path is stored, the orientation is read from the file bytes, and thumbnails are
     * written from a scaled bitmap.
     */
    private TblFoto copyAssetPhoto(Context context, String assetName,
                                   TblAnleitung anleitung, TblStep step,
                                   AssetManager assetManager) {

        // The returned instance is not used; only the static header height read next is.
        ScreenSize.getInstance(context);
        int screenHeight = ScreenSize.getHeaderHeight();

        TblFoto photo = new TblFoto();
        photo.setAnleitungId(anleitung == null ? null : anleitung.getRowId());
        // The step id is set to null here, whatever the step argument holds.
        photo.setStepId(null);
        // SDKARTE makes createPhotoFile build the path under the external storage directory.
        photo.setStorageLocation(Speicherort.SDKARTE.getValue());

        photo = fotoStore.save(photo, context);

        InputStream in = null;
        OutputStream out = null;

        // The last argument, true, is the override flag. createPhotoFile creates the empty file
        // when it does not exist yet.
        File photoFile = photoFileManager.createPhotoFile(
                context, photo, anleitung, null, ThumbnailEnum.ORIGINAL, true);

        photoFile.getParentFile().mkdirs();

        try {

            in = assetManager.open(assetName);
            out = new FileOutputStream(photoFile);

            int read;
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream. Each
            // time, only the count actually read is written.
            byte[] buffer = new byte[1024];
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            // Closing the streams here and nulling the references keeps the finally block from
            // closing them a second time.
            out.close();
            out = null;
            in.close();
            in = null;

        } catch (IOException e) {
            // An IO error is only printed. The photo row is still updated with the path and
            // returned.
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        photo.setPath(photoFile.getAbsolutePath());

        fotoStore.update(photo, context);

        byte[] imgData = PhotoHandler.getInstance().readFileBytes(photoFile);
        // The orientation from the copied bytes is passed to saveThumbnails together with the
        // header height.
        int orientation = FileHelper.readOrientation(imgData);

        Bitmap bMap = new ScaledBitmapLoader().loadScaledBitmap(context, photoFile,
                null, null, null);

        // If the bitmap cannot be loaded, no thumbnails are made, but the photo row is still
        // returned.
        if (bMap != null) {

            PhotoHandler.getInstance().saveThumbnails(context, bMap,
                    photo, orientation, screenHeight, anleitung, null);
            // recycle frees the bitmap's pixel memory once the thumbnails are written.
            bMap.recycle();

        }

        return photo;
    }

    /**
     * Saves a new category and returns the stored entity with its row id.
     */
    private TblKategorie createKategorie(String name, Long removable, Context context) {

        TblKategorie kategorie = new TblKategorie();
        kategorie.setName(name);
        kategorie.setRemovable(removable);
        kategorie = kategorieStore.save(kategorie, context);
        return kategorie;
    }

    /**
     * Callers set either the manual id or the step id and leave the other null. The saved entity
     * is not returned.
     */
    private void createCheckbox(Context context, String desc, Long anleitung,
                                Long step) {

        TblStepCheckbox checkbox = new TblStepCheckbox();
        checkbox.setAnleitungId(anleitung);
        checkbox.setStepId(step);
        checkbox.setDescription(desc);

        checkbox = checkboxStore.save(checkbox, context);
    }

}
