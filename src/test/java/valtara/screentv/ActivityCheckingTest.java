/*
 * Drives the checking screen under Robolectric. A full setup should leave its progress animation
 * finished. A direct call into the animation's applyTransformation steps through each tick
 * threshold one at a time. Clicks check where the screen goes next. Each test builds its own
 * activity into the shared field, which checked reads, so that field must be set before checked is
 * called.
 */
package valtara.screentv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityCheckingTest {

    /**
     * Null until a test assigns it, so checked would throw if it ran first.
     */
    private ActivityChecking activity;

    /**
     * Reads a box's ticked state by id; the cast assumes the id names a CheckBox in the current
     * layout.
     */
    private boolean checked(int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    @Test
    public void animationFillsTheBarTicksEveryBoxThenShowsOk() {
        // setup runs create through resume; the asserts expect the animation to have reached its
        // end by then, so the bar reads 100.
        activity = Robolectric.buildActivity(ActivityChecking.class).setup().get();
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progressBar1)).getProgress());
        assertTrue(checked(R.id.checkBox1) && checked(R.id.checkBox2) && checked(R.id.checkBox3) && checked(R.id.checkBox4));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyok).getVisibility());
    }

    @Test
    public void eachBoxTicksJustPastItsBoundAndOnlyTheEndShowsOk() {
        // Only create runs here, so the test feeds interpolated times to the animation by hand
        // instead of waiting for one to play.
        activity = Robolectric.buildActivity(ActivityChecking.class).create().get();
        ActivityChecking.ProgressAnimation animation =
                activity.new ProgressAnimation((ProgressBar) activity.findViewById(R.id.progressBar1), 0, 100);
        int[] boxes = {R.id.checkBox1, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4};
        // Each bound is the last time at which its box must still be clear; 0.01 later it must
        // tick, e.g. 0.25 leaves checkBox1 clear and 0.26 ticks it.
        float[] bounds = {0.25f, 0.5f, 0.75f, 0.99f};
        for (int i = 0; i < boxes.length; i++) {
            animation.applyTransformation(bounds[i], new Transformation());
            assertFalse(checked(boxes[i]));
            // lyok stays gone at every bound, including 0.99.
            assertEquals(View.GONE, activity.findViewById(R.id.lyok).getVisibility());
            animation.applyTransformation(bounds[i] + 0.01f, new Transformation());
            assertTrue(checked(boxes[i]));
        }
        // The last step fed 0.99 + 0.01 = 1.00, the only time at which lyok must show.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyok).getVisibility());
    }

    @Test
    public void okOpensTheHubAndUpCloses() {
        activity = Robolectric.buildActivity(ActivityChecking.class).setup().get();
        // The ok button must start the hub screen.
        activity.findViewById(R.id.okbuttin).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
