/*
 * Moves the time picker back one hour on a click, after moving focus to the hour field.
 */
package de.dorbevo.widgets;

import android.util.Log;
import android.view.View;

import java.util.Calendar;

final class HourMinusListener implements View.OnClickListener
{
	private TimePicker picker;
	
	HourMinusListener(TimePicker picker)
	{
		this.picker=picker;
	}
	
    @Override
    public final void onClick(View v) 
    {
        picker.hourDisplay.requestFocus();
        try
        {
        	// In either mode the change carries into AM/PM and the day, e.g. 0:30 AM becomes 11:30
        	// PM of the previous day.
        	if(picker.hourMode == 12)
        		picker.calendar.add(Calendar.HOUR, -1);
        	else
        		picker.calendar.add(Calendar.HOUR_OF_DAY, -1);
        	picker.updateDisplay();
        } 
        catch(Exception e)
        {
            Log.e("",e.toString());
        }
    }
}
