/*
 * Forwards the selected context-menu resource id and the clicked view's tag to the edit adapter's
 * menu handling, reached through the click listener's parent.
 */
package de.dorbevo.listeners;

import de.dorbevo.widgets.ContextMenuItemSelectedListener;

final class ContextMenuItemListener implements ContextMenuItemSelectedListener {

    private final Object tag;
    ContextMenuClickListener parent;

    ContextMenuItemListener(ContextMenuClickListener parent, Object tag) {
        this.parent = parent;
        this.tag = tag;
    }

    @Override
    public void onItemSelected(int resID){

        PageAdapterEditModus.handleMenuItemClick(parent.parent, resID, tag);
    }
}
