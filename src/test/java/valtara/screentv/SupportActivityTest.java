/*
 * Checks that the guide screen shows its title and closes from both the up arrow and the back key.
 */
package valtara.screentv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    @Test
    public void upAndBackCloseTheTitledGuide() {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        assertEquals("Screen Mirroring Guide", activity.getSupportActionBar().getTitle());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());

        // A fresh activity is needed because the first one is already finishing.
        activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
