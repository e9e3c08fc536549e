/*
 * Stand-in for the camera library's flash helper: the flash modes, each writing itself into the
 * camera parameters and shown by a framework icon.
 */
package android.alliance.helper;

import android.hardware.Camera;

public final class FlashlightHelper {

    private FlashlightHelper() {
    }

    public enum FlashMode {
        FLASH_AUTO(Camera.Parameters.FLASH_MODE_AUTO, android.R.drawable.ic_menu_help),
        FLASH_ON(Camera.Parameters.FLASH_MODE_ON, android.R.drawable.btn_star_big_on),
        FLASH_OFF(Camera.Parameters.FLASH_MODE_OFF, android.R.drawable.btn_star_big_off),
        FLASH_TORCH(Camera.Parameters.FLASH_MODE_TORCH, android.R.drawable.ic_menu_view);

        private final String mode;
        public final int drawable;

        FlashMode(final String cameraMode, final int icon) {
            mode = cameraMode;
            drawable = icon;
        }

        public void setFlashMode(final Camera.Parameters parameters) {
            parameters.setFlashMode(mode);
        }
    }
}
