/*
 * Supplies the pages of a read-only swipe view: the first page shows the TblAnleitung itself and
 * each further page one of its TblStep rows from StepDao. instantiateItem inflates a page and
 * fills in its title, description, an optional photo preview and a list of display-only checkboxes
 * from StepCheckboxDao. The view fields are reassigned on every instantiateItem call, so they and
 * currentBitmap refer to the most recently built page, not necessarily the one on screen. When the
 * default shared preferences mark the first visit, the constructor shows an info dialog whose OK
 * handler clears that mark.
 */
package de.dorbevo.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.dorbevo.R;
import de.dorbevo.activities.AnleitungActivity;
import de.dorbevo.camera2.CameraConfig;
import de.dorbevo.category.CategoryManager;
import de.dorbevo.category.PhotoHandler;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblFoto;
import de.dorbevo.data.TblStep;
import de.dorbevo.data.TblStepCheckbox;
import de.dorbevo.data.ViewRefs;
import de.dorbevo.database2.FotoDao;
import de.dorbevo.database2.StepCheckboxDao;
import de.dorbevo.database2.StepDao;
import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.helper.AppPreferences;
import de.dorbevo.helper.screensize.ScreenSize;
import de.dorbevo.photoviewer.PhotoView;
import de.dorbevo.widgets.MyScrollView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ViewModusPagerAdapter extends PagerAdapter {

    /**
     * Page count handed to the pager; it is set once in the constructor from the item list size.
     */
    private int count;
    private TextView stepText;
    private TextView descriptionText;
    private LayoutInflater inflater;
    private LinearLayout checkboxContainer;
    private PhotoView photoView;
    /**
     * Bitmap decoded for the latest page that loaded a photo; recycle frees only this one.
     */
    private Bitmap currentBitmap;
    private View imageSeparator;
    private View checkboxSeparator;
    private Button placeholderButton;
    private Button minimizeButton;
    private LinearLayout imageLayout;
    private LinearLayout verticalPlaceholder;
    private LinearLayout imageAndButtonLayout;
    private MyScrollView scrollView;
    /**
     * Page items in page order: index 0 is the TblAnleitung, followed by its steps.
     */
    private List items;
    private StepDao stepRepository;
    StepCheckboxDao checkboxRepository;
    private FotoDao fotoRepository;
    AppPreferences appHelper;
    private ScreenSize screenSize;
    AnleitungActivity activity;
    private TblAnleitung anleitung;

    public ViewModusPagerAdapter(AnleitungActivity anleitungActivity, TblAnleitung anleitung) {
        this.count = 0;
        this.stepRepository = StepDao.getInstance();
        this.checkboxRepository = StepCheckboxDao.getInstance();
        this.fotoRepository = FotoDao.getInstance();
        this.appHelper = AppPreferences.getInstance();
        this.activity = anleitungActivity;
        this.anleitung = anleitung;
        this.screenSize = ScreenSize.getInstance(this.activity);
        this.inflater = (LayoutInflater) anleitungActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = new ArrayList();
        this.items.add(anleitung);
        // Pages follow the iteration order of the set returned by findByAnleitungId. The list is
        // built only here, so steps added later appear only in a newly built adapter.
        for (TblStep step : (Set<TblStep>) stepRepository.findByAnleitungId(anleitung.getRowId(), anleitungActivity)) {
            this.items.add(step);
        }
        // The TblAnleitung is always added first, so the count is at least 1; for example, three
        // steps give a count of 4.
        this.count = this.items.size();
        if (this.count == 0) {
            this.count = 1;
        }
        // A missing preference reads as true, so the dialog keeps appearing until
        // FirstLoadDialogListener stores false.
        boolean isFirstLoad = PreferenceManager.getDefaultSharedPreferences(anleitungActivity).getBoolean("firstLoadViewMode", true);
        if (isFirstLoad) {
            Resources r = activity.getResources();
            // The dialog gets only an OK button, which is wired to FirstLoadDialogListener before
            // the dialog is shown.
            MyStandardAlertDialog alertDialog = new MyStandardAlertDialog(activity, r.getString(R.string.info), r.getString(R.string.viewModusValue), 1, 0, false, false);
            Button createOkButton = alertDialog.createOkButton();
            createOkButton.setOnClickListener(new FirstLoadDialogListener(this, alertDialog, activity));
            alertDialog.show();

        }
    }


    /**
     * Appends one row per checkbox to checkboxContainer, which instantiateItem must have assigned
     * and cleared beforehand. Each row's text field carries its TblStepCheckbox as tag and gets a
     * StepFocusListener. The box itself is forced to checked, given the pressed drawable and made
     * unclickable, so it only displays. An exception stops the loop and shows an error dialog,
     * leaving in place the rows added so far.
     */
    private void createCheckboxViews(Set checkboxes) {
        try {
            Resources resources = activity.getResources();
            Iterator it = checkboxes.iterator();
            while (it.hasNext()) {
                TblStepCheckbox checkbox = (TblStepCheckbox) it.next();
                View rowView = this.inflater.inflate(R.layout.mycheckbox_view_layout, null);
                TextView description = (TextView) rowView.findViewById(R.id.lbBeschreibung);
                description.setHint(this.activity.getResources().getString(R.string.neueAuswahlbox));
                description.setTag(checkbox);
                description.setText(checkbox.getDescription());
                description.setTextSize(this.screenSize.sizeFactor, this.screenSize.getSmallTextSize(activity));
                description.setOnFocusChangeListener(new StepFocusListener(this));
                CheckBox checkboxField = (CheckBox) rowView.findViewById(R.id.myCheckbox);
                checkboxField.setChecked(true);
                checkboxField.setButtonDrawable(resources.getDrawable(R.drawable.ab_checkbox_pressed));
                checkboxField.setClickable(false);
                this.checkboxContainer.addView(rowView);
            }
        } catch (Exception e) {
            CameraConfig.showErrorDialog(this.activity, e, "PageAdapterViewModus.java - createCheckbox(final View parentView, Set<TblStepCheckbox> lCheckbox, final Object target, boolean setFocus)");
        }
    }


    /**
     * Frees the bitmap in currentBitmap, which belongs to the last page that loaded a photo;
     * bitmaps decoded for earlier pages are not referenced here.
     */
    public final void recycle() {
        if (this.currentBitmap != null) {
            this.currentBitmap.recycle();
        }
    }

    @Override
    public final void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public final void finishUpdate(ViewGroup collection) {
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    @SuppressLint("NewApi")
    public final Object instantiateItem(ViewGroup collection, int position) {
        // These defaults leave the title and description empty when the item is neither a
        // TblAnleitung nor a TblStep.
        String stepTitle = "";
        String description = "";
        View view = this.inflater.inflate(R.layout.step_viewmodus, null);
        try {
            LinearLayout beitragLayout = (LinearLayout) view.findViewById(R.id.beitragLayout);
            if (this.items.size() > 0) {
                Object obj = this.items.get(position);
                if (obj instanceof TblAnleitung) {
                    TblAnleitung anleitung = (TblAnleitung) obj;
                    stepTitle = anleitung.getName();
                    description = anleitung.getDescription();
                } else if (obj instanceof TblStep) {
                    TblStep step = (TblStep) obj;
                    stepTitle = step.getName();
                    // An unnamed step gets a generated title from the step string, its step number
                    // and count minus one, which is the number of steps. For example, step 2 in an
                    // adapter with count 5 yields "<step> 2/4".
                    if (stepTitle.isEmpty()) {
                        stepTitle = this.activity.getResources().getString(R.string.step) + " " + step.getStepNumber().toString() + "/" + (this.count - 1);
                    }
                    description = step.getDescription();
                }
                // Views are looked up in this page's freshly inflated layout and stored in fields,
                // replacing those of the previously built page.
                int margin = this.screenSize.getSpacingMedium();
                this.scrollView = (MyScrollView) view.findViewById(R.id.myScrollView);
                this.stepText = (TextView) view.findViewById(R.id.tvStep);
                this.stepText.setText(stepTitle);
                this.stepText.setTextSize(this.screenSize.sizeFactor, this.screenSize.getDefaultTextSize());
                this.stepText.setTypeface(null, Typeface.BOLD);
                this.stepText.setPadding(margin, 0, 0, 0);
                View dividerLine = view.findViewById(R.id.trennstrich);
                this.descriptionText = (TextView) view.findViewById(R.id.beschreibung);
                this.descriptionText.setTextSize(this.screenSize.sizeFactor, this.screenSize.getSmallTextSize(this.activity));
                this.descriptionText.setText(description);
                this.descriptionText.setPadding(margin, this.screenSize.getPaddingTiny(), 0, this.screenSize.getPaddingSmall());
                this.descriptionText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                this.placeholderButton = (Button) view.findViewById(R.id.ivPlatzhalter);
                this.placeholderButton.setClickable(false);
                this.placeholderButton.setLayoutParams(this.screenSize.createLeftMarginParams(this.activity, 0, 0));
                this.checkboxContainer = (LinearLayout) view.findViewById(R.id.checkBoxPlatzhalter);
                this.minimizeButton = (Button) view.findViewById(R.id.btMinimizeImage);
                this.minimizeButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.bt_image_down_selector));
                this.minimizeButton.setLayoutParams(this.screenSize.createLeftMarginParams(this.activity, 10, 0));
                // The minimize button also receives the shared ViewRefs tag further down.
                this.minimizeButton.setOnClickListener(new ExpandToggleListener(this));
                this.imageAndButtonLayout = (LinearLayout) view.findViewById(R.id.imageAndButtonParentLayout);
                this.imageLayout = (LinearLayout) view.findViewById(R.id.imageLayout);
                this.verticalPlaceholder = (LinearLayout) view.findViewById(R.id.vPlatzhalter);
                this.verticalPlaceholder.setLayoutParams(this.screenSize.createTableRowParams(this.activity, 0, 10));
                this.photoView = (PhotoView) view.findViewById(R.id.ivImage);
                this.imageSeparator = view.findViewById(R.id.trennstrichBelowImage);
                this.checkboxSeparator = view.findViewById(R.id.trennstrichBelogCheckbox);
                // A value of -1 means no photo; any other id is looked up and may still find no
                // photo.
                long fotoId = -1;
                if (obj instanceof TblStep) {
                    TblStep step = (TblStep) obj;
                    fotoId = step.getFotoId();
                } else if (obj instanceof TblAnleitung) {
                    TblAnleitung anleitung = (TblAnleitung) obj;
                    fotoId = anleitung.getFotoId();
                }
                if (fotoId != -1) {
                    TblFoto photo = this.fotoRepository.findById(fotoId, this.activity);
                    if (photo != null) {
                        this.imageAndButtonLayout.setVisibility(View.VISIBLE);
                        this.imageSeparator.setVisibility(View.VISIBLE);
                        PhotoHandler handler = PhotoHandler.getInstance();
                        // When ensureFotoFiles returns false, the image area stays visible but no
                        // bitmap is set.
                        if (handler.ensureFotoFiles(photo, activity)) {
                            try {
                                FileInputStream fs = new FileInputStream(new File(photo.getPreviewPath()));
                                this.currentBitmap = BitmapFactory.decodeStream(fs);
                                fs.close();
                                if (this.currentBitmap != null) {
                                    this.photoView.setImageBitmap(this.currentBitmap);
                                    this.photoView.setAdjustViewBounds(true);
                                }
                            } catch (Exception e) {
                                CategoryManager.getInstance().deleteFoto(photo, activity);
                            }
                        }
                    } else {
                        this.imageAndButtonLayout.setVisibility(View.GONE);
                        this.imageSeparator.setVisibility(View.GONE);
                    }
                } else {
                    this.imageAndButtonLayout.setVisibility(View.GONE);
                    this.imageSeparator.setVisibility(View.GONE);
                }
                // Clears any rows the inflated layout holds before this item's checkboxes are
                // added.
                this.checkboxContainer.removeAllViews();
                Set checkboxes;
                if (obj instanceof TblAnleitung) {
                    TblAnleitung anleitung = (TblAnleitung) obj;
                    checkboxes = this.checkboxRepository.findByAnleitungId(anleitung.getRowId(), this.activity);
                    // The divider below the checkboxes is shown only when the item has at least
                    // one.
                    if (checkboxes.isEmpty()) {
                        this.checkboxSeparator.setVisibility(View.GONE);
                    } else {
                        this.checkboxSeparator.setVisibility(View.VISIBLE);
                    }
                    createCheckboxViews(checkboxes);
                } else if (obj instanceof TblStep) {
                    TblStep step = (TblStep) obj;
                    checkboxes = this.checkboxRepository.findByStepId(step.getRowId(), this.activity);
                    if (checkboxes.isEmpty()) {
                        this.checkboxSeparator.setVisibility(View.GONE);
                    } else {
                        this.checkboxSeparator.setVisibility(View.VISIBLE);
                    }
                    createCheckboxViews(checkboxes);
                }
                // The photo view and the minimize button share one ViewRefs with label "down" that
                // points at the image layout and the scroll view, so listeners reading either tag
                // see the same targets.
                ViewRefs tag = new ViewRefs();
                tag.secondaryView = this.imageLayout;
                tag.label = "down";
                tag.primaryView = this.scrollView;
                tag.activity = this.activity;
                this.photoView.setTag(tag);
                this.minimizeButton.setTag(tag);
                // Swiping and scroll touch are switched on again each time a page is built.
                this.activity.getViewPager().setSwipeEnabled(true);

                MyScrollView.setTouchEnabled(true);
            } else {
                // With no items, the page content is replaced by the no-data layout and its
                // message.
                beitragLayout.removeAllViews();
                beitragLayout.addView(this.inflater.inflate(R.layout.nodata_object, null));
                beitragLayout.setBackgroundColor(0);
                TextView nodata = (TextView) view.findViewById(R.id.txNoData);
                nodata.setTextSize(this.screenSize.sizeFactor, this.screenSize.getSmallTextSize(this.activity));
                nodata.setText(this.activity.getResources().getString(R.string.keineDatenVorhanden));
            }
            collection.addView(view);
        } catch (Exception e) {
            CameraConfig.showErrorDialog(this.activity, e, "PageAdapterViewModus.java - instantiateItem(ViewGroup collection, int position)");
        }
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because the object returned by instantiateItem is the page
        // view.
        return view == object;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public final Parcelable saveState() {
        // No adapter state is saved, and restoreState ignores whatever it is given.
        return null;
    }

    @Override
    public final void startUpdate(ViewGroup collection) {
    }
}
