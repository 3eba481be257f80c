/*
 * Checks the cross-promotion list loaded by MyAds against a local stub server that setUp starts
 * and tearDown stops. The list lands in the static MyAds.objectList, read here in order as package
 * names, and the raw JSON text is cached in LWP_Settings under my_ads_site. The online tests
 * compare against the served stubs/myads/myads.json and tap the launcher grid, the settings grid
 * and the dialog; the offline tests clear online.host so only the cached text is parsed. Each
 * download runs in the background, so every check waits in Screens.awaitAds first.
 */
package dorrinex.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import dorrinex.launcher.Launcher;
import run.Screens;
import valmenix.carslivewallpaper.R;

@RunWith(RobolectricTestRunner.class)
public class MyAdsTest {

    /**
     * One numbered slot's value: an array with a single entry holding the package name, the big
     * image on the stub server and a shared icon; the two %s take the package and the image file
     * name.
     */
    private static final String ENTRY = "[{\"pn\":\"%s\",\"1024\":\"http://localhost:8765/%s\",\"ic\":\"http://localhost:8765/ic1.png\"}]";

    @Before
    public void setUp() throws Exception {
        // Also nulls the static list, so results from an earlier test can't pass for this one.
        Screens.startAdsServer();
    }

    @After
    public void tearDown() {
        // Waits for a download still running before the server goes away, and turns the online
        // check back on.
        Screens.stopAdsServer();
    }

    /**
     * After resetAds the list is null, so this needs a finished download before it is called.
     */
    private static List<String> packages() {
        List<String> packages = new ArrayList<>();
        for (MyAds.MyAdsObject object : MyAds.objectList) {
            packages.add(object.getPackageName());
        }
        return packages;
    }

    @Test
    public void onlineTheListFillsTheLauncherAndSettingsGridsAndIsCached() throws Exception {
        Activity launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Starting Launcher begins the download by itself; no downloadAds call is made here.
        Screens.awaitAds();

        assertEquals(List.of("dorrinex.trainslivewallpaper", "dorrinex.boatslivewallpaper"), packages());
        String served = new String(Files.readAllBytes(Paths.get("stubs/myads/myads.json")), "UTF-8");
        // The cache holds the served text exactly as read in UTF-8, not a reparsed form.
        assertEquals(served, launcher.getSharedPreferences("LWP_Settings", Context.MODE_PRIVATE).getString("my_ads_site", null));

        GridView grid = ((ViewGroup) launcher.findViewById(R.id.launcher_in_ads)).findViewById(R.id.myads_gw);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 is the second entry, so the boats package's store page opens.
        grid.performItemClick(null, 1, 1);
        assertEquals("market://details?id=dorrinex.boatslivewallpaper", shadowOf(launcher).getNextStartedActivity().getDataString());

        launcher.findViewById(R.id.launcher_in_setting).performClick();
        // Settings is built from the intent the launcher's button started; its grid shows the same
        // two entries.
        Activity settings = Robolectric.buildActivity(dorrinex.settings.Settings.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        GridView settingsGrid = settings.findViewById(R.id.settings_body_ads).findViewById(R.id.myads_gw);
        assertEquals(2, settingsGrid.getAdapter().getCount());
    }

    @Test
    public void theDialogShowsTheFirstEntryAndOpensItsStorePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity starts no download, so it is asked for directly.
        new MyAds().downloadAds(activity);
        Screens.awaitAds();

        // The dialog is built from the first entry of the list.
        new MyAds().returnDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_myads_tv).performClick();
        assertEquals("market://details?id=dorrinex.trainslivewallpaper", shadowOf(activity).getNextStartedActivity().getDataString());

        new MyAds().returnDialog(activity);
        // getNextStartedActivity already took the earlier intent, so the null below covers only
        // the exit tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_myads_exit).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Seeds the cache, goes offline, runs a download and checks the cache was left untouched, so
     * any entries must come from the cached text.
     */
    private List<String> offline(String cached) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences("LWP_Settings", Context.MODE_PRIVATE);
        prefs.edit().putString("my_ads_site", cached).commit();
        System.setProperty("online.host", "");
        new MyAds().downloadAds(activity);
        Screens.awaitAds();
        assertEquals(cached, prefs.getString("my_ads_site", null));
        return packages();
    }

    @Test
    public void offlineTheCacheIsParsedUpToTheFirstGapInTheNumbering() {
        // Slots "1" and "3" with no "2": parsing stops at the missing number, so a.three never
        // loads.
        String cached = "{\"1\":" + String.format(ENTRY, "a.one", "big1.png") + ",\"3\":" + String.format(ENTRY, "a.three", "big3.png") + "}";

        assertEquals(List.of("a.one"), offline(cached));
    }

    @Test
    public void anEntryWhoseImageFailsIsLeftOut() {
        // Slot 1's image fails to load, so only that entry is dropped and parsing still goes on to
        // slot 2.
        String cached = "{\"1\":" + String.format(ENTRY, "a.one", "missing.png") + ",\"2\":" + String.format(ENTRY, "a.two", "big2.png") + "}";

        assertEquals(List.of("a.two"), offline(cached));
    }
}
