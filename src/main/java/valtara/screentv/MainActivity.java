/*
 * Offers two actions: one switches Wi-Fi on if needed and opens the system's wireless display or
 * cast settings, the other opens the guide screen. Back and the toolbar home button both lead to
 * an exit dialog instead of leaving at once. An interstitial ad is loaded in onCreate, reloaded
 * whenever one closes, and shown after each action if it is ready.
 */
package valtara.screentv;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    Button widiButton;
    Button guideButton;
    WifiManager wifiManager;
    private InterstitialAd interstitialAd;

    /*DEFINING FLAG KEYS*/
    int exitFlag = 1;

    /**
     * Both branches end in openCastSettings; the only difference is that a disabled Wi-Fi radio is
     * first asked to turn on, and setWifiEnabled returns without waiting for the radio to come up.
     */
    public void enableWifiAndCast() {
        if (wifiManager.isWifiEnabled()) {
            openCastSettings();
            return;
        } else {                                                // If wifi manager Disabled
            wifiManager.setWifiEnabled(true);                   // Enable it!
            openCastSettings();
            return;
        }
    }

    public void openCastSettings() {
        // Tries three routes in order and stops at the first that starts: the wireless display
        // settings action, a vendor-specific package's launch intent, then the cast settings
        // action; the unsupported toast appears only when all three fail.
        try {
            startActivity(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                // getLaunchIntentForPackage returns null when no launchable package has that name,
                // and whatever startActivity then throws is caught by the broad catch below,
                // moving on to the cast settings route.
                startActivity(getPackageManager().getLaunchIntentForPackage("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG"));
            } catch (Exception e2) {
                try {
                    startActivity(new Intent("android.settings.CAST_SETTINGS"));
                } catch (Exception e3) {
                    Toast.makeText(getApplicationContext(), "Device not supported", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public void showExitDialog() {

        // The dialog has only a positive button and stays cancelable, so back or an outside touch
        // just dismisses it and the activity remains.
        AlertDialog myQuittingDialogBox = new AlertDialog.Builder(this).create();
        myQuittingDialogBox.setTitle("Screen Mirroring");
        myQuittingDialogBox.setMessage("Do you want to Exit?");
        myQuittingDialogBox.setButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        myQuittingDialogBox.show();
    }

    @Override
    public void onBackPressed() {
        exitFlag = 0;
        /*FLAG 0*/
        showExitDialog();

    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainactivity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Screen Mirroring");
        }

        widiButton = findViewById(R.id.widiBtn);
        guideButton = findViewById(R.id.guideBtn);
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        widiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                enableWifiAndCast();
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        guideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainActivity.this, SupportActivity.class);
                startActivity(intent);
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        /*Ads code*/
        MobileAds.initialize(this, getResources().getString(R.string.appid));

        // Prepare an Interstitial Ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inid));
        // Load the first ad
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

    }

    /*EXIT WARNING DIALOG SHOW*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar's up arrow is routed through onBackPressed, so it raises the same exit
        // dialog rather than closing the screen directly.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
