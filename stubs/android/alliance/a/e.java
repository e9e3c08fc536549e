/*
 * Stand-in for the camera library's listener: told when a picture was saved.
 */
package android.alliance.a;

import java.io.File;

public interface e {

    void a(File photo);
}
