/*
 * Holds shared integer constants: background size, the three scroll-mode codes matched against the
 * scrolling preference, and speed and item-count multipliers.
 */
package dorrinex.lwp;

/**
 * Константы настроек
 */
public class LWPPreferences {
    public static final int backgroundWidth = 1080;
    public static final int backgroundHeight = 960;
    public static final int scrollingAutomatic = 1;
    public static final int scrollingResize = 2;
    public static final int scrollingOnTouch = 3;
    public static final int scrollingSpeed = 1;
    public static final int valueItems = 1;
}
