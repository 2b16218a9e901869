/*
 * Shows a screen with a styled title and a start action that opens ActivityOption, and guards the
 * back button with a confirmation dialog. An interstitial ad is loaded in onCreate, reloaded each
 * time one is closed, and shown when either the start action or back is used while an ad is ready.
 */
package valtara.screentv;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class ActivitySec extends AppCompatActivity {

    // Interstital Ad
    private InterstitialAd interstitialAd;
    TextView titleText;

    @Override
    public void onBackPressed() {

        // The ad check comes first, so a single back press shows a ready ad and then builds and
        // shows the exit dialog.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ActivitySec.this);
        alertDialogBuilder.setTitle("Screen Mirroring");
        alertDialogBuilder.setMessage("Are you sure to exit?");
        // Not cancelable, so back or an outside touch cannot dismiss it; the user must pick Yes,
        // which finishes the activity, or No, whose empty handler simply lets the dialog close.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
        alertDialogBuilder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.secactivity);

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
        titleText = findViewById(R.id.screenmirtext);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "FontStyle.ttf");
        titleText.setTypeface(custom_font);
    }

    // Start screen mirroring

    public void startsm(View view) {

        // Takes a View so its public void signature fits a layout's android:onClick handler; it
        // opens the mode screen, then shows a ready interstitial.
        Intent myIntent = new Intent(ActivitySec.this, ActivityOption.class);
        startActivity(myIntent);
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

    }

}
