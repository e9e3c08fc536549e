package de.dorbevo;

import static org.junit.Assert.*;

import android.widget.ListView;

import de.dorbevo.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void mainShowsExampleGuides() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.getListView();
        assertTrue(list.getAdapter().getCount() > 0);
    }
}
