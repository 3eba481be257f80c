/*
 * Builds the launcher menu view. returnView inflates the launcher_in layout into the static view
 * field, styles it through changeFont, and wires five rows to actions: set the live wallpaper,
 * open settings, share the app, show the rate dialog and open more wallpapers. Every helper is
 * static and uses the Context passed to returnView, which the click listeners capture. changeFont
 * reads the static field, so it must run after inflation, and each call to returnView replaces
 * that field.
 */
package dorrinex.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import valmenix.carslivewallpaper.R;

import dorrinex.lwp.LWPStart;
import dorrinex.other.DialogRate;
import dorrinex.other.Other;
import dorrinex.other.ShimmerLayout;
import dorrinex.settings.Settings;

public class LauncherInside {

    private static LinearLayout view;

    public static View returnView(final Context context){
        view = (LinearLayout) View.inflate(context,R.layout.launcher_in, null);
        changeFont(context);

        LinearLayout linearLayoutSetLWP = (LinearLayout)view.findViewById(R.id.launcher_in_set_wallpaper);
        linearLayoutSetLWP.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLiveWallpaper(context);
            }});

        LinearLayout linearLayoutSettings = (LinearLayout)view.findViewById(R.id.launcher_in_setting);
        linearLayoutSettings.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openSettings(context);
            }});

        LinearLayout linearLayoutShare = (LinearLayout)view.findViewById(R.id.launcher_in_share);
        linearLayoutShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openShare(context);
            }});

        LinearLayout linearLayoutRate = (LinearLayout)view.findViewById(R.id.launcher_in_rate);
        linearLayoutRate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openRate(context);
            }});

        LinearLayout linearLayoutMoreLWP = (LinearLayout)view.findViewById(R.id.launcher_in_more);
        linearLayoutMoreLWP.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openMoreLWPs(context);
            }});

        return view;
    }

    /**
     * On API 16 and above the intent names LWPStart as the component, so the system preview for
     * this wallpaper opens directly; older versions only get the general chooser, where the user
     * must pick it.
     */
    private static void openLiveWallpaper(Context context) {
        Intent intent = new Intent();
        String LIVE_WALLPAPER_CHOOSER = "android.service.wallpaper.LIVE_WALLPAPER_CHOOSER";
        String CHANGE_LIVE_WALLPAPER = "android.service.wallpaper.CHANGE_LIVE_WALLPAPER";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            intent.setAction(CHANGE_LIVE_WALLPAPER);
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(context, LWPStart.class));
        } else {
            intent.setAction(LIVE_WALLPAPER_CHOOSER);
        }
        context.startActivity(intent);
    }

    private static void openSettings(Context context){
        // The new-task flag lets this start from a Context that is not an Activity.
        Intent intent = new Intent().setClass(context, Settings.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void openShare(Context context){
        Resources res = context.getResources();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, res.getString(R.string.app_name));
        // The shared text appends the package name, so it names whichever package this code runs
        // in.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+context.getPackageName());
        // Wrapping the intent in a chooser titled by social_share shows the app picker every time
        // instead of a remembered default.
        context.startActivity(Intent.createChooser(shareIntent, res.getString(R.string.social_share)));
    }

    private static void openRate(Context context){
        // Shows the dialog unconditionally, unlike Launcher.onResume, which goes through check.
        DialogRate dialogRate = new DialogRate(context);
        dialogRate.show();
    }

    /**
     * Public, unlike the other openers, so it can be called from outside this menu.
     */
    public static void openMoreLWPs(Context context){
        Other.openMoreLWPs(context);
    }

    private static void changeFont(Context context){
        TextView tvSetLWP = (TextView)view.findViewById(R.id.launcher_in_set_wallpaper_tv);
        TextView tvSettings = (TextView)view.findViewById(R.id.launcher_in_setting_tv);
        TextView tvMoreDev = (TextView)view.findViewById(R.id.launcher_in_more_dev_tv);
        TextView tvMoreLWPs = (TextView)view.findViewById(R.id.launcher_in_more_tv);
        TextView tvRate = (TextView)view.findViewById(R.id.launcher_in_rate_tv);
        TextView tvShare = (TextView)view.findViewById(R.id.launcher_in_share_tv);

        // All six labels share one Typeface loaded from the assets font file.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Launcher.ttf");
        tvSetLWP.setTypeface(font);
        tvSettings.setTypeface(font);
        tvMoreDev.setTypeface(font);
        tvMoreLWPs.setTypeface(font);
        tvRate.setTypeface(font);
        tvShare.setTypeface(font);

        // The three shimmer layouts use the same white color, widths and 2000 ms duration, and
        // differ only in angle (45, 25 and 15 degrees), so each sweeps at its own slant.
        ShimmerLayout flMoreLWPs0 = (ShimmerLayout)view.findViewById(R.id.launcher_in_more_shimmer0);
        flMoreLWPs0.setShimmerColor(Color.parseColor("#ffffff"));
        flMoreLWPs0.setGradientCenterColorWidth(0.3f);
        flMoreLWPs0.setMaskWidth(0.8f);
        flMoreLWPs0.setShimmerAnimationDuration(2000);
        flMoreLWPs0.setShimmerAngle(45);
        flMoreLWPs0.startShimmerAnimation();

        ShimmerLayout flMoreLWPs1 = (ShimmerLayout)view.findViewById(R.id.launcher_in_more_shimmer1);
        flMoreLWPs1.setShimmerColor(Color.parseColor("#ffffff"));
        flMoreLWPs1.setGradientCenterColorWidth(0.3f);
        flMoreLWPs1.setMaskWidth(0.8f);
        flMoreLWPs1.setShimmerAnimationDuration(2000);
        flMoreLWPs1.setShimmerAngle(25);
        flMoreLWPs1.startShimmerAnimation();

        ShimmerLayout flMoreLWPs2 = (ShimmerLayout)view.findViewById(R.id.launcher_in_more_shimmer2);
        flMoreLWPs2.setShimmerColor(Color.parseColor("#ffffff"));
        flMoreLWPs2.setGradientCenterColorWidth(0.3f);
        flMoreLWPs2.setMaskWidth(0.8f);
        flMoreLWPs2.setShimmerAnimationDuration(2000);
        flMoreLWPs2.setShimmerAngle(15);
        flMoreLWPs2.startShimmerAnimation();
    }
}
