/*
 * Moves the picker forward one year on a click, wrapping from maxYear to minYear, then redraws all
 * fields, fits the day filter and notifies dateListener.
 */
package de.dorbevo.widgets;

import android.text.InputFilter;
import android.view.View;

import java.util.Calendar;

final class YearPlusListener implements View.OnClickListener
{
	private DatePicker picker;
	
	YearPlusListener(DatePicker picker)
	{
		this.picker=picker;
	}
	
    @Override
	public final void onClick(View v)
    {
        try
        {
        	picker.yearDisplay.requestFocus();
        	// At or above maxYear (2100) the year jumps to minYear; otherwise add goes forward one
        	// year and turns February 29, 2024 into February 28, 2025.
        	if(picker.calendar.get(Calendar.YEAR) >= (picker.maxYear))
        		picker.calendar.set(Calendar.YEAR, picker.minYear);
        	else
        		picker.calendar.add(Calendar.YEAR, 1);
        	// Month and day are read back from the calendar, since changing the year can move
        	// them.
        	picker.monthDisplay.setText(picker.monthNames[picker.calendar.get(Calendar.MONTH)]);
        	picker.yearDisplay.setText(String.valueOf(picker.calendar.get(Calendar.YEAR)));
        	String day = String.valueOf(picker.calendar.get(Calendar.DAY_OF_MONTH));
            if(day.length() == 1)
            	day = "0" + day;
            picker.dayDisplay.setText(day);
            try
            {
	            InputFilter[] filterArr;
				filterArr = new InputFilter[1];
		        filterArr[0] = new DayRangeFilter(picker, 1,picker.calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		        picker.dayDisplay.setFilters(filterArr);
            }
            catch(Exception e)
            {
            	// If the filter cannot be built, the day is shown again from the calendar,
            	// unpadded.
            	picker.dayDisplay.setText(""+picker.calendar.get(Calendar.DAY_OF_MONTH));
            	e.printStackTrace();
            }
            if(picker.dateListener != null)
            	picker.dateListener.onDateChanged(picker.calendar);
		} 
        catch(Exception e)
        {
			e.printStackTrace();
		}
    }
}
