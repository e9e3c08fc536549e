/*
 * Moves the picker back one day on a click, redraws all three fields and notifies dateListener.
 */
package de.dorbevo.widgets;

import android.view.View;

import java.util.Calendar;

final class DayMinusListener implements View.OnClickListener
{
	private DatePicker picker;
	
	DayMinusListener(DatePicker picker)
	{
		this.picker=picker;
	}
	
    @Override
	public final void onClick(View v)
    {
        try
    	{
        	picker.dayDisplay.requestFocus();
        	// add carries across month and year edges, so March 1, 2024 becomes February 29, which
        	// is why month and year are redrawn too.
        	picker.calendar.add(Calendar.DAY_OF_MONTH, -1);
        	picker.monthDisplay.setText(picker.monthNames[picker.calendar.get(Calendar.MONTH)]);
        	picker.yearDisplay.setText(String.valueOf(picker.calendar.get(Calendar.YEAR)));
        	String day = String.valueOf(picker.calendar.get(Calendar.DAY_OF_MONTH));
            // Pads to two digits, e.g. "05"; setting the text also runs DayTextWatcher, which sets
            // the same day again.
            if(day.length() == 1)
            	day = "0" + day;
            picker.dayDisplay.setText(day);
            if(picker.dateListener != null)
            	picker.dateListener.onDateChanged(picker.calendar);
        } 
    	catch(Exception e)
        {
			e.printStackTrace();
		}
    }
}
