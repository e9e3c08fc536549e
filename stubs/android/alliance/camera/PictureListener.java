/*
 * Stand-in for the camera library's listener: told when a picture was saved.
 */
package android.alliance.camera;

import java.io.File;

public interface PictureListener {

    void onPictureSaved(File photo);
}
