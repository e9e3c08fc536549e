/*
 * Menu popup that, after its base class handles a click, reports the clicked item's position to an
 * optional listener set through setItemListener.
 */
package de.dorbevo.widgets;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.internal.view.menu.MenuPopupHelper;

/**
 * Custom context menu which can listen to whenever an item was selected
 */
public final class ContextMenuPopup extends MenuPopupHelper {
	private ContextMenuItemSelectedListener itemListener;
	
	public ContextMenuPopup(Context context, MenuBuilder menu, View anchorView) {
		super(context, menu, anchorView);
	}
	
	public final void setItemListener(ContextMenuItemSelectedListener listener)
	{
		itemListener = listener;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// Base handling runs before the listener, and with no listener set a click behaves exactly
		// as in the base class.
		super.onItemClick(parent, view, position, id);
		
		if(itemListener != null)
			itemListener.onItemSelected(position);
	}
}
