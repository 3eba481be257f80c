/*
 * Drives the Settings screen as opened from the Launcher's settings button, reading rows by
 * position and the LWP_Settings preferences they write. The screen has four categories; row(c, i)
 * finds a row, and list rows open a ListDialog whose adapter entries, picks and Accept/Cancel
 * buttons are checked. Accept writes the dialog's picks to the preference, Cancel leaves it as it
 * was, and locked background entries answer a tap with a toast. Every test resets the ads list
 * first and waits for its download at the end, since opening the Launcher starts one in the
 * background.
 */
package dorrinex.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import dorrinex.launcher.Launcher;
import dorrinex.other.StringToStringArray;
import dorrinex.settings.preferences.list.ListDialog;
import dorrinex.settings.preferences.list.ListObject;
import dorrinex.settings.preferences.list.ListObjectToAdapter;
import run.Screens;
import valmenix.carslivewallpaper.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Activity settings;
    private SharedPreferences prefs;

    @Before
    public void openFromTheLauncher() {
        // Clears the static ads list, after waiting out any earlier download, so the Launcher
        // starts a fresh one.
        Screens.resetAds();
        Activity launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.findViewById(R.id.launcher_in_setting).performClick();
        // Settings is built from the exact intent the button started, as the system would get it.
        settings = Robolectric.buildActivity(Settings.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        prefs = settings.getSharedPreferences("LWP_Settings", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // The download begun in setUp has to end before the next test resets the list.
        Screens.awaitAds();
    }

    /** Row i (separators aside) of category c: 0 general, 1 items, 2 on touch, 3 sparks. */
    private View row(int c, int i) {
        // The first child of settings_body holds the category views in order.
        ViewGroup categories = (ViewGroup) ((ViewGroup) settings.findViewById(R.id.settings_body)).getChildAt(0);
        ViewGroup rows = categories.getChildAt(c).findViewById(R.id.yyy_settings_category_ll);
        // Rows and separators alternate, so row 3 is child 6.
        return rows.getChildAt(2 * i);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private ListDialog open(int c, int i) {
        row(c, i).performClick();
        // Meant for list rows: the latest shown dialog is taken as the one this click opened.
        return (ListDialog) ShadowDialog.getLatestDialog();
    }

    private static List<ListObjectToAdapter> entries(ListDialog dialog) {
        ListView list = dialog.findViewById(R.id.settings_list_lw);
        List<ListObjectToAdapter> entries = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            entries.add((ListObjectToAdapter) list.getAdapter().getItem(i));
        }
        return entries;
    }

    /**
     * Positions are clicked in order; in a multi-choice list a second click on a position toggles
     * it back, in a single-image list each click moves the one choice.
     */
    private static void pick(ListDialog dialog, int... positions) {
        ListView list = dialog.findViewById(R.id.settings_list_lw);
        for (int position : positions) {
            list.performItemClick(null, position, position);
        }
    }

    @Test
    public void theScreenShowsEachCategoryWithItsRows() {
        assertEquals("Background", text(row(0, 0), R.id.yyy_settings_textview_tv));
        assertEquals("Double tap opens settings", text(row(0, 1), R.id.yyy_settings_checkbox_tv));
        assertEquals("Scrolling", text(row(0, 2), R.id.yyy_settings_textview_tv));
        // Categories 1 to 3 share the same five rows.
        for (int c = 1; c <= 3; c++) {
            assertEquals("Enable", text(row(c, 0), R.id.yyy_settings_checkbox_tv));
            assertEquals("Quantity", text(row(c, 1), R.id.yyy_settings_seekbar_title));
            assertEquals("Size", text(row(c, 2), R.id.yyy_settings_seekbar_title));
            assertEquals("Speed", text(row(c, 3), R.id.yyy_settings_seekbar_title));
            assertEquals("Types", text(row(c, 4), R.id.yyy_settings_textview_tv));
        }
        // The items quantity is labelled as a percent, the on-touch quantity as a plain count.
        assertEquals("20%", text(row(1, 1), R.id.yyy_settings_seekbar_percents));
        assertEquals("3", text(row(2, 1), R.id.yyy_settings_seekbar_percents));

        // The ads button is the only view in the bottom bar.
        assertEquals(1, ((ViewGroup) settings.findViewById(R.id.settings_bottom)).getChildCount());
        settings.findViewById(R.id.settings_ads).performClick();
        assertEquals("market://search?q=pub:Valmenix", shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void theEnableRowFlipsTheSettingAndTheOverlaysOfTheRowsBelow() {
        // Items start enabled, so one tap turns them off.
        row(1, 0).performClick();
        assertFalse(prefs.getBoolean("settings_items_enable", true));
        assertFalse(((CheckBox) row(1, 0).findViewById(R.id.yyy_settings_checkbox_cb)).isChecked());
        for (int i = 1; i <= 3; i++) {
            // While the category is off, the enable overlays cover its sliders and its types row.
            assertEquals(View.VISIBLE, row(1, i).findViewById(R.id.yyy_settings_seekbar_enable).getVisibility());
        }
        assertEquals(View.VISIBLE, row(1, 4).findViewById(R.id.yyy_settings_textview_enable).getVisibility());
        // Other categories keep their overlays hidden.
        assertEquals(View.GONE, row(2, 1).findViewById(R.id.yyy_settings_seekbar_enable).getVisibility());

        row(1, 0).performClick();
        assertTrue(prefs.getBoolean("settings_items_enable", false));
        assertEquals(View.GONE, row(1, 4).findViewById(R.id.yyy_settings_textview_enable).getVisibility());
    }

    @Test
    public void aSliderSnapsToItsMinimumLabelsItsValueAndStoresOnRelease() {
        SeekBar onTouchQuantity = row(2, 1).findViewById(R.id.yyy_settings_seekbar_sb);
        // 0 is below this slider's minimum of 1, so the progress is pulled up to 1.
        onTouchQuantity.setProgress(0);
        assertEquals(1, onTouchQuantity.getProgress());
        assertEquals("1", text(row(2, 1), R.id.yyy_settings_seekbar_percents));
        // Moving the slider only relabels it; the stored value keeps its default of 3 until the
        // touch ends.
        assertEquals(3, prefs.getInt("settings_ontouch_quantity", 0));
        // Setting progress from code never calls onStopTrackingTouch, so the release is sent by
        // hand.
        shadowOf(onTouchQuantity).getOnSeekBarChangeListener().onStopTrackingTouch(onTouchQuantity);
        assertEquals(1, prefs.getInt("settings_ontouch_quantity", 0));

        SeekBar sparksSize = row(3, 2).findViewById(R.id.yyy_settings_seekbar_sb);
        sparksSize.setProgress(45);
        assertEquals("45%", text(row(3, 2), R.id.yyy_settings_seekbar_percents));
        shadowOf(sparksSize).getOnSeekBarChangeListener().onStopTrackingTouch(sparksSize);
        assertEquals(45, prefs.getInt("settings_sparks_size", 0));
    }

    @Test
    public void lockedBackgroundsAnswerAvailableSoonAndAFreeOneBecomesTheOnlyChoice() {
        ListDialog dialog = open(0, 0);
        List<ListObjectToAdapter> entries = entries(dialog);
        // Five backgrounds; with no stored limit, index 2 is the last free one and index 3 is
        // locked.
        assertEquals(5, entries.size());
        assertFalse(entries.get(2).isBlocked());
        assertTrue(entries.get(3).isBlocked());

        // Tapping a locked entry only toasts and leaves the selection as it was.
        pick(dialog, 3);
        assertEquals("Available soon!", ShadowToast.getTextOfLatestToast());
        assertFalse(entries.get(3).isEnable());

        // Single choice: picking 2 clears the default pick at 0.
        pick(dialog, 2);
        assertFalse(entries.get(0).isEnable());
        assertTrue(entries.get(2).isEnable());
        dialog.findViewById(R.id.settings_list_accept).performClick();
        // Index 2 is stored as the path of background3.png.
        assertEquals("backgrounds/background3.png", prefs.getString("settings_background_value", null));

        // A limit of 4 frees indexes 0 to 3, so entry 3 unlocks in a newly opened dialog.
        prefs.edit().putInt("settings_background_avaible", 4).commit();
        dialog = open(0, 0);
        assertFalse(entries(dialog).get(3).isBlocked());
        pick(dialog, 3);
        // Cancel drops the pick of 3, so background3 stays stored.
        dialog.findViewById(R.id.settings_list_cancel).performClick();
        assertEquals("backgrounds/background3.png", prefs.getString("settings_background_value", null));

        // A limit of 0 blocks nothing, in the list and on a tap
        prefs.edit().putInt("settings_background_avaible", 0).commit();
        dialog = open(0, 0);
        assertFalse(entries(dialog).get(4).isBlocked());
        pick(dialog, 4);
        assertTrue(entries(dialog).get(4).isEnable());

        // A single-image list with no availability resource opens with nothing blocked
        ListObject noLimit = new ListObject();
        noLimit.setTitle(R.string.settings_background);
        noLimit.setPreferenceKey("settings_background_value");
        noLimit.setDefaultValues(R.string.settingsDefault_background_value);
        noLimit.setIconsDir(R.array.settings_background_change_icons);
        noLimit.setValuesDir(R.array.settings_background_change_values);
        noLimit.setListObjectType(ListObject.TYPE_SINGLE_IMAGE);
        // Removing the stored limit keeps the earlier 0 from deciding what this dialog blocks.
        prefs.edit().remove("settings_background_avaible").commit();
        // Built straight from the hand-made ListObject rather than by tapping a row.
        dialog = new ListDialog(settings, noLimit);
        dialog.show();
        assertFalse(entries(dialog).get(4).isBlocked());
    }

    @Test
    public void theScrollingListStoresTheModeAsText() {
        ListDialog dialog = open(0, 2);
        assertEquals("Automatic", entries(dialog).get(0).getName());
        pick(dialog, 2);
        dialog.findViewById(R.id.settings_list_accept).performClick();

        // The third entry is stored as the string "3", not as an int.
        assertEquals("3", prefs.getString("settings_scrolling_value", null));
    }

    @Test
    public void aTypeListTogglesEntriesAndAcceptStoresThemInArraysToStringForm() {
        ListDialog dialog = open(1, 4);
        // Toggling 0 and 2 leaves items 2 and 3 picked, so the defaults were items 1 and 2.
        pick(dialog, 0, 2);
        dialog.findViewById(R.id.settings_list_accept).performClick();
        String stored = prefs.getString("settings_items_types", null);
        // Stored in Arrays.toString form, bracketed with comma and space between, which
        // StringToStringArray.change reads back.
        assertEquals("[items/item2.png, items/item3.png]", stored);
        assertArrayEquals(new String[] {"items/item2.png", "items/item3.png"}, StringToStringArray.change(stored));

        dialog = open(1, 4);
        // Toggling off the two remaining picks leaves none; an empty pick is stored as "[]" and
        // reads back as an empty array.
        pick(dialog, 1, 2);
        dialog.findViewById(R.id.settings_list_accept).performClick();
        assertEquals("[]", prefs.getString("settings_items_types", null));
        assertArrayEquals(new String[0], StringToStringArray.change("[]"));

        dialog = open(1, 4);
        pick(dialog, 0);
        // Cancel discards the pick of 0.
        dialog.findViewById(R.id.settings_list_cancel).performClick();
        assertEquals("[]", prefs.getString("settings_items_types", null));
        // No toast appeared at any point, the empty selection included.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
