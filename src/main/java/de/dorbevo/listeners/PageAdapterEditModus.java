/*
 * Backs a view pager for editing an instruction: page 0 is the instruction itself and each later
 * page is one of its steps, which the constructor loads. instantiateItem inflates a page, fills
 * its title, description, category, photo preview and checkbox rows, and attaches listener objects
 * that hold this adapter and read its package-visible fields (repositories, activity, menu,
 * titleEdit, steps, anleitung). Those listeners call the static helpers here to run delete and
 * move dialogs, category and checkbox creation, and photo capture. The widget fields are
 * overwritten on every instantiateItem call, so they always refer to the most recently created
 * page.
 */
package de.dorbevo.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.IBinder;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.MenuItem;

import de.dorbevo.R;
import de.dorbevo.activities.AnleitungActivity;
import de.dorbevo.database2.AnleitungDao;
import de.dorbevo.database2.FotoDao;
import de.dorbevo.database2.KategorieDao;
import de.dorbevo.database2.StepCheckboxDao;
import de.dorbevo.database2.StepDao;
import de.dorbevo.data.SelectionItem;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblFoto;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.data.TblStep;
import de.dorbevo.data.TblStepCheckbox;
import de.dorbevo.dialoge.ChoiceDialog;
import de.dorbevo.dialoge.StepOrderDialog;
import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.dialoge.MyStandardInputDialog;
import de.dorbevo.enumerations.CameraEnum;
import de.dorbevo.helper.AppPreferences;
import de.dorbevo.helper.screensize.ScreenSize;
import de.dorbevo.category.CategoryManager;
import de.dorbevo.category.PhotoHandler;
import de.dorbevo.camera2.CameraConfig;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public final class PageAdapterEditModus extends PagerAdapter {

	/**
	 * Fills steps with the instruction first and then its steps, in the order findByAnleitungId
	 * returns them. While the "firstLoadEditMode" preference is missing or true, it also shows an
	 * info dialog whose OK listener sets that preference to false.
	 */
	public PageAdapterEditModus(AnleitungActivity anleitungActivity, TblAnleitung tblAnleitung) {
		activity = anleitungActivity;
		anleitung = tblAnleitung;
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		screenSize = ScreenSize.getInstance(activity);
		layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		steps = new ArrayList<Object>();
		steps.add(anleitung);
		// The repository fields are initialised by their declarations, which run before this
		// constructor body, so stepRepository is already set here.
		for (TblStep step : stepRepository.findByAnleitungId(tblAnleitung.getRowId(), activity)) {
			steps.add(step);
		}
		// For an instruction with three steps this is 4; getCount recomputes the value from steps
		// on every call.
		this.itemCount = steps.size();
		if (this.itemCount == 0)
			this.itemCount = 1;
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(anleitungActivity);
		if (sharedPrefs.getBoolean("firstLoadEditMode", true)) {
			String title = anleitungActivity.getResources().getString(R.string.info);
			String text = anleitungActivity.getResources().getString(R.string.editModusValue);
			MyStandardAlertDialog alert = new MyStandardAlertDialog(anleitungActivity, title, text, 1, 0, false, false);
			Button okButton = alert.createOkButton();
			okButton.setOnClickListener(new FirstLoadDialogClickListener(this, alert, anleitungActivity));
			alert.show();
		}
	}

	/**
	 * Rebuilds the checkbox rows of one page: it clears the container inside convertView, loads
	 * the checkboxes of the instruction or step, and recreates them. Items of any other type leave
	 * the container empty. It also stores the container in checkBoxContainer, which
	 * createCheckboxes appends to, so it must run first.
	 */
	final void bindTarget(View convertView, Object item, boolean setFocusOnCheckbox) {
		checkBoxContainer = (LinearLayout) convertView.findViewById(R.id.checkBoxPlatzhalter);
		// Clearing first keeps rows from being duplicated when a page is rebuilt after a checkbox
		// is added.
		checkBoxContainer.removeAllViews();
		if (item instanceof TblAnleitung) {
			TblAnleitung target = (TblAnleitung) item;
			Set<TblStepCheckbox> lCheckbox = this.checkboxRepository.findByAnleitungId(target.getRowId(), activity);
			createCheckboxes(convertView, lCheckbox, item, setFocusOnCheckbox);
		} else if (item instanceof TblStep) {
			TblStep target = (TblStep) item;
			Set<TblStepCheckbox> lCheckbox = this.checkboxRepository.findByStepId(target.getRowId(), activity);
			createCheckboxes(convertView, lCheckbox, item, setFocusOnCheckbox);
		}
	}

	/**
	 * Appends one editable, checked row for each stored checkbox and then one trailing blank row,
	 * whose touch and checked listeners handle creating a new checkbox. Each listener gets the
	 * page view and the item, so it can rebuild this same list.
	 */
	private void createCheckboxes(final View convertView, Set<TblStepCheckbox> lCheckbox, final Object item, boolean setFocusOnCheckbox) {
		try {
			Resources res = this.activity.getResources();
			for (TblStepCheckbox tblCheckbox : lCheckbox) {
				View mycheckboxLayout = layoutInflater.inflate(R.layout.mycheckbox_edit_layout, null);
				EditText eTxBeschreibung = (EditText) mycheckboxLayout.findViewById(R.id.txBeschreibung);
				eTxBeschreibung.setHint(activity.getResources().getString(R.string.neueAuswahlbox));
				// The row's text field and its CheckBox are both tagged with the stored checkbox
				// record, so their listeners know which record to update.
				eTxBeschreibung.setTag(tblCheckbox);
				eTxBeschreibung.setText(tblCheckbox.getDescription());
				eTxBeschreibung.setTextSize(screenSize.sizeFactor, screenSize.getSmallTextSize(activity));
				eTxBeschreibung.setOnFocusChangeListener(new StepTextFocusListener(this));
				CheckBox myCheckbox = (CheckBox) mycheckboxLayout.findViewById(R.id.myCheckbox);
				myCheckbox.setChecked(true);
				myCheckbox.setClickable(true);
				myCheckbox.setTag(tblCheckbox);
				myCheckbox.setOnCheckedChangeListener(new ToggleCheckedListener(this, convertView, item));
				checkBoxContainer.addView(mycheckboxLayout);
				// Every existing row requests focus in turn, so the last row in the set's
				// iteration order keeps focus and the keyboard.
				if (setFocusOnCheckbox) {
					eTxBeschreibung.requestFocus();
					inputMethodManager.showSoftInput(eTxBeschreibung, InputMethodManager.SHOW_IMPLICIT);
				}
			}
			// The trailing row has no tag and no text, only the hint, and uses the default
			// checkbox drawable to set it apart from the stored rows.
			View mycheckboxLayout = layoutInflater.inflate(R.layout.mycheckbox_edit_layout, null);
			EditText eTxBeschreibung = (EditText) mycheckboxLayout.findViewById(R.id.txBeschreibung);
			eTxBeschreibung.setHint(activity.getResources().getString(R.string.neueAuswahlbox));
			eTxBeschreibung.setOnTouchListener(new TouchDownListener(this, convertView, item));
			CheckBox myCheckbox = (CheckBox) mycheckboxLayout.findViewById(R.id.myCheckbox);
			myCheckbox.setChecked(true);
			myCheckbox.setButtonDrawable(res.getDrawable(R.drawable.ab_checkbox_default));
			myCheckbox.setOnCheckedChangeListener(new CheckedListener(this, convertView, item));
			checkBoxContainer.addView(mycheckboxLayout);
		} catch (Exception e) {
			CameraConfig.showErrorDialog(activity, e, "PageAdapterEditModus.java - createCheckbox(final View parentView, Set<TblStepCheckbox> lCheckbox, final Object target, boolean setFocus)");
		}
	}

	/**
	 * Picks the action for a context menu entry by comparing its title with localized strings.
	 * Either delete title opens a delete confirmation for target. The move title opens
	 * StepOrderDialog over the current steps. Any other title does nothing. adapter.menu must be
	 * set before this is called.
	 */
	static void handleMenuItemClick(PageAdapterEditModus adapter, int position, Object target) {
		MenuItem menuItem = adapter.menu.getItem(position);
		Resources res = adapter.activity.getResources();
		if (!menuItem.getTitle().equals(res.getString(R.string.schrittLoeschen))
				&& !menuItem.getTitle().equals(res.getString(R.string.anleitungLoeschen))) {
			if (menuItem.getTitle().equals(res.getString(R.string.schrittVerschieben))) {
				StepOrderDialog moveDialog = new StepOrderDialog(adapter.activity, adapter.anleitung, adapter.steps);
				moveDialog.createOkButton().setOnClickListener(new MoveStepClickListener(adapter, moveDialog, target));
				moveDialog.createCancelButton().setOnClickListener(new MoveDialogCancelListener(adapter, moveDialog));
				moveDialog.show();
			}
		} else {
			String title = "";
			String text = "";
			if (target instanceof TblAnleitung) {
				title = adapter.activity.getResources().getString(R.string.anleitungLoeschen);
				text = adapter.activity.getResources().getString(R.string.anleitungLoeschenSicher);
			} else if (target instanceof TblStep) {
				title = adapter.activity.getResources().getString(R.string.schrittLoeschen);
				text = adapter.activity.getResources().getString(R.string.sindSieSicher);
			}
			// Delete goes through DeleteClickListener with the same target; abort only closes the
			// alert through AlertCancelListener.
			MyStandardAlertDialog alert = new MyStandardAlertDialog(adapter.activity, title, text, 2, 1, true, false);
			alert.createDeleteButton().setOnClickListener(new DeleteClickListener(adapter, target, alert));
			alert.createAbortButton().setOnClickListener(new AlertCancelListener(adapter, alert));
			alert.show();
		}
	}

	/**
	 * Opens a name-input dialog for a new category. OK passes the dialog and view to
	 * CreateCategoryClickListener, and Cancel goes to DialogCancelListener.
	 */
	static void showNewCategoryDialog(PageAdapterEditModus adapter, View view) {
		String title = adapter.activity.getResources().getString(R.string.nameEingeben);
		String text = adapter.activity.getResources().getString(R.string.kategorieName);
		MyStandardInputDialog inputDialog = new MyStandardInputDialog(adapter.activity, title, text, null, 2, 1, false);
		inputDialog.createOkButton().setOnClickListener(new CreateCategoryClickListener(adapter, inputDialog, view));
		inputDialog.createCancelButton().setOnClickListener(new DialogCancelListener(adapter, inputDialog));
		inputDialog.show();
	}

	/**
	 * Saves a new checkbox with an empty description, linked to either the instruction or the
	 * step, with the other id left null. It then rebuilds the page's rows with focus requested, so
	 * the new row is ready for typing.
	 */
	static void initNewCheckboxOnClick(PageAdapterEditModus adapter, View parentView, Object target) {
		try {
			// Focus moves to titleEdit, the title field of the most recently instantiated page,
			// before the rows are removed and rebuilt.
			adapter.titleEdit.requestFocus();
			if (target instanceof TblAnleitung) {
				TblAnleitung tblAnleitung = (TblAnleitung) target;
				TblStepCheckbox tblCheckbox = new TblStepCheckbox();
				tblCheckbox.setAnleitungId(tblAnleitung.getRowId());
				tblCheckbox.setStepId(null);
				tblCheckbox.setDescription("");
				adapter.checkboxRepository.save(tblCheckbox, adapter.activity);
			} else if (target instanceof TblStep) {
				TblStep step = (TblStep) target;
				TblStepCheckbox tblCheckbox = new TblStepCheckbox();
				tblCheckbox.setStepId(step.getRowId());
				tblCheckbox.setAnleitungId(null);
				tblCheckbox.setDescription("");
				adapter.checkboxRepository.save(tblCheckbox, adapter.activity);
			}
			adapter.bindTarget(parentView, target, true);
		} catch (Exception e) {
			CameraConfig.showErrorDialog(adapter.activity, e, "PageAdapterEditModus.java - initNewCheckboxOnClick(View parentView, Object target)");
		}
	}

	// The checkbox list is always rebuilt without focusing a row.
	static void refreshCheckboxes(PageAdapterEditModus adapter, View parentView, Object target, boolean setFocus) {
		adapter.bindTarget(parentView, target, false);
	}

	/**
	 * Starts a photo action with STOCK_CAMERA when the system-camera preference is set, and with
	 * DROIDSPIRIT_CAMERA otherwise. For a step, the adapter's instruction is passed with it.
	 */
	static void takePhoto(PageAdapterEditModus adapter, Object target) {
		boolean useStockCamera = AppPreferences.isSystemCamera(adapter.activity);
		if (target instanceof TblAnleitung) {
			TblAnleitung tblAnleitung = (TblAnleitung) target;
			if (useStockCamera) {
				adapter.activity.confirmPhotoAction(tblAnleitung, null, CameraEnum.STOCK_CAMERA, true);
			} else {
				adapter.activity.confirmPhotoAction(tblAnleitung, null, CameraEnum.DROIDSPIRIT_CAMERA, true);
			}
		} else if (target instanceof TblStep) {
			TblStep step = (TblStep) target;
			if (useStockCamera) {
				adapter.activity.confirmPhotoAction(adapter.anleitung, step, CameraEnum.STOCK_CAMERA, true);
			} else {
				adapter.activity.confirmPhotoAction(adapter.anleitung, step, CameraEnum.DROIDSPIRIT_CAMERA, true);
			}
		}
	}

	/**
	 * Same as takePhoto, but always with the GALLERY source.
	 */
	static void pickFromGallery(PageAdapterEditModus adapter, Object target) {
		if (target instanceof TblAnleitung) {
			TblAnleitung tblAnleitung = (TblAnleitung) target;
			adapter.activity.confirmPhotoAction(tblAnleitung, null, CameraEnum.GALLERY, true);
		} else if (target instanceof TblStep) {
			TblStep step = (TblStep) target;
			adapter.activity.confirmPhotoAction(adapter.anleitung, step, CameraEnum.GALLERY, true);
		}
	}

	/**
	 * Moves focus to the description field when the title field has it, and to the title field
	 * otherwise. It does nothing until a page has been instantiated and both fields are set.
	 */
	public final void clearFocus() {
		try {
			if (titleEdit != null && descriptionEdit != null) {
				if (titleEdit.hasFocus()) {
					descriptionEdit.requestFocus();
				} else {
					titleEdit.requestFocus();
				}
			}
		} catch (Exception e) {
			CameraConfig.showErrorDialog(activity, e, "PageAdapterEditModus.java - clearFocus()");
		}
	}

	/**
	 * Builds a choice list from all categories plus a synthetic "new" entry, and preselects the
	 * entry whose id matches the instruction's category. What happens after a choice is left to
	 * CategoryDialogDismissListener.
	 */
	public final void showCategoryDialog(final View item) {
		List<SelectionItem> lKategorie = new ArrayList<SelectionItem>();
		SelectionItem selected = null;
		List<TblKategorie> lTblKategorie = this.categoryRepository.getAllSorted(activity, false, true);
		TblKategorie tblKategorie = new TblKategorie();
		tblKategorie.setName(activity.getResources().getString(R.string.neu));
		// The "new" entry gets the last listed entry's id plus one, for example 8 after 7. This
		// needs at least one category in the list.
		tblKategorie.setRowId(lTblKategorie.get(lTblKategorie.size() - 1).getRowId() + 1);
		lTblKategorie.add(tblKategorie);
		for (TblKategorie item2 : lTblKategorie) {
			// Row ids are narrowed to int for SelectionItem, both here and for the selected entry.
			lKategorie.add(new SelectionItem((int) item2.getRowId().intValue(), item2.getName()));
			if (anleitung.getKategorieId().longValue() == item2.getRowId().longValue()) {
				selected = new SelectionItem(item2.getRowId().intValue(), item2.getName());
			}
		}
		ChoiceDialog myChoiceDialog = new ChoiceDialog(activity, R.style.MyStandardAlertDialog, activity.getResources().getString(R.string.kategorie), lKategorie, selected);
		myChoiceDialog.setOnDismissListener(new CategoryDialogDismissListener(this, myChoiceDialog, item));
		myChoiceDialog.show();
	}

	/**
	 * Appends to the end of the list without renumbering or saving; getCount reports the extra
	 * page on its next call.
	 */
	public final void addStep(TblStep step) {
		if (this.steps == null) {
			this.steps = new ArrayList<Object>();
		}
		this.steps.add(step);
	}

	/**
	 * Does nothing when no view has focus or the focused view has no window token yet.
	 */
	public final void hideKeyboard() {
		View view = activity.getCurrentFocus();
		if (view != null) {
			IBinder binder = view.getWindowToken();
			if (binder != null) {
				inputMethodManager.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * Only the last decoded preview is tracked. The field still refers to the recycled bitmap
	 * afterwards, so it must not be drawn again.
	 */
	public final void recycleBitmap() {
		if (currentBitmap != null) {
			currentBitmap.recycle();
		}
	}

	/**
	 * Returns the live list that backs the pager, not a copy.
	 */
	public final List getSteps() {
		return this.steps;
	}

	/**
	 * item is the View that instantiateItem added and returned.
	 */
	@Override
	public final void destroyItem(ViewGroup rootContainer, int position, Object item) {
		rootContainer.removeView((View) item);
	}

	/**
	 * Rebuilds steps as the instruction followed by every step in TblStep's natural TreeSet order.
	 * It numbers them 1, 2, 3 and so on, and saves each step. For example, three steps numbered 2,
	 * 5 and 9 become 1, 2 and 3. Steps that compare as equal are kept only once.
	 */
	public final void renumberSteps() {
		List<Object> lSteps = new ArrayList<Object>();
		lSteps.add(anleitung);
		Set<TblStep> sortedSteps = new TreeSet<TblStep>();
		for (Object object : steps) {
			if (object instanceof TblStep)
				sortedSteps.add((TblStep) object);
		}
		long nummer = 1;
		for (TblStep step : sortedSteps) {
			step.setStepNumber(nummer);
			lSteps.add(step);
			this.stepRepository.update(step, activity);
			nummer++;
		}
		// The list is replaced rather than edited, so a reference taken earlier through getSteps
		// no longer tracks the pager.
		this.steps = lSteps;
	}

	@Override
	public final void finishUpdate(ViewGroup rootContainer) {
		System.out.println();
	}

	/**
	 * Recomputed from steps on every call, so itemCount stays current for the step label built in
	 * instantiateItem.
	 */
	@Override
	public final int getCount() {
		this.itemCount = this.steps.size();
		return this.itemCount;
	}

	/**
	 * Inflates one page and binds it to steps[position]. It fills the title and description
	 * fields, shows the category (instruction only) and the photo preview, enables the photo
	 * buttons only when a photo exists, and builds the checkbox rows. The page view itself is
	 * returned as the pager key.
	 */
	@Override
	public final Object instantiateItem(ViewGroup rootContainer, int position) {
		final View convertView = layoutInflater.inflate(R.layout.step_editmodus, null);
		LinearLayout beitragLayout = (LinearLayout) convertView.findViewById(R.id.beitragLayout);
		if (this.steps.size() > 0) {
			beitragLayout.setBackgroundColor(Color.WHITE);
			// The same item is set as the tag on the title, description, camera, gallery,
			// delete-photo and menu views, so their listeners can tell instruction and step apart.
			final Object item = this.steps.get(position);
			int paddingMediumBorder = this.screenSize.getSpacingMedium();
			// These widget fields are shared; each new page overwrites them, so they point at the
			// last page built, not the one shown.
			titleEdit = (EditText) convertView.findViewById(R.id.txUeberschrift);
			titleEdit.setTag(item);
			titleEdit.setTextSize(this.screenSize.sizeFactor, this.screenSize.getDefaultTextSize());
			titleEdit.setTypeface(null, Typeface.BOLD);
			titleEdit.setPadding(paddingMediumBorder, 0, 0, 0);
			titleEdit.setOnFocusChangeListener(new EditTextFocusListener(this));
			categoryView = (TextView) convertView.findViewById(R.id.cbKategorie);
			categoryView.setTextSize(this.screenSize.sizeFactor, this.screenSize.getDefaultTextSize());
			categoryView.setOnClickListener(new ClickDelegateListener(this));
			this.menuButton = (Button) convertView.findViewById(R.id.ivMenu);
			this.menuButton.setLayoutParams(this.screenSize.createLeftMarginParams(activity, 0, 0));
			this.menuButton.setOnClickListener(new ContextMenuClickListener(this));
			minimizeButton = (Button) convertView.findViewById(R.id.btMinimizeImage);
			minimizeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bt_image_down_selector));
			minimizeButton.setLayoutParams(this.screenSize.createLeftMarginParams(activity, 10, 0));
			minimizeButton.setOnClickListener(new ExpandToggleWithDetailsListener(this));
			imageButtonsLayout = (LinearLayout) convertView.findViewById(R.id.layoutImageButtons);
			imageLayout = (LinearLayout) convertView.findViewById(R.id.imageLayout);
			placeholderLayout = (LinearLayout) convertView.findViewById(R.id.vPlatzhalter);
			placeholderLayout.setLayoutParams(this.screenSize.createTableRowParams(activity, 0, 10));
			imageView = (ImageView) convertView.findViewById(R.id.ivImage);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setAdjustViewBounds(true);
			this.cameraButton = (Button) convertView.findViewById(R.id.btKamera);
			this.cameraButton.setTag(item);
			this.cameraButton.setLayoutParams(this.screenSize.createLeftMarginParams(activity, 0, 0));
			this.cameraButton.setOnClickListener(new CameraInfoClickListener(this));
			this.galleryButton = (Button) convertView.findViewById(R.id.btGallery);
			this.galleryButton.setTag(item);
			this.galleryButton.setLayoutParams(this.screenSize.createLeftMarginParams(activity, 0, 0));
			this.galleryButton.setOnClickListener(new ItemClickListener(this));
			this.leftRotateButton = (Button) convertView.findViewById(R.id.btLeftRotate);
			this.leftRotateButton.setLayoutParams(this.screenSize.createLeftMarginParams(activity, 0, 0));
			this.leftRotateButton.setOnClickListener(new LeftRotateClickListener(this));
			this.rightRotateButton = (Button) convertView.findViewById(R.id.btRightRotate);
			this.rightRotateButton.setLayoutParams(this.screenSize.createLeftMarginParams(activity, 0, 0));
			this.rightRotateButton.setOnClickListener(new RightRotateClickListener(this));
			this.deletePhotoButton = (Button) convertView.findViewById(R.id.btFotoLoeschen);
			this.deletePhotoButton.setTag(item);
			this.deletePhotoButton.setLayoutParams(this.screenSize.createLeftMarginParams(activity, 0, 0));
			this.deletePhotoButton.setOnClickListener(new EditTagClickListener(this));
			descriptionEdit = (EditText) convertView.findViewById(R.id.beschreibung);
			descriptionEdit.setTag(item);
			descriptionEdit.setTextSize(this.screenSize.sizeFactor, this.screenSize.getSmallTextSize(activity));
			descriptionEdit.setPadding(paddingMediumBorder, this.screenSize.getPaddingTiny(), paddingMediumBorder, this.screenSize.getPaddingSmall());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			descriptionEdit.setLayoutParams(params);
			descriptionEdit.setOnFocusChangeListener(new DescriptionFocusListener(this));
			try {
				Resources res = activity.getResources();
				String title = "";
				String description = "";
				// -1 means no photo, and the repository lookup below is skipped.
				long fotoId = -1;
				if (item instanceof TblAnleitung) {
					TblAnleitung item2 = (TblAnleitung) item;
					fotoId = item2.getFotoId();
					title = item2.getName();
					description = item2.getDescription();
					this.titleEdit.setBackgroundDrawable(res.getDrawable(R.drawable.holo_textview));
					this.titleEdit.setHint(res.getString(R.string.titel));
					this.titleEdit.setHintTextColor(res.getColor(R.color.grau));
					categoryView.setVisibility(View.VISIBLE);
					// The category is read from the adapter's instruction, which is the page item
					// on this branch.
					TblKategorie tblKategorie = this.categoryRepository.findById(anleitung.getKategorieId(), activity);
					categoryView.setText(tblKategorie.getName());
				} else if (item instanceof TblStep) {
					TblStep item2 = (TblStep) item;
					fotoId = item2.getFotoId();
					// With the instruction and three steps, itemCount is 4, so step 2 gets the
					// hint "<step> 2/3"; the instruction page is excluded from the total.
					String stepLabel = activity.getResources().getString(R.string.step) + " " + item2.getStepNumber() + "/" + (this.itemCount - 1);
					title = item2.getName();
					description = item2.getDescription();
					this.titleEdit.setBackgroundDrawable(res.getDrawable(R.drawable.holo_textview));
					this.titleEdit.setHint(stepLabel);
					this.titleEdit.setHintTextColor(res.getColor(R.color.grau));
					categoryView.setVisibility(View.GONE);
				}
				this.menuButton.setTag(item);
				this.titleEdit.setText(title);
				this.descriptionEdit.setText(description);
				this.descriptionEdit.setBackgroundDrawable(res.getDrawable(R.drawable.holo_textview_breit));
				this.descriptionEdit.setHint(res.getString(R.string.beschreibung));
				this.descriptionEdit.setHintTextColor(res.getColor(R.color.grau));
				TblFoto photo = null;
				if (fotoId != -1)
					photo = this.fotoRepository.findById(Long.valueOf(fotoId), activity);
				if (photo != null) {
					this.leftRotateButton.setEnabled(true);
					this.rightRotateButton.setEnabled(true);
					this.deletePhotoButton.setEnabled(true);
					PhotoHandler photoUtil = PhotoHandler.getInstance();
					// The preview file is decoded only when ensureFotoFiles returns true;
					// otherwise the image view keeps its layout default.
					boolean preview = photoUtil.ensureFotoFiles(photo, activity);
					if (preview) {
						FileInputStream fs = new FileInputStream(new File(photo.getPreviewPath()));
						// The newly decoded preview replaces the reference that recycleBitmap
						// later frees.
						this.currentBitmap = BitmapFactory.decodeStream(fs);
						fs.close();
						if (this.currentBitmap != null)
							imageView.setImageBitmap(this.currentBitmap);
					}
				} else {
					// Without a photo, the template image is shown and rotate and delete are
					// disabled.
					imageView.setImageResource(R.drawable.kamera_template);
					this.leftRotateButton.setEnabled(false);
					this.rightRotateButton.setEnabled(false);
					this.deletePhotoButton.setEnabled(false);
				}
			} catch (Exception e) {
				// A failure here is reported in a dialog, and the rest of the page, including the
				// checkbox rows, is still built.
				CameraConfig.showErrorDialog(activity, e, "PageAdapterEditModus.java - initTextInputs(Object target)");
			}
			// The rows are built without focus on first display.
			bindTarget(convertView, item, false);
			// A single ItemTag is shared by the minimize and both rotate buttons. It holds the
			// image area, the button row, the image view, the item and an initial "down" label.
			ItemTag itemTag = new ItemTag(this);
			itemTag.labelView = imageLayout;
			itemTag.detailView = imageButtonsLayout;
			itemTag.label = "down";
			itemTag.imageView = imageView;
			itemTag.item = item;
			minimizeButton.setTag(itemTag);
			this.leftRotateButton.setTag(itemTag);
			this.rightRotateButton.setTag(itemTag);
		} else {
			// With an empty list, the page content is replaced by a no-data message.
			beitragLayout.removeAllViews();
			beitragLayout.addView(layoutInflater.inflate(R.layout.nodata_object, null));
			beitragLayout.setBackgroundColor(0);
			TextView myTxNoData = (TextView) convertView.findViewById(R.id.txNoData);
			myTxNoData.setTextSize(this.screenSize.sizeFactor, this.screenSize.getSmallTextSize(activity));
			myTxNoData.setText(activity.getResources().getString(R.string.keineDatenVorhanden));
		}
		// The view is added here and returned as the key that isViewFromObject compares against.
		rootContainer.addView(convertView);
		return convertView;
	}

	/**
	 * The page key is the page view itself.
	 */
	@Override
	public final boolean isViewFromObject(View view, Object target) {
		return view == target;
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
		System.out.println();
	}

	/**
	 * No pager state is saved, so pages are rebuilt from steps.
	 */
	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void startUpdate(ViewGroup rootContainer) {
		System.out.println();
	}

	/**
	 * Set outside this class; handleMenuItemClick reads entries from it by position.
	 */
	MenuBuilder menu;
	EditText titleEdit;
	TblAnleitung anleitung;
	Bitmap currentBitmap;
	/**
	 * Number of pages last computed: the instruction plus its steps.
	 */
	private int itemCount = 0;
	private InputMethodManager inputMethodManager;
	/**
	 * Repository singletons shared with the listener classes through package access.
	 */
	StepDao stepRepository = StepDao.getInstance();
	CategoryManager mediaManager = CategoryManager.getInstance();
	FotoDao fotoRepository = FotoDao.getInstance();
	AnleitungDao anleitungRepository = AnleitungDao.getInstance();
	StepCheckboxDao checkboxRepository = StepCheckboxDao.getInstance();
	KategorieDao categoryRepository = KategorieDao.getInstance();
	AppPreferences deviceHelper = AppPreferences.getInstance();
	private Button galleryButton;
	private LinearLayout checkBoxContainer;
	private Button cameraButton;
	private Button leftRotateButton;
	private Button rightRotateButton;
	private Button deletePhotoButton;
	private Button minimizeButton;
	private Button menuButton;
	AnleitungActivity activity;
	private EditText descriptionEdit;
	/**
	 * Element 0 is the instruction, and every later element is a TblStep in page order.
	 */
	List steps;
	private TextView categoryView;
	private LinearLayout placeholderLayout;
	private LinearLayout imageButtonsLayout;
	private LinearLayout imageLayout;
	private ScreenSize screenSize;
	private LayoutInflater layoutInflater;
	private ImageView imageView;
}
