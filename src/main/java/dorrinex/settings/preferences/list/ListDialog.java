/*
 * Shows a dialog where the user picks one or several entries from resource-defined lists, and
 * saves the choice to the "LWP_Settings" shared preferences. The ListObject passed in selects one
 * of four modes (single or multi, image or text). The mode decides the row layout, how rows are
 * built from resource arrays and the stored value, how taps change the enable flags, and how
 * Accept writes them back. onCreate binds the widgets before init builds the rows and adapter, and
 * the item click listener and onClick both work on the objects list that init fills. Single modes
 * store one value string; multi modes store an array rendered by Arrays.toString.
 */
package dorrinex.settings.preferences.list;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import valmenix.carslivewallpaper.R;

import dorrinex.other.StringToStringArray;

public class ListDialog extends Dialog implements View.OnClickListener {
	
	private Context context;
	private TextView dialogTitle;
	private ListView dialogListView;
	private Button dialogButtonAccept;
	private Button dialogButtonCancel;
	private ListObject listObject;
	private ListAdapter adapter;
	/**
	 * Opened in the constructor so the row builders can read the stored values before anything is
	 * written.
	 */
	private SharedPreferences sharedPreferences;
	private String sharedPreferencesKey;
	private List<ListObjectToAdapter> objects;
	
	public ListDialog(Context context, ListObject listObject) {
		super(context);
		this.context = context;
		this.listObject = listObject;

		sharedPreferences = context.getSharedPreferences("LWP_Settings", 
				Context.MODE_PRIVATE);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        
		View view = View.inflate(context, R.layout.yyy_settings_list, null);
		
		// Must run before setContentView; the transparent background lets the inflated layout draw
		// its own frame.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(view);

		dialogTitle = (TextView) view.findViewById(R.id.settings_list_tv);
		dialogListView = (ListView) view.findViewById(R.id.settings_list_lw);
		dialogButtonAccept = (Button) view.findViewById(R.id.settings_list_accept);
		dialogButtonCancel = (Button) view.findViewById(R.id.settings_list_cancel);
				
		dialogTitle.setText(context.getResources().getString(listObject.getTitle()));
		dialogButtonAccept.setOnClickListener(this);
		dialogButtonCancel.setOnClickListener(this);

		// init uses dialogListView, so it has to run after the lookups above.
		init();

	}
	
	private void init() {
		
		Resources res = context.getResources();
		
		sharedPreferencesKey = listObject.getPreferenceKey();

		// Each builder appends to this list and returns it, so objects and the adapter share one
		// instance that click handling changes in place.
		objects = new ArrayList<ListObjectToAdapter>();
		
		int resource = 0;
		
		if (listObject.getListObjectType() == ListObject.TYPE_SINGLE_IMAGE) {
			objects = returnSingleImageObjects(res, sharedPreferences, objects);
			resource = R.layout.yyy_settings_checkbox_image;
		} else if (listObject.getListObjectType() == ListObject.TYPE_MULTI_IMAGE) {
			objects = returnMultiImageObjects(res, sharedPreferences, objects);
			resource = R.layout.yyy_settings_checkbox_image;
		} else if (listObject.getListObjectType() == ListObject.TYPE_SINGLE_TEXT) {
			objects = returnSingleTextObjects(res, sharedPreferences, objects);
			resource = R.layout.yyy_settings_checkbox_text;
		} else if (listObject.getListObjectType() == ListObject.TYPE_MULTI_TEXT) {
			objects = returnMultiTextObjects(res, sharedPreferences, objects);
			resource = R.layout.yyy_settings_checkbox_text;
		}
		
		adapter = new ListAdapter(context, resource, objects);
		adapter.notifyDataSetChanged();
    	dialogListView.setAdapter(adapter);
	    dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, final View view,
													int position, long id) {
				
				// Read through the adapter, which wraps the same objects list, so changing this
				// instance changes what Accept later reads.
				ListObjectToAdapter object = (ListObjectToAdapter) parent.getAdapter().getItem(position);

				if (listObject.getListObjectType() == ListObject.TYPE_SINGLE_IMAGE
						|| listObject.getListObjectType() == ListObject.TYPE_SINGLE_TEXT) {
					
					// Limit used when getAvaible() is 0, in which case no resource or preference
					// is read.
					int avaibleValue = 999;
					
					// Uses the shared "settings_background_avaible" key, not the list's own
					// preference key, and falls back to the integer resource, so taps are refused
					// on the same rows that returnSingleImageObjects marks blocked.
					if (listObject.getAvaible() != 0) {
						avaibleValue = sharedPreferences.getInt("settings_background_avaible", 
								res.getInteger(listObject.getAvaible()));
					}

					// Positions from the limit upward are locked: with a limit of 3, rows 0 to 2
					// can be picked and row 3 shows the toast. 0 locks nothing, as in the list.
					if (avaibleValue == 0 || position < avaibleValue) {

						// Tapping the row that is already selected does nothing. Otherwise every
						// flag is cleared first so exactly one row stays enabled; for example,
						// rows [on, off, off] with a tap on row 2 become [off, off, on].
						if (!object.isEnable()) {
							for (int i = 0; i < objects.size(); i++) {
								objects.get(i).setEnable(false);
							}
							object.setEnable(true);
							adapter.notifyDataSetChanged();
						}
					} else {
						Toast.makeText(context, "Available soon!", Toast.LENGTH_LONG).show();
					}
				} else if (listObject.getListObjectType() == ListObject.TYPE_MULTI_IMAGE
						|| listObject.getListObjectType() == ListObject.TYPE_MULTI_TEXT) {
					
					// Multi modes just toggle the tapped row with no availability limit, so any
					// number of rows, including none, may end up enabled.
					if (object.isEnable()) {
						object.setEnable(false);
					} else {
						object.setEnable(true);
					}
					adapter.notifyDataSetChanged();
				}
			}
		});

	}
	
	public void onClick(View view) {
		
		if (view == dialogButtonAccept) {

			if (listObject.getListObjectType() == ListObject.TYPE_SINGLE_IMAGE
					|| listObject.getListObjectType() == ListObject.TYPE_SINGLE_TEXT) {
				
				// Every enabled row writes to the same key, so if several are enabled the last one
				// in list order is kept; if none is enabled nothing is written and the old value
				// stays.
				for (int i = 0; i < objects.size(); i++) {
					if (objects.get(i).isEnable()) {
						SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
						sharedPreferencesEditor.putString(sharedPreferencesKey, objects.get(i).getValue());
						sharedPreferencesEditor.apply();
					}
				}
				
			} else if (listObject.getListObjectType() == ListObject.TYPE_MULTI_IMAGE
					|| listObject.getListObjectType() == ListObject.TYPE_MULTI_TEXT) {
				
				// Two passes: the first counts enabled rows to size the array and the second fills
				// it in list order. With values a, b, c and only a and c enabled, the stored
				// string is "[a, c]"; with none enabled it is "[]".
				int strinngArraySize = 0;
				
				for (int i = 0; i < objects.size(); i++) {
					if (objects.get(i).isEnable()) {
						strinngArraySize++;
					}
				}
				
				String[] strings = new String[strinngArraySize];
				int stringArrayCount = 0;
				
				for (int i = 0; i < objects.size(); i++) {
					if (objects.get(i).isEnable()) {
						strings[stringArrayCount] = objects.get(i).getValue();
						stringArrayCount++;
					}
				}
				
				SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
				// Same bracketed, comma-and-space form used to build defaultValues in the multi
				// builders, and the string handed to StringToStringArray.change when the dialog
				// opens again.
				sharedPreferencesEditor.putString(sharedPreferencesKey, Arrays.toString(strings));
				sharedPreferencesEditor.apply();
			}
			// apply() updates the in-memory preferences at once and writes to disk in the
			// background, so dismissing right away does not lose the value.
			dismiss();

		} else if (view == dialogButtonCancel) {
			// Cancel discards the toggled flags; they live only in this dialog's objects list.
			dismiss();
		}
        
	}
	
	/**
	 * Icons and values are parallel arrays read by the same index, so values must be at least as
	 * long as icons. The row whose value equals the stored string (or the resource default if
	 * unset) is enabled. Rows with index at or past the availability limit are blocked; with a
	 * limit of 2, rows 0 and 1 stay open and rows 2 onward get the overlay.
	 */
	private List<ListObjectToAdapter> returnSingleImageObjects(Resources res, SharedPreferences sharedPreferences, List<ListObjectToAdapter> objects) {
		
		String defaultValue = res.getString(listObject.getDefaultValues());
		String keyValue = sharedPreferences.getString(sharedPreferencesKey, defaultValue);
		
		String[] icons = res.getStringArray(listObject.getIconsDir());
		String[] values = res.getStringArray(listObject.getValuesDir());
		
		// The stored preference overrides the resource default for how many entries are available.
		// With no availability resource nothing is blocked, as in the click handler.
		int avaibleValue = 0;
		if (listObject.getAvaible() != 0) {
			avaibleValue = sharedPreferences.getInt("settings_background_avaible", 
					res.getInteger(listObject.getAvaible()));
		}
		
		for (int i = 0; i < icons.length; i++) {
			ListObjectToAdapter object = new ListObjectToAdapter();
			// Picasso resolves this file URI to a path inside the app's assets folder.
			object.setImage("file:///android_asset/" + icons[i]);
			object.setValue(values[i]);
			
			if (keyValue.equals(values[i])) {
				object.setEnable(true);
			}
			
			if (avaibleValue != 0 && avaibleValue <= i) {
				object.setBlocked(true);
			}
			
			objects.add(object);
		}
		
		return objects;
		
	}
	
	/**
	 * The default is the resource array rendered as "[x, y]", so it has the same shape as a stored
	 * value and goes through the same parsing call. A row is enabled if its value appears anywhere
	 * in the parsed array, and no rows are blocked here.
	 */
	private List<ListObjectToAdapter> returnMultiImageObjects(Resources res, SharedPreferences sharedPreferences, List<ListObjectToAdapter> objects) {
		
		String defaultValues = Arrays.toString(res.getStringArray(listObject.getDefaultValues()));
		String[] keyValue = StringToStringArray.change(sharedPreferences.getString(sharedPreferencesKey, defaultValues));
		
		String[] icons = res.getStringArray(listObject.getIconsDir());
		String[] values = res.getStringArray(listObject.getValuesDir());
		
		for (int i = 0; i < icons.length; i++) {
			ListObjectToAdapter object = new ListObjectToAdapter();
			object.setImage("file:///android_asset/" + icons[i]);
			object.setValue(values[i]);
			
			for (int j = 0; j < keyValue.length; j++) {
				if (keyValue[j].equals(values[i])) {
					object.setEnable(true);
				}
			}
			
			objects.add(object);
		}
		
		return objects;
		
	}
	
	/**
	 * Text form of returnSingleImageObjects: names set the row count in place of icons, and no
	 * availability limit is read.
	 */
	private List<ListObjectToAdapter> returnSingleTextObjects(Resources res, SharedPreferences sharedPreferences, List<ListObjectToAdapter> objects) {
		
		String defaultValue = res.getString(listObject.getDefaultValues());
		String keyValue = sharedPreferences.getString(sharedPreferencesKey, defaultValue);
		
		String[] names = res.getStringArray(listObject.getNamesDir());
		String[] values = res.getStringArray(listObject.getValuesDir());
		
		for (int i = 0; i < names.length; i++) {
			ListObjectToAdapter object = new ListObjectToAdapter();
			object.setName(names[i]);
			object.setValue(values[i]);
			
			if (keyValue.equals(values[i])) {
				object.setEnable(true);
			}
			
			objects.add(object);
		}
		
		return objects;
		
	}
	
	/**
	 * Text form of returnMultiImageObjects, reading names instead of icon paths.
	 */
	private List<ListObjectToAdapter> returnMultiTextObjects(Resources res, SharedPreferences sharedPreferences, List<ListObjectToAdapter> objects) {
		
		String defaultValues = Arrays.toString(res.getStringArray(listObject.getDefaultValues()));
		String[] keyValue = StringToStringArray.change(sharedPreferences.getString(sharedPreferencesKey, defaultValues));
		
		String[] names = res.getStringArray(listObject.getNamesDir());
		String[] values = res.getStringArray(listObject.getValuesDir());
		
		for (int i = 0; i < names.length; i++) {
			ListObjectToAdapter object = new ListObjectToAdapter();
			object.setName(names[i]);
			object.setValue(values[i]);
			
			for (int j = 0; j < keyValue.length; j++) {
				if (keyValue[j].equals(values[i])) {
					object.setEnable(true);
				}
			}
			
			objects.add(object);
		}
		
		return objects;
		
	}
	
}
