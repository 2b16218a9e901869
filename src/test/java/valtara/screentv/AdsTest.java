/*
 * Checks how the screens use the ad classes. Banners must stay hidden until their load completes
 * and stop reacting once their screen is destroyed. Each navigation must first show a loaded
 * interstitial, which then loads again. Ad loads and closes only finish when the main looper runs
 * the tasks they post, so the tests call idle to move from requested to loaded. The last test
 * confirms that navigation does not wait for an interstitial.
 */
package valtara.screentv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The ads stand-in in stubs/ as the screens use it. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Runs the tasks posted to the main looper, which is where AdView and InterstitialAd deliver
     * onAdLoaded and onAdClosed.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the screen with create only; the banner starts gone, and turning visible after idle
     * depends on the screen's load listener.
     */
    private static void assertBannerShowsOnceLoadedAndDies(Class<? extends Activity> type, int id) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).create();
        View banner = controller.get().findViewById(id);
        assertEquals(View.GONE, banner.getVisibility());
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // After destroy the banner is hidden by hand and loaded again; it must stay gone, which
        // holds only if the destroy path cleared the banner's listener so onAdLoaded reaches no
        // one.
        controller.destroy();
        banner.setVisibility(View.GONE);
        ((AdView) banner).loadAd(new AdRequest.Builder().build());
        idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void bannersShowOnceLoadedAndAreDestroyedWithTheirScreen() {
        assertBannerShowsOnceLoadedAndDies(ActivityOption.class, R.id.admode);
        assertBannerShowsOnceLoadedAndDies(SupportActivity.class, R.id.adguide);
    }

    /** Runs a navigation on a screen whose interstitial has loaded: it is shown, then loaded anew. */
    private static void assertShownThenReloaded(Activity activity, Runnable navigation) {
        // Reads the private field by the name interstitialAd, so renaming that field in any screen
        // breaks these checks.
        InterstitialAd interstitial = ReflectionHelpers.getField(activity, "interstitialAd");
        assertTrue(interstitial.isLoaded());
        navigation.run();
        // show clears loaded at once; it becomes true again only after idle runs the posted close
        // callback and the new load it triggers.
        assertFalse(interstitial.isLoaded());
        idle();
        assertTrue(interstitial.isLoaded());
    }

    @Test
    public void everyNavigationShowsALoadedInterstitialAndLoadsAnother() {
        ActivitySec sec = Robolectric.buildActivity(ActivitySec.class).setup().get();
        assertShownThenReloaded(sec, () ->
                ((ViewGroup) sec.findViewById(R.id.screenmirtext).getParent()).getChildAt(1).performClick());
        // The same screen is reused: the previous call left its interstitial reloaded, so back is
        // checked against a fresh ad.
        assertShownThenReloaded(sec, sec::onBackPressed);

        ActivityOption option = Robolectric.buildActivity(ActivityOption.class).setup().get();
        assertShownThenReloaded(option, () -> option.findViewById(R.id.forwardcard).performClick());

        ActivityChecking checking = Robolectric.buildActivity(ActivityChecking.class).setup().get();
        assertShownThenReloaded(checking, () -> checking.findViewById(R.id.okbuttin).performClick());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShownThenReloaded(main, () -> main.findViewById(R.id.widiBtn).performClick());
        assertShownThenReloaded(main, () -> main.findViewById(R.id.guideBtn).performClick());
        // The first back only raises the exit dialog; the ad check below applies to that dialog's
        // positive button.
        main.onBackPressed();
        idle();
        assertShownThenReloaded(main, () -> {
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // runOneTask runs just the dialog's click message, so the ad is shown but its posted
            // close and reload wait for the helper's own idle; a full idle here would reload early
            // and fail the isLoaded false check.
            shadowOf(Looper.getMainLooper()).runOneTask();
        });
    }

    @Test
    public void navigationStillHappensBeforeAnInterstitialHasLoaded() {
        // Created without setup or idle, so the posted load has not run and the interstitial is
        // still unloaded.
        ActivitySec sec = Robolectric.buildActivity(ActivitySec.class).create().get();
        assertFalse(((InterstitialAd) ReflectionHelpers.getField(sec, "interstitialAd")).isLoaded());
        ((ViewGroup) sec.findViewById(R.id.screenmirtext).getParent()).getChildAt(1).performClick();
        assertEquals(ActivityOption.class.getName(),
                shadowOf(sec).getNextStartedActivity().getComponent().getClassName());
    }
}
