/*
 * Shows the guide screen with a banner ad that becomes visible once it loads; back and the toolbar
 * home button both close it, and the banner is destroyed together with the activity.
 */
package valtara.screentv;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SupportActivity extends AppCompatActivity {

    private AdView bannerAd;

    @Override
    public void onBackPressed() {
        // Adds nothing to the default back behaviour, which finishes this screen.
        super.onBackPressed();
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sptrt);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Screen Mirroring Guide");
        }


		/*Ads code*/

        bannerAd = findViewById(R.id.adguide);
        bannerAd.loadAd(new AdRequest.Builder().build());
        // Visibility changes only in onAdLoaded, so a failed request leaves the banner as the
        // layout declared it.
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
        // Releases the banner's resources; the null check covers an activity destroyed before
        // onCreate assigned it.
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
