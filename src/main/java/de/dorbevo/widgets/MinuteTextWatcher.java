/*
 * Writes each non-empty edit of the minute field into the TimePicker's calendar as MINUTE, then
 * calls notifyListener.
 */
package de.dorbevo.widgets;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Calendar;

final class MinuteTextWatcher implements TextWatcher {
	private TimePicker picker;
	
	MinuteTextWatcher(TimePicker picker) {
		this.picker = picker;
	}
	
	public void afterTextChanged(Editable s) {
		try {
			if(s.toString().length() > 0) {
				this.picker.calendar.set(Calendar.MINUTE, Integer.parseInt(s.toString()));
				this.picker.notifyListener();
			};
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	};
	
	public void beforeTextChanged(CharSequence s, 
		int start, int count, int after) {}
	
	public void onTextChanged(CharSequence s, 
		int start, int before, int count) {};
}
