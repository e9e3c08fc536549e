/*
 * Accepts an edit to the day field only when the text it leaves behind is a number from 1 to the
 * maximum given at construction.
 */
package de.dorbevo.widgets;

import android.text.InputFilter;
import android.text.Spanned;

final class DayRangeFilter implements InputFilter 
{	
	private int maxValue;
	
    private int minValue = 1;

    public DayRangeFilter(DatePicker picker, int min, int max)
    {
        maxValue = max;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start,
            int end, Spanned dest, int dstart, int dend) 
	{
        try 
        {
            // Builds the text as it would read after the edit: kept prefix, new characters, kept
            // suffix. With "3" present, typing "5" gives 35, above 31, and is turned down.
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
            
            boolean allowed = true;
            
            if(maxValue > minValue)
            {
	            if(input < minValue || input > maxValue)
	                allowed = false;
            }
            else
            {
            	if(input < maxValue || input > minValue)
	                allowed = false;
            }
            
            if (allowed)
                return null;

        } catch (NumberFormatException nfe) { }
        // Returning "" drops the inserted characters while null keeps them; a deletion inserts
        // nothing, so it goes through even when the rest is empty or out of range.
        return "";
    }
}
