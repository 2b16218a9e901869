/*
 * Checks the launcher screen. Its title text must use a font loaded from assets, and the button
 * beside it must open the connection-mode screen. The back key must raise a non-cancelable exit
 * dialog in which only the positive button ends the activity.
 */
package valtara.screentv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;

/** The launcher screen as the manifest starts it: `mvn test -Dtest=ActivitySecTest` starts the app. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySecTest {

    private final ActivitySec activity = Robolectric.buildActivity(ActivitySec.class).setup().get();

    @Test
    public void titleInAssetFontAndStartButtonOpensConnectionMode() {
        TextView title = activity.findViewById(R.id.screenmirtext);
        // The legacy typeface shadow records what the typeface was created from, so the family
        // name shows which asset file was used.
        ShadowLegacyTypeface font = Shadow.extract(title.getTypeface());
        assertEquals("FontStyle.ttf", font.getFontDescription().getFamilyName());

        ((ViewGroup) title.getParent()).getChildAt(1).performClick();
        assertEquals(ActivityOption.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeExitingAndOnlyYesCloses() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Are you sure to exit?", shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A dialog button click is delivered as a message on the main looper, so the looper must
        // run before dismissal and finishing are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // As above, the positive click only takes effect once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
