/*
 * Callback that receives a time as hour of day, minute and second.
 */
package de.dorbevo.widgets;

public interface OnTimeChangedListener {
	void onTimeChanged(int hourOfDay, int minute, int second);
}
