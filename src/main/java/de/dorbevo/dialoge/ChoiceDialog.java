/*
 * Shows a titled single-choice list built from SelectionItem entries, with one radio button per
 * entry separated by dividers, and checks the entry whose key matches the initial item. Each
 * button gets an OptionClickListener, which maps the button id back to its item, writes it into
 * the package-visible selected field and dismisses the dialog. A back press clears selected before
 * dismissing, and the back and logo images dismiss without setting it. As a result, getSelected
 * returns null unless an option was tapped. Callers read the result once the dialog has been
 * dismissed.
 */
package de.dorbevo.dialoge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import de.dorbevo.R;
import de.dorbevo.data.SelectionItem;
import de.dorbevo.helper.screensize.ScreenSize;

import java.util.List;

public final class ChoiceDialog extends Dialog implements android.view.View.OnClickListener {

	private ScreenSize metrics;
	private Activity activity;
	private TextView titleView;
	private RadioGroup customRadioGroup;
	/**
	 * Shared with OptionClickListener; every entry must be a SelectionItem, because both loops
	 * cast it.
	 */
	List items;
	SelectionItem selected = null;
	private String title;
	private SelectionItem initial;

	public ChoiceDialog(final Context context, final int theme, final String title, final List items, final SelectionItem initial) {
		super(context, R.style.MyStandardAlertDialog);
		// The context must be an Activity, since it is cast here and then used to build the radio
		// buttons.
		this.activity = (Activity)context;
		this.items = items;
		this.title = title;
		this.initial = initial;
		this.metrics = ScreenSize.getInstance(activity);
	}

	public final SelectionItem getSelected() {
		return this.selected;
	}

	@Override
	public final void onBackPressed() {
		selected = null;
		dismiss();
	}

	@Override
	public final void onClick(final View v) {
		dismiss();
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.myspinnermenu);

		// title
		this.titleView = (TextView) findViewById(R.id.title);
		titleView.setLayoutParams(ScreenSize.createRightAlignedParams());
		titleView.setPadding(ScreenSize.getMarginTiny(), 0, 0, 0);
		titleView.setTextSize(metrics.sizeFactor, metrics.getLargeTextSize(activity));
		titleView.setText(title);

		LinearLayout lynLeft = (LinearLayout) findViewById(R.id.iconAbstandLinksZumRand);
		lynLeft.setPadding(ScreenSize.getSpacingXSmall(),0, 0, 0);

		ImageView backImg = (ImageView) findViewById(R.id.backImage);
		backImg.setLayoutParams(ScreenSize.createSmallSquareParams());
		backImg.setOnClickListener(this);

		ImageView icon = (ImageView) findViewById(R.id.logoImage);
		icon.setLayoutParams(ScreenSize.createCenteredSquareParams());
		icon.setOnClickListener(this);

		customRadioGroup = (RadioGroup) findViewById(R.id.customRadioGroup);

		// Tracks the entry position so the last one can be recognised: with three items the third
		// pass has index 2, and 3 == 2 + 1 hides its divider.
		int index = 0;

		for (Object entry : items) {
			SelectionItem item = (SelectionItem) entry;
			final RadioButton rb = new RadioButton(activity);
			rb.setTextColor(activity.getResources().getColor(R.color.schwarz));
			rb.setButtonDrawable(activity.getResources().getDrawable(R.drawable.radio_bt_selector));
			rb.setPadding(ScreenSize.getCappedIconSize(), ScreenSize.getPaddingMedium(), 0, ScreenSize.getPaddingMicro());
			rb.setMinWidth(ScreenSize.getWideSize());
			// The button id is the item key, which OptionClickListener matches on; with duplicate
			// keys the first matching item wins.
			rb.setId(item.getKey());
			rb.setText(item.getText());
			rb.setOnClickListener(new OptionClickListener(ChoiceDialog.this, rb));
			// A null initial leaves every button unchecked.
			if (initial!=null&&initial.getKey() == item.getKey()) {
				rb.setChecked(true);
			}else{
				rb.setChecked(false);
			}
			final View trennstrich = new View(activity);
			trennstrich.setBackgroundResource(R.drawable.beitragTrennstrich);
			trennstrich.setLayoutParams(ScreenSize.createDividerParams());
			// no divider after the last entry
			if (items.size() == index + 1) {
				trennstrich.setVisibility(View.GONE);
			}
			customRadioGroup.addView(rb);
			customRadioGroup.addView(trennstrich);
			index++;
		}
	}
}
