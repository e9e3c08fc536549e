/*
 * Callback given the position of the item chosen in a ContextMenuPopup.
 */
package de.dorbevo.widgets;

public interface ContextMenuItemSelectedListener 
{
	public void onItemSelected(int position);
}
