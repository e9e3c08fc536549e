package de.dorbevo.widgets;

import java.util.Calendar;

public interface TimeChangeListener 
{
	public void onDateChanged(Calendar calendar);
}
