/*
 * Pushes each non-empty edit of the hour field into the TimePicker's shared calendar, then calls
 * notifyListener so the picker reports the new time.
 */
package de.dorbevo.widgets;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Calendar;

final class HourTextWatcher implements TextWatcher {
	private TimePicker picker;
	
	HourTextWatcher(TimePicker picker) {
		this.picker = picker;
	}
	
	public void afterTextChanged(Editable s) {
		try {
			// An empty field leaves the calendar unchanged, so clearing the text never fires the
			// listener.
			if(s.toString().length() > 0) {
				// In 12-hour mode the entered value is the hour of the half day
				if(this.picker.hourMode == 12)  {
					this.picker.calendar.set(Calendar.HOUR, Integer.parseInt(s.toString()));
				} else {
					this.picker.calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(s.toString()));
				}
				this.picker.notifyListener();
			};
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	};
	
	public void beforeTextChanged(CharSequence s,
		int start, int count, int after) {};
	
	public void onTextChanged(CharSequence s,
		int start, int before, int count) {};
}
