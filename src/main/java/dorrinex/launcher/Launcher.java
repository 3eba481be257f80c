/*
 * Main menu activity: it fills its body with the LauncherInside menu, a social bar and an ads
 * area, and on each resume it refreshes ads and the rate prompt. The static active flag and
 * adsBody let addAds be called from outside the instance, and it only acts between onStart and
 * onStop. The first back press after each resume goes to the facebookAds helper instead of
 * leaving.
 */
package dorrinex.launcher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import valmenix.carslivewallpaper.R;

import dorrinex.other.DialogRate;
import dorrinex.other.FacebookAds;
import dorrinex.other.MyAds;
import dorrinex.other.Social;

public class Launcher extends Activity {
    public static boolean active;

    private static LinearLayout adsBody;

    private FacebookAds facebookAds;
    private boolean onBackPressedFirst;
    /**
     * True until the ad helper's onCreate has run once; set again when the user leaves by a second
     * back press.
     */
    private boolean goAds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        init();
    }

    private void init(){
        active = true;
        goAds = true;

        setFontAppName();
        addInsideMenu();
        addSocial();

        facebookAds = new FacebookAds(this);
    }

    @Override
    public void onResume(){
        super.onResume();

        new MyAds().downloadAds(this);
        new DialogRate(this).check();
        // addAds ignores a null view, so in that case the ads area keeps its previous content.
        addAds(new MyAds().returnListView(this));

        if(goAds) {
            facebookAds.onCreate();
            goAds = false;
        }

        // Reset on every resume, so each return to the screen re-arms the back-press ad.
        onBackPressedFirst = true;
    }

    @Override
    protected void onStart(){
        super.onStart();

        active = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if(onBackPressedFirst) {
            facebookAds.onBackPressed();
            onBackPressedFirst = false;
        }else{
            super.onBackPressed();
            goAds = true;
        }
    }

    @Override
    protected void onStop(){
        super.onStop();

        active = false;
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    private void setFontAppName(){
        Typeface fontAppName = Typeface.createFromAsset(getAssets(), "fonts/Merienda One.ttf");

        TextView tvAppName = (TextView) findViewById(R.id.launcher_app_name);
        tvAppName.setTypeface(fontAppName);

        ImageView ivIcon = (ImageView ) findViewById(R.id.launcher_icon);
    }

    @SuppressLint("CutPasteId")
    private void addInsideMenu(){
        LinearLayout llBody = (LinearLayout) findViewById(R.id.launcher_body);
        llBody.removeAllViews();
        llBody.addView(LauncherInside.returnView(this));

        // Kept static so addAds can reach it; it points at the ads area of the most recently
        // created Launcher.
        adsBody = (LinearLayout)findViewById(R.id.launcher_in_ads);
    }

    public static void addAds(View view){
        if(active && view != null){
            adsBody.removeAllViews();
            adsBody.addView(view);
        }
    }

    private void addSocial(){
        LinearLayout llSocial = (LinearLayout) findViewById(R.id.launcher_bottom);
        llSocial.removeAllViews();
        // When Social has no view to offer, the bottom bar is collapsed instead of left empty.
        View vSocial = new Social(this).returnView();
        if(vSocial != null)
            llSocial.addView(vSocial);
        else
            llSocial.setVisibility(LinearLayout.GONE);
    }
}
