/*
 * Hour and minute picker with plus and minus buttons, editable fields and an AM/PM button, all
 * acting on one shared Calendar. The listener classes in this package change calendar directly and
 * then call updateDisplay, which rewrites every field from it. hourMode picks 12-hour display from
 * Calendar.HOUR or 24-hour display from HOUR_OF_DAY, and applyFilters sets the matching input
 * bounds. notifyListener reports the current time to the listener given to setTimeListener.
 */
package de.dorbevo.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import de.dorbevo.R;
import de.dorbevo.helper.screensize.ScreenSize;

import java.util.Calendar;
import java.util.Locale;

/**
 * Widget used to pick a time
 */
public class TimePicker extends LinearLayout 
{
	private View root;
	
	/**
	 * Read by updateDisplay to decide whether to label the AM/PM button; setHourMode and hideAmPm
	 * change it together with the button's visibility.
	 */
	private boolean showAmPm = true;
	
	/**
	 * Only 12 means 12-hour mode; every check treats any other value as 24-hour mode.
	 */
	int hourMode = 12;
	
	Calendar calendar;
	
	private Button hourPlusButton;
	EditText hourDisplay;
	private Button hourMinusButton;
	
	private Button minutePlusButton;
	EditText minuteDisplay;
	private Button minuteMinusButton;
	
	private Button amPmButton;
	
	private Context context;
	
	private ScreenSize screenSize;
	
    /**
     * Created during field initialization with a reference to this picker, before the buttons and
     * calendar exist.
     */
    private View.OnClickListener hourPlusListener = new HourPlusListener(this);

    private View.OnClickListener hourMinusListener = new HourMinusListener(this);
    
    private View.OnClickListener minutePlusListener = new MinutePlusListener(this);
    
    private View.OnClickListener minuteMinusListener = new MinuteMinusListener(this);
    
    private View.OnClickListener amPmListener = new AmPmToggleListener(this);
    
    private OnTimeChangedListener timeListener = null;
    
    private TextWatcher hourWatcher = new HourTextWatcher(this);
    
    private TextWatcher minuteWatcher = new MinuteTextWatcher(this);
	
    // Konstruktor
    
	/**
	* Creates a new time picker
	*
	* @param context the application environment
	* @param attrs the gui attributes
	*/
	public TimePicker(Context context, AttributeSet attrs) 
	{
		super(context,attrs);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		root = inflater.inflate(R.layout.timepicker, null);
		this.addView(root);
		
		this.context = context;
		
		screenSize = ScreenSize.getInstance(this.context);
		
		hourPlusButton = (Button) root.findViewById(R.id.hour_plus);
		hourPlusButton.setOnClickListener(hourPlusListener);
		hourPlusButton.setLayoutParams(screenSize.createVerticalMarginParams(this.context, 10, 0));
		
	    hourDisplay = (EditText) root.findViewById(R.id.hour_display);
	    hourDisplay.addTextChangedListener(hourWatcher);
	    hourDisplay.setLayoutParams(screenSize.createVerticalMarginParams(this.context, 0, 0));
	    hourMinusButton = (Button) root.findViewById(R.id.hour_minus);
	    hourMinusButton.setOnClickListener(hourMinusListener);
	    hourMinusButton.setLayoutParams(screenSize.createVerticalMarginParams(this.context, 0, 30));
		
	    minutePlusButton = (Button) root.findViewById(R.id.min_plus);
	    minutePlusButton.setOnClickListener(minutePlusListener);
	    minutePlusButton.setLayoutParams(screenSize.createVerticalMarginParams(this.context, 10, 0));
		
	    minuteDisplay = (EditText) root.findViewById(R.id.min_display);
	    minuteDisplay.addTextChangedListener(minuteWatcher);
	    minuteDisplay.setLayoutParams(screenSize.createVerticalMarginParams(this.context, 0, 0));
        minuteMinusButton = (Button) root.findViewById(R.id.min_minus);
        minuteMinusButton.setOnClickListener(minuteMinusListener);
        minuteMinusButton.setLayoutParams(screenSize.createVerticalMarginParams(this.context, 0, 30));
        
        amPmButton = (Button) root.findViewById(R.id.am_pm);
        amPmButton.setOnClickListener(amPmListener);
        amPmButton.setLayoutParams(screenSize.createVerticalMarginParams(this.context, 0, 0));

        // Starts at the current time; updateDisplay runs before the minute line below, so the
        // minute ends up unpadded, e.g. "7" instead of "07".
        calendar = Calendar.getInstance();
        
        if(hourMode == 12)
        {
            hourDisplay.setText(String.valueOf(calendar.get(Calendar.HOUR)));
            updateDisplay();
        }
        else
        	hourDisplay.setText(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
        
        minuteDisplay.setText(String.valueOf(calendar.get(Calendar.MINUTE)));
        applyFilters();
	}
    
	/**
	 * Bounds match Calendar.HOUR (0 to 11) in 12-hour mode, HOUR_OF_DAY (0 to 23) otherwise, and 0
	 * to 59 for minutes; each call replaces the earlier filters.
	 */
	private void applyFilters()
	{
		try
		{
			if(hourMode == 12)
				hourDisplay.setFilters(new InputFilter[]{new RangeInputFilter(this, 0, 11)});   
			else
				hourDisplay.setFilters(new InputFilter[]{new RangeInputFilter(this, 0, 23)});
			
            minuteDisplay.setFilters(new InputFilter[]{new RangeInputFilter(this, 0, 59)});   
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * At 14:05 this reports (2, 5, Calendar.PM) in 12-hour mode and (14, 5, -1) in 24-hour mode,
	 * with -1 in place of the AM/PM value.
	 */
	final synchronized void notifyListener()
	{
	    if (timeListener != null) 
	    {
	    	if(hourMode == 12)
	    		timeListener.onTimeChanged(calendar.get(Calendar.HOUR), calendar.get(Calendar.MINUTE), calendar.get(Calendar.AM_PM));
	    	else
	    		timeListener.onTimeChanged(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), -1);
	    }
	}

	/**
	 * 12-hour mode shows noon and midnight as hour 0, so 12:07 PM appears as "0", "07" and "PM",
	 * or "Nachm." when the default language is German.
	 */
	final void updateDisplay() 
	{
		if(hourMode == 12)
			hourDisplay.setText(String.valueOf(calendar.get(Calendar.HOUR)));
		else
            hourDisplay.setText(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
		
        String minute = String.valueOf(calendar.get(Calendar.MINUTE));
        if(minute.length() == 1)
        {
            minute = "0" + minute;
        }
        minuteDisplay.setText(minute);
        
        if(showAmPm)
        {
            if(calendar.get(Calendar.AM_PM) == Calendar.AM)
            {
            	if(Locale.getDefault().getLanguage().equals(Locale.GERMAN.toString()))
            		amPmButton.setText("Vorm.");
            	else
            		amPmButton.setText("AM");
            }
            else
            {
            	if(Locale.getDefault().getLanguage().equals(Locale.GERMAN.toString()))
            		amPmButton.setText("Nachm.");
            	else
            		amPmButton.setText("PM");
            }
        }
	}
	
	/**
	 * Filters are swapped before updateDisplay, so the rewritten hour, e.g. "14" at 14:00 in
	 * 24-hour mode, is set while the matching bound is already in place.
	 */
	public final void setHourMode(int mode)
	{
		hourMode = mode;
		showAmPm = mode == 12;
		amPmButton.setVisibility(mode == 12 ? VISIBLE : GONE);
		applyFilters();
		updateDisplay();
	}
	
    public final void setTimeListener(OnTimeChangedListener listener) 
    {
        timeListener = listener;
    }
    
    /**
     * Stores the caller's calendar itself, so later button presses change that object; filters and
     * fields are then refreshed for the current hourMode.
     */
    public final void setCalendar(Calendar calendar)
    {
    	this.calendar = calendar;
    	applyFilters();
    	updateDisplay();
    }
    
    /**
     * Works apart from hourMode: hiding it in 12-hour mode keeps the 0 to 11 hour but stops
     * updateDisplay from relabelling the button.
     */
    public final void hideAmPm(boolean hide)
    {
    	showAmPm = !hide;
    	amPmButton.setVisibility(hide ? GONE : VISIBLE);
    }
}
