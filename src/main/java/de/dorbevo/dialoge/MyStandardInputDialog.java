/*
 * Builds a single-line text input dialog in the constructor, sized like the alert dialog, with an
 * upper-cased title, a hint and optional preset text. Exactly two buttons are planned: addButton
 * lays them out for a count of two, and a back press clicks the second child of the button row
 * before dismissing. Callers add OK and cancel through the create methods, attach their own
 * handlers to the returned buttons and read the entry with getInputText.
 */
package de.dorbevo.dialoge;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import de.dorbevo.R;
import de.dorbevo.helper.screensize.ScreenSize;

public final class MyStandardInputDialog extends Dialog implements android.view.View.OnClickListener {
	private TextView titleView;
	private EditText inputField;
	private Activity activity;
	private LinearLayout buttonLayout;
	private String title;
	private ScreenSize metrics;
	private int buttonsAdded = 0;
	/**
	 * Child index clicked on back; 1 is the second button added, for example the cancel button if
	 * OK was created first.
	 */
	private int buttonIndex = 0;
	/**
	 * Fixed at two, so only the first button added gets the gap margin.
	 */
	private int buttonCount = 0;

	public MyStandardInputDialog(final Activity context, final String title, final String hint, final String inputText, final int maxChars, final int inputType,
			final boolean monospacedText) {
		super(context, R.style.MyStandardAlertDialog);
		buttonIndex = 1;		
		this.title = title;
		buttonCount = 2;

		this.setContentView(R.layout.mystandardinputdialog);
		this.activity = context;
		this.metrics = ScreenSize.getInstance(activity);

		// Die Breite der Message-Box anpassen
		final WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.width = DialogSizer.getInstance().computeWidth(activity,false);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.getWindow().setAttributes(lp);

		// title
		titleView = (TextView) findViewById(R.id.title);
		titleView.setTextSize(metrics.sizeFactor, metrics.getLargeTextSize(activity));
		titleView.setPadding(ScreenSize.getIconSpacing(), ScreenSize.getDividerWidth(), 0, ScreenSize.getDividerWidth());
		final int innerBorder = ScreenSize.getSpacingMedium();
		final int inputBorder = ScreenSize.getBorderWidth();
		final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// These margins are raw pixels, unlike the ScreenSize-based paddings.
		params.bottomMargin = 20;
		params.topMargin = 30;

		// Message
		this.inputField = (EditText) findViewById(R.id.text);
		this.inputField.setTextSize(metrics.sizeFactor, metrics.getTextSizeValue(activity));
		this.inputField.setTextColor(this.getContext().getResources().getColor(R.color.schwarz));
		this.inputField.setPadding(innerBorder, inputBorder, 0, inputBorder);
		this.inputField.setHint(hint);
		this.inputField.setSingleLine(true);
		this.inputField.setGravity(Gravity.LEFT);
		this.inputField.setLayoutParams(params);
		// With null the field stays empty and shows the hint; preset text is fully selected, so
		// typing replaces it.
		if (inputText != null) {
			this.inputField.setText(inputText);
			this.inputField.selectAll();
		}

		this.buttonLayout = (LinearLayout) findViewById(R.id.layoutButtons);

		// title must not be null.
		this.titleView.setText(this.title.toUpperCase());
	}

	/**
	 * Fügt einen Button hinzu
	 */
	private Button addButton(final int stringID) {
		// Same layout rule as the alert dialog: each button takes weight 1, and only the first
		// gets a 2 pixel right margin.
		this.buttonsAdded++;
		final Button button = new Button(this.getContext());
		final LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.topMargin = 2;
		if (this.buttonCount > 1) {
			params.weight = 1f;
		}
		if (this.buttonsAdded < buttonCount) {
			params.rightMargin = 2;
		}

		button.setText(this.getContext().getResources().getString(stringID));
		button.setTextSize(this.metrics.sizeFactor, this.metrics.getTextSizeValue(this.activity));
		button.setTextColor(this.getContext().getResources().getColor(R.color.schwarz));
		button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button));
		button.setLayoutParams(params);
		this.buttonLayout.addView(button);
		return button;
	}

	// Button-Erzeugungsmethoden
	public final Button createOkButton() {
		return this.addButton(R.string.dialogButtonOK);
	}

	public final Button createCancelButton() {
		return this.addButton(R.string.dialogButtonAbbrechen);
	}

	public final String getInputText() {
		// Returns the text as currently typed, possibly empty; the hint is never returned.
		return this.inputField.getText().toString();
	}

	/**
	 * @return the inputField
	 */
	public final TextView getInputField() {
		return this.inputField;
	}

	@Override
	public final void onBackPressed() {
		// Both buttons must exist before back is pressed; with fewer than two children getChildAt
		// returns null and performClick throws.
		final Button bt = (Button) this.buttonLayout.getChildAt(this.buttonIndex);
		bt.performClick();
		this.dismiss();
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
