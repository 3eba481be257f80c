// Stand-in for Android 16's WallpaperDescription, for running under Robolectric (runner and tests
// only): Robolectric 4.18.1's WallpaperManager shadow names this class, which SDK 35's android-all
// lacks, so WallpaperManager can't load without it. Only the member that shadow calls.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public final class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        // Always empty, whatever crops the Android 16 class would hold.
        return new SparseArray<>();
    }
}
