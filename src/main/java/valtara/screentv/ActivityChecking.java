/*
 * Shows a timed connection screen: a ten-second animation fills a progress bar from 0 to 100 and
 * ticks four step checkboxes as it passes 25, 50, 75 and 99, then reveals the OK row. Pressing OK
 * opens MainActivity and shows an interstitial ad if one has finished loading. The animation is an
 * inner class so it can write straight to the checkbox and layout fields that onCreate fills, so
 * those fields must be bound before the animation starts.
 */
package valtara.screentv;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class ActivityChecking extends AppCompatActivity {

    CheckBox checkStep1;
    CheckBox checkStep2;
    CheckBox checkStep3;
    CheckBox checkStep4;
    LinearLayout okLayout;
    private Button okButton;
    private InterstitialAd interstitialAd;

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkactivity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Connection Process");
        }

        ProgressBar progressBar = findViewById(R.id.progressBar1);
        checkStep1 = findViewById(R.id.checkBox1);
        checkStep2 = findViewById(R.id.checkBox2);
        checkStep3 = findViewById(R.id.checkBox3);
        checkStep4 = findViewById(R.id.checkBox4);

        okButton = findViewById(R.id.okbuttin);
        okLayout = findViewById(R.id.lyok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intentForActivity = new Intent(ActivityChecking.this, MainActivity.class);
                startActivity(intentForActivity);
                // The ad may still be loading or may have failed to load; in both cases isLoaded
                // is false and the button only navigates.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        // Runs for 10000 ms; with no interpolator set, the animation's default one still moves
        // interpolatedTime from 0 up to 1, so the bar's value only rises and each threshold in
        // applyTransformation is crossed once.
        ProgressAnimation progressAnim = new ProgressAnimation(progressBar, 0, 100);
        progressAnim.setDuration(10000);
        progressBar.startAnimation(progressAnim);

        /*Ads code*/

        MobileAds.initialize(this, getResources().getString(R.string.appid));

        // Prepare an Interstitial Ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inid));
        // Load the first ad
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // After an ad is dismissed a fresh request is made, so a later click on this screen can
        // show another one.
        interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    public class ProgressAnimation extends Animation {
        private ProgressBar progressBar;
        private float from;
        private float to;

        public ProgressAnimation(ProgressBar progressBar, float from, float to) {
            super();
            this.progressBar = progressBar;
            this.from = from;
            this.to = to;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear mapping of animation progress onto the range: with from 0 and to 100, an
            // interpolatedTime of 0.6 gives 60, which the int cast passes as progress 60;
            // fractions are truncated, so 99.7 shows as 99.
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int) value);


            // Only the highest matching branch runs per frame, so lower boxes are ticked on
            // earlier frames as the value climbs; for example 60 ticks only step 2, while step 4
            // and the OK row need a value above 99, which arrives only at the very end of the run.
            if (value > 99) {
                checkStep4.setChecked(true);
                okLayout.setVisibility(View.VISIBLE);
            } else if (value > 75) {
                checkStep3.setChecked(true);
            } else if (value > 50) {
                checkStep2.setChecked(true);
            } else if (value > 25) {
                checkStep1.setChecked(true);
            }
        }
    }

}
