package dorrinex.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dorrinex.settings.Settings;
import run.WallpaperHost;

@RunWith(RobolectricTestRunner.class)
public class LWPStartTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("LWP_Settings", Context.MODE_PRIVATE);

    @Test
    public void framesDrawTheWallpaperAndADoubleTapOpensSettings() throws Exception {
        WallpaperHost host = new WallpaperHost(480, 800);
        for (int i = 0; i < 10; i++) {
            host.frame();
        }
        System.out.println(host.gl.sprites + " " + host.gl.drawnTextures);
        assertTrue(host.gl.drawnTextures.contains("108x96"));

        host.tap(100, 100);
        host.tap(100, 100);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.class.getName(), started.getComponent().getClassName());

        prefs.edit().putBoolean("settings_doubletap", false).commit();
        host.pauseAndResume();
        host.tap(100, 100);
        host.tap(100, 100);
        assertNull(shadowOf(app).getNextStartedActivity());
        host.destroy();
    }
}
