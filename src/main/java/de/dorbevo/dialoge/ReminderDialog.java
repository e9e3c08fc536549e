/*
 * Lets the user pick a reminder date, time and title for a TblAnleitung. The constructor starts
 * from the current date and time; when the manual already has a reminder, it loads that reminder
 * into both pickers and shows a different title. The pickers report changes through the
 * DateChangeListener and OnTimeChangedListener callbacks. These copy the values into the
 * year-to-minute fields, which getSelectedTimeMillis combines. Callers add a set-date button to
 * the top row and cancel and delete buttons to the bottom row, then handle clicks on the returned
 * buttons themselves. The delete button is enabled only while a reminder is stored.
 */
package de.dorbevo.dialoge;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import de.dorbevo.R;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.helper.screensize.ScreenSize;
import de.dorbevo.widgets.DatePicker;
import de.dorbevo.widgets.OnTimeChangedListener;
import de.dorbevo.widgets.DateChangeListener;
import de.dorbevo.widgets.TimePicker;

import java.util.Calendar;

public final class ReminderDialog extends Dialog implements DateChangeListener, OnTimeChangedListener {
	private Activity activity;
	private TextView titleView;
	private TextView eventLabel;
	private LinearLayout buttonLayout;
	private LinearLayout topButtonLayout;
	private ScreenSize metrics;
	private int buttonsAdded = 0;
	/**
	 * The bottom row holds two buttons, cancel and delete, both added through addButton; the
	 * set-date button lives in the top row and is not counted.
	 */
	private int buttonCount = 2;
	private TblAnleitung manual;
	private EditText eventTitleInput;
	/**
	 * Stays null until createDeleteButton runs, so updateDeleteButtonState does nothing before
	 * that.
	 */
	private Button deleteButton = null;
	private DatePicker datePicker;
	private TimePicker timePicker;
	private int hour;
	private int minute;
	private int day;
	/**
	 * Zero-based, as Calendar.MONTH returns it and Calendar.set expects it.
	 */
	private int month;
	private int year;

	public ReminderDialog(final Activity context, final TblAnleitung manual) {
		super(context, R.style.MyStandardAlertDialog);

		this.setContentView(R.layout.erinnerungdialog);
		this.activity = context;
		this.manual = manual;

		this.metrics = ScreenSize.getInstance(activity);
		// Half the medium spacing, used only as the label's left padding.
		final int labelFixPadding = ScreenSize.getSpacingMedium() / 2;

		// title
		this.titleView = (TextView) findViewById(R.id.title);
		this.titleView.setTextSize(metrics.sizeFactor, metrics.getLargeTextSize(activity));
		this.titleView.setPadding(ScreenSize.getIconSpacing(), ScreenSize.getDividerWidth(), 0, ScreenSize.getDividerWidth());

		// Label für Name des Erinnerungsereignis
		this.eventLabel = (TextView) findViewById(R.id.lbEventTitle);
		this.eventLabel.setTextSize(metrics.sizeFactor, ScreenSize.getDefaultTextSize());
		this.eventLabel.setPadding(labelFixPadding, 0, 0, 0);

		// Input
		this.eventTitleInput = (EditText) findViewById(R.id.txEventTitle);
		this.eventTitleInput.setTextSize(metrics.sizeFactor, ScreenSize.getDefaultTextSize());
		// The manual name is only a hint; getEventTitle returns typed text, so an untouched field
		// yields an empty string.
		this.eventTitleInput.setHint(manual.getName());
		this.eventTitleInput.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.holo_textview));
		this.eventTitleInput.setHintTextColor(this.activity.getResources().getColor(R.color.grau));

		this.buttonLayout = (LinearLayout) findViewById(R.id.layoutButtons);
		this.topButtonLayout = (LinearLayout) findViewById(R.id.layoutButtonsTop);

		// Defaults are the current moment, so an untouched dialog with no stored reminder yields
		// roughly now.
		final Calendar calendar = Calendar.getInstance();
		this.year = calendar.get(Calendar.YEAR);
		this.month = calendar.get(Calendar.MONTH);
		this.day = calendar.get(Calendar.DAY_OF_MONTH);
		this.minute = calendar.get(Calendar.MINUTE);
		this.hour = calendar.get(Calendar.HOUR_OF_DAY);
		this.datePicker = (DatePicker) findViewById(R.id.datePicker1);
		this.datePicker.setDateListener(this);

		this.timePicker = (TimePicker) findViewById(R.id.timePicker2);
		this.timePicker.setTimeListener(this);
		// 24-hour mode with the AM/PM control hidden, in line with the HOUR_OF_DAY value kept in
		// hour.
		this.timePicker.setHourMode(24);
		this.timePicker.hideAmPm(true);

		final long t = this.manual.getReminderDate();
		// 0 means no reminder is stored; updateDeleteButtonState uses the same test.
		if (t != 0) {
			final Calendar out = Calendar.getInstance();
			out.setTimeInMillis(t);
			// Only the pickers are set here; the fields keep the current time unless the pickers
			// report the new values back through the callbacks.
			this.datePicker.setDate(out);
			this.timePicker.setCalendar(out);
			this.titleView.setText(this.activity.getResources().getString(R.string.aktuellerTermin));
			} else {
			this.titleView.setText(this.activity.getResources().getString(R.string.terminSetzen));
		}
	}

	/**
	 * Fügt einen Button hinzu
	 */
	private Button addButton(final int stringID) {
		this.buttonsAdded++;
		final Button button = new Button(this.getContext());
		final LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.topMargin = 2;
		if (this.buttonCount > 1) {
			params.weight = 1f;
		}
		if (this.buttonsAdded < this.buttonCount) {
			params.rightMargin = 2;
		}

		button.setText(this.getContext().getResources().getString(stringID));
		button.setTextSize(this.metrics.sizeFactor, this.metrics.getTextSizeValue(this.activity));
		button.setTextColor(this.getContext().getResources().getColor(R.color.schwarz));
		button.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button));
		button.setLayoutParams(params);
		this.buttonLayout.addView(button);
		return button;
	}

	public final long getSelectedTimeMillis() {
		final Calendar date = Calendar.getInstance();
		// The five-argument set keeps seconds and milliseconds from the current time: picking
		// 14:30 while the clock reads 09:12:17.250 yields 14:30:17.250 on the chosen day.
		date.set(this.year, this.month, this.day, this.hour, this.minute);
		return date.getTimeInMillis();
	}

	@Override
	public final void onTimeChanged(final int hourOfDay, final int minute, final int second) {
		// Seconds are ignored.
		this.hour = hourOfDay;
		this.minute = minute;
	}

	@Override
	public final void onDateChanged(final Calendar c) {
		this.year = c.get(Calendar.YEAR);
		this.month = c.get(Calendar.MONTH);
		this.day = c.get(Calendar.DAY_OF_MONTH);
	}

	public final String getEventTitle() {
		return this.eventTitleInput.getText().toString();
	}

	// Button-Erzeugungsmethoden
	public final Button createSetDateButton() {
		// Built without addButton: no weight, no margin logic, not counted in buttonsAdded, and
		// placed in the top row.
		final Button button = new Button(this.getContext());
		final LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.topMargin = 2;
		button.setText(this.getContext().getResources().getString(R.string.terminSetzen));
		button.setTextSize(this.metrics.sizeFactor, this.metrics.getTextSizeValue(this.activity));
		button.setTextColor(this.getContext().getResources().getColor(R.color.schwarz));
		button.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.button));
		button.setLayoutParams(params);
		this.topButtonLayout.addView(button);
		return button;
	}

	public final Button createCancelButton() {
		return this.addButton(R.string.dialogButtonAbbrechen);
	}

	public final Button createDeleteButton() {
		// Applying the state right away makes the button start disabled when no reminder is
		// stored.
		this.deleteButton = this.addButton(R.string.terminLoeschen);
		this.updateDeleteButtonState();
		return this.deleteButton;
	}

	public final void updateDeleteButtonState() {
		if (this.deleteButton != null) {
			// Grey text marks the disabled state and black the enabled one.
			if (this.manual.getReminderDate() == 0) {
				this.deleteButton.setEnabled(false);
				this.deleteButton.setTextColor(this.getContext().getResources().getColor(R.color.grau));
			}else {
				this.deleteButton.setEnabled(true);
				this.deleteButton.setTextColor(this.getContext().getResources().getColor(R.color.schwarz));
			}
		}
	}

	@Override
	public final void onBackPressed() {
		// Back only dismisses; unlike the alert dialog, it clicks no button.
		this.dismiss();
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
