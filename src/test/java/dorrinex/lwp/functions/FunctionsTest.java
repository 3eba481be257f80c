/*
 * Robolectric tests of the wallpaper parts. They cover the camera's three scrolling modes,
 * switching items, sparks and touch effects off with empty type lists, replacing textures on
 * resume, how many touch effects live, and the sizes of the background and the spark grid. setUp
 * fixes every frame at 0.1 s, so the positions and counts reached after a given number of updates
 * do not depend on real time.
 */
package dorrinex.lwp.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import run.WallpaperHost;

@RunWith(RobolectricTestRunner.class)
public class FunctionsTest {

    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("LWP_Settings", 0);
    private WallpaperHost host;

    @Before
    public void setUp() throws Exception {
        host = new WallpaperHost(480, 800);
        // Frames of exactly 0.1 s from here on
        Graphics graphics = Gdx.graphics;
        // The proxy answers 0.1 for any method whose name ends in DeltaTime and passes every other
        // call to the real Graphics, so 1000 updates simulate 100 s.
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] {Graphics.class},
                (proxy, method, args) -> method.getName().endsWith("DeltaTime") ? 0.1f : method.invoke(graphics, args));
    }

    private Camera camera(String mode, int width, int height) {
        // The scrolling mode is written before the new Prefs is built, because Prefs reads the
        // settings when it is created.
        prefs.edit().putString("settings_scrolling_value", mode).commit();
        Camera camera = new Camera(new Prefs());
        // resize must run before update, so the camera knows the screen size.
        camera.resize(width, height);
        return camera;
    }

    /** Min and max of x (portrait) or y (landscape) over the updates, and how often it turned. */
    private static float[] sweep(Camera camera, int width, int height, int updates) {
        OrthographicCamera cam = camera.returnCamera();
        // direction starts at 0, so the first move counts as a turn; 3 turns therefore mean at
        // least two reversals.
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE, last = 0, turns = 0, direction = 0;
        for (int i = 0; i < updates; i++) {
            camera.update(width, height);
            // The camera moves along x when the window is portrait (width < height) and along y
            // otherwise.
            float value = width < height ? cam.position.x : cam.position.y;
            // Updates where the value does not change are skipped, so a pause at an edge does not
            // count as a turn.
            if (i > 0 && Math.signum(value - last) != 0 && Math.signum(value - last) != direction) {
                turns++;
                direction = Math.signum(value - last);
            }
            last = value;
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        return new float[] {min, max, turns};
    }

    @Test
    public void automaticScrollingStaysWithinItsBoundsAndTurnsBack() {
        float[] portrait = sweep(camera("1", 480, 800), 480, 800, 1000);
        // In portrait 480×800, x must sweep to within 4 of both 0 and 480.
        assertTrue(portrait[0] > 0 && portrait[0] < 4 && portrait[1] < 480 && portrait[1] > 476);
        assertTrue(portrait[2] >= 3);

        float[] landscape = sweep(camera("1", 800, 480), 800, 480, 1000);
        // In landscape 800×480, y must stay between about 120 and 360 and come within 4 of both
        // ends.
        assertTrue(landscape[0] > 120 && landscape[0] < 124 && landscape[1] < 360 && landscape[1] > 356);
        assertTrue(landscape[2] >= 3);
    }

    @Test
    public void resizeScrollingZoomsBetweenItsBoundsAndTurnsBack() {
        Camera camera = camera("2", 480, 800);
        float min = 1, max = 0;
        boolean turned = false;
        for (int i = 0; i < 3000; i++) {
            camera.update(480, 800);
            float zoom = camera.returnCamera().zoom;
            // A turn means the zoom rose again after its minimum had already fallen below 0.86.
            turned |= zoom > min && min < 0.86f;
            min = Math.min(min, zoom);
            max = Math.max(max, zoom);
        }
        // The zoom must stay between 0.85 and 1, with the minimum reaching below 0.86 and at least
        // one turn.
        assertTrue(min >= 0.85f && min < 0.86f && max <= 1f && turned);
        // Zooming alone must leave x at 240, the centre of a 480-wide view.
        assertEquals(240, camera.returnCamera().position.x, 0f);
    }

    @Test
    public void onTouchScrollingGlidesWithTheDragAndSkipsStepsPastItsBounds() {
        Camera camera = camera("3", 480, 800);
        OrthographicCamera cam = camera.returnCamera();
        camera.touchDown(300, 400, 0, 0);
        camera.touchDragged(100, 400, 0);
        camera.update(480, 800);
        // A 200 px drag to the left moves x right by 200 / 1.3 ≈ 153.85 on the first update, to
        // about 393.85.
        assertEquals(240 + 200 / 1.3f, cam.position.x, 0.01f);
        for (int i = 0; i < 50; i++) {
            camera.update(480, 800);
        }
        // Over 50 more updates x keeps gliding right but never reaches 480.
        assertTrue(cam.position.x > 393 && cam.position.x < 480);

        camera.touchDown(100, 400, 0, 0);
        camera.touchDragged(300, 400, 0);
        for (int i = 0; i < 50; i++) {
            camera.update(480, 800);
            // Dragging 200 px back to the right must keep x strictly inside 0 to 480 on every
            // step.
            assertTrue(cam.position.x > 0 && cam.position.x < 480);
        }
        // After that drag x ends up left of the centre.
        assertTrue(cam.position.x < 240);
    }

    @Test
    public void itemsSparksAndTouchEffectsSwitchOffWithAnEmptyTypeList() throws Exception {
        host.frame();
        // More than one sprite before the change: the background plus the other parts.
        assertTrue(host.gl.sprites > 1);

        // An empty list "[]" for each type switches items, sparks and touch effects off.
        prefs.edit().putString("settings_items_types", "[]").putString("settings_sparks_types", "[]")
                .putString("settings_ontouch_types", "[]").commit();
        host.pauseAndResume();
        // The touch checks that no touch effect appears even while touched.
        host.touch(MotionEvent.ACTION_DOWN, 100, 100);
        host.frame();
        host.frame();

        // Only the background sprite is left.
        assertEquals(1, host.gl.sprites);
    }

    @Test
    public void aNewBackgroundOrTouchTypeListReplacesTheOldTexturesOnResume() throws Exception {
        host.frame();
        int deleted = host.gl.deletedTextures;
        prefs.edit().putString("settings_background_value", "backgrounds/background2.png").commit();
        host.pauseAndResume();
        // Changing the background deletes exactly one texture on resume, the old background.
        assertEquals(deleted + 1, host.gl.deletedTextures);

        prefs.edit().putString("settings_ontouch_types", "[ontouch/touch1.png, ontouch/touch2.png]").commit();
        host.pauseAndResume();
        // The touch during five frames creates effects that use the longer type list.
        host.touch(MotionEvent.ACTION_DOWN, 100, 100);
        for (int i = 0; i < 5; i++) {
            host.frame();
        }
        prefs.edit().putString("settings_ontouch_types", "[ontouch/touch1.png]").commit();
        host.pauseAndResume();
        host.frame();
        // Shrinking the list again must not stop drawing: more than the background is still drawn.
        assertTrue(host.gl.sprites > 1);
    }

    /**
     * Counts only what onTouch draws, in a frame the fake GL has just reset, with a batch that is
     * created and disposed here.
     */
    private int drawn(OnTouch onTouch) {
        SpriteBatch batch = new SpriteBatch();
        host.gl.newFrame();
        batch.begin();
        onTouch.draw(batch);
        batch.end();
        batch.dispose();
        return host.gl.sprites;
    }

    @Test
    public void touchEffectsSpawnWhileTouchedAndTheOldestPast500FinishEarly() {
        // 10 effects per spawn at speed 1.
        prefs.edit().putInt("settings_ontouch_quantity", 10).putInt("settings_ontouch_speed", 1).commit();
        OnTouch onTouch = new OnTouch(new Prefs());
        onTouch.resize(480, 800);
        OrthographicCamera cam = new OrthographicCamera(480, 800);
        onTouch.update(cam);
        // Nothing is drawn before any touch.
        assertEquals(0, drawn(onTouch));

        onTouch.touchDown(100, 100, 0, 0);
        for (int i = 0; i < 20; i++) {
            onTouch.update(cam);
        }
        int held = drawn(onTouch);
        // Twenty updates while held must spawn more than 700 effects.
        assertTrue(held > 700);

        onTouch.touchUp(100, 100, 0, 0);
        onTouch.update(cam);
        // After release no new effects appear, so the count does not grow.
        assertTrue(drawn(onTouch) <= held);
        for (int i = 0; i < 150; i++) {
            onTouch.update(cam);
        }
        // After 150 more updates exactly 500 effects remain.
        assertEquals(500, drawn(onTouch));
    }

    @Test
    public void theBackgroundCoversTheScreenAndTheSparkGridCoversTheBackground() {
        Other.VectorBackground portrait = Other.getBackgroundInfo(1080, 1920);
        // Portrait 1080×1920 gives a background 2160 wide, centred by startX = (1080 − 2160) / 2 =
        // −540.
        assertEquals(2160, portrait.sizeX);
        assertEquals(1920, portrait.sizeY);
        assertEquals(-540, portrait.startX);
        assertEquals(0, portrait.startY);

        Other.VectorBackground landscape = Other.getBackgroundInfo(1920, 1080);
        // Landscape 1920×1080 gives a background 1706 tall, centred by startY = (1080 − 1706) / 2
        // = −313; both cases keep about 9:8 width to height (2160:1920, 1920:1706).
        assertEquals(1920, landscape.sizeX);
        assertEquals(1706, landscape.sizeY);
        assertEquals(0, landscape.startX);
        assertEquals(-313, landscape.startY);

        Other.VectorSquares squares = Other.getSquares(100, 2160, 1920);
        // Squares of 203 cover the background: 11 × 203 = 2233 ≥ 2160 and 10 × 203 = 2030 ≥ 1920,
        // and squaresOverAll is 11 × 10 = 110.
        assertEquals(203, squares.squareSize);
        assertEquals(11, squares.squaresX);
        assertEquals(10, squares.squaresY);
        assertEquals(110, squares.squaresOverAll);
    }
}
