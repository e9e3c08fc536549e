/*
 * Builds on-disk locations for photo files and loads scaled previews. createPhotoFile first strips
 * line separators from the category and manual names and saves the cleaned names through the DAOs.
 * It then names a file from the category, manual, optional step and photo row ids plus the current
 * time. The file goes in a per-category, per-manual folder, either on external storage or in the
 * app's private directory depending on the photo's storage location, and is created empty.
 */
package de.dorbevo.database2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblFoto;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.data.TblStep;
import de.dorbevo.enumerations.Speicherort;
import de.dorbevo.enumerations.ThumbnailEnum;
import de.dorbevo.helper.StorageDirectory;
import de.dorbevo.helper.screensize.ScreenSize;

import java.io.File;
import java.io.IOException;

public final class PhotoFileManager {

    private static PhotoFileManager instance = null;
    private AnleitungDao anleitungStore;
    private KategorieDao kategorieStore;

    /**
     * Returns null when the file is missing or cannot be decoded. A NullPointerException is
     * swallowed and leaves whatever bitmap was already assigned.
     */
    public static Bitmap loadScaledBitmap(Activity activity, String path) {
        Bitmap bitmap = null;
        try {

            File imgFile = new File(path);

            if (imgFile.exists()) {

                bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                if (bitmap != null) {
                    int displayWidth = ScreenSize.getInstance(activity).
                            getDialogWidth(false, activity);
                    // Both sides use the dialog width, so the result is square: with a width of
                    // 480, an 800 by 600 image becomes 480 by 480.
                    bitmap = Bitmap.createScaledBitmap(bitmap,
                            displayWidth, displayWidth, false);
                }
            }
        } catch (NullPointerException e) {
        }
        return bitmap;
    }

    public static PhotoFileManager getInstance() {
        if (instance == null) {
            instance = new PhotoFileManager();
        }
        return instance;
    }

    public PhotoFileManager() {
        anleitungStore = AnleitungDao.getInstance();
        kategorieStore = KategorieDao.getInstance();
    }

    public final File createPhotoFile(Context context, TblFoto foto,
                                      TblAnleitung anleitung, TblStep step,
                                      ThumbnailEnum type,
                                      boolean override) {

        File file = null;

        // Requires a non-null manual with an existing category id.
        TblKategorie category = kategorieStore.findById(anleitung.getKategorieId(), context);

        // line separators in names would end up in the directory path
        if (category.getName().contains(System.getProperty("line.separator"))) {
            String noLineSeparator = category.getName().replace(System.getProperty("line.separator"), "");
            category.setName(noLineSeparator);
            // The cleaned name is written back, so building a path also changes the stored row.
            kategorieStore.update(category, context);
        }
        if (anleitung.getName().contains(System.getProperty("line.separator"))) {
            String noLineSeparator = anleitung.getName().replace(System.getProperty("line.separator"), "");
            anleitung.setName(noLineSeparator);
            anleitungStore.update(anleitung, context);
        }


        String photoName = "";
        String time = "";

        // The millisecond time ends each name, so ids 2, 5 and 9 at time 123456 give 2#5#9#123456.
        Long millis = System.currentTimeMillis();
        time = (millis) + "";

        if (step == null) {
            photoName = category.getRowId() + "#" +
                    anleitung.getRowId() + "#" +
                    foto.getRowId() + "#" +
                    time;
        } else {
            // With a step, its id goes between the manual and photo ids, e.g. 2#5#7#9#123456. The
            // folder below is the same either way.
            photoName = category.getRowId() + "#" +
                    anleitung.getRowId() + "#" +
                    step.getRowId() + "#" +
                    foto.getRowId() + "#" +
                    time;
        }

        if (type == ThumbnailEnum.THUMBNAIL) {
            photoName += "_thumbnail.jpg";
        } else if (type == ThumbnailEnum.THUMBNAIL_MINI) {
            photoName += "_thumbnail_mini.jpg";
        } else {
            photoName += ".jpg";
        }

        if (foto.getStorageLocation().equals(Speicherort.SDKARTE.getValue())) {

            // External files go to <storage directory>/<category id>/<manual id>/, and the step id
            // appears only in the file name.
            File dir = new File (StorageDirectory.getInstance().getDirectory(context).getAbsolutePath() + "/" +
                    category.getRowId() +
                    "/" + anleitung.getRowId() + "/");

            if (!dir.exists()) {
                dir.mkdirs();
            }

            file = new File(dir, photoName);

            if (!file.exists()) {
                try {
                    // Creates an empty file so the returned File already exists. A failure is only
                    // printed.
                    file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (foto.getStorageLocation().equals(Speicherort.LOKAL.getValue())) {

            ContextWrapper cw = new ContextWrapper(context);
            // getDir returns, and creates if needed, a private app directory, and Android prefixes
            // its name with app_.
            File filesDir = cw.getDir("files", Context.MODE_PRIVATE);

            File dir = new File(filesDir.getPath() + "/" +
                    category.getRowId() +
                    "/" + anleitung.getRowId() + "/");

            if (!dir.exists()) {
                dir.mkdirs();
            }

            file = new File(dir, photoName);

            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null when the storage location matches neither SDKARTE nor LOKAL.
        return file;
    }
}
