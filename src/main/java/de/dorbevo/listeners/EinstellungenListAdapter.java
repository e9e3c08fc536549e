/*
 * Builds the rows of a settings list, turning each NameHolder into a title and a checkbox whose
 * role is chosen by comparing the title with string resources. Two titles bind the checkbox to a
 * stored preference and a click listener, one only shows a placeholder drawable, and the reload
 * entry gets click listeners on both the checkbox and the row. showReloadInfoDialog opens the
 * yes/no dialog whose yes button runs ExampleReloadClickListener.
 */
package de.dorbevo.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListActivity;

import de.dorbevo.data.NameHolder;
import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.helper.AppPreferences;
import de.dorbevo.helper.screensize.ScreenSize;

import java.util.List;

public final class EinstellungenListAdapter extends BaseAdapter {

	/**
	 * Source of the stored preference values that decide the initial checkbox states.
	 */
	AppPreferences helper = AppPreferences.getInstance();

	/**
	 * Package-visible for the click listeners that receive this adapter.
	 */
	SherlockListActivity activity;

	private int itemLayoutId;

	private final LayoutInflater inflater;
	private final List items;

	private ScreenSize screenSize;

	public EinstellungenListAdapter(Context context, int layoutId,
								List items) {
		// The context must be a SherlockListActivity, or this cast throws ClassCastException.
		this.activity = (SherlockListActivity) context;
		this.itemLayoutId = de.dorbevo.R.layout.einstellungen_listitem;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;

		this.screenSize = ScreenSize.getInstance(this.activity);
	}

	// Shows the info dialog about reloading
	static void showReloadInfoDialog(EinstellungenListAdapter adapter) {
		// Uppercased with the default locale.
		String title = adapter.activity.getResources().getString(de.dorbevo.R.string.info).toUpperCase();
		String message = adapter.activity.getResources().getString(de.dorbevo.R.string.cheesecake_nachladen_message);
		MyStandardAlertDialog dialog = new MyStandardAlertDialog(adapter.activity, title, message, 2, 0, true, false);
		dialog.createYesButton().setOnClickListener(new ExampleReloadClickListener(adapter, dialog));
		// Both listeners receive the adapter and the dialog so they can close it; the dialog is
		// shown only after both are attached.
		dialog.createNoButton().setOnClickListener(new DismissDialogClickListener(adapter, dialog));
		dialog.show();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	private LinearLayout contentLayout;
	private TextView titleText;
	private CheckBox checkBox;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Setting shown in this row
		final NameHolder nameHolder = (NameHolder) items.get(position);

		// convertView is ignored and a new row is always inflated, so listeners, tags and
		// drawables from another setting's row never carry over.
		convertView = this.inflater.inflate(this.itemLayoutId, null);

		// Create all controls
		int horizontalSpacing = this.screenSize.getSpacingMedium();
		int verticalSpacing = this.screenSize.getMarginMedium();

		// Title of the setting
		this.contentLayout = (LinearLayout) convertView.findViewById(de.dorbevo.R.id.beitragLayout);

		this.titleText = (TextView) convertView
				.findViewById(de.dorbevo.R.id.txEinstellung);
		this.titleText.setTextSize(this.screenSize.sizeFactor,
				this.screenSize.getDefaultTextSize());
		// Medium spacing on the left, medium margin above and below, nothing on the right.
		this.titleText.setPadding(horizontalSpacing, verticalSpacing, 0,
				verticalSpacing);
		this.titleText.setText(nameHolder.getName());
		// The one-argument setTextSize uses scaled pixels and, running later, replaces the size
		// set with sizeFactor above.
		this.titleText.setTextSize(this.screenSize.getDefaultTextSize());

		this.checkBox = (CheckBox) convertView
				.findViewById(de.dorbevo.R.id.btMenu);

		// The tag lets the click listeners find which setting was toggled.
		this.checkBox.setTag(nameHolder);

		TableRow.LayoutParams params = this.screenSize
				.createTableRowParams(this.activity, 0, 10);
		// Centers the checkbox within its table row cell.
		params.gravity = Gravity.CENTER;
		this.checkBox.setLayoutParams(params);

		Resources res = this.activity.getResources();
		// Titles are matched against localized strings; a title matching none of the four leaves a
		// default checkbox with no listener.
		if (nameHolder.getName().equals(res.getString(de.dorbevo.R.string.einstellungFontsizes))) {
			// Replacing the button drawable hides the usual check mark, so this row shows the
			// placeholder graphic instead.
			this.checkBox.setButtonDrawable(res
					.getDrawable(de.dorbevo.R.drawable.platzhalter));
		} else if (nameHolder.getName().equals(
				res.getString(de.dorbevo.R.string.systemkameraVerwenden))) {
			this.checkBox.setTag(nameHolder);
			this.checkBox
					.setOnClickListener(new SystemCameraClickListener(this));

			// Checkbox mit Wert aus Preferences versehen
			if (this.helper.isSystemCamera(this.activity)) {
				this.checkBox.setChecked(true);
			} else {
				this.checkBox.setChecked(false);
			}
		} else if (nameHolder.getName().equals(
				res.getString(de.dorbevo.R.string.speedUpPageing))) {
			this.checkBox.setTag(nameHolder);
			this.checkBox
					.setOnClickListener(new SpeedUpPagingClickListener(this));

			// Checkbox mit Wert aus Preferences versehen
			if (this.helper.isSpeedUpViewPaging(this.activity)) {
				this.checkBox.setChecked(true);
			} else {
				this.checkBox.setChecked(false);
			}
		} else if (nameHolder.getName().equals(
				res.getString(de.dorbevo.R.string.cheesecake_nachladen))) {
			// The reload row also uses the placeholder drawable instead of a check mark.
			this.checkBox
					.setButtonDrawable(res
							.getDrawable(de.dorbevo.R.drawable.platzhalter));
			this.checkBox
					.setOnClickListener(new SettingsRefreshClickListener(this));
			// The whole row is clickable as well, so tapping outside the checkbox also triggers a
			// reload action.
			this.contentLayout.setOnClickListener(new ListRefreshClickListener(
					this));
		}

		return convertView;
	}
}
