/*
 * A plain holder with no logic. Every int starts at 0 and the key starts null until set. Nothing
 * here checks that minValue ≤ defaultValue ≤ maxValue or that the resource ids exist.
 */
package dorrinex.settings.preferences.seekbar;

/**
 * title and defaultValue are resource ids, a string and an integer, resolved by the views that use
 * this object; minValue and maxValue bound the slider, percents shows its label as a percentage.
 */
public class SeekBarObject
{
	/**
	 * These fields are package-private, so code in this package can set them directly without the
	 * setters.
	 */
	int title, defaultValue, minValue, maxValue;
	String preferenceKey;
	boolean percents;
	
	public int getTitle()
	{
		return title;
	}
	
	public void setTitle(int title)
	{
		this.title = title;
	}
	
	public String getPreferenceKey()
	{
		return preferenceKey;
	}
	
	public void setPreferenceKey(String preferenceKey)
	{
		this.preferenceKey = preferenceKey;
	}
	
	public int getDefaultValue()
	{
		return defaultValue;
	}
	
	public void setDefaultValue(int defaultValue)
	{
		this.defaultValue = defaultValue;
	}
	
	public int getMinValue()
	{
		return minValue;
	}
	
	public void setMinValue(int minValue)
	{
		this.minValue = minValue;
	}
	
	public int getMaxValue()
	{
		return maxValue;
	}
	
	public void setMaxValue(int maxValue)
	{
		this.maxValue = maxValue;
	}
	
	/**
	 * The getter uses a get prefix, not is, for this boolean.
	 */
	public boolean getPercents()
	{
		return percents;
	}
	
	public void setPercents(boolean percents)
	{
		this.percents = percents;
	}
}
