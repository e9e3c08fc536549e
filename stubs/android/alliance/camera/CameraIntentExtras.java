/*
 * Stand-in for the camera library's intent extra names (the library itself is not served).
 */
package android.alliance.camera;

public final class CameraIntentExtras {

    public static final String EXTRA_SCREEN_ORIENTATION = "android.alliance.SCREEN_ORIENTATION";
    public static final String EXTRA_FULL_SCREEN = "android.alliance.FULL_SCREEN";

    private CameraIntentExtras() {
    }
}
