/*
 * Robolectric tests of the wallpaper service. WallpaperHost drives frames, taps, pause and resume,
 * and destroy, over a fake GL that counts sprites, drawn texture sizes and deleted textures. The
 * tests also check the manifest entry that lets the system list the wallpaper with Settings as its
 * settings activity.
 */
package dorrinex.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import dorrinex.settings.Settings;
import run.WallpaperHost;

@RunWith(RobolectricTestRunner.class)
public class LWPStartTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("LWP_Settings", Context.MODE_PRIVATE);

    @Test
    public void theWallpaperDrawsOpensSettingsOnADoubleTapAndRereadsSettingsOnResume() throws Exception {
        // The host's fake GL gathers counts for the checks below.
        WallpaperHost host = new WallpaperHost(480, 800);
        for (int i = 0; i < 10; i++) {
            // Ten frames let every part draw at least once.
            host.frame();
        }
        int sprites = host.gl.sprites;
        assertTrue(sprites > 1);
        // Exactly two distinct textures are drawn, listed by size as width×height in drawing
        // order.
        assertEquals("[108x96, 64x64]", host.gl.drawnTextures.toString());

        host.tap(100, 100);
        // Two quick taps at one point make the double tap that opens Settings.
        host.tap(100, 100);
        assertEquals(Settings.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Turns the double tap off and raises the spark quantity to 100; commit writes before the
        // resume below.
        prefs.edit().putBoolean("settings_doubletap", false).putInt("settings_sparks_quantity", 100).commit();
        // Resume is where new settings are read, since LWPScreen builds a new Prefs there.
        host.pauseAndResume();
        host.frame();
        // More sparks give more sprites than before the change.
        assertTrue(host.gl.sprites > sprites);
        host.tap(100, 100);
        host.tap(100, 100);
        // null shows the double tap no longer starts anything once the setting is off.
        assertNull(shadowOf(app).getNextStartedActivity());

        host.destroy();
        // At least 5 textures must be deleted when the engine is destroyed.
        assertTrue(host.gl.deletedTextures >= 5);
    }

    @Test
    public void theSystemListsTheWallpaperWithSettingsAsItsSettingsActivity() throws Exception {
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName()), PackageManager.GET_META_DATA);
        assertEquals(1, services.size());
        assertEquals(LWPStart.class.getName(), services.get(0).serviceInfo.name);
        // The system binds a wallpaper service only if it is protected by this permission.
        assertEquals("android.permission.BIND_WALLPAPER", services.get(0).serviceInfo.permission);

        WallpaperInfo info = new WallpaperInfo(app, services.get(0));
        assertEquals(Settings.class.getName(), info.getSettingsActivity());
        Intent settings = new Intent().setClassName(app.getPackageName(), info.getSettingsActivity());
        // The settings activity named in the wallpaper metadata must resolve to a real activity.
        assertEquals(Settings.class.getName(), app.getPackageManager().resolveActivity(settings, 0).activityInfo.name);
    }
}
