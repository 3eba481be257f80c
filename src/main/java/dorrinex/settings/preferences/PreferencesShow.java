/*
 * Builds standalone settings rows for list, checkbox and seek-bar descriptors, each inflated from
 * a layout and bound to the private "LWP_Settings" shared preferences. Checkbox and seek-bar rows
 * read their current value from preferences, falling back to a default taken from resources, and
 * write changes back with apply. List rows open a ListDialog when clicked. Every row gets an
 * OnClickShader for press feedback, and returnSeparator supplies a divider for callers to place
 * between the rows they add to their own container.
 */
package dorrinex.settings.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import valmenix.carslivewallpaper.R;

import dorrinex.settings.preferences.checkbox.CheckBoxObject;
import dorrinex.settings.preferences.list.ListDialog;
import dorrinex.settings.preferences.list.ListObject;
import dorrinex.settings.preferences.seekbar.SeekBarObject;

public class PreferencesShow
{
	private Context context;
	private Resources res;
	private SharedPreferences sharedPreferences;
	
	public PreferencesShow(Context context)
	{
		this.context = context;
		res = context.getResources();
		// ConfigView opens the same preferences file, so rows built by either class read and write
		// the same keys.
		sharedPreferences = context.getSharedPreferences("LWP_Settings", Context.MODE_PRIVATE);
	}
	
	public View returnSeparator()
	{
		return View.inflate(context, R.layout.yyy_settings_line, null);
	}
	
	public View returnView(final ListObject object)
	{
		final RelativeLayout view = (RelativeLayout) View.inflate(context, R.layout.yyy_settings_textview, null);
		
		TextView title = (TextView) view.findViewById(R.id.yyy_settings_textview_tv);
		// getTitle holds a string resource id, not the text itself.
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
	
	public View returnView(final CheckBoxObject object)
	{
		final RelativeLayout view = (RelativeLayout) View.inflate(context, R.layout.yyy_settings_checkbox, null);
		// The descriptor holds a boolean resource id; its value is used only while the key has
		// never been written.
		final boolean defaultValue = res.getBoolean(object.getDefaultValue());
		final String keyValue = object.getKeyPreference();
		
		TextView textView = (TextView) view.findViewById(R.id.yyy_settings_checkbox_tv);
		textView.setText(res.getString(object.getTitle()));
		textView.setTypeface(null, Typeface.BOLD);
		
		final CheckBox checkBox = (CheckBox) view.findViewById(R.id.yyy_settings_checkbox_cb);
		checkBox.setChecked(sharedPreferences.getBoolean(keyValue, defaultValue));
		
		view.setOnTouchListener(new OnClickShader());
		view.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
				
				// The toggle is driven by the stored value rather than the checkbox state; e.g.
				// stored true leads to an unchecked box and false being saved.
				boolean valueClick = sharedPreferences.getBoolean(keyValue, defaultValue);
				checkBox.setChecked(!valueClick);
				sharedPreferencesEditor.putBoolean(keyValue, !valueClick);
				sharedPreferencesEditor.apply();
			}
		});
		
		return view;
	}
	
	public View returnView(final SeekBarObject object)
	{
		final RelativeLayout view = (RelativeLayout) View.inflate(context, R.layout.yyy_settings_seekbar, null);
		// The descriptor holds an integer resource id, resolved here to the fallback value.
		final int defaultValue = res.getInteger(object.getDefaultValue());
		final String keyValue = object.getPreferenceKey();
		final int value = sharedPreferences.getInt(keyValue, defaultValue);
		
		TextView title = (TextView) view.findViewById(R.id.yyy_settings_seekbar_title);
		title.setText(res.getString(object.getTitle()));
		final TextView percents = (TextView) view.findViewById(R.id.yyy_settings_seekbar_percents);
		if (object.getPercents())
		{
			// Integer division truncates, e.g. value 37 with max 150 gives 3700 / 150 = 24%; a max
			// of zero throws ArithmeticException.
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
			// The value is saved only when the finger lifts, so dragging changes the label alone.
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
			}
			
			public void onStartTrackingTouch(SeekBar seekBar) {}
			
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// The SeekBar has no minimum of its own, so values below it snap back; e.g. with
				// min 5, dragging to 2 calls setProgress(5), which fires this callback again with
				// 5 and takes the else branch.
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
}
