/*
 * Builds one settings category: a titled container holding a master checkbox, then quantity, size
 * and speed seek bars and a types list, with separator lines between them. The constructor
 * inflates the container and calls init. init inflates the four dependent rows first and keeps
 * their overlay children in fields, then builds the checkbox row. That row shows or hides the
 * overlays through makeDisable and makeEnable to match the stored value, and toggles them again on
 * each click. Values live in the "LWP_Settings" preferences shared with PreferencesShow, and
 * returnView hands the finished block to the caller.
 */
package dorrinex.settings.preferences.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import valmenix.carslivewallpaper.R;

import dorrinex.settings.preferences.OnClickShader;
import dorrinex.settings.preferences.checkbox.CheckBoxObject;
import dorrinex.settings.preferences.list.ListDialog;
import dorrinex.settings.preferences.list.ListObject;
import dorrinex.settings.preferences.seekbar.SeekBarObject;

public class ConfigView
{
	private Context context;
	private Resources res;
	private LinearLayout view;
	/**
	 * Overlay children of the dependent rows; they must be assigned before the checkbox row is
	 * built, because its setup dereferences them.
	 */
	private View viewQuantityEnable, viewSizeEnable, viewSpeedEnable, viewTypesEnable;
	private SharedPreferences sharedPreferences;
	
	public ConfigView(Context context, ConfigObject object) 
	{
		this.context = context;
		res = context.getResources();
		sharedPreferences = context.getSharedPreferences("LWP_Settings", Context.MODE_PRIVATE);
		view = (LinearLayout) View.inflate(context, R.layout.yyy_settings_category, null);
		init(object);
	}
	
	private void init(ConfigObject object)
	{
		// The dependent rows are inflated before any row is built, so the overlays exist when
		// returnView(CheckBoxObject) switches them.
		final RelativeLayout viewQuantity = (RelativeLayout) View.inflate(context, R.layout.yyy_settings_seekbar, null);
		viewQuantityEnable = viewQuantity.findViewById(R.id.yyy_settings_seekbar_enable);
		final RelativeLayout viewSize = (RelativeLayout) View.inflate(context, R.layout.yyy_settings_seekbar, null);
		viewSizeEnable = viewSize.findViewById(R.id.yyy_settings_seekbar_enable);
		final RelativeLayout viewSpeed = (RelativeLayout) View.inflate(context, R.layout.yyy_settings_seekbar, null);
		viewSpeedEnable = viewSpeed.findViewById(R.id.yyy_settings_seekbar_enable);
		RelativeLayout viewTypes = (RelativeLayout) View.inflate(context, R.layout.yyy_settings_textview, null);
		viewTypesEnable = viewTypes.findViewById(R.id.yyy_settings_textview_enable);
		
		TextView categoryName = (TextView) view.findViewById(R.id.yyy_settings_category_tv);
		// setText(int) resolves the category name as a string resource id.
		categoryName.setText(object.getCategoryName());
		LinearLayout body = (LinearLayout) view.findViewById(R.id.yyy_settings_category_ll);
		
		body.addView(returnView(object.getEnable()));
		body.addView(returnSeparator());
		body.addView(returnView(object.getQuantity(), viewQuantity));
		body.addView(returnSeparator());
		body.addView(returnView(object.getSize(), viewSize));
		body.addView(returnSeparator());
		body.addView(returnView(object.getSpeed(), viewSpeed));
		body.addView(returnSeparator());
		body.addView(returnView(object.getTypes(), viewTypes));
	}
	
	public View returnView()
	{
		return view;
	}
	
	// The "enable" views are overlays covering the items; hiding them makes the items usable
	private void makeEnable()
	{
		viewQuantityEnable.setVisibility(View.GONE);
		viewSizeEnable.setVisibility(View.GONE);
		viewSpeedEnable.setVisibility(View.GONE);
		viewTypesEnable.setVisibility(View.GONE);
	}
	
	/**
	 * Used while the master checkbox is off, so the dependent rows sit behind their overlays.
	 */
	private void makeDisable()
	{
		viewQuantityEnable.setVisibility(View.VISIBLE);
		viewSizeEnable.setVisibility(View.VISIBLE);
		viewSpeedEnable.setVisibility(View.VISIBLE);
		viewTypesEnable.setVisibility(View.VISIBLE);
	}
	
	private View returnView(final CheckBoxObject object)
	{
		final RelativeLayout view = (RelativeLayout) View.inflate(context, R.layout.yyy_settings_checkbox, null);
		final boolean defaultValue = res.getBoolean(object.getDefaultValue());
		final String keyValue = object.getKeyPreference();
		
		TextView textView = (TextView) view.findViewById(R.id.yyy_settings_checkbox_tv);
		textView.setText(res.getString(object.getTitle()));
		textView.setTypeface(null, Typeface.BOLD);
		
		final CheckBox checkBox = (CheckBox) view.findViewById(R.id.yyy_settings_checkbox_cb);
		boolean checkBoxValue = sharedPreferences.getBoolean(keyValue, defaultValue);
		checkBox.setChecked(checkBoxValue);
		// Syncs the overlays to the stored state at build time, so a category saved as off opens
		// with its rows covered.
		if (!checkBoxValue)
		{
			makeDisable();
		}
		else
		{
			makeEnable();
		}
		
		view.setOnTouchListener(new OnClickShader());
		view.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
				
				// A stored true means the category was on and is now being switched off, so the
				// overlays are shown; a stored false hides them.
				boolean valueClick = sharedPreferences.getBoolean(keyValue, defaultValue);
				checkBox.setChecked(!valueClick);
				if (valueClick)
				{
					makeDisable();
				}
				else
				{
					makeEnable();
				}
				sharedPreferencesEditor.putBoolean(keyValue, !valueClick);
				sharedPreferencesEditor.apply();
				sharedPreferencesEditor.commit();
			}
		});
		
		return view;
	}
	
	/**
	 * Binds the row inflated in init instead of inflating a new one, so the overlay captured there
	 * belongs to the row that is returned.
	 */
	private View returnView(final ListObject object, View view)
	{
		TextView title = (TextView) view.findViewById(R.id.yyy_settings_textview_tv);
		title.setText(res.getString(object.getTitle()));
		
		view.setOnTouchListener(new OnClickShader());
		view.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				new ListDialog(context, object).show();
			}
		});
		
		return view;
	}
	
	/**
	 * Binds a row inflated in init; the value falls back to an integer resource default when the
	 * key is unset.
	 */
	private View returnView(final SeekBarObject object, View view)
	{
		final int defaultValue = res.getInteger(object.getDefaultValue());
		final String keyValue = object.getPreferenceKey();
		final int value = sharedPreferences.getInt(keyValue, defaultValue);
		
		TextView title = (TextView) view.findViewById(R.id.yyy_settings_seekbar_title);
		title.setText(res.getString(object.getTitle()));
		final TextView percents = (TextView) view.findViewById(R.id.yyy_settings_seekbar_percents);
		if (object.getPercents())
		{
			// Truncating percentage, e.g. value 1 with max 3 shows 33%; a max of zero throws
			// ArithmeticException.
			percents.setText(Integer.toString((value * 100) / object.getMaxValue()) + "%");
		}
		else
		{
			percents.setText(Integer.toString(value));
		}
        
		final SeekBar seekBar = (SeekBar) view.findViewById(R.id.yyy_settings_seekbar_sb);
		seekBar.setMax(object.getMaxValue());
		seekBar.setProgress(value);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			// The value is persisted only when the drag ends, while onProgressChanged keeps the
			// label current during the drag.
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
				
				if (object.getPercents())
				{
					percents.setText(Integer.toString((seekBar.getProgress() * 100) / object.getMaxValue()) + "%");
				}
				else
				{
					percents.setText(Integer.toString(seekBar.getProgress()));
				}
				
				sharedPreferencesEditor.putInt(keyValue, seekBar.getProgress());
				sharedPreferencesEditor.apply();
				sharedPreferencesEditor.commit();
			}
			
			public void onStartTrackingTouch(SeekBar seekBar) {}
			
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Progress below the minimum snaps back to it; the setProgress call re-enters this
				// callback with the minimum, which then takes the else branch.
				if (progress < object.getMinValue())
				{
					seekBar.setProgress(object.getMinValue());
					if (object.getPercents())
					{
						percents.setText(Integer.toString((object.getMinValue() * 100) / object.getMaxValue()) + "%");
					}
					else
					{
						percents.setText(Integer.toString(object.getMinValue()));
					}
				}
				else
				{
					if (object.getPercents())
					{
						percents.setText(Integer.toString((progress * 100) / object.getMaxValue()) + "%");
					}
					else
					{
						percents.setText(Integer.toString(progress));
					}
				}
			}
		});
		
		return view;
	}
	
	private View returnSeparator()
	{
		return View.inflate(context, R.layout.yyy_settings_line, null);
	}
}
