/*
 * Flips the time picker's calendar between AM and PM on a click and redraws the picker.
 */
package de.dorbevo.widgets;

import android.view.View;

import java.util.Calendar;

final class AmPmToggleListener implements View.OnClickListener
{
	private TimePicker picker;
	
	AmPmToggleListener(TimePicker picker)
	{
		this.picker=picker;
	}
	
    @Override
    public final void onClick(View v) 
    {
        try
        {
        	// Setting AM_PM keeps HOUR, so 3:20 AM becomes 15:20 on the same day, and 15:20 turns
        	// back into 3:20.
        	if(picker.calendar.get(Calendar.AM_PM) == Calendar.AM)
        		picker.calendar.set(Calendar.AM_PM, Calendar.PM);
        	else
        		picker.calendar.set(Calendar.AM_PM, Calendar.AM);
            picker.updateDisplay();
        }  
        catch(Exception e)
        {
			e.printStackTrace();
		}
    }
}
