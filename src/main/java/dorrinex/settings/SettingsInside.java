/*
 * Builds the body of the settings screen as one inflated LinearLayout. returnView appends, in
 * order, a general category built from PreferencesShow rows and three ConfigView sections for
 * items, on-touch effects and sparks. Each section fills plain holder objects (CheckBoxObject,
 * SeekBarObject, ListObject) with a title, a preference key, a default-value resource and limits.
 * It then hands them to PreferencesShow, or groups them in a ConfigObject for ConfigView, to
 * become views.
 */
package dorrinex.settings;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import valmenix.carslivewallpaper.R;

import dorrinex.settings.preferences.PreferencesShow;
import dorrinex.settings.preferences.checkbox.CheckBoxObject;
import dorrinex.settings.preferences.config.ConfigObject;
import dorrinex.settings.preferences.config.ConfigView;
import dorrinex.settings.preferences.list.ListObject;
import dorrinex.settings.preferences.seekbar.SeekBarObject;

public class SettingsInside {

    /**
     * One renderer shared by all rows of the general category; the three other sections each use
     * their own ConfigView instance.
     */
    private PreferencesShow preferencesShow;
    /**
     * Root created in the constructor; every returnView call appends to it.
     */
    private LinearLayout view;
    private Context context;

    public SettingsInside(Context context) {
        this.context = context;
        preferencesShow = new PreferencesShow(context);
        view = (LinearLayout) View.inflate(context, R.layout.yyy_settings, null);
    }

    /**
     * Each call appends four more sections to the same root, so call it once per instance, as
     * Settings does; the order of the addView calls is the on-screen order.
     */
    public View returnView() {
        view.addView(returnViewPreferences());
        view.addView(returnViewItems());
        view.addView(returnViewOnTouch());
        view.addView(returnViewSparks());
        return view;
    }

    private View returnViewPreferences() {

        ListObject background = new ListObject();
        background.setTitle(R.string.settings_background);
        // Keys are bare string literals; every row in this class uses a different one, and the
        // section rows are grouped by the prefixes settings_items_, settings_ontouch_ and
        // settings_sparks_.
        background.setPreferenceKey("settings_background_value");
        // The default here is a string resource, while scrolling passes an integer resource and
        // the multi-choice lists pass array resources, so the kind of resource varies per list.
        background.setDefaultValues(R.string.settingsDefault_background_value);
        background.setIconsDir(R.array.settings_background_change_icons);
        background.setValuesDir(R.array.settings_background_change_values);
        // The list type differs per list: single choice with icons here, single choice with
        // names for scrolling, and multi choice with icons for the type lists.
        background.setListObjectType(ListObject.TYPE_SINGLE_IMAGE);
        // setAvaible takes an integer resource id, like the default values, rather than a literal
        // number.
        background.setAvaible(R.integer.settingsDefault_background_onStart);

        CheckBoxObject doubleTap = new CheckBoxObject();
        doubleTap.setTitle(R.string.settings_double_tap);
        doubleTap.setKeyPreference("settings_doubletap");
        doubleTap.setDefaultValue(R.bool.settingsDefault_double_tap_enable);

        ListObject scrolling = new ListObject();
        scrolling.setTitle(R.string.settings_background_scrolling);
        scrolling.setPreferenceKey("settings_scrolling_value");
        scrolling.setDefaultValues(R.integer.settingsDefault_scrolling_value);
        scrolling.setNamesDir(R.array.settings_background_scrolling_names);
        scrolling.setValuesDir(R.array.settings_background_scrolling_values);
        scrolling.setListObjectType(ListObject.TYPE_SINGLE_TEXT);

        // Category wrapper with a title text view and a body LinearLayout. The three rows go into
        // the body with separators between them, giving five children.
        LinearLayout view = (LinearLayout) View.inflate(context, R.layout.yyy_settings_category, null);
        TextView viewName = (TextView) view.findViewById(R.id.yyy_settings_category_tv);
        viewName.setText(R.string.settings_title);

        LinearLayout viewBody = (LinearLayout) view.findViewById(R.id.yyy_settings_category_ll);
        viewBody.addView(preferencesShow.returnView(background));
        viewBody.addView(preferencesShow.returnSeparator());
        viewBody.addView(preferencesShow.returnView(doubleTap));
        viewBody.addView(preferencesShow.returnSeparator());
        viewBody.addView(preferencesShow.returnView(scrolling));

        return view;
    }

    private View returnViewItems() {

        // The check box holder sets its key with setKeyPreference, while the seek bar and list
        // holders use setPreferenceKey.
        CheckBoxObject enable = new CheckBoxObject();
        enable.setTitle(R.string.settings_enable);
        enable.setKeyPreference("settings_items_enable");
        enable.setDefaultValue(R.bool.settingsDefault_items_enable);

        SeekBarObject quantity = new SeekBarObject();
        quantity.setTitle(R.string.settings_quantity);
        quantity.setPreferenceKey("settings_items_quantity");
        quantity.setDefaultValue(R.integer.settingsDefault_items_quantity);
        // All three seek bars in this section share the range 1 to 100 with setPercents(true);
        // only the on-touch quantity bar breaks this pattern.
        quantity.setMinValue(1);
        quantity.setMaxValue(100);
        quantity.setPercents(true);

        SeekBarObject size = new SeekBarObject();
        size.setTitle(R.string.settings_size);
        size.setPreferenceKey("settings_items_size");
        size.setDefaultValue(R.integer.settingsDefault_items_size);
        size.setMinValue(1);
        size.setMaxValue(100);
        size.setPercents(true);

        SeekBarObject speed = new SeekBarObject();
        speed.setTitle(R.string.settings_speed);
        speed.setPreferenceKey("settings_items_speed");
        speed.setDefaultValue(R.integer.settingsDefault_items_speed);
        speed.setMinValue(1);
        speed.setMaxValue(100);
        speed.setPercents(true);

        ListObject types = new ListObject();
        types.setTitle(R.string.settings_types);
        types.setPreferenceKey("settings_items_types");
        types.setDefaultValues(R.array.settingsDefault_items_type);
        // The same array id is passed for both icons and values; the on-touch and sparks type
        // lists follow the same pattern.
        types.setIconsDir(R.array.settings_items_type);
        types.setValuesDir(R.array.settings_items_type);
        types.setListObjectType(ListObject.TYPE_MULTI_IMAGE);

        // ConfigObject groups a section's five settings with its category title, so ConfigView can
        // lay them out as one block. That view is returned directly, unlike the general category,
        // whose wrapper is built here.
        ConfigObject object = new ConfigObject();
        object.setCategoryName(R.string.settings_items_title);
        object.setEnable(enable);
        object.setQuantity(quantity);
        object.setSize(size);
        object.setSpeed(speed);
        object.setTypes(types);

        return new ConfigView(context, object).returnView();
    }

    /**
     * Same structure as returnViewItems, with the settings_ontouch_ key prefix and on-touch
     * defaults and types; only the quantity bar differs.
     */
    private View returnViewOnTouch() {

        CheckBoxObject enable = new CheckBoxObject();
        enable.setTitle(R.string.settings_enable);
        enable.setKeyPreference("settings_ontouch_enable");
        enable.setDefaultValue(R.bool.settingsDefault_onTouch_enable);

        SeekBarObject quantity = new SeekBarObject();
        quantity.setTitle(R.string.settings_quantity);
        quantity.setPreferenceKey("settings_ontouch_quantity");
        quantity.setDefaultValue(R.integer.settingsDefault_onTouch_quantity);
        quantity.setMinValue(1);
        // Quantity here runs from 1 to 10 with setPercents(false), so it is a small count, while
        // the other bars use the 1 to 100 percent mode.
        quantity.setMaxValue(10);
        quantity.setPercents(false);

        SeekBarObject size = new SeekBarObject();
        size.setTitle(R.string.settings_size);
        size.setPreferenceKey("settings_ontouch_size");
        size.setDefaultValue(R.integer.settingsDefault_onTouch_size);
        size.setMinValue(1);
        size.setMaxValue(100);
        size.setPercents(true);

        SeekBarObject speed = new SeekBarObject();
        speed.setTitle(R.string.settings_speed);
        speed.setPreferenceKey("settings_ontouch_speed");
        speed.setDefaultValue(R.integer.settingsDefault_onTouch_speed);
        speed.setMinValue(1);
        speed.setMaxValue(100);
        speed.setPercents(true);

        ListObject types = new ListObject();
        types.setTitle(R.string.settings_types);
        types.setPreferenceKey("settings_ontouch_types");
        types.setDefaultValues(R.array.settingsDefault_onTouch_type);
        types.setIconsDir(R.array.settings_onTouch_types);
        types.setValuesDir(R.array.settings_onTouch_types);
        types.setListObjectType(ListObject.TYPE_MULTI_IMAGE);

        ConfigObject object = new ConfigObject();
        object.setCategoryName(R.string.settings_onTouch_title);
        object.setEnable(enable);
        object.setQuantity(quantity);
        object.setSize(size);
        object.setSpeed(speed);
        object.setTypes(types);

        return new ConfigView(context, object).returnView();
    }

    /**
     * Third ConfigView section, the same shape as the items section. Its keys use the
     * settings_sparks_ prefix, all three bars run 1 to 100 in percent mode, and the multi-image
     * types list uses one array for both icons and values.
     */
    private View returnViewSparks() {

        CheckBoxObject enable = new CheckBoxObject();
        enable.setTitle(R.string.settings_enable);
        enable.setKeyPreference("settings_sparks_enable");
        enable.setDefaultValue(R.bool.settingsDefault_sparks_enable);

        SeekBarObject quantity = new SeekBarObject();
        quantity.setTitle(R.string.settings_quantity);
        quantity.setPreferenceKey("settings_sparks_quantity");
        quantity.setDefaultValue(R.integer.settingsDefault_sparks_quantity);
        quantity.setMinValue(1);
        quantity.setMaxValue(100);
        quantity.setPercents(true);

        SeekBarObject size = new SeekBarObject();
        size.setTitle(R.string.settings_size);
        size.setPreferenceKey("settings_sparks_size");
        size.setDefaultValue(R.integer.settingsDefault_sparks_size);
        size.setMinValue(1);
        size.setMaxValue(100);
        size.setPercents(true);

        SeekBarObject speed = new SeekBarObject();
        speed.setTitle(R.string.settings_speed);
        speed.setPreferenceKey("settings_sparks_speed");
        speed.setDefaultValue(R.integer.settingsDefault_sparks_speed);
        speed.setMinValue(1);
        speed.setMaxValue(100);
        speed.setPercents(true);

        ListObject types = new ListObject();
        types.setTitle(R.string.settings_types);
        types.setPreferenceKey("settings_sparks_types");
        types.setDefaultValues(R.array.settingsDefault_sparks_type);
        types.setIconsDir(R.array.settings_sparks_types);
        types.setValuesDir(R.array.settings_sparks_types);
        types.setListObjectType(ListObject.TYPE_MULTI_IMAGE);

        ConfigObject object = new ConfigObject();
        object.setCategoryName(R.string.settings_sparks_title);
        object.setEnable(enable);
        object.setQuantity(quantity);
        object.setSize(size);
        object.setSpeed(speed);
        object.setTypes(types);

        return new ConfigView(context, object).returnView();
    }
}
