/*
 * Lets the user pick a connection mode and move on. Choosing a radio option writes a short code
 * for that mode into the private preferences file named by prefsName. The forward card reads an
 * integer flag from the same file and either reports RESULT_OK to a caller or opens
 * ActivityChecking with a ready interstitial. The back card and the toolbar home button both close
 * the screen, and a banner ad is loaded alongside.
 */
package valtara.screentv;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class ActivityOption extends AppCompatActivity {

    /*FLAG KEYS*/
    public static String modeKey = "ConMode";
    /**
     * Key of an int entry that the forward card reads, defaulting to 0 when absent; modeKey above
     * stores the chosen mode as a string.
     */
    public static String flagKey = "Flagcon";

    public static String prefsName = "MyPref";
    SharedPreferences.Editor prefEditor;
    RadioGroup modeGroup;
    SharedPreferences prefs;
    FrameLayout backCard;
    FrameLayout forwardCard;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.optinactivity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Connection Mode");
        }


        modeGroup = findViewById(R.id.radiogroup);

        // The editor and the reader both use prefsName, so what is written here is what
        // forwardCard reads.
        prefEditor = getSharedPreferences(prefsName, MODE_PRIVATE).edit();
        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);

        backCard = findViewById(R.id.backcard);
        forwardCard = findViewById(R.id.forwardcard);

        modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // the key can be accessed via the shared preferences
            public void onCheckedChanged(RadioGroup group, int checked) {

                // Each choice overwrites the same modeKey entry, so only the latest selection is
                // kept, and commit writes synchronously before returning. Any other checked id,
                // including -1 when the group is cleared, writes nothing.
                if (checked == R.id.automatic) {
                    prefEditor.putString(modeKey, "ip"); // Storing string
                    prefEditor.commit(); // commit changes

                } else if (checked == R.id.manual) {
                    prefEditor.putString(modeKey, "ir"); // Storing string
                    prefEditor.commit(); // commit changes

                }
            }
        });
        forwardCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int flagValue = prefs.getInt(flagKey, 0);

                // A flag of exactly 1 only sets RESULT_OK with an empty Intent for whichever
                // activity started this one for a result, and the screen stays open; any other
                // value, including the default 0 for a missing key, opens ActivityChecking.
                if (flagValue == 1) {
                    setResult(RESULT_OK, new Intent());
                } else {
                    Intent intentForActivity = new Intent(ActivityOption.this, ActivityChecking.class);
                    startActivity(intentForActivity);
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            }
        });
        backCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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

        bannerAd = findViewById(R.id.admode);
        bannerAd.loadAd(new AdRequest.Builder().build());
        // The banner is made visible only from onAdLoaded, so a failed load leaves its visibility
        // as the layout set it.
        bannerAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                bannerAd.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before onCreate reached the banner lookup;
        // destroy releases the ad view's resources.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
