/*
 * Walks the app's start screen by screen with native graphics so each screenshot is really drawn:
 * Loading from a launcher intent, Launcher from the intent Loading starts, Settings from the
 * Launcher button's intent. settle, waitForNextActivity and waitForFinish turn background threads
 * into bounded waits by idling the main looper and sleeping in turn; Screens reuses settle for the
 * ads wait. The stub ads server runs for the whole walk and is stopped in finally even when a wait
 * fails.
 */
package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import dorrinex.launcher.Launcher;
import dorrinex.launcher.Loading;
import stubs.MyAdsServer;
import valmenix.carslivewallpaper.R;

/**
 * The app's start as Android makes it, under Robolectric: the application from the manifest, the
 * launcher activity, the splash handing over to Launcher, Settings opened from its menu entry. Each
 * screen is written to target/screens/*.png. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Up before Loading starts, so the Launcher's download has a server to reach.
        MyAdsServer.start();
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(
                    org.robolectric.RuntimeEnvironment.getApplication(), Loading.class);
            Activity loading = Robolectric.buildActivity(Loading.class, main).setup().get();
            // 800 ms gives the splash's background work time to post and draw before the shot.
            settle(800);
            screenshot(loading, "loading");

            Intent next = waitForNextActivity(loading);
            // Loading may call finish() just after starting the next activity, so the finishing
            // state is read after a wait; it is printed, not asserted.
            waitForFinish(loading);
            System.out.println("Loading started " + next.getComponent().getShortClassName() + ", finishing: " + loading.isFinishing());
            // Built from Loading's own intent, so any extras Loading set reach the Launcher.
            Activity launcher = Robolectric.buildActivity(Launcher.class, next).setup().get();
            // Waits for the ads list so the grid is drawn filled.
            Screens.awaitAds();
            screenshot(launcher, "launcher");

            launcher.findViewById(R.id.launcher_in_setting).performClick();
            next = waitForNextActivity(launcher);
            System.out.println("Launcher's Settings entry started " + next.getComponent().getShortClassName());
            Activity settings = Robolectric.buildActivity(dorrinex.settings.Settings.class, next).setup().get();
            Screens.awaitAds();
            screenshot(settings, "settings");
        } finally {
            MyAdsServer.stop();
        }
    }

    /** Lets background work finish and runs what it posted to the main thread. */
    public static void settle(long millis) {
        // The do-while idles at least once even for 0 ms; the final idle runs anything posted
        // during the last sleep.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent waitForNextActivity(Activity from) {
        // 500 rounds of at least 10 ms each: about five seconds before failing.
        for (int i = 0; i < 500; i++) {
            // Takes the oldest started intent off the queue, so the next call sees the one after
            // it.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            settle(10);
        }
        throw new AssertionError("no activity started from " + from);
    }

    /** Waits for finish(), which a worker may call just after startActivity(). */
    public static void waitForFinish(Activity activity) {
        // Up to 100 rounds; returns quietly if the activity never finishes.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            settle(10);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Catching the exception clears the interrupt flag, so it is set again for callers to
            // see.
            Thread.currentThread().interrupt();
        }
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // An exact 480 by 800 measure and layout gives every shot the same size whatever the
        // emulated screen is.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
