/*
 * Builds the main list rows for TblAnleitung entries and wires each row's controls to listener
 * classes in this package: the row opens the entry, the bell manages a reminder, and the menu
 * button opens a shared two-item context menu. Listeners receive this adapter and read its
 * package-visible activity, menu and repositories, so those fields are the state they share. While
 * drawing a row, getView checks a stored reminder against ReminderScheduler and the clock, and
 * clears it in the database when the event is missing or already past. An entry with a null row id
 * is drawn as a no-data placeholder instead.
 */
package de.dorbevo.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;

import de.dorbevo.activities.MainActivity;
import de.dorbevo.category.CategoryManager;
import de.dorbevo.category.PhotoHandler;
import de.dorbevo.category.ReminderScheduler;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblFoto;
import de.dorbevo.database2.AnleitungDao;
import de.dorbevo.database2.FotoDao;
import de.dorbevo.database2.PhotoFileManager;
import de.dorbevo.enumerations.LicenseType;
import de.dorbevo.helper.LicenseState;
import de.dorbevo.helper.TextWrapHelper;
import de.dorbevo.helper.screensize.ScreenSize;

import java.util.Date;
import java.util.List;

public final class AnleitungListAdapter extends BaseAdapter {

	private PhotoFileManager photoStore = PhotoFileManager.getInstance();
	private FotoDao fotoRepository = FotoDao.getInstance();
	private TextWrapHelper imageHelper = TextWrapHelper.getInstance();

	/**
	 * Used by AnleitungDeleteHandler to delete entries.
	 */
	CategoryManager anleitungRepository = CategoryManager.getInstance();
	/**
	 * Persists reminder changes, both here in getView and in TerminDeleteConfirmListener.
	 */
	AnleitungDao terminRepository = AnleitungDao.getInstance();

	/**
	 * Read directly by the listeners in this package to load resources, start activities and
	 * refresh the list.
	 */
	MainActivity activity;

	private int itemLayoutId;

	private final LayoutInflater inflater;
	/**
	 * Raw list whose elements getView casts to TblAnleitung; an element of any other type fails
	 * that cast.
	 */
	private final List items;

	private ScreenSize screenSize;

	// Context menu entries of a list item
	MenuBuilder menu;

	public AnleitungListAdapter(MainActivity activity, int layoutId,
								List items,
								List fotoItems) {
		this.activity = activity;
		this.itemLayoutId = de.dorbevo.R.layout.anleitung_listitem;
		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;

		this.screenSize = ScreenSize.getInstance(this.activity);
		Resources resources = this.activity.getResources();

		this.menu = new MenuBuilder(this.activity);
		// The delete item is added first (index 0) and export second (index 1).
		// MenuItemSelectListener identifies a click by comparing the item title with these same
		// two strings, so both places must use the same resources.
		menu.add(resources.getString(de.dorbevo.R.string.loeschen));
		menu.add(resources.getString(de.dorbevo.R.string.exportieren));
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
		// The position doubles as the id, so a row's id shifts when items are inserted or removed
		// before it.
		return pos;
	}

	@Override
	public int getViewTypeCount() {
		// Placeholder and content rows share one layout and one view type. getView switches
		// between them by visibility, so each branch has to set both layouts' visibility again for
		// recycled views.
		return super.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	/**
	 * Overwritten on every getView call, these fields only hold the controls of the row built
	 * last; they carry no per-row state.
	 */
	private LinearLayout contentLayout;
	private LinearLayout placeholderLayout;
	private TextView titleText;
	private TextView descriptionText;
	private Button bellButton;
	private Button menuButton;
	private ImageView previewImage;
	private TextView noDataText;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled view passed back by the list is reused; otherwise the layout is inflated
		// without attaching it to the parent.
		if (convertView == null) {
			convertView = this.inflater.inflate(this.itemLayoutId, null);
		}

		final TblAnleitung anleitung = ((TblAnleitung) this.items.get(position));

		// Create all controls
		contentLayout = (LinearLayout) convertView
				.findViewById(de.dorbevo.R.id.beitragLayout);
		// The listener is replaced on each call, so a recycled view opens the entry at its current
		// position.
		contentLayout.setOnClickListener(new AnleitungOpenListener(this, anleitung));

		placeholderLayout = (LinearLayout) convertView
				.findViewById(de.dorbevo.R.id.includePlatzhalter);

		// A non-null row id selects the normal content row; a null one falls through to the
		// no-data branch below.
		if (anleitung.getRowId() != null) {
			contentLayout.setVisibility(View.VISIBLE);
			placeholderLayout.setVisibility(View.GONE);

			int heightPadding = screenSize.getSpacingMedium();

			// Title of the instruction

			// Create control
			this.titleText = (TextView) convertView
					.findViewById(de.dorbevo.R.id.tvName);

			// Set values
			this.titleText.setText(anleitung.getName());
			// sizeFactor is passed as the unit argument of the two-argument setTextSize.
			this.titleText.setTextSize(this.screenSize.sizeFactor,
					this.screenSize.getDefaultTextSize());
			this.titleText.setTypeface(null, Typeface.BOLD);

			// Bell
			// Create, params and set
			// Neu laden, Bell-Icon entsprechen setzen
			this.bellButton = (Button) convertView.findViewById(de.dorbevo.R.id.ivErinnerung);

			this.bellButton.setLayoutParams(this.screenSize
					.createLeftMarginParams(this.activity, 0, 0));

			// Set event handler
			this.bellButton.setTag(anleitung);
			// The entry rides in the view tag so BellClickListener can read it back from the
			// clicked view, which lets one listener instance per row suffice.
			this.bellButton.setOnClickListener(new BellClickListener(this));

			// The active bell is drawn only for a PRO license with a stored reminder date;
			// otherwise the disabled bell shows. The click listener is attached either way, so a
			// free-license tap still reaches the pro dialog.
			if (LicenseState.level == LicenseType.PRO
					&& !anleitung.getReminderDateFormatted().isEmpty()) {

				// Color of icon
				this.bellButton.setBackgroundDrawable(this.activity
						.getResources().getDrawable(
								de.dorbevo.R.drawable.bt_bell_selector));


				// Check termin
				boolean insertedCompleted = ReminderScheduler
						.eventExists(this.activity,
								anleitung.getReminderEventId());

				// Check if date is in the past
				Date otherDate = anleitung.getReminderDateValue();
				// A past date counts as gone even if the event still exists. For example, a
				// reminder dated yesterday makes new Date().after(otherDate) true, and the
				// reminder is cleared.
				if (otherDate != null && new Date().after(otherDate)) {
					insertedCompleted = false;
				}

				// Update object status
				if (!insertedCompleted) {
					// The event id and date are cleared and written back right away, so drawing
					// the row causes a database update.
					anleitung.setReminderEventId(null);
					anleitung.setReminderDateFromText("");

					this.terminRepository.update(anleitung, this.activity);

					// Disable icon
					this.bellButton.setBackgroundDrawable(this.activity
							.getResources().getDrawable(
									de.dorbevo.R.drawable.ab_bell_disabled));
				}
			} else {
				// Bell without appointment

				// Disable icon
				this.bellButton.setBackgroundDrawable(this.activity
						.getResources().getDrawable(
								de.dorbevo.R.drawable.ab_bell_disabled));
			}

			// Menu
			this.menuButton = (Button) convertView
					.findViewById(de.dorbevo.R.id.ivMenu);

			this.menuButton.setLayoutParams(this.screenSize
					.createLeftMarginParams(this.activity, 0, 0));

			// The menu listener reads this tag and passes it on to delete or export.
			this.menuButton.setTag(anleitung);

			// Set event handler
			this.menuButton.setOnClickListener(new MenuClickListener(this));

			// Line between
			View divider = convertView.findViewById(de.dorbevo.R.id.trennstrich);

			// Adjust text of description
			String descriptionPreview = anleitung.getDescription();
			// Longer descriptions are cut to their first 400 characters plus an ellipsis, so 450
			// characters become 403. A text of exactly 400 stays whole.
			if (descriptionPreview.length() > 400) {
				descriptionPreview = anleitung.getDescription().substring(0, 400) + "...";
			}

			// Image if available
			this.previewImage = (ImageView) convertView.findViewById(de.dorbevo.R.id.imagePreview);
			// The bottom padding is reset to 0 on every call, because a recycled view may still
			// carry the bottom padding added further down.
			this.previewImage.setPadding(heightPadding, //left
										 this.screenSize.getPaddingTiny(), //top
										 0, //right
										 0); //bottom

			boolean hasImage = false;
			TblFoto foto = this.fotoRepository.findById(anleitung.getFotoId(),
					this.activity);
			// hasImage depends only on a photo record existing, not on the files being present or
			// the bitmap loading.
			if (foto != null) {

				// Make image visible and assign it
				this.previewImage.setVisibility(View.VISIBLE);

				// Image exists
				hasImage = true;

				// Make sure the photo files are available
				if (PhotoHandler.getInstance().ensureFotoFiles(foto, this.activity)) {
					// Loads the mini preview, not the full photo, for the row thumbnail.
					Bitmap bitmapPreview = this.photoStore.loadScaledBitmap(this.activity,
															  foto.getMiniPreviewPath());
					if (bitmapPreview != null) {

						// Just the same height and width as the entry
						int headerSize = this.screenSize.getHeaderHeight();
						// Scales to a square whose side is the header height, without filtering,
						// so the thumbnail matches the row header.
						Bitmap bitmapScaled = Bitmap.createScaledBitmap(bitmapPreview, headerSize, headerSize, false);
						this.previewImage.setImageBitmap(bitmapScaled);

						// Release the unscaled bitmap, unless scaling handed back the same one
						if (bitmapScaled != bitmapPreview)
							bitmapPreview.recycle();
					}
				}
			} else {
				// Don't display image view anymore
				this.previewImage.setVisibility(View.GONE);
			}

			// Prepare layout parameter
			RelativeLayout.LayoutParams params2 =
					new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
													ViewGroup.LayoutParams.WRAP_CONTENT);
			// Fresh params are built on every call so a recycled row loses an old RIGHT_OF rule;
			// without an image the description spans the full width.
			if (hasImage) {
				params2.addRule(RelativeLayout.RIGHT_OF, previewImage.getId());
			}

			// Description
			this.descriptionText = (TextView) convertView
					.findViewById(de.dorbevo.R.id.beschreibung);

			this.descriptionText.setTextSize(this.screenSize.sizeFactor,
					this.screenSize.getSmallTextSize(this.activity));

			this.descriptionText.setPadding(heightPadding, //left
											this.screenSize.getPaddingTiny(), //top
											heightPadding, //right
											this.screenSize.getPaddingTiny()); //bottom


			// Params are applied before the hanging-indent step, which lays text out around the
			// image.
			this.descriptionText.setLayoutParams(params2);

			// Hanging Idented
			if (hasImage) {
				// The helper receives the text, image view, text view and screen size, and
				// afterwards exposes its own line count for the comparison below.
				this.imageHelper.applyHangingIndent(descriptionPreview, this.previewImage,
						this.descriptionText, this.screenSize.getHeight(), this.screenSize.getWidth());

				// Textbox mit kleinster Zeilenanzahl rechts oder unten anordnen
				if (this.descriptionText.getLineCount() < this.imageHelper.getLineCount()) {
					// Bottom padding is added only when the text view reports fewer lines than the
					// helper counted; otherwise the bottom stays at the 0 set earlier.
					this.previewImage.setPadding(heightPadding, //left
												 this.screenSize.getPaddingTiny(), //top
												 0, //right
												 this.screenSize.getPaddingTiny()); //bottom
				}

			} else {
				// Without an image the possibly shortened description is set directly.
				this.descriptionText.setText(descriptionPreview);
			}
		}
		// Empty list
		else { // No data Available
			// The no-data branch hides the content and shows the placeholder, mirroring the
			// visibility set in the content branch.
			contentLayout.setVisibility(View.GONE);
			placeholderLayout.setVisibility(View.VISIBLE);
			// Clearing first keeps repeated draws of a recycled placeholder row from stacking
			// several no-data views.
			placeholderLayout.removeAllViews();

			// Create and include no data view
			View sectionNoData = this.inflater.inflate(de.dorbevo.R.layout.nodata_object, null);
			placeholderLayout.addView(sectionNoData);

			// Show it
			this.noDataText = (TextView) convertView
					.findViewById(de.dorbevo.R.id.txNoData);
			this.noDataText.setTextSize(this.screenSize.sizeFactor,
					this.screenSize.getSmallTextSize(this.activity));

			// The text view is looked up only after the inflated view was added, because it lives
			// inside that added layout.
			this.noDataText.setText(this.activity.getResources().getString(de.dorbevo.R.string.keineDatenVorhanden));

		}

		return convertView;
	}
}
