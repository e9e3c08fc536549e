/*
 * Lets the user pick a position within a list whose entries are a TblAnleitung or TblStep objects.
 * The label starts with the name of the last entry, and position starts at the last index. Taps on
 * the label go to a DialogButtonListener. showSelectionMenu opens a ChoiceDialog that lists every
 * entry with the last one checked, and its dismissal is handed to a DialogDismissListener together
 * with this dialog. orderLabel and position are package-visible; callers read the result with
 * getPosition and add OK and cancel through the create methods.
 */
package de.dorbevo.dialoge;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import de.dorbevo.R;
import de.dorbevo.data.SelectionItem;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblStep;
import de.dorbevo.database2.StepDao;
import de.dorbevo.helper.screensize.ScreenSize;

import java.util.ArrayList;
import java.util.List;

public final class StepOrderDialog extends Dialog {

	private TextView titleView;
	private LinearLayout buttonLayout;
	private Activity activity;
	private TblAnleitung manual;
	private ScreenSize metrics;
	private int buttonsAdded = 0;
	private int buttonCount = 2;
	private List steps;

	TextView orderLabel;
	/**
	 * Index into steps of the chosen entry; the constructor sets it to the last index.
	 */
	int position = 0;

	public StepOrderDialog(final Activity context, final TblAnleitung manual, final List steps) {
		super(context, R.style.MyStandardAlertDialog);

		StepDao.getInstance();
		position = 0;

		this.setContentView(R.layout.stepanordnendialog);

		this.activity = context;
		this.manual = manual;
		this.steps = steps;

		this.metrics = ScreenSize.getInstance(this.activity);

		// title
		this.titleView = (TextView) findViewById(R.id.title);
		this.titleView.setTextSize(metrics.sizeFactor, metrics.getLargeTextSize(this.activity));
		this.titleView.setPadding(ScreenSize.getIconSpacing(), ScreenSize.getDividerWidth(), 0, ScreenSize.getDividerWidth());

		this.orderLabel = (TextView) findViewById(R.id.cbAnordnenNach);
		this.orderLabel.setTextSize(metrics.sizeFactor, ScreenSize.getDefaultTextSize());
		this.orderLabel.setOnClickListener(new DialogButtonListener(this));

		this.buttonLayout = (LinearLayout) findViewById(R.id.layoutButtons);

		this.titleView.setText(this.activity.getResources().getString(R.string.schrittAnordnen).toUpperCase());

		String name = "";
		// steps must not be empty, since get(size - 1) throws on an empty list; an entry of any
		// other type leaves the label empty.
		final Object last = this.steps.get(this.steps.size() - 1);
		if (last instanceof TblAnleitung) {
			if (this.manual.getName().isEmpty()) {
				name = this.activity.getResources().getString(R.string.anleitungen);
			} else {
				name = this.manual.getName();
			}

		} else if (last instanceof TblStep) {
			final TblStep step = (TblStep) last;
			if (step.getName().isEmpty()) {
				// Unnamed steps show their index over the last index, e.g. with four entries the
				// last one reads as the step text followed by 3/3.
				name = this.activity.getResources().getString(R.string.step) + " " + (this.steps.size() - 1) + "/" + (this.steps.size() - 1);
			} else {
				name = step.getName();
			}
		}
		this.orderLabel.setText(name);
		// Matches the label: both refer to the last entry.
		this.position = this.steps.size() - 1;
	}

	/**
	 * Fügt einen Button hinzu
	 */
	private Button addButton(final int stringID) {
		// Same rule as the other dialogs: with two buttons, each gets weight 1 and only the first
		// gets the 2 pixel gap.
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

	// Button-Erzeugungsmethoden
	public final Button createOkButton() {
		return this.addButton(R.string.dialogButtonOK);
	}

	public final Button createCancelButton() {
		return this.addButton(R.string.dialogButtonAbbrechen);
	}

	public final void showSelectionMenu() {
		String name = "";
		final List<SelectionItem> items = new ArrayList<SelectionItem>();
		// i counts every entry, so step keys equal list indexes: for manual, step, step the keys
		// are 0, 1, 2, and an unnamed first step reads 1/2.
		int i = 0;
		for (Object item : this.steps) {
			if (item instanceof TblAnleitung) {
				if (this.manual.getName().isEmpty()) {
					name = this.activity.getResources().getString(R.string.anleitungen);
				} else {
					name = this.manual.getName();
				}
				// The manual always gets key 0, which matches its index only when it is the first
				// entry.
				items.add(new SelectionItem(0, name));
			} else if (item instanceof TblStep) {
				final TblStep step = (TblStep) item;
				if (step.getName().isEmpty()) {
					name = this.activity.getResources().getString(R.string.step) + " " + i + "/" + (this.steps.size() - 1);
				} else {
					name = step.getName();
				}
				items.add(new SelectionItem(i, name));
			}
			i++;
		}
		// The last item is checked initially, whatever position currently holds; items.get throws
		// if no entry was a TblAnleitung or TblStep.
		final ChoiceDialog dialog = new ChoiceDialog(this.activity, R.style.MyStandardAlertDialog, this.activity.getResources().getString(R.string.auswaehlen), items, (SelectionItem) items.get(items.size() - 1));
		final DialogDismissListener listener = new DialogDismissListener(this, dialog);
		dialog.setOnDismissListener(listener);
		dialog.show();
	}

	public final int getPosition() {
		return this.position;
	}

	@Override
	public final void onBackPressed() {
		this.dismiss();
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
