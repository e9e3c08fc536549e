/*
 * Callback handed the DatePicker's own calendar object when the picked date changes.
 */
package de.dorbevo.widgets;

import java.util.Calendar;

public interface DateChangeListener 
{
	public void onDateChanged(Calendar calendar);
}
