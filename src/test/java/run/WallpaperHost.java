/*
 * Lets the whole wallpaper run on the test thread by playing both the wallpaper system and
 * libGDX's GL thread. The constructor's order matters: the field initialisers create the service
 * and its engine, the engine is given a connection object, and its surface is created. Next
 * AndroidGraphics gets the StandInGL proxy and its surface-created call, and only then is the
 * engine resumed and sized. After that, every frame() sleeps, resets StandInGL's counts and calls
 * onDrawFrame directly, while touches reach the engine as MotionEvents that share the gesture's
 * down time.
 */
package run;

import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService.AndroidWallpaperEngine;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import sun.misc.Unsafe;

import dorrinex.lwp.LWPStart;
import stubs.StandInGL;

/**
 * Runs LWPStart under Robolectric: plays the system's part (service, engine, surface, visibility,
 * touches) and the GL thread's part (AndroidGraphics' onSurfaceCreated, onSurfaceChanged and
 * onDrawFrame) on the calling thread, with StandInGL as the renderer.
 */
public class WallpaperHost {
    public final StandInGL gl = new StandInGL();
    public final ServiceController<LWPStart> controller = Robolectric.buildService(LWPStart.class).create();
    /**
     * Field initialisers run in order, so the service exists before its engine is asked for.
     */
    private final AndroidWallpaperEngine engine = (AndroidWallpaperEngine) controller.get().onCreateEngine();
    private final SurfaceHolder holder = engine.getSurfaceHolder();
    private final AndroidGraphics graphics;
    /**
     * Down time of the current gesture: it is set on ACTION_DOWN and reused by later events, and
     * it is 0 before the first down.
     */
    private long downTime;

    public WallpaperHost(int width, int height) throws Exception {
        // The system attaches each engine to its connection; here a bare one, not a preview.
        Unsafe unsafe = ReflectionHelpers.getStaticField(Unsafe.class, "theUnsafe");
        // allocateInstance skips every constructor, so each field of the wrapper keeps its default
        // value.
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", unsafe.allocateInstance(
                Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper")));
        engine.onSurfaceCreated(holder);
        graphics = (AndroidGraphics) controller.get().getLiveWallpaper().getGraphics();
        graphics.setGL20(gl.gl20);
        graphics.onSurfaceCreated(gl.gl10, null);
        engine.onResume();
        resize(width, height);
    }

    public void resize(int width, int height) {
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
        graphics.onSurfaceChanged(gl.gl10, width, height);
    }

    /** One frame about 16 ms after the last one. */
    public void frame() {
        try {
            Thread.sleep(16);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it; the frame is drawn anyway.
            Thread.currentThread().interrupt();
        }
        gl.newFrame();
        graphics.onDrawFrame(gl.gl10);
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        engine.onTouchEvent(MotionEvent.obtain(downTime, now, action, x, y, 0));
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /** The wallpaper goes out of sight and back; the system's resume waits for the next frame. */
    public void pauseAndResume() throws InterruptedException {
        engine.onPause();
        // onResume runs on its own thread because it waits for a frame, and frames come only from
        // this thread, so a call made here would never return.
        Thread system = new Thread(engine::onResume);
        system.start();
        while (system.isAlive()) {
            frame();
        }
        // The loop has already seen the thread end; join also makes that thread's writes visible
        // here.
        system.join();
    }

    /** The end: the GL thread's dispose of the listener, then the system's teardown. */
    public void destroy() {
        // No GL thread exists to dispose the listener, so it is done here, before the system's
        // pause and surface teardown.
        controller.get().getLiveWallpaper().getApplicationListener().dispose();
        engine.onPause();
        engine.onSurfaceDestroyed(holder);
        controller.destroy();
    }
}
