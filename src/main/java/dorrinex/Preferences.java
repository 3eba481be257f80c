/*
 * Holds the key names used with SharedPreferences across the app, grouped as install info,
 * wallpaper settings, rating state and ad state. SETTINGS is the name of the preferences file
 * itself, not a key inside it.
 */
package dorrinex;

public class Preferences {
	
	// info
	
	public static final String INFO_INSTALL_DATE = "info_install_date";
	/**
	 * Set to 0 on first open.
	 */
	public static final String INFO_INSTALLED_DAYS = "info_installed_days";
	/**
	 * Read with a default of true, so its absence means the defaults have not been written yet.
	 */
	public static final String INFO_FIRST_OPEN = "info_first_open";
	
	// settings
	
	public static final String SETTINGS = "LWP_Settings";
	
	/**
	 * The key name keeps this spelling, and renaming it would orphan values already stored under
	 * it; its value is an int.
	 */
	public static final String SETTINGS_BACKGROUNDS_AVAIBLE = "settings_background_avaible";
	public static final String SETTINGS_BACKGROUND_VALUE = "settings_background_value";
	/**
	 * Holds a string, not an int.
	 */
	public static final String SETTINGS_SCROLLING_VALUE = "settings_scrolling_value";
	public static final String SETTINGS_DOUBLETAP_ENABLE = "settings_doubletap";
	/**
	 * The three types keys hold one bracketed, comma-separated string produced by Arrays.toString.
	 */
	public static final String SETTINGS_ITEMS_TYPES = "settings_items_types";
	public static final String SETTINGS_ITEMS_ENABLE = "settings_items_enable";
	public static final String SETTINGS_ITEMS_QUANTITY = "settings_items_quantity";
	public static final String SETTINGS_ITEMS_SIZE = "settings_items_size";
	public static final String SETTINGS_ITEMS_SPEED = "settings_items_speed";
	public static final String SETTINGS_ONTOUCH_TYPES = "settings_ontouch_types";
	public static final String SETTINGS_ONTOUCH_ENABLE = "settings_ontouch_enable";
	public static final String SETTINGS_ONTOUCH_QUANTITY = "settings_ontouch_quantity";	
	public static final String SETTINGS_ONTOUCH_SIZE = "settings_ontouch_size";	
	public static final String SETTINGS_ONTOUCH_SPEED = "settings_ontouch_speed";
	public static final String SETTINGS_SPARKS_TYPES = "settings_sparks_types";
	public static final String SETTINGS_SPARKS_ENABLE = "settings_sparks_enable";
	public static final String SETTINGS_SPARKS_QUANTITY = "settings_sparks_quantity";	
	public static final String SETTINGS_SPARKS_SIZE = "settings_sparks_size";	
	public static final String SETTINGS_SPARKS_SPEED = "settings_sparks_speed";
		
	// rate
	
	public static final String RATE_STARS = "rate_stars";
	/**
	 * Starts at 3 on first open.
	 */
	public static final String RATE_NEXT_RATE = "rate_next_rate";
	public static final String RATE_IS_RATED = "rate_is_rated";
	public static final String RATE_LATER = "rate_later";	
	
	// my_ads
	
	public static final String MY_ADS_SITE = "my_ads_site";
	/**
	 * Starts at 0, while the site key is left absent.
	 */
	public static final String MY_ADS_VER = "my_ads_ver";	
}
