/*
 * Moves the time picker back one minute on a click, after moving focus to the minute field.
 */
package de.dorbevo.widgets;

import android.view.View;

import java.util.Calendar;

final class MinuteMinusListener implements View.OnClickListener
{
	private TimePicker picker;
	
	MinuteMinusListener(TimePicker picker)
	{
		this.picker=picker;
	}
	
    @Override
    public final void onClick(View v) 
    {
        picker.minuteDisplay.requestFocus();
        try
    	{
        	// Carries into the hour, so 10:00 becomes 9:59.
        	picker.calendar.add(Calendar.MINUTE, -1);
            picker.updateDisplay();
        } 
    	catch(Exception e)
        {
    		e.printStackTrace();
		}
    }
}
