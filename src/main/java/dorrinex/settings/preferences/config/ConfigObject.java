/*
 * Groups the settings of one category that ConfigView draws as a block: a string resource for the
 * category name, a checkbox that switches the category on and off, three seek bars and a list.
 * ConfigView reads each item getter and dereferences the result without null checks, so all five
 * items must be set before a ConfigView is built from this object.
 */
package dorrinex.settings.preferences.config;

import dorrinex.settings.preferences.checkbox.CheckBoxObject;
import dorrinex.settings.preferences.list.ListObject;
import dorrinex.settings.preferences.seekbar.SeekBarObject;

public class ConfigObject
{	
	private int categoryName;
	private CheckBoxObject enable;
	private SeekBarObject quantity, size, speed;
	private ListObject types;
	
	public int getCategoryName()
	{
		return categoryName;
	}
	
	public void setCategoryName(int categoryName)
	{
		this.categoryName = categoryName;
	}
	
	public CheckBoxObject getEnable()
	{
		return enable;
	}
	
	public void setEnable(CheckBoxObject enable)
	{
		this.enable = enable;
	}
	
	public SeekBarObject getQuantity()
	{
		return quantity;
	}
	
	public void setQuantity(SeekBarObject quantity)
	{
		this.quantity = quantity;
	}
	
	public SeekBarObject getSize()
	{
		return size;
	}
	
	public void setSize(SeekBarObject size)
	{
		this.size = size;
	}
	
	public SeekBarObject getSpeed()
	{
		return speed;
	}
	
	public void setSpeed(SeekBarObject speed)
	{
		this.speed = speed;
	}
	
	public ListObject getTypes()
	{
		return types;
	}
	
	public void setTypes(ListObject types)
	{
		this.types = types;
	}
}
