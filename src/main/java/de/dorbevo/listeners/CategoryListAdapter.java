/*
 * Fills the category management list: each row shows a category's name, a menu button and a
 * summary of how many instructions, steps and photos it holds. A row whose category has no row id
 * shows a no-categories placeholder instead. The menu button carries its category as the view tag
 * and opens the shared rename/delete menu built in the constructor, whose listeners reach back
 * into this adapter's package-visible members. The row view fields are overwritten on each getView
 * call and read by fillObjects right afterwards, so they only describe the row being built.
 */
package de.dorbevo.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;

import de.dorbevo.R;
import de.dorbevo.activities.KategorieVerwaltungActivity;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.database2.AnleitungDao;
import de.dorbevo.database2.FotoDao;
import de.dorbevo.database2.KategorieDao;
import de.dorbevo.database2.StepDao;
import de.dorbevo.helper.screensize.ScreenSize;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CategoryListAdapter extends BaseAdapter {

    /// reused repositories
    KategorieDao categoryRepository = KategorieDao.getInstance();
    /**
     * Package-visible, together with the category repository, activity and context menu, for the
     * listener classes in this package.
     */
    AnleitungDao instructionRepository = AnleitungDao.getInstance();
    private StepDao stepRepository = StepDao.getInstance();
    private FotoDao photoRepository = FotoDao.getInstance();
    /**
     * Backing list of TblKategorie items, kept as given; its order is the row order and its
     * positions are the item ids.
     */
    private final List categories;
    KategorieVerwaltungActivity activity;
    private final LayoutInflater inflater;
    private int layoutId;
    private LinearLayout includePlaceholder;
    private TextView noDataView;
    private LinearLayout contentLayout;
    private TextView titleView;
    private Button menuButton;
    private TextView descriptionView;
    private ScreenSize screenSize;
    /**
     * Built once with the rename and delete entries; CategoryMenuItemListener tells the entries
     * apart by comparing their titles with the same strings.
     */
    MenuBuilder contextMenu;

    // Constructor - includes data (otherwise we would have no data to display
    // ...)
    public CategoryListAdapter(final KategorieVerwaltungActivity activity, final int actType,
            final List categories) {

        this.activity = activity;

        layoutId = R.layout.kategorieverwaltung_listitem;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.categories = categories;

        screenSize = ScreenSize.getInstance(this.activity);

        final Resources resource = this.activity.getResources();

        contextMenu = new MenuBuilder(this.activity);
        contextMenu.add(resource.getString(R.string.umbenennen));
        contextMenu.add(resource.getString(R.string.loeschen));
    }

    @Override
    public final int getCount() {
        return categories.size();
    }

    @Override
    public final Object getItem(final int position) {
        return categories.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {

        final TblKategorie kategorie = (TblKategorie) categories.get(position);
        // A fresh row is inflated on every call and convertView is never reused, so each call
        // builds and styles the row from scratch.
        final View view = inflater.inflate(layoutId, null);
        int marginStart = screenSize.getSpacingMedium();

        includePlaceholder = (LinearLayout) view.findViewById(R.id.includePlatzhalter);
        contentLayout = (LinearLayout) view.findViewById(R.id.beitragLayout);

        // A null row id marks the empty-list entry, which gets the placeholder layout instead of
        // the category content.
        if (kategorie.getRowId() != null) {

            titleView = (TextView) view.findViewById(R.id.txKategorie);
            titleView.setTextSize(screenSize.sizeFactor, ScreenSize.getDefaultTextSize());
            titleView.setTypeface(null, Typeface.BOLD);
            titleView.setPadding(marginStart, 0, 0, 0);

            menuButton = (Button) view.findViewById(R.id.btMenu);
            // The tag lets CategoryMenuClickListener know which category's menu was opened.
            menuButton.setTag(kategorie);
            final TableRow.LayoutParams tableRowParams = screenSize.createTableRowParams(this.activity, 0, 10);
            tableRowParams.gravity = Gravity.CENTER;
            menuButton.setLayoutParams(tableRowParams);
            menuButton.setOnClickListener(new CategoryMenuClickListener(this));

            descriptionView = (TextView) view.findViewById(R.id.txBeschreibung);
            descriptionView.setTextSize(screenSize.sizeFactor, screenSize.getSmallTextSize(this.activity));
            descriptionView.setPadding(marginStart, ScreenSize.getPaddingTiny(), marginStart, ScreenSize.getPaddingTiny());

            // Must run after the title and description views above are looked up, since
            // fillObjects writes into those fields.
            fillObjects(kategorie);
        } else {

            contentLayout.setVisibility(View.GONE);

            // include laden
            includePlaceholder.setVisibility(View.VISIBLE);
            // Removes whatever the row layout put in the placeholder before adding the no-data
            // view.
            includePlaceholder.removeAllViews();
            includePlaceholder.addView(inflater.inflate(R.layout.nodata_object, null));
            noDataView = (TextView) view.findViewById(R.id.txNoData);
            noDataView.setTextSize(screenSize.sizeFactor, screenSize.getSmallTextSize(this.activity));
            noDataView.setText(activity.getResources().getString(R.string.keineKategorieVorhanden));
        }

        return view;
    }

    /**
     * Writes the name and a three-line summary into the current row. It sums the sizes of the step
     * and photo sets of every instruction in the category. For example, two instructions with 3
     * and 4 steps and 1 and 0 photos give the counts 2, 7 and 1. Each instruction costs two more
     * repository queries.
     */
    private void fillObjects(final TblKategorie kategorie) {

        final Context context = activity;
        final Resources resources = context.getResources();

        titleView.setText(kategorie.getName());
        final List anleitungen = instructionRepository.findByKategorieId(context, kategorie.getRowId());
        int schritteGesamt = 0;
        int fotosGesamt = 0;
        final int anleitungenGesamt = anleitungen.size();

        final Iterator anleitungIterator = anleitungen.iterator();
        while (anleitungIterator.hasNext()) {

            final TblAnleitung anleitung = (TblAnleitung) anleitungIterator.next();

            final Set schritte = stepRepository.findByAnleitungId(anleitung.getRowId(), context);
            schritteGesamt += schritte.size();

            final Set fotos = photoRepository.findByAnleitungId(anleitung.getRowId(), context);
            fotosGesamt += fotos.size();
        }

        String text = resources.getString(R.string.anleitungen) + ": " + anleitungenGesamt + "\n";
        text += resources.getString(R.string.schritte) + ": " + schritteGesamt + "\n";
        text += resources.getString(R.string.fotos) + ": " + fotosGesamt;
        descriptionView.setText(text);
    }
}
