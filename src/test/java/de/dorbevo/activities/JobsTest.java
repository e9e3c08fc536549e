package de.dorbevo.activities;

import static de.dorbevo.AppTest.click;
import static de.dorbevo.AppTest.startWithExamples;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import de.dorbevo.R;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblStep;
import de.dorbevo.database2.AnleitungDao;
import de.dorbevo.database2.StepDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses a menu entry and starts the activity it asks for. */
    static Activity menu(Activity from, int id) throws Exception {
        shadowOf(from).clickMenuItem(id);
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("menu " + id + " starts nothing", next);
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity started = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return started;
    }

    static void dialogClick(Activity activity, int text) {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(text));
    }

    static EditText findHint(View view, CharSequence hint) {
        if (view instanceof EditText && hint.toString().contentEquals(String.valueOf(((EditText) view).getHint()))) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText e = findHint(((ViewGroup) view).getChildAt(i), hint);
                if (e != null) return e;
            }
        }
        return null;
    }

    /** Waits for work that the app runs on a background thread and posts back. */
    static void await(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens a list row's context menu and picks the entry with the given text. */
    static void contextMenu(MainActivity main, int entry) {
        View row = main.getListView().getChildAt(0);
        row.findViewById(R.id.ivMenu).performClick();
        idle();
        android.widget.ListView items = (android.widget.ListView) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (main.getString(entry).contentEquals(((com.actionbarsherlock.view.MenuItem) items.getAdapter().getItem(i)).getTitle())) {
                items.performItemClick(null, i, i);
            }
        }
        idle();
    }

    @Test
    public void openGuideShowsItsSteps() throws Exception {
        MainActivity main = startWithExamples();
        TblAnleitung example = (TblAnleitung) main.getListAdapter().getItem(0);
        main.getListView().getChildAt(0).findViewById(R.id.beitragLayout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        AnleitungActivity guide = Robolectric.buildActivity(AnleitungActivity.class, next).setup().get();
        int steps = StepDao.getInstance().findByAnleitungId(example.getRowId(), guide).size();
        assertTrue(steps > 0);
        assertEquals(steps + 1, guide.getViewPager().getAdapter().getCount());
    }

    @Test
    public void deleteGuideFromList() throws Exception {
        MainActivity main = startWithExamples();
        TblAnleitung example = (TblAnleitung) main.getListAdapter().getItem(0);
        contextMenu(main, R.string.loeschen);
        dialogClick(main, R.string.dialogButtonJa);
        await(() -> ((TblAnleitung) main.getListAdapter().getItem(0)).getRowId() == null);
        assertNull(AnleitungDao.getInstance().findById(example.getRowId(), main));
    }

    @Test
    public void newGuideWithTitleAndStepIsSaved() throws Exception {
        AnleitungActivity guide = (AnleitungActivity) menu(startWithExamples(), 0);
        dialogClick(guide, R.string.dialogButtonOK);
        EditText title = findHint(guide.getViewPager(), guide.getString(R.string.titel));
        title.requestFocus();
        title.setText("Tea");
        shadowOf(guide).clickMenuItem(2);
        idle();
        dialogClick(guide, R.string.dialogButtonOK);
        Long id = guide.anleitung.getRowId();
        assertEquals("Tea", AnleitungDao.getInstance().findById(id, guide).getName());
        Set<TblStep> steps = StepDao.getInstance().findByAnleitungId(id, guide);
        assertEquals(1, steps.size());
    }
}
