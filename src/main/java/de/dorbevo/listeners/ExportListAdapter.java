/*
 * Supplies list rows for the export screen, one per TblAnleitung in the given list. A record
 * without a row id gets a placeholder text. Any other record gets its name, a summary of its
 * category name and step and photo counts looked up through the DAO singletons, and a delete
 * button tagged with the record. Each row is inflated anew on every call. The widget fields only
 * hold the views of the most recently built row.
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

import de.dorbevo.R;
import de.dorbevo.activities.ExportActivityStep1;
import de.dorbevo.database2.AnleitungDao;
import de.dorbevo.database2.FotoDao;
import de.dorbevo.database2.KategorieDao;
import de.dorbevo.database2.StepDao;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.helper.screensize.ScreenSize;

import java.util.List;
import java.util.Set;

public final class ExportListAdapter extends BaseAdapter {

    /**
     * These widget fields are overwritten on every getView call and only refer to the last row
     * built; they are not per-row state.
     */
    private LinearLayout placeholderLayout;
    private LinearLayout contentLayout;

    private TextView noDataView;
    private TextView titleView;
    private TextView descriptionView;

    // Buttons
    private Button deleteButton;


    private ScreenSize screenSize;

	/**
	 * DAO singletons fetched once in the constructor and queried for each row that has a row id.
	 */
	private KategorieDao categoryStore;
	private StepDao stepStore;
	private FotoDao fotoStore;

    ExportActivityStep1 activity;

    private int itemLayoutId;
    private final LayoutInflater inflater;

    /**
     * Raw list of TblAnleitung objects; getView casts each element, so any other type fails with
     * ClassCastException.
     */
    private final List items;

    // Adapter öffnen
	public ExportListAdapter(ExportActivityStep1 activity, int itemlayoutId, List items) {
        categoryStore = KategorieDao.getInstance();
        AnleitungDao.getInstance();
        stepStore = StepDao.getInstance();
        fotoStore = FotoDao.getInstance();

        this.activity = activity;
        this.itemLayoutId = R.layout.exportactivitystep1_listitem;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;

        // ScreenSize supplies device-scaled text sizes and spacing; its sizeFactor is passed as
        // the unit argument of setTextSize below.
        screenSize = ScreenSize.getInstance(activity);
	}

	/**
	 * One row per list entry, placeholder entries without a row id included.
	 */
	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	/**
	 * Ids are list positions, not database row ids, so they shift when the list changes.
	 */
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates a fresh row on every call instead of reusing convertView, so nothing from a
	 * previous row carries over.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
        // item entspricht einer TblAnleitung; ohne RowId wird ein Platzhalter angezeigt
        final TblAnleitung anleitung = (TblAnleitung) items.get(position);
        convertView = inflater.inflate(itemLayoutId, null);
        // Margins
        int spacingS = ScreenSize.getSpacingMedium();

        placeholderLayout = (LinearLayout) convertView.findViewById(R.id.includePlatzhalter);
        contentLayout = (LinearLayout) convertView.findViewById(R.id.beitragLayout);

            // ---------------------------------------------
            // Kein Element für den Adapter in der Datenbank
            // vorhanden
            // => Platzhalter anzeigen
            // (von anderer layout xml)
            // ---------------------------------------------
            if (anleitung.getRowId() == null) {
           		// A record without a row id means nothing is selected: the content part is hidden
           		// and the placeholder container is shown instead.
           		contentLayout.setVisibility(View.GONE);
           		placeholderLayout.setVisibility(View.VISIBLE);
           		
           		// Views already in the placeholder container are removed first, so only the nodata
           		// layout shows.
           		placeholderLayout.removeAllViews();
           		placeholderLayout.addView(inflater.inflate(R.layout.nodata_object, null));
           		
           		// txNoData can only be found after the nodata layout has been added to the row.
           		noDataView = (TextView) convertView.findViewById(R.id.txNoData);
				noDataView.setTextSize(screenSize.sizeFactor, screenSize.getSmallTextSize(activity));
				// "Keine Anleitung"
				noDataView.setText(activity.getResources().getString(R.string.keineAnleitungAusgewaehlt));
            } else {
            // -----------------------------------------
            // Listitem für existierenden Eintrag
            // in layout/exportacitivitystep1_listitem.xml
            // -----------------------------------------

                // ------------------------------------------
                // Eigentlichen Anleitungsnamen setzen und die entsprechende
                // Beschreibung + Kategorie anzeigen
                // ------------------------------------------
					titleView = (TextView) convertView
							.findViewById(R.id.txAnleitung);
					// sizeFactor is the unit argument of setTextSize, with the default text size
					// as the value.
					titleView.setTextSize(screenSize.sizeFactor,
							screenSize.getDefaultTextSize());
					titleView.setTypeface(null, Typeface.BOLD);
					titleView.setPadding(spacingS, 0, 0, 0);

                // Button
			deleteButton = (Button) convertView.findViewById(R.id.btDelete);
			// The record is attached to the button as its tag, linking the button back to this
			// row's data.
			deleteButton.setTag(anleitung);
			TableRow.LayoutParams params = screenSize.createTableRowParams(
					this.activity, 0, 10);
			// Centers the delete button within its table row.
			params.gravity = Gravity.CENTER;
			deleteButton.setLayoutParams(params);
			deleteButton.setOnClickListener(new InstructionDeleteClickListener(this));
					
                // Beschreibungstext der ausgewählten Anleitung sollte angezeigt werden.
                // Hierzu werden die Zeichenfolgen in ein Textview gepackt.

					descriptionView = (TextView) convertView
							.findViewById(R.id.txBeschreibung);
					descriptionView.setTextSize(screenSize.sizeFactor, screenSize.getSmallTextSize(activity));
					descriptionView.setPadding(spacingS, ScreenSize.getPaddingTiny(),
							spacingS, ScreenSize.getPaddingTiny());
					
					// The description is three newline-separated lines, e.g. a record with 4 steps
					// and 2 photos gives the category label with its name, the steps label with 4
					// and the photos label with 2.
					Resources res = activity.getResources();
                    // ------------------------------------------
                    // Name der zugehörigen Anleitung aus der
                    // Datenbank
                    // ------------------------------------------

                    titleView.setText(anleitung.getName());

                    // ------------------------------------------
                    // Kategorie der ausgewählten Anleitung
                    // ------------------------------------------

                    TblKategorie parentCategory = categoryStore
                            .findById(anleitung.getKategorieId(), activity);

					// Steps and photos are fetched by this record's row id, and only the sizes of
					// the returned sets are shown. If findById above returns null, getName below
					// throws.
					Set itemsStep = stepStore.findByAnleitungId(anleitung.getRowId(), activity);
					Set itemsFoto = fotoStore.findByAnleitungId(anleitung.getRowId(), activity);
					
                    // Kategoriename als Zeichenfolge ausgeben
                    String categoryName = res.getString(R.string.kategorie) + ": "
                            + parentCategory.getName() + "\n";

                    // Anzahl an Schritte als Zeichenfolge ausgeben
                    String stepAmount = res.getString(R.string.schritte) + ": "
                            	+ itemsStep.size() + "\n";
                    
                    // Anzahl an Fotos als Zeichenfolge ausgeben
                    String photoAmount = res.getString(R.string.fotos) + ": "
                            	+ itemsFoto.size();

                    // Daten anzeigen
                    	descriptionView.setText(categoryName + stepAmount + photoAmount);
                }
            // Both branches return the freshly inflated row.
            return convertView;
            }
}
