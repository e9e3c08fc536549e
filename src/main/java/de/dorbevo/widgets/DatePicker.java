/*
 * Date picker with a plus button, a text field and a minus button for each of month, day and year,
 * all acting on one shared Calendar. The listener classes in this package read and change that
 * calendar and the package-private fields directly, then redraw the fields and tell dateListener.
 * Day and year also accept typed input through DayTextWatcher and YearTextWatcher, while
 * DayRangeFilter limits typed days to the current month's length and the year field takes at most
 * four characters.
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

public class DatePicker extends LinearLayout 
{
	private View root;
	
	/**
	 * Bounds for the year buttons, which wrap from one end to the other, and for YearTextWatcher,
	 * which clamps typed years to them.
	 */
	int minYear = 1900;
	int maxYear = 2100;
	
	/**
	 * Mutable date state; the listener classes change this object in place, and setDate replaces
	 * it with the caller's own instance.
	 */
	Calendar calendar;
	
	/**
	 * Indexed by Calendar.MONTH, which runs from 0 for January to 11 for December.
	 */
	String[] monthNames;
	
	private Button monthPlusButton;
	EditText monthDisplay;
	private Button monthMinusButton;
	
	private Button dayPlusButton;
	EditText dayDisplay;
	private Button dayMinusButton;
	
	private Button yearPlusButton;
	EditText yearDisplay;
	private Button yearMinusButton;
	
	private Context context;
	
	private ScreenSize screenSize;
	
    /**
     * Created during field initialization, before the constructor body runs; the listener
     * constructors only store this picker, so the still-null calendar and views are not read yet.
     */
    private View.OnClickListener monthPlusListener = new MonthPlusListener(this);

    private View.OnClickListener monthMinusListener = new MonthMinusListener(this);
    
    private View.OnClickListener dayPlusListener = new DayPlusListener(this);
    
    private View.OnClickListener dayMinusListener = new DayMinusListener(this);
    
    private View.OnClickListener yearPlusListener = new YearPlusListener(this);
    
    private View.OnClickListener yearMinusListener = new YearMinusListener(this);
    
    private View.OnFocusChangeListener yearFocusListener = new YearFocusListener(this);
    
    private TextWatcher dayWatcher = new DayTextWatcher(this);
    
    private TextWatcher yearWatcher = new YearTextWatcher(this);
    
    /**
     * Null until setDateListener is called; each notifying listener checks for null first.
     */
    DateChangeListener dateListener = null;
    
    // Konstruktor
	
	/**
	* Creates a new date picker
	*
	* @param context the application environment
	* @param attrs the gui attributes
	*/
	public DatePicker(Context context, AttributeSet attrs) 
	{
		super(context,attrs);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		root = inflater.inflate(R.layout.datepicker, null);
		this.addView(root);
		
		this.context = context;
		
		screenSize = ScreenSize.getInstance(this.context);
		
		// Locale.GERMAN.toString() is "de", so German abbreviations are used only when the default
		// language is German.
		if(Locale.getDefault().getLanguage().equals(Locale.GERMAN.toString()))
			monthNames = new String[]{"Jan", "Feb", "Mar", "Apr", "Mai", "Jun", "Jul", "Aug", "Sep", "Okt", "Nov", "Dez"};
		else
			monthNames = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
		
		//Month
		monthPlusButton = (Button) root.findViewById(R.id.month_plus);
		monthPlusButton.setOnClickListener(monthPlusListener);
		monthPlusButton.setLayoutParams(screenSize.createVerticalMarginParams(this.context, 10, 0));
	    monthDisplay = (EditText) root.findViewById(R.id.month_display);
	    monthDisplay.setLayoutParams(screenSize.createVerticalMarginParams(this.context, 0, 0));
	    monthMinusButton = (Button) root.findViewById(R.id.month_minus);
	    monthMinusButton.setOnClickListener(monthMinusListener);
	    monthMinusButton.setLayoutParams(screenSize.createVerticalMarginParams(this.context, 0, 10));
		
        //Day
	    dayPlusButton = (Button) root.findViewById(R.id.date_plus);
	    dayPlusButton.setOnClickListener(dayPlusListener);
	    dayPlusButton.setLayoutParams(screenSize.createVerticalMarginParams(this.context, 10, 0));
        dayDisplay =  (EditText) root.findViewById(R.id.date_display);
        dayDisplay.addTextChangedListener(dayWatcher);
        dayDisplay.setLayoutParams(screenSize.createVerticalMarginParams(this.context, 0, 0));
        dayMinusButton = (Button) root.findViewById(R.id.date_minus);
        dayMinusButton.setOnClickListener(dayMinusListener);
        dayMinusButton.setLayoutParams(screenSize.createVerticalMarginParams(this.context, 0, 10));
        
        //Year
        yearPlusButton = (Button) root.findViewById(R.id.year_plus);
        yearPlusButton.setOnClickListener(yearPlusListener);
        yearPlusButton.setLayoutParams(screenSize.createVerticalMarginParams(this.context, 10, 0));
        yearDisplay = (EditText) root.findViewById(R.id.year_display);
        yearDisplay.setOnFocusChangeListener(yearFocusListener);
        yearDisplay.addTextChangedListener(yearWatcher);
        yearDisplay.setLayoutParams(screenSize.createVerticalMarginParams(this.context, 0, 0));
        yearMinusButton = (Button) root.findViewById(R.id.year_minus);
        yearMinusButton.setOnClickListener(yearMinusListener);
        yearMinusButton.setLayoutParams(screenSize.createVerticalMarginParams(this.context, 0, 10));
        
        // Starts at the current date in the default time zone and locale.
        calendar = Calendar.getInstance();
        
        // The first day text has none of the zero padding the day buttons add, and the filters go
        // on only after these texts are set; setting the day and year texts already runs their
        // watchers.
        monthDisplay.setText(monthNames[calendar.get(Calendar.MONTH)]);
        dayDisplay.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        yearDisplay.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        
        applyFilters();
	}
    
	/**
	 * Fits the day filter to the current month's actual length, for example 1 to 29 for February
	 * 2024, and caps the year field at four characters; setFilters replaces any earlier filters.
	 */
	private void applyFilters()
	{
		try
		{
			InputFilter[] filterArr;
			filterArr = new InputFilter[1];
	        filterArr[0] = new DayRangeFilter(this, 1,calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
	        dayDisplay.setFilters(filterArr);
	        filterArr = new InputFilter[1];
	        filterArr[0] = new InputFilter.LengthFilter(4);
	        yearDisplay.setFilters(filterArr);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	
	}
	
    public final void setDateListener(DateChangeListener listener)
    {
    	dateListener = listener;
    }
    
    /**
     * The given calendar is stored, not copied, so later button presses and typing change the
     * caller's object. Setting the day and year texts runs their watchers, which write the values
     * back, clamping a four-digit year outside minYear..maxYear, and call dateListener.
     */
    public final void setDate(Calendar calendar)
    {
    	this.calendar = calendar;
    	monthDisplay.setText(monthNames[this.calendar.get(Calendar.MONTH)]);
        dayDisplay.setText(String.valueOf(this.calendar.get(Calendar.DAY_OF_MONTH)));
        yearDisplay.setText(String.valueOf(this.calendar.get(Calendar.YEAR)));
        applyFilters();
    }
}
