/*
 * Holds the settings one ListDialog reads: a mode constant, the preference key, and int fields
 * that the dialog passes to Resources as ids for the title, default, icon, name, value and
 * availability resources. The dialog checks the availability id against 0 and skips the limit when
 * it is 0.
 */
package dorrinex.settings.preferences.list;

public class ListObject {
	
	/**
	 * ListDialog compares the mode against these four values and treats single versus multi and
	 * image versus text as two separate choices.
	 */
	public static final int TYPE_SINGLE_IMAGE = 2;
	public static final int TYPE_MULTI_IMAGE = 4;
	public static final int TYPE_SINGLE_TEXT = 1;
	public static final int TYPE_MULTI_TEXT = 3;

	private int title;
	private String preferenceKey;
	private int defaultValues;
	private int iconsDir;
	private int namesDir;
	private int valuesDir;
	private int listObjectType;
	/**
	 * Integer resource id for how many entries are open; 0 means none.
	 */
	private int avaible;
	
	public int getTitle() {
		return title;
	}
	public void setTitle(int title) {
		this.title = title;
	}
	public String getPreferenceKey() {
		return preferenceKey;
	}
	public void setPreferenceKey(String preferenceKey) {
		this.preferenceKey = preferenceKey;
	}
	public int getDefaultValues() {
		return defaultValues;
	}
	public void setDefaultValues(int defaultValues) {
		this.defaultValues = defaultValues;
	}
	public int getIconsDir() {
		return iconsDir;
	}
	public void setIconsDir(int iconsDir) {
		this.iconsDir = iconsDir;
	}
	public int getNamesDir() {
		return namesDir;
	}
	public void setNamesDir(int namesDir) {
		this.namesDir = namesDir;
	}
	public int getValuesDir() {
		return valuesDir;
	}
	public void setValuesDir(int valuesDir) {
		this.valuesDir = valuesDir;
	}
	public int getListObjectType() {
		return listObjectType;
	}
	public void setListObjectType(int listObjectType) {
		this.listObjectType = listObjectType;
	}
	public int getAvaible() {
		return avaible;
	}
	public void setAvaible(int avaible) {
		this.avaible = avaible;
	}
	
}
