package de.dorbevo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.dorbevo.activities.MainActivity;
import de.dorbevo.data.TblAnleitung;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    public static void click(View root, String text) {
        Button button = find(root, text);
        assertNotNull("no button " + text, button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Button find(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = find(((ViewGroup) view).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    public static MainActivity startWithExamples() throws Exception {
        // each test has a fresh app and data directory; the database singleton must follow it
        java.lang.reflect.Field db = de.dorbevo.database.DatabaseHelper.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        de.dorbevo.helper.LicenseState.level = de.dorbevo.enumerations.LicenseType.FREE;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog welcome = ShadowDialog.getLatestDialog();
        click(welcome.getWindow().getDecorView(), main.getString(R.string.dialogButtonOK));
        for (int i = 0; i < 50 && ((TblAnleitung) main.getListAdapter().getItem(0)).getRowId() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    @Test
    public void firstStartLoadsExampleGuide() throws Exception {
        MainActivity main = startWithExamples();
        for (int i = 0; i < main.getListAdapter().getCount(); i++) {
            System.out.println("Guide list: " + ((TblAnleitung) main.getListAdapter().getItem(i)).getName());
        }
        TblAnleitung guide = (TblAnleitung) main.getListAdapter().getItem(0);
        assertEquals(main.getString(R.string.example_cheesecake_anleitung_titel), guide.getName());
    }
}
