/*
 * A plain mutable holder with no logic. Its strings start null and its flags false until the
 * setters fill them. Nothing here keeps image and name exclusive, or enable and blocked consistent
 * with each other.
 */
package dorrinex.settings.preferences.list;

/**
 * One entry of a ListDialog: an asset image or a name, the value stored when it is chosen, whether
 * it is chosen, and whether it is still locked.
 */
public class ListObjectToAdapter {
	
	private String image;
	private String name;
	private String value;
	/**
	 * false until set, so a new entry counts as not chosen.
	 */
	private boolean enable;
	/**
	 * false until set, so a new entry counts as unlocked.
	 */
	private boolean blocked;
	
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public boolean isEnable() {
		return enable;
	}
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	public boolean isBlocked() {
		return blocked;
	}
	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}
	
}
