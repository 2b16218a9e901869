/*
 * Checks the hub screen. The wireless display button must turn Wi-Fi on and open the wireless
 * display settings when they resolve. Otherwise it must prefer a launchable picker package over
 * cast settings, and show a toast when neither resolves. The guide button must open the guide, and
 * back and up must both raise a cancelable exit dialog. The resolve helper registers a fake
 * settings entry for an action so that each fallback can be switched on or off.
 */
package valtara.screentv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String WIFI_DISPLAY = "android.settings.WIFI_DISPLAY_SETTINGS";
    private static final String CAST = "android.settings.CAST_SETTINGS";
    /**
     * Package whose launcher activity serves as a fallback; the test builds its component as this
     * name plus ".Picker".
     */
    private static final String PICKER = "com.samsung.wfd.LAUNCH_WFD_PICKER_DLG";

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private void resolve(String action) {
        // Registers a resolvable entry for the action under the package name "settings";
        // removeResolveInfosForIntent later removes it by that same name.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "settings";
        info.activityInfo.name = action;
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
    }

    private Intent clickWirelessDisplay() {
        // With checkActivities on, an intent that nothing registered resolves cannot be recorded
        // as started, so each fallback depends on what the test registered.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.widiBtn).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void wirelessDisplayTurnsWifiOnThenOpensItsSettings() {
        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off so the click has to switch it on.
        wifi.setWifiEnabled(false);
        resolve(WIFI_DISPLAY);
        assertEquals(WIFI_DISPLAY, clickWirelessDisplay().getAction());
        assertTrue(wifi.isWifiEnabled());
        // A second click with Wi-Fi already on must still open the same settings.
        assertEquals(WIFI_DISPLAY, clickWirelessDisplay().getAction());
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void wirelessDisplayFallsBackToThePickerThenCastThenAToast() {
        ComponentName picker = new ComponentName(PICKER, PICKER + ".Picker");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(picker);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The picker counts as launchable only through this main action, launcher category filter.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(picker, launcher);
        resolve(CAST);
        // With both the picker and cast registered, the picker wins.
        assertEquals(picker, clickWirelessDisplay().getComponent());

        shadowOf(activity.getPackageManager()).removeActivity(picker);
        // Once the picker is gone, cast settings are used.
        assertEquals(CAST, clickWirelessDisplay().getAction());

        // Removing cast leaves nothing to open, so nothing starts and the screen shows the toast
        // instead.
        shadowOf(activity.getPackageManager()).removeResolveInfosForIntent(new Intent(CAST), "settings");
        assertNull(clickWirelessDisplay());
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guideButtonOpensTheGuide() {
        activity.findViewById(R.id.guideBtn).performClick();
        assertEquals(SupportActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAndUpAskBeforeExitingAndCancelStays() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Do you want to Exit?", shadowOf(dialog).getMessage());
        assertTrue(shadowOf(dialog).isCancelable());
        // cancel, rather than a button, closes the cancelable dialog and must leave the screen
        // open.
        dialog.cancel();
        assertFalse(activity.isFinishing());

        // Up raises an exit dialog too, and its positive button finishes the screen once the
        // looper delivers the click.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
