/*
 * Drives one WallpaperHost through a fixed script and prints, after every frame, the camera of the
 * game's current screen together with StandInGL's sprite and texture counts for that frame. The
 * host is kept in a field so that frames() works on the same instance each step changes, and it
 * must be built before the first frames() call. Nothing is asserted: the run passes unless a step
 * throws.
 */
package run;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.OrthographicCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import dorrinex.lwp.functions.Camera;

/**
 * The wallpaper as the system runs it, under Robolectric: LWPStart with MyApp's defaults, a
 * portrait and a landscape size, a few seconds of frames, a drag and a double tap, then a setting
 * changed and the wallpaper resumed. Prints per frame what the project's code computed.
 * Run with: mvn test -Dtest=StartWallpaper
 */
@RunWith(RobolectricTestRunner.class)
public class StartWallpaper {

    private WallpaperHost host;

    @Test
    public void start() throws Exception {
        host = new WallpaperHost(480, 800);
        frames("portrait 480x800", 90);

        host.touch(MotionEvent.ACTION_DOWN, 240, 400);
        frames("touch down", 1);
        // x goes 240, 220, … 120, which gives seven moves 20 pixels apart, each followed by one
        // frame.
        for (int x = 240; x >= 120; x -= 20) {
            host.touch(MotionEvent.ACTION_MOVE, x, 400);
            frames("drag to " + x, 1);
        }
        host.touch(MotionEvent.ACTION_UP, 120, 400);
        frames("after the drag", 10);

        host.tap(240, 400);
        // The second tap's down comes at least 32 ms after the first, because each tap draws two
        // frames of about 16 ms each.
        host.tap(240, 400);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("double tap started: " + (started == null ? "nothing" : started.getComponent().getClassName()));

        host.resize(800, 480);
        frames("landscape 800x480", 90);

        // commit writes synchronously, so the new values are stored before the wallpaper is paused
        // and resumed.
        RuntimeEnvironment.getApplication().getSharedPreferences("LWP_Settings", 0).edit()
                .putString("settings_scrolling_value", "2").putString("settings_background_value", "backgrounds/background2.png")
                .putString("settings_items_types", "[]").commit();
        System.out.println("settings changed: scrolling 2 (resize), background 2, no items; wallpaper paused and resumed");
        host.pauseAndResume();
        frames("after resume", 90);

        host.destroy();
        System.out.println("destroyed; textures deleted: " + host.gl.deletedTextures);
    }

    private void frames(String label, int count) {
        // Looked up on every call, so the screen set by an earlier step is the one measured; the
        // listener must be a Game or the cast throws.
        Game game = (Game) host.controller.get().getLiveWallpaper().getApplicationListener();
        Camera camera = ReflectionHelpers.getField(game.getScreen(), "camera");
        OrthographicCamera cam = camera.returnCamera();
        for (int i = 0; i < count; i++) {
            host.frame();
            // The counts are reset inside frame(), so each line shows only that frame's draws.
            System.out.printf("%-18s camera x=%7.2f y=%7.2f zoom=%.4f  sprites=%d textures=%s%n", label,
                    cam.position.x, cam.position.y, cam.zoom, host.gl.sprites, host.gl.drawnTextures);
        }
    }
}
