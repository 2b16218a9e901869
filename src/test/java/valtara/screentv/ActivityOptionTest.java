/*
 * Checks the connection-mode screen. Radio choices write a mode string into the screen's shared
 * preferences. The forward card either starts the checking screen or, once a flag value is stored,
 * ends with a result. The back card, the up arrow and the action bar title are checked too. The
 * activity is built in a field initializer, so JUnit gives each test a fresh instance, and prefs
 * reads the same file the screen writes.
 */
package valtara.screentv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v7.app.ActionBar;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityOptionTest {

    private final ActivityOption activity = Robolectric.buildActivity(ActivityOption.class).setup().get();

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; the file name is taken from the screen so both sides use one
        // file.
        return activity.getSharedPreferences(ActivityOption.prefsName, 0);
    }

    @Test
    public void pickingAModeStoresItAndClearingKeepsIt() {
        RadioGroup group = activity.findViewById(R.id.radiogroup);
        group.check(R.id.automatic);
        assertEquals("ip", prefs().getString(ActivityOption.modeKey, null));
        group.check(R.id.manual);
        assertEquals("ir", prefs().getString(ActivityOption.modeKey, null));
        // clearCheck reports no selection to the listener; the stored mode must stay at the last
        // choice, "ir".
        group.clearCheck();
        assertEquals("ir", prefs().getString(ActivityOption.modeKey, null));
    }

    @Test
    public void forwardCardOpensCheckingUnlessTheFlagIsSet() {
        activity.findViewById(R.id.forwardcard).performClick();
        assertEquals(ActivityChecking.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // commit writes before returning, so the next click already sees flag 1.
        prefs().edit().putInt(ActivityOption.flagKey, 1).commit();
        activity.findViewById(R.id.forwardcard).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The first click's started intent was already taken above, so null here means the flagged
        // click started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backCardCloses() {
        activity.findViewById(R.id.backcard).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upClosesUnderTheTitledActionBar() {
        ActionBar bar = activity.getSupportActionBar();
        // The bar must carry this title and show the up arrow, which then finishes the screen.
        assertEquals("Connection Mode", bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
