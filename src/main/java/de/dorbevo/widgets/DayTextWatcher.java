/*
 * Applies a typed day to the picker's calendar, redraws the month and notifies dateListener; empty
 * text is skipped.
 */
package de.dorbevo.widgets;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Calendar;

final class DayTextWatcher implements TextWatcher
{
	private DatePicker picker;
	
	DayTextWatcher(DatePicker picker)
	{
		this.picker=picker;
	}
	
    @Override
    public final void afterTextChanged(Editable s) 
    {
        try
		{
        	if(s.toString().length() > 0)
        	{
        		// In a lenient calendar a day past the month's end rolls into the next month, so
        		// the month text is redrawn from the calendar afterwards.
        		picker.calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(s.toString()));
	        	picker.monthDisplay.setText(picker.monthNames[picker.calendar.get(Calendar.MONTH)]);
	        	if(picker.dateListener != null)
	            	picker.dateListener.onDateChanged(picker.calendar);
        	}
	    }
		catch(NumberFormatException e)
		{
			e.printStackTrace();
		} 
	    catch (Exception e) 
	    {
			e.printStackTrace();
		}
    }

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) 
	{
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		
	}

}
