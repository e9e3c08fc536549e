/*
 * Applies a typed year to the calendar once the field holds four characters, clamping it to
 * minYear..maxYear, and notifies dateListener after each change to the text.
 */
package de.dorbevo.widgets;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Calendar;

final class YearTextWatcher implements TextWatcher
{
	private DatePicker picker;
	
	YearTextWatcher(DatePicker picker)
	{
		this.picker=picker;
	}
	
    @Override
    public final void afterTextChanged(Editable s) 
    {
        try
        {
        	if(s.toString().length() == 4)
        	{
	        	int newYear = Integer.parseInt(s.toString());
	        	// The text itself is left alone, so "2150" stays visible while the calendar holds
	        	// 2100, until YearFocusListener redraws it on focus loss.
	        	if(newYear > picker.maxYear)
	        		picker.calendar.set(Calendar.YEAR, picker.maxYear);
	        	else if(newYear < picker.minYear)
	        		picker.calendar.set(Calendar.YEAR, picker.minYear);
	        	else
	        		picker.calendar.set(Calendar.YEAR, newYear);
        	}
        	// Also runs for shorter text, when the calendar is left unchanged.
        	if(picker.dateListener != null)
            	picker.dateListener.onDateChanged(picker.calendar);
        }
        catch(Exception e)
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
