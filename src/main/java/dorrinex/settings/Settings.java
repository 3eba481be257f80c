/*
 * Hosts the settings screen. onCreate inflates the layout, and init builds the promo header,
 * embeds the preference panel from SettingsInside and the social row, then creates the helper held
 * in facebookAds. Each onResume puts fresh MyAds content into the shared adsBody container through
 * the static addAds(View), runs the rate-dialog check and, once per visit, calls the helper's
 * onCreate. The static active flag, true from onStart to onStop, gates calls to addAds(View),
 * while goAds and onBackPressedFirst make the back key need two presses to leave.
 */
package dorrinex.settings;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import valmenix.carslivewallpaper.R;

import dorrinex.other.DialogRate;
import dorrinex.other.FacebookAds;
import dorrinex.other.MyAds;
import dorrinex.other.Other;
import dorrinex.other.ShimmerLayout;
import dorrinex.other.Social;

public class Settings extends Activity {

    /**
     * Set in onStart and cleared in onStop; the static addAds(View) inserts nothing while it is
     * false.
     */
    public static boolean active;
    private FacebookAds facebookAds;
    /**
     * goAds makes onResume call the helper's onCreate only on the first resume after init or after
     * a back press that finished the screen; onBackPressedFirst sends the first back press after
     * each resume to the helper instead of closing.
     */
    private boolean goAds, onBackPressedFirst;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings);

        init();
    }

    private void init() {
        active = true;
        goAds = true;

        addAds();
        addInsideSettings();
        addSocial();

        facebookAds = new FacebookAds(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        new MyAds().downloadAds(this);
        new DialogRate(this).check();
        // Goes through the static entry point, so the MyAds view is placed only while active is
        // true and the view is non-null; adsBody is already set because onCreate ran init first.
        addAds(new MyAds().returnListView(this));

        if (goAds) {
            facebookAds.onCreate();
            goAds = false;
        }

        onBackPressedFirst = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Example: resume sets the flag true, the first press calls the helper and clears the
        // flag, and the second press finishes the activity and sets goAds, so a later resume calls
        // the helper's onCreate again.
        if (onBackPressedFirst) {
            facebookAds.onBackPressed();
            onBackPressedFirst = false;
        } else {
            super.onBackPressed();
            goAds = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        active = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Ads
     */

    private void addAds() {

        //moreLWPs
        RelativeLayout adsButton = (RelativeLayout) findViewById(R.id.settings_ads);
        adsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMoreLWPs();
            }
        });

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Launcher.ttf");

        TextView tvAds1 = (TextView) findViewById(R.id.settings_ads_tv1);
        tvAds1.setTypeface(font);

        TextView tvAds2 = (TextView) findViewById(R.id.settings_ads_tv2);
        tvAds2.setTypeface(font);

        ShimmerLayout shimmerMore = (ShimmerLayout) findViewById(R.id.settings_ads_shimmer);
        shimmerMore.setShimmerColor(Color.parseColor("#ffffff"));
        shimmerMore.setGradientCenterColorWidth(0.3f);
        shimmerMore.setMaskWidth(0.8f);
        shimmerMore.setShimmerAnimationDuration(2000);

        shimmerMore.startShimmerAnimation();
    }

    private void openMoreLWPs() {
        Other.openMoreLWPs(this);
    }

    /**
     * Preferences
     */

    private void addInsideSettings() {
        LinearLayout llBody = (LinearLayout) findViewById(R.id.settings_body);
        llBody.removeAllViews();
        llBody.addView(new SettingsInside(this).returnView());
        adsBody = (LinearLayout) findViewById(R.id.settings_body_ads);
    }

    /**
     * Ads
     */
    private static LinearLayout adsBody;

    /**
     * Needs adsBody, which is assigned in addInsideSettings; each call replaces the previous view
     * instead of stacking them.
     */
    public static void addAds(View view) {
        if (active && view != null) {
            adsBody.removeAllViews();
            adsBody.addView(view);
        }
    }

    /**
     * Social
     */
    private void addSocial() {
        LinearLayout social = (LinearLayout) findViewById(R.id.settings_bottom);

        social.removeAllViews();

        View viewSocial = new Social(this).returnView();
        if (viewSocial != null) {
            social.addView(viewSocial);
        } else {
            // Uses GONE instead of leaving the container empty, so the social bar takes no room in
            // the layout.
            social.setVisibility(View.GONE);
        }
    }
}
