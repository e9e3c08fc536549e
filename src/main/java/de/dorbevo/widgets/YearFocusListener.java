/*
 * On losing focus, the year field is rewritten from the calendar, replacing partial or
 * out-of-range entries such as "21" or "2150".
 */
package de.dorbevo.widgets;

import android.view.View;

import java.util.Calendar;

final class YearFocusListener implements View.OnFocusChangeListener
{
	private DatePicker picker;
	
	YearFocusListener(DatePicker picker)
	{
		this.picker=picker;
	}
	
    @Override
    public final void onFocusChange(View v, boolean hasFocus) 
    {
    	if(!hasFocus)
    		picker.yearDisplay.setText(String.valueOf(picker.calendar.get(Calendar.YEAR)));
    }
}
