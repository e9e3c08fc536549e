/*
 * Stand-in for the camera library's camera screen: holds the camera control (g_2), the shutter,
 * resolution, flash and focus buttons (a, b, d, c), orientation (e), full screen flag (f_2), zoom
 * layout (h) and preview (i). A saved picture ends the screen with RESULT_OK.
 */
package android.alliance.a;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

public abstract class f extends Activity implements e {

    public a_2 g_2;
    public ImageView a;
    public ImageView b;
    public ImageView c;
    public ImageView d;
    protected int e;
    protected boolean f_2;
    protected LinearLayout h;
    protected SurfaceView i;

    /** Shows the current flash and focus modes on their buttons. */
    protected void c() {
        d.setImageResource(g_2.c.flashMode.drawable);
        c.setImageResource(g_2.d.c.drawable);
    }

    /** Hides the flash button on a camera without flash. */
    protected void d() {
        if (!g_2.c.hasFlash) {
            d.setVisibility(View.GONE);
        }
    }

    @Override
    public void a(final File photo) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (g_2 != null) {
            g_2.f();
        }
        super.onDestroy();
    }
}
