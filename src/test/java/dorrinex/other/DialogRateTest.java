/*
 * Drives the rating prompt through Robolectric: check() decides whether to show it, show() opens
 * it directly, and the dialog's buttons, back key and outside taps write the next prompt day, the
 * stars and the rated flag into the LWP_Settings preferences. Each test starts with the install
 * day count and the next prompt day both at 5, so the prompt is due on that very day. Clearing the
 * online.host system property switches the online check off, and tearDown switches it back so an
 * offline case cannot leak into the next test. Dialogs are read back as ShadowDialog's latest
 * dialog, which stays set until reset.
 */
package dorrinex.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dorrinex.lwp.LWPStart;
import valmenix.carslivewallpaper.R;

@RunWith(RobolectricTestRunner.class)
public class DialogRateTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own started activity and the
     * prefs file it opens, the one the dialog code reads and writes.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final SharedPreferences prefs = activity.getSharedPreferences("LWP_Settings", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        // commit() writes at once, so both values are in place before check() or show() runs; days
        // 5 against next day 5 makes the prompt due.
        prefs.edit().putInt("info_installed_days", 5).putInt("rate_next_rate", 5).commit();
    }

    @After
    public void tearDown() {
        // Puts back the online state that the offline case clears.
        System.setProperty("online.host", "localhost");
    }

    /**
     * check() shows nothing unless this app's live wallpaper is the active one; granting the
     * permission lets the shadow WallpaperManager accept LWPStart as the component.
     */
    private void setThisWallpaper() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(activity).setWallpaperComponent(new ComponentName(activity, LWPStart.class));
    }

    /**
     * Returns null when check() decided not to show anything, since no dialog was created; a
     * dialog shown earlier in the same test stays latest unless ShadowDialog is reset.
     */
    private DialogRate.DialogRateShow checked() {
        new DialogRate(activity).check();
        return (DialogRate.DialogRateShow) ShadowDialog.getLatestDialog();
    }

    /**
     * Opens the prompt without check()'s conditions and sets the rating bar before any button is
     * pressed, so the Yes handler reads these stars.
     */
    private DialogRate.DialogRateShow shown(float stars) {
        new DialogRate(activity).show();
        DialogRate.DialogRateShow dialog = (DialogRate.DialogRateShow) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.dialog_rate_rating_bar)).setRating(stars);
        return dialog;
    }

    @Test
    public void checkShowsTheDialogWhileThisWallpaperIsSetOnlineAndDue() throws Exception {
        setThisWallpaper();
        assertTrue(checked().isShowing());
    }

    @Test
    public void checkShowsNothingWithoutThisWallpaperWhenNotDueOrOffline() throws Exception {
        // Due and online, but the wallpaper isn't set.
        assertNull(checked());

        setThisWallpaper();
        // Next day 6 against 5 installed days: not due yet.
        prefs.edit().putInt("rate_next_rate", 6).commit();
        assertNull(checked());

        prefs.edit().putInt("rate_next_rate", 5).commit();
        // An empty host makes the online check fail.
        System.setProperty("online.host", "");
        assertNull(checked());
    }

    @Test
    public void laterNoBackAndAnOutsidePressPostponeTheNextPrompt() {
        shown(0).findViewById(R.id.dialog_rate_button_cancel).performClick();
        // With 5 installed days, Later moves the next prompt one day on, to 6.
        assertEquals(6, prefs.getInt("rate_next_rate", 0));

        shown(0).findViewById(R.id.dialog_rate_button_no).performClick();
        // No moves it three days past the installed days, to 8.
        assertEquals(8, prefs.getInt("rate_next_rate", 0));

        // Zeroing first shows the new value is counted from the installed days, not from the
        // previous next day.
        prefs.edit().putInt("rate_next_rate", 0).commit();
        shown(0).onBackPressed();
        assertEquals(6, prefs.getInt("rate_next_rate", 0));

        prefs.edit().putInt("rate_next_rate", 0).commit();
        // A down event at (-10, -10) lies outside the dialog window, and it postpones just as
        // Later does.
        shown(0).onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, -10, -10, 0));
        assertEquals(6, prefs.getInt("rate_next_rate", 0));
    }

    @Test
    public void yesBelowThreeAndAHalfStoresTheStarsAndPostponesLikeNo() {
        shown(3f).findViewById(R.id.dialog_rate_button_yes).performClick();

        // Below 3.5 stars the stars are kept, the next day goes to 8 as with No, the rated flag
        // stays off and no store page opens.
        assertEquals(3f, prefs.getFloat("rate_stars", 0), 0f);
        assertEquals(8, prefs.getInt("rate_next_rate", 0));
        assertFalse(prefs.getBoolean("rate_is_rated", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void yesFromThreeAndAHalfMarksRatedOpensTheStoreAndEndsThePrompts() throws Exception {
        shown(3.5f).findViewById(R.id.dialog_rate_button_yes).performClick();

        assertEquals(3.5f, prefs.getFloat("rate_stars", 0), 0f);
        assertTrue(prefs.getBoolean("rate_is_rated", false));
        // The store app link is the one tried first.
        assertEquals("market://details?id=valmenix.carslivewallpaper", shadowOf(activity).getNextStartedActivity().getDataString());

        // Clears the dialog left by shown(), or checked() would return it instead of null.
        ShadowDialog.reset();
        setThisWallpaper();
        // Day 9 is well past the next day, so only the rated flag can keep the prompt away.
        prefs.edit().putInt("info_installed_days", 9).commit();
        assertNull(checked());
    }

    @Test
    public void withoutAStoreAppTheStorePageOpensOnTheWeb() {
        // With checkActivities on, starting an intent that no activity resolves throws, so the
        // store app link fails and only the web intent, given a resolve entry here, can start.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=valmenix.carslivewallpaper"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());

        shown(5f).findViewById(R.id.dialog_rate_button_yes).performClick();

        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
