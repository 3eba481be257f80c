/*
 * Takes a one-time snapshot of the wallpaper settings, read from the libGDX preferences store
 * "LWP_Settings" when the object is built. The getters only return those captured values, so a
 * later change in the store shows up only in a new instance. Sparks compares a fresh snapshot
 * against its cached values to decide what to reload. The settings form three parallel groups
 * (items, on-touch and sparks), each with an enable flag, quantity, size, speed and a list of type
 * directories.
 */
package dorrinex.lwp.functions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import dorrinex.other.StringToStringArray;

public class Prefs
{
    private String backgroundDir;

    private int scrollingValue;
    private boolean doubleTapToSettings;

    private boolean itemsEnable;
    private int itemsQuantity, itemsSize, itemsSpeed;
    private String[] itemsTypesDir;

    private boolean onTouchEnable;
    private int onTouchQuantity, onTouchSize, onTouchSpeed;
    private String[] onTouchTypesDir;

    private boolean sparksEnable;
    private int sparksQuantity, sparksSize, sparksSpeed;
    private String[] sparksTypesDir;

    public Prefs()
    {
        // DialogRate reads a store by this same name through Android SharedPreferences.
        Preferences pref = Gdx.app.getPreferences("LWP_Settings");

        backgroundDir = pref.getString("settings_background_value");

        // This value is stored as text rather than as an integer, so text that does not parse as
        // an int makes the constructor throw NumberFormatException.
        scrollingValue = Integer.valueOf(pref.getString("settings_scrolling_value"));
        doubleTapToSettings = pref.getBoolean("settings_doubletap");

        // libGDX getBoolean and getInteger return false and 0 for absent keys, so a group that was
        // never saved reads as disabled, with zero quantity, size and speed.
        itemsEnable = pref.getBoolean("settings_items_enable");
        itemsQuantity = pref.getInteger("settings_items_quantity");
        itemsSize = pref.getInteger("settings_items_size");
        itemsSpeed = pref.getInteger("settings_items_speed");
        // A single stored string is split into the list of type directories. Sparks treats an
        // empty list, or an empty first entry, as sparks disabled.
        itemsTypesDir = StringToStringArray.change(pref.getString("settings_items_types"));

        onTouchEnable = pref.getBoolean("settings_ontouch_enable");
        onTouchQuantity = pref.getInteger("settings_ontouch_quantity");
        onTouchSize = pref.getInteger("settings_ontouch_size");
        onTouchSpeed = pref.getInteger("settings_ontouch_speed");
        onTouchTypesDir = StringToStringArray.change(pref.getString("settings_ontouch_types"));

        sparksEnable = pref.getBoolean("settings_sparks_enable");
        sparksQuantity = pref.getInteger("settings_sparks_quantity");
        sparksSize = pref.getInteger("settings_sparks_size");
        sparksSpeed = pref.getInteger("settings_sparks_speed");
        sparksTypesDir = StringToStringArray.change(pref.getString("settings_sparks_types"));
    }

    public String getBackgroundDir()
    {
        return backgroundDir;
    }

    public int getScrollingValue()
    {
        return scrollingValue;
    }

    public boolean isDoubleTapToSettings()
    {
        return doubleTapToSettings;
    }

    public boolean isItemsEnable()
    {
        return itemsEnable;
    }

    public int getItemsQuantity()
    {
        return itemsQuantity;
    }

    public int getItemsSize()
    {
        return itemsSize;
    }

    public int getItemsSpeed()
    {
        return itemsSpeed;
    }

    /**
     * Returns the internal array itself, not a copy, so any caller that writes into it changes
     * this snapshot as well.
     */
    public String[] getItemsTypesDir()
    {
        return itemsTypesDir;
    }

    public boolean isOnTouchEnable()
    {
        return onTouchEnable;
    }

    public int getOnTouchQuantity()
    {
        return onTouchQuantity;
    }

    public int getOnTouchSize()
    {
        return onTouchSize;
    }

    public int getOnTouchSpeed()
    {
        return onTouchSpeed;
    }

    public String[] getOnTouchTypesDir()
    {
        return onTouchTypesDir;
    }

    public boolean isSparksEnable()
    {
        return sparksEnable;
    }

    public int getSparksQuantity()
    {
        return sparksQuantity;
    }

    public int getSparksSize()
    {
        return sparksSize;
    }

    public int getSparksSpeed()
    {
        return sparksSpeed;
    }

    public String[] getSparksTypesDir()
    {
        return sparksTypesDir;
    }
}
