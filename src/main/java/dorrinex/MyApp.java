/*
 * Seeds the app's settings on first launch and restarts the alarm service on every process start.
 * onCreate first stops and restarts an AlarmService, then checks a first-open flag in the
 * SharedPreferences file named Preferences.SETTINGS. Only when that flag is missing or true does
 * it write every default, taken from app resources, plus install and rating bookkeeping, in one
 * batch. Every key comes from Preferences, so other readers of these settings must use the same
 * names and value types.
 */
package dorrinex;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.Arrays;
import java.util.Date;

import valmenix.carslivewallpaper.R;

import dorrinex.alarm.AlarmService;

public class MyApp extends Application{

	@Override
	public void onCreate() {
		super.onCreate();
		
		startAlarm();
		setPreferences();
	}

	private void startAlarm(){
		AlarmService al=new AlarmService(this);
		// Stop comes before start on the same instance, so every process start runs both calls in
		// this order.
		al.stop();
		al.start(); 
	}
	
	private void setPreferences() {
		SharedPreferences settings = getSharedPreferences(Preferences.SETTINGS, Context.MODE_PRIVATE);
		
		// A missing key defaults to true, so a fresh install or cleared app data counts as a first
		// open.
		boolean firstOpen = settings.getBoolean(Preferences.INFO_FIRST_OPEN, true);

		if (firstOpen) {
			SharedPreferences.Editor editor = settings.edit();
			
			Resources res = getResources();
						
			editor.putInt(Preferences.SETTINGS_BACKGROUNDS_AVAIBLE, res.getInteger(R.integer.settingsDefault_background_onStart));
			editor.putString(Preferences.SETTINGS_BACKGROUND_VALUE, res.getString(R.string.settingsDefault_background_value));
			// The scrolling default is stored as a decimal string, for example 2 becomes "2", so
			// readers must use getString and parse it rather than getInt.
			editor.putString(Preferences.SETTINGS_SCROLLING_VALUE, Integer.toString(res.getInteger(R.integer.settingsDefault_scrolling_value)));
			editor.putBoolean(Preferences.SETTINGS_DOUBLETAP_ENABLE, res.getBoolean(R.bool.settingsDefault_double_tap_enable));
			editor.putBoolean(Preferences.SETTINGS_ITEMS_ENABLE, res.getBoolean(R.bool.settingsDefault_items_enable));
			editor.putInt(Preferences.SETTINGS_ITEMS_QUANTITY, res.getInteger(R.integer.settingsDefault_items_quantity));
			editor.putInt(Preferences.SETTINGS_ITEMS_SIZE, res.getInteger(R.integer.settingsDefault_items_size));
			editor.putInt(Preferences.SETTINGS_ITEMS_SPEED, res.getInteger(R.integer.settingsDefault_items_speed));
			// Arrays.toString stores the array as one bracketed string, for example {"a","b"}
			// becomes "[a, b]", so readers must parse that format back.
			editor.putString(Preferences.SETTINGS_ITEMS_TYPES, Arrays.toString(res.getStringArray(R.array.settingsDefault_items_type)));
			editor.putBoolean(Preferences.SETTINGS_ONTOUCH_ENABLE, res.getBoolean(R.bool.settingsDefault_onTouch_enable));
			editor.putInt(Preferences.SETTINGS_ONTOUCH_QUANTITY, res.getInteger(R.integer.settingsDefault_onTouch_quantity));
			editor.putInt(Preferences.SETTINGS_ONTOUCH_SIZE, res.getInteger(R.integer.settingsDefault_onTouch_size));
			editor.putInt(Preferences.SETTINGS_ONTOUCH_SPEED, res.getInteger(R.integer.settingsDefault_onTouch_speed));
			editor.putString(Preferences.SETTINGS_ONTOUCH_TYPES, Arrays.toString(res.getStringArray(R.array.settingsDefault_onTouch_type)));				
			editor.putBoolean(Preferences.SETTINGS_SPARKS_ENABLE, res.getBoolean(R.bool.settingsDefault_sparks_enable));
			editor.putInt(Preferences.SETTINGS_SPARKS_QUANTITY, res.getInteger(R.integer.settingsDefault_sparks_quantity));
			editor.putInt(Preferences.SETTINGS_SPARKS_SIZE, res.getInteger(R.integer.settingsDefault_sparks_size));
			editor.putInt(Preferences.SETTINGS_SPARKS_SPEED, res.getInteger(R.integer.settingsDefault_sparks_speed));
			editor.putString(Preferences.SETTINGS_SPARKS_TYPES, Arrays.toString(res.getStringArray(R.array.settingsDefault_sparks_type)));				

			editor.putInt(Preferences.INFO_INSTALLED_DAYS, 0);
			// Seconds since the epoch, truncated by integer division: 1700000000123 ms becomes
			// 1700000000.
			editor.putLong(Preferences.INFO_INSTALL_DATE, new Date().getTime()/1000);
			// Writing false here is what keeps this block from running again, but only once apply
			// below has stored it.
			editor.putBoolean(Preferences.INFO_FIRST_OPEN, false);
			editor.putFloat(Preferences.RATE_STARS, 0);
			editor.putInt(Preferences.RATE_NEXT_RATE, 3);
			editor.putBoolean(Preferences.RATE_IS_RATED, false);
			editor.putBoolean(Preferences.RATE_LATER, false);
			// Passing null to putString removes the key, so the site entry ends up absent rather
			// than holding a value.
			editor.putString(Preferences.MY_ADS_SITE, null);
			editor.putInt(Preferences.MY_ADS_VER, 0);
			
			// apply stores all of the puts together and writes to disk asynchronously.
			editor.apply();
		}
	}
}
