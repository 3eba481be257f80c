/*
 * Runs the libGDX wallpaper as an Android live-wallpaper service, and opens the Settings activity
 * when the game's static openSettings hook is called.
 */
package dorrinex.lwp;

import android.content.Intent;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import dorrinex.settings.Settings;

/**
 * Стартовый класс Android
 */
public class LWPStart extends AndroidLiveWallpaperService implements LWPSGame.LWPCallback {

    @Override
    public void onCreateApplication() {
        super.onCreateApplication();
        // The callback lands in a static field, so registering it on this throwaway instance also
        // reaches the instance made by createListener.
        new LWPSGame().setLWPCallback(this);
        initialize(createListener(), createConfig());
    }

    public ApplicationListener createListener() {
        return new LWPSGame();
    }

    public AndroidApplicationConfiguration createConfig() {
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useWakelock = false;
        cfg.useAccelerometer = false;
        cfg.useCompass = false;
        // Without this the wallpaper gets no touch input.
        cfg.getTouchEventsForLiveWallpaper = true;

        return cfg;
    }

    @Override
    public void openSettings() {
        Intent settingsIntent = new Intent(this, Settings.class);
        // Needed because the activity is started from a service context rather than from an
        // activity.
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(settingsIntent);
    }
}
