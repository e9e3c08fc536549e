/*
 * Input filter that judges each edit of a text field by the number the field would hold
 * afterwards.
 */
package de.dorbevo.widgets;

import android.text.InputFilter;
import android.text.Spanned;

final class RangeInputFilter implements InputFilter {
	private int minValue = 0;
	private int maxValue = 0;
	
	public RangeInputFilter(TimePicker picker, int minValue, int maxValue) {
		this.maxValue = maxValue;
	}
	
	public CharSequence filter(CharSequence source,
		int start, int end, Spanned dest, int dstart, int dend) {
		
		try {
			// Splices the inserted text into the existing text; for example, "1" with "5" typed at
			// the end gives 15.
			int value = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
			// Accept the input only if the resulting number lies between the two bounds
			boolean inRange = (maxValue > minValue ? value >= minValue && value <= maxValue : value >= maxValue && value <= minValue);
			if (inRange) {
				return null;
			}
		} catch (NumberFormatException nfe) { }
		// Returning an empty string drops the typed characters; results that are out of range or
		// unparsable end up here.
		return "";
	}
}
