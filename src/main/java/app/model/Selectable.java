package app.model;

/**
 * Items that carry titles and a selected flag that callers can change.
 */
public interface Selectable {
	
	String getTitle();
	
	String getTitleEn();
	
	/**
	 * @return isSelected
	 */
	boolean getSelected();
	
	/**
	 * set isSelected
	 *
	 * @param selected selected
	 */
	public void setSelected(boolean selected);
}
