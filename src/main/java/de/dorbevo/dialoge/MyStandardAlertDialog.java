/*
 * Builds a message dialog entirely in the constructor. The constructor sets the layout, narrows
 * the window to the width from DialogSizer, styles an upper-cased title and a scrollable message,
 * and keeps the button row for later. Callers then add buttons through the create methods. Each of
 * these goes through addButton and returns the button, so the caller can attach its own click
 * handling. addButton sizes the buttons from the buttonCount given up front, not from how many are
 * actually created. A back press either only dismisses or first clicks a default button.
 */
package de.dorbevo.dialoge;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import de.dorbevo.R;
import de.dorbevo.helper.screensize.ScreenSize;

public final class MyStandardAlertDialog extends Dialog implements android.view.View.OnClickListener {

	private TextView _titleTextView;
	private TextView messageView;
	private Activity _myActivity;
	private LinearLayout layoutButtons;
	private String _messageText;
	private String _title;
	private ScreenSize screenSize;
	/**
	 * Expected number of buttons, fixed at construction; addButton uses it for weight and margins.
	 */
	private int buttonCount = 0;
	/**
	 * Running count of added buttons, incremented before each button is laid out.
	 */
	private int buttonsAdded = 0;
	/**
	 * Child index in the button row that is clicked on back; -1 means back only dismisses.
	 */
	private int defaultButtonIndex = 0;

	/**
	 * Konstruktor
	 */
	public MyStandardAlertDialog(final Activity context, final String title, final String message, final int buttonCount, final int defaultButtonIndex,
			final boolean shouldCenterMessage, final boolean shouldCenterVertically) {
		super(context, R.style.MyStandardAlertDialog);
		this.defaultButtonIndex = defaultButtonIndex;
		_title = title;
		_messageText = message;
		this.buttonCount = buttonCount;

		// Content is set in the constructor rather than in onCreate, so the views found below and
		// the button row already exist before show is called.
		this.setContentView(R.layout.mystandardalertdialog);
		_myActivity = context;
		this.screenSize = ScreenSize.getInstance(_myActivity);

		// Die Breite der Message-Box anpassen
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// With false, the width is 90 percent of the shorter screen side, so it stays the same in
		// portrait and landscape.
		lp.width = DialogSizer.getInstance().computeWidth(_myActivity,false);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.getWindow().setAttributes(lp);

		// title
		_titleTextView = (TextView) findViewById(R.id.title);
		_titleTextView.setTextSize(screenSize.sizeFactor, screenSize.getLargeTextSize(_myActivity));
		_titleTextView.setPadding(ScreenSize.getIconSpacing(), ScreenSize.getDividerWidth(), 0, ScreenSize.getDividerWidth());

		// Message
		this.messageView = (TextView) findViewById(R.id.text);
		// Lets a message longer than the view scroll inside the TextView.
		this.messageView.setMovementMethod(new ScrollingMovementMethod());
		this.messageView.setTextSize(screenSize.sizeFactor, screenSize.getTextSizeValue(_myActivity));
		this.messageView.setTextColor(this.getContext().getResources().getColor(R.color.schwarz));
		this.messageView.setPadding(ScreenSize.getIconSpacing(), ScreenSize.getDividerWidth(), ScreenSize.getIconSpacing(), ScreenSize.getDividerWidth());
		if (shouldCenterMessage) {
			this.messageView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		}
		else
			this.messageView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		this.layoutButtons = (LinearLayout) findViewById(R.id.layoutButtons);

		// title must not be null here; upper-casing uses the default locale.
		this._titleTextView.setText(_title.toUpperCase());
		// The surrounding newlines add one empty line above and below the message.
		this.messageView.setText("\n" + _messageText + "\n");
	}

	/**
	 * Fügt einen Button hinzu
	 */
	private Button addButton(final int stringID) {
		// Counting first makes buttonsAdded the 1-based position of this button: with buttonCount
		// 2 the first button gets a 2 pixel right margin as a gap and the second gets none.
		this.buttonsAdded++;
		Button button = new Button(this.getContext());
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.topMargin = 2;
		// Several buttons share the row equally through weight 1; a lone button simply fills it.
		if (this.buttonCount > 1) {
			params.weight = 1f;
		}
		if(this.buttonsAdded<this.buttonCount){
			params.rightMargin = 2;
		}
		
		button.setText(this.getContext().getResources().getString(stringID));
		button.setTextSize(this.screenSize.sizeFactor, this.screenSize.getTextSizeValue(_myActivity));
		button.setTextColor(this.getContext().getResources().getColor(R.color.schwarz));
		button.setBackgroundDrawable(this._myActivity.getResources().getDrawable(R.drawable.button));
		button.setLayoutParams(params);
		this.layoutButtons.addView(button);
		return button;
	}

	// Button-Erzeugungsmethoden
	public final Button createOkButton() {
		return this.addButton(R.string.dialogButtonOK);
	}

	public final Button createYesButton() {
		return this.addButton(R.string.dialogButtonJa);
	}
	
	public final Button createNoButton(){
		return this.addButton(R.string.dialogButtonNein);
	}
	
	public final Button createAbortButton() {
		return this.addButton(R.string.dialogButtonAbbrechen);
	}
	
	public final Button createLaterButton(){
		return this.addButton(R.string.dialogButtonSpaeter);
	}
	
	public final Button createBugReportButton() {
		return this.addButton(R.string.dialogButtonFehlerbericht);
	}

	public final Button createCloseButton() {
		return this.addButton(R.string.dialogButtonSchliessen);
	}

	public final Button createRateButton() {
		return this.addButton(R.string.dialogButtonBewerten);
	}
	
	public final Button createBuyButton() {
		return this.addButton(R.string.dialogButtonKaufen);
	}
	
	public final Button createContinueButton() {
		return this.addButton(R.string.dialogButtonWeiter);
	}
	
	public final Button createDeleteButton(){
		return this.addButton(R.string.dialogButtonLoeschen);
	}
	
	public final Button createDevModeButton() {
		return this.addButton(R.string.devMode);
	}

	public final Button createRemoveButton() {
		return this.addButton(R.string.dialogButtonEntfernen);
	}

	public final Button createNoThanksButton(){
		return this.addButton(R.string.dialogButtonNeinDanke);
	}

	public final Button createMoveButton(){
		return this.addButton(R.string.dialogButtonVerschieben);
	}

	@Override
	public final void onBackPressed() {
		if(defaultButtonIndex==-1){
			this.dismiss();
		}else{ 
			// The index must point at an existing child, otherwise getChildAt returns null and
			// performClick throws; added buttons are appended in the order the create methods were
			// called.
			final Button bt = (Button) layoutButtons.getChildAt(defaultButtonIndex);
			// Running the button's own listener first makes back behave like tapping that button.
			bt.performClick();
			this.dismiss();
		} 
	}

	@Override
	public final void onClick(final View v) {
		this.dismiss();
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
