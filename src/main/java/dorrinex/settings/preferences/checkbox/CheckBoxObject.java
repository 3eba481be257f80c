/*
 * Holds one checkbox setting: a string resource id for its title, a boolean resource id for its
 * default, and the preferences key its value is stored under.
 */
package dorrinex.settings.preferences.checkbox;

public class CheckBoxObject
{
	int title, defaultValue;
	String keyPreference;
	
	public int getTitle()
	{
		return title;
	}
	
	public void setTitle(int title)
	{
		this.title = title;
	}
	
	public String getKeyPreference()
	{
		return keyPreference;
	}
	
	public void setKeyPreference(String keyPreference)
	{
		this.keyPreference = keyPreference;
	}
	
	public int getDefaultValue()
	{
		return defaultValue;
	}
	
	public void setDefaultValue(int defaultValue)
	{
		this.defaultValue = defaultValue;
	}
}
