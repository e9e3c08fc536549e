/*
 * Keeps the app's stored settings rows (purchase, purchase check, camera and sync key) in memory
 * in one shared instance, and creates each row from its SettingsEnum default the first time it is
 * missing. loadSettings fills all four rows and sets LicenseState from the purchase value. The
 * other public methods fall back to the same ensure helpers when their row is still null. Camera
 * options live in the static CameraSettings fields: saveCameraSettings joins them into one
 * '#'-separated string and parseCameraSettings reads them back.
 */
package de.dorbevo.helper;

import android.app.Activity;
import android.content.Context;

import de.dorbevo.data.TblSettings;
import de.dorbevo.database2.SettingsDao;
import de.dorbevo.enumerations.LicenseType;
import de.dorbevo.enumerations.SettingsEnum;

import java.util.Scanner;

public final class AppSettings {

    private SettingsDao settingsDao = SettingsDao.getInstance();

    /**
     * Cached settings rows stay null until findByName returns them or a default row is created and
     * saved.
     */
    private TblSettings purchaseSettings = null;
    private TblSettings purchaseCheckSettings = null;
    private TblSettings cameraSettings = null;
    private TblSettings syncKeySettings = null;

    private static AppSettings instance;

    /**
     * Created on the first call and reused afterwards, so every caller shares the same cached
     * rows.
     */
    public static AppSettings getInstance(){
        return (instance == null) ? instance = new AppSettings() : instance;
    }



    /*Includes erstellen und aktualisieren der Einstellungen von dorbevo*/
    public final void loadSettings(final Activity activity) {

        ensurePurchaseSettings(activity);

        ensureCameraSettings(activity);

        // This follows the same find-or-create pattern as the ensure helpers and keeps the object
        // that save returns in place of the one it built.
        purchaseCheckSettings = settingsDao.findByName(SettingsEnum.PURCHASE_CHECK.getName(), activity);
        if(purchaseCheckSettings == null) {
            purchaseCheckSettings = new TblSettings();
            purchaseCheckSettings.setName(SettingsEnum.PURCHASE_CHECK.getName());
            purchaseCheckSettings.setValue(SettingsEnum.PURCHASE_CHECK.getValue());
            purchaseCheckSettings = settingsDao.save(purchaseCheckSettings, activity);
        }

        ensureSyncKeySettings(activity);
    }

    private void ensureSyncKeySettings(Context context) {
        syncKeySettings = settingsDao.findByName(SettingsEnum.SYNC_KEY.getName(), context);
        if(syncKeySettings == null) {
            syncKeySettings = new TblSettings();
            syncKeySettings.setName(SettingsEnum.SYNC_KEY.getName());
            syncKeySettings.setValue(SettingsEnum.SYNC_KEY.getValue());
            syncKeySettings = settingsDao.save(syncKeySettings, context);
        }
    }

    //Unterroutine von load
    private void ensurePurchaseSettings(Context context){

        purchaseSettings = settingsDao.findByName(SettingsEnum.PURCHASE.getName(), context);
        if(purchaseSettings == null) {
            purchaseSettings = new TblSettings();
            purchaseSettings.setName(SettingsEnum.PURCHASE.getName());
            purchaseSettings.setValue(SettingsEnum.PURCHASE.getValue());
            purchaseSettings = settingsDao.save(purchaseSettings, context);
        }

        // An empty value means no purchase and sets FREE. Any other text, such as the value
        // activatePro writes, sets PRO.
        if (purchaseSettings.getValue().isEmpty()) {
            LicenseState.level = LicenseType.FREE;
        } else {
            LicenseState.level = LicenseType.PRO;
        }
    }

    /**
     * These prefixes label each field inside the camera settings string, and parseCameraSettings
     * strips them off again.
     */
    private String widthKey = "width=";
    private String heightKey = "height=";
    private String flashlightKey = "flashlight=";
    private String autofokusKey = "autofokus=";

    private void ensureCameraSettings(Activity activity) {
        cameraSettings = settingsDao.findByName(SettingsEnum.CAMERA.getName(), activity);
        if(cameraSettings == null) {
            cameraSettings = new TblSettings();
            cameraSettings.setName(SettingsEnum.CAMERA.getName());
            cameraSettings.setValue(SettingsEnum.CAMERA.getValue());
            cameraSettings = settingsDao.save(cameraSettings, activity);
        }
    }

    public final void saveCameraSettings(Activity activity) {

        if(cameraSettings == null) {
            ensureCameraSettings(activity);
        }

        // -1 marks an unset option and is written as an empty value, which parseCameraSettings
        // turns back into -1.
        String width = CameraSettings.width != -1 ? String.valueOf(CameraSettings.width) : "";
        String height = CameraSettings.height != -1 ? String.valueOf(CameraSettings.height) : "";
        String flashlight = CameraSettings.flashlight != -1 ? String.valueOf(CameraSettings.flashlight) : "";
        String autofokus = CameraSettings.autofokus != -1 ? String.valueOf(CameraSettings.autofokus) : "";

        // For width 1280, height 720, flashlight -1 and autofokus 1 this builds
        // "#width=1280#height=720#flashlight=#autofokus=1".
        final String cameraSettingsString = "#" + widthKey + width
                + "#" + heightKey + height
                + "#" + flashlightKey + flashlight
                + "#" + autofokusKey + autofokus;

        cameraSettings.setValue(cameraSettingsString);
        settingsDao.update(cameraSettings, activity);
    }

    public final void parseCameraSettings() {
        // cameraSettings must already be loaded, by loadSettings or saveCameraSettings, because
        // this method does not fetch the row itself.
        Scanner scr = new Scanner(cameraSettings.getValue());
        scr.useDelimiter("#");
        String value;
        while (scr.hasNext()) {
            value = scr.next();
            // Each token is matched by contains and has its key removed. "height=720" becomes
            // "720" and sets CameraSettings.height, an empty remainder becomes -1, and a
            // non-numeric remainder makes Integer.valueOf throw NumberFormatException.
            if (value.contains(widthKey)) {
                value = value.replace(widthKey, "");
                value = value.isEmpty() ? "-1" : value;
                CameraSettings.width = Integer.valueOf(value);
            }
            if (value.contains(heightKey)) {
                value = value.replace(heightKey, "");
                value = value.isEmpty() ? "-1" : value;
                CameraSettings.height = Integer.valueOf(value);
            }
            if (value.contains(flashlightKey)) {
                value = value.replace(flashlightKey, "");
                value = value.isEmpty() ? "-1" : value;
                CameraSettings.flashlight = Integer.valueOf(value);
            }
            if (value.contains(autofokusKey)) {
                value = value.replace(autofokusKey, "");
                value = value.isEmpty() ? "-1" : value;
                CameraSettings.autofokus = Integer.valueOf(value);
            }
        }
    }

    public final void activatePro(Context context) {
        if (purchaseSettings == null){
            ensurePurchaseSettings(context);
        }
        // Any non-empty value reads as PRO when ensurePurchaseSettings runs on a later load; the
        // level is also set right away below.
        purchaseSettings.setValue("666");
        settingsDao.update(purchaseSettings, context);

        LicenseState.level = LicenseType.PRO;
    }

    public final void deactivatePro(Context context) {
        if (purchaseSettings == null){
            ensurePurchaseSettings(context);
        }
        // An empty value reads back as FREE the next time ensurePurchaseSettings runs.
        purchaseSettings.setValue("");
        settingsDao.update(purchaseSettings, context);

        LicenseState.level = LicenseType.FREE;
    }

    public final boolean hasSyncKey(Context context) {
        if(syncKeySettings == null) {
            ensureSyncKeySettings(context);
        }
        // A sync key counts as present only when its stored value is non-empty, and DirtyTracker
        // checks this before recording any change.
        return !syncKeySettings.getValue().isEmpty();
    }
}
