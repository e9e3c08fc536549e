package de.dorbevo.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.dorbevo.R;
import de.dorbevo.activities.ExportActivityStepHinzufuegen;
import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.export.InstructionList;
import de.dorbevo.helper.screensize.ScreenSize;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter fuer ausklappbare/selektierbare Eintraege in der ExpandableListView
 */
public final class PageExpandableListAdapter extends BaseExpandableListAdapter {

	/** Parent ExportActivityStepHinzufuegen */
	private ExportActivityStepHinzufuegen activity;

	/** LayoutInflater */
	private LayoutInflater inflater;

	/** InstructionList */
	InstructionList dataManager = InstructionList.getInstance();

	/** HashMap mit TblKategorie als Gruppen-Schluessel und List<TblAnleitung> als Value */
	private final HashMap groupItems = new HashMap();

	/** HashMap mit Gruppen-Index als Schluessel und TblKategorie als Value */
	private final HashMap<Integer, TblKategorie> groupKeys = new HashMap<Integer, TblKategorie>();

	/** ScreenSize */
	private ScreenSize screenSize;

	/** Parent/ChildLayout */
	private int groupLayoutRes;
	private int childLayoutRes;

	/**
	 * Konstruktor
	 * @param context Parent
	 * @param groupLayoutRes wird nicht verwendet
	 * @param childLayoutRes wird nicht verwendet
	 */
	public PageExpandableListAdapter(final Context context, int groupLayoutRes,
	                                 final int childLayoutRes) {

		/** Activity */
		activity = (ExportActivityStepHinzufuegen) context;

		/** LayoutInflater*/
		inflater = (LayoutInflater) activity.
				getSystemService (Context.LAYOUT_INFLATER_SERVICE);

		/** Layout fuer Eltern/Kinder */
		this.groupLayoutRes 	= R.layout.exportactivitystephinzufuegen_listitem_parent;
		this.childLayoutRes 	= R.layout.exportactivitystephinzufuegen_listitem_child;

		/** ScreenSize */
		screenSize = ScreenSize.getInstance(activity);
	}

	/**
	 * Fuegt der ExpandableListView eine neue Gruppe hinzu
	 * @param item (Parent)
	 * @param childrenItems (Children)
	 * @return false wenn die Gruppe bereits existiert, sonst true
	 */
	public final boolean addCategory(final TblKategorie item,
	                                       final List childrenItems) {

		boolean result = false;

		/** Gruppe zur HashMap hinzufuegen */
		if (groupItems.put(item, childrenItems) == null) {

			/** Schluessel fuer HashMap vergeben (entspricht Gruppenindex) */
			groupKeys.put(groupItems.size() - 1, item);

			result = true;

			notifyDataSetChanged();
		}

		return result;
	}

	/*
	 * Erforderliche Methoden fuer anzeigen/benutzen der Childs
	 */
	/** {@inheritDoc} */
	@Override
	public Object getChild(final int groupPosition, final int childPosition) {

		/** Object mit dem Eintrag, der unter dem Index childPosition
		 *  zu finden ist
		 */
	    Object result = null;

	    /** Falls eine Gruppe mit dem Index groupPosition vorhanden ist */
		if (groupKeys.containsKey(groupPosition)) {

		    /** Gruppenname / Kategorie finden */
			TblKategorie group = groupKeys.get(groupPosition);

			/** Liste aller Anleitungen, die zu dieser Kategorie gehoeren */
			List children = (List) groupItems.get(group);

			/** ChildItem das unter diesem Index zu finden ist */
	        result = children.get(childPosition);
		}

		else {
		    result = null;
		}

		return result;
	}

	/** {@inheritDoc} */
	@Override
	public long getChildId(final int groupPosition, final int childPosition) {
		return 0;
	}

	/** {@inheritDoc} */
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
	                         final boolean isLastChild, final View convertView, final ViewGroup parent) {

		TblKategorie parentItem = groupKeys.get(groupPosition);
		TblAnleitung childItem  = (TblAnleitung) getChild(groupPosition, childPosition);
		View childView = inflater.inflate(childLayoutRes, null);

		/** CheckBox */
		CheckBox childCheckbox = (CheckBox) childView.findViewById(R.id.cbAnleitung);
		childCheckbox.setLayoutParams(ScreenSize.createContentParams());
		childCheckbox.setTag(childItem);

		/** Screen */
		childCheckbox.setTextSize(screenSize.sizeFactor, screenSize.getSmallTextSize(activity));

		/** ClickListener */
		childCheckbox.setOnCheckedChangeListener(new AnleitungCheckListener(this));

		childCheckbox.setText(childItem.getName());

		/** finde alle bereits fuer den Export selektierten Items
		 *  aus der gleichen Kategorie wie dieses Item */
		for (TblAnleitung item : (List<TblAnleitung>) dataManager.getInstructions()) {

			if (item.getKategorieId().longValue() == childItem.getKategorieId().longValue()) {
				if (item.getRowId().longValue() == childItem.getRowId().longValue()) {
					childCheckbox.setChecked(true);
					break;
				}
				childCheckbox.setChecked(false);
			}
		}

		return childView;
	}

	/**	{@inheritDoc} */
	@Override
	public int getChildrenCount(final int groupPosition) {

		int result = 0;

		if(groupKeys.containsKey(groupPosition)){
			result = ((List) groupItems.get(
					groupKeys.get(groupPosition))).size();
		}
		return(result);
	}

	/*
	 * Erforderliche Methoden fuer anzeigen/benutzen der Parents
	 */
	/**	{@inheritDoc} */
	@Override
	public Object getGroup(final int groupPosition) {

		Object result = null;
		
		if(groupKeys.containsKey(groupPosition)){
			result = groupKeys.get(groupPosition);
		}
		return result;
	}

	/**	{@inheritDoc} */
	@Override
	public int getGroupCount() {
		return(groupItems.size());
	}

	/**	{@inheritDoc} */
	@Override
	public long getGroupId(final int groupPosition) {
		return (0);
	}

	/**	{@inheritDoc} */
	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded,
	                         final View convertView, final ViewGroup parent) {

		/** Parent View */
		View parentView;

		/** Parent View */
		parentView = inflater.inflate(groupLayoutRes, null);

		int padding = ScreenSize.getSpacingSmall();
		int margin  = ScreenSize.getSpacingMedium();

		/** Item Detail Layout */
		LinearLayout linearLayout = (LinearLayout)
				parentView.findViewById(R.id.kategorieLayout);
		linearLayout.setPadding(0, padding, 0,padding);

		/** Den ExpandToggler (Expand / Collapse) */
		ImageView expandToggler = (ImageView)
				parentView.findViewById(R.id.btExpand);

		/** Groesse des ExpandTogglers an ScreenSize anpassen */
		int size = screenSize.getIconButtonSize(
				activity) / 2;

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.leftMargin = margin;
		expandToggler.setLayoutParams(params);

		/* Kategorie Name*/
		TextView name =
				(TextView) parentView.findViewById(R.id.parent_name);
		name.setPadding(margin, 0, 0, 0);

		name.setTextSize(screenSize.sizeFactor,
				screenSize.getSmallTextSize(activity));

		TblKategorie parentName = groupKeys.get(groupPosition);
		name.setText(parentName.getName());

		/** Pruefe ob es selektierte Anleitungen in dieser Kategorie gibt */
		boolean categoryContainedInSelection = false;

		for (TblAnleitung item : (List<TblAnleitung>) dataManager.getInstructions()) {

			if (item.getKategorieId().longValue() == parentName.getRowId().longValue()) {

				categoryContainedInSelection = true;
				break;
			}
		}

		/** Falls es selektierte Anleitungen mit dieser Kategorie gibt,
		 *  Kategorie expanden */
		if (categoryContainedInSelection)
		{
			int index = 0;

			int counter = 0;
			for (Map.Entry<Integer, TblKategorie> entry : groupKeys.entrySet()) {

				TblKategorie value = entry.getValue();

				if (value.getRowId().longValue() == parentName.getRowId().longValue()) {

					index = counter;
					break;
				}
				counter++;
			}

			activity.getExpandableListView().expandGroup(index);

			expandToggler.setBackgroundDrawable(activity.getResources().getDrawable(
							R.drawable.ab_explist_pressed));
		}
		else
		{
			/** Falls es keine Items mit dieser Kategoie gibt,
			 *  Kategorie-Expander auf default belassen */
			expandToggler.setBackgroundDrawable(activity.getResources().getDrawable(
						R.drawable.ab_explist_default));
		}
		
		return parentView;
	}

	/**	{@inheritDoc} */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**	{@inheritDoc} */
	@Override
	public boolean isChildSelectable(final int groupPosition, final int childPosition) {

		return true;
	}
}
