/*
 * Robolectric tests of the splash and launcher screens, with a local ads server started before
 * each test and stopped after it. The splash must fill its bar, open the launcher and finish, but
 * open nothing if paused. Each launcher entry must start the expected intent or dialog, and back
 * must go through the ad dialog or the interstitial before finishing.
 */
package dorrinex.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import dorrinex.lwp.LWPStart;
import dorrinex.other.DialogRate;
import dorrinex.other.ShimmerLayout;
import dorrinex.settings.Settings;
import run.Screens;
import run.StartApp;
import valmenix.carslivewallpaper.R;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Before
    public void setUp() throws Exception {
        Screens.startAdsServer();
    }

    @After
    public void tearDown() {
        Screens.stopAdsServer();
        // Resets the interstitial fill flag, so a test that sets it to true does not affect the
        // next test.
        InterstitialAd.setFillForTest(false);
    }

    @Test
    public void theSplashFillsItsBarThenOpensLauncher() {
        Activity loading = Robolectric.buildActivity(Loading.class).setup().get();
        TextView appName = loading.findViewById(R.id.loading_app_name);
        // A typeface other than the default shows the app name got its own font.
        assertNotEquals(Typeface.DEFAULT, appName.getTypeface());

        // Waits for the next activity first and then for finish, and both must happen before the
        // checks below.
        Intent next = StartApp.waitForNextActivity(loading);
        StartApp.waitForFinish(loading);

        // The bar is full by the time the launcher is started.
        assertEquals(100, ((ProgressBar) loading.findViewById(R.id.loading_pg)).getProgress());
        assertEquals(Launcher.class.getName(), next.getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void aPausedSplashOpensNothing() {
        // Paused right after onResume, well within the worker's 1.5 s.
        ActivityController<Loading> controller = Robolectric.buildActivity(Loading.class).create().start().resume().pause();

        // Runs pending work for 3000 ms, longer than the splash worker's 1.5 s, so any late start
        // would have happened by now.
        StartApp.settle(3000);

        // null means the pause stopped the splash from starting anything.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void eachMenuEntryStartsItsAction() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

        Intent wallpaper = click(launcher, R.id.launcher_in_set_wallpaper);
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", wallpaper.getAction());
        // The extra names LWPStart as the live wallpaper to preview.
        assertEquals(new ComponentName(launcher, LWPStart.class),
                wallpaper.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));

        assertEquals(Settings.class.getName(), click(launcher, R.id.launcher_in_setting).getComponent().getClassName());

        Intent chooser = click(launcher, R.id.launcher_in_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text is wrapped inside the chooser intent, under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=valmenix.carslivewallpaper", share.getStringExtra(Intent.EXTRA_TEXT));

        launcher.findViewById(R.id.launcher_in_rate).performClick();
        // Rate opens a dialog rather than an activity, so the latest dialog is checked instead of
        // the started intent.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogRate.DialogRateShow);

        // A market search by publisher, the same form Other.openMoreLWPs builds.
        assertEquals("market://search?q=pub:Valmenix", click(launcher, R.id.launcher_in_more).getDataString());

        for (int id : new int[] {R.id.launcher_in_more_shimmer0, R.id.launcher_in_more_shimmer1, R.id.launcher_in_more_shimmer2}) {
            assertTrue(launcher.findViewById(id) instanceof ShimmerLayout);
        }
        // Exactly one child view is expected in the bottom area.
        assertEquals(1, ((android.view.ViewGroup) launcher.findViewById(R.id.launcher_bottom)).getChildCount());
    }

    @Test
    public void theFirstBackWithoutAnAdShowsMyAdsAndTheSecondLeaves() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Waits for the ads data to arrive, so back has an ad dialog to show.
        Screens.awaitAds();

        launcher.onBackPressed();
        // settle(0) runs the pending main-thread work, so the dialog is showing before it is
        // checked.
        StartApp.settle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.dialog_myads_big));
        assertFalse(launcher.isFinishing());

        // The second back finishes the launcher without showing another dialog.
        launcher.onBackPressed();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void aFilledInterstitialShowsOnTheFirstResumeAndItsDismissLeavesOnBack() {
        InterstitialAd.setFillForTest(true);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.settle(0);
        // The filled interstitial is shown on the first resume; dismissing it does not close the
        // launcher.
        assertNotNull(InterstitialAd.getDisplayed());
        InterstitialAd.getDisplayed().dismiss();
        assertFalse(launcher.isFinishing());

        launcher.onBackPressed();
        // Back shows the interstitial again, and this time dismissing it finishes the launcher.
        StartApp.settle(0);
        InterstitialAd.getDisplayed().dismiss();
        assertTrue(launcher.isFinishing());
    }

    /**
     * Clicks the view and returns the next started activity, or null if none;
     * getNextStartedActivity removes it from the queue, so each call sees only its own click.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
