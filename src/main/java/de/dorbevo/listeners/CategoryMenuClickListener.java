/*
 * Opens the rename/delete popup for the category stored in the clicked menu button's tag, anchored
 * at that button and using the adapter's shared menu; the tag is passed on to the item listener.
 */
package de.dorbevo.listeners;

import android.view.View;

import de.dorbevo.widgets.ContextMenuPopup;

final class CategoryMenuClickListener implements View.OnClickListener {

    CategoryListAdapter owner;

    CategoryMenuClickListener(final CategoryListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View sender) {

        final Object tag = sender.getTag();

        final ContextMenuPopup contextMenuPopup = new ContextMenuPopup(owner.activity, owner.contextMenu, sender);
        contextMenuPopup.setItemListener(new CategoryMenuItemListener(this, tag));
        contextMenuPopup.show();
    }
}
