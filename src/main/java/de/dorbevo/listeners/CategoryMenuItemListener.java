/*
 * Reacts to a choice in a category's context menu. Delete opens a yes/no confirmation whose yes
 * button hands the category and that dialog to CategoryDeleteClickListener. Rename opens an input
 * dialog prefilled with the current name, wired to the rename confirm and cancel listeners. The
 * choice is identified by comparing the item's title with the localized menu strings, so a title
 * matching neither does nothing.
 */
package de.dorbevo.listeners;

import android.content.res.Resources;

import com.actionbarsherlock.view.MenuItem;

import de.dorbevo.R;
import de.dorbevo.data.TblKategorie;
import de.dorbevo.dialoge.MyStandardAlertDialog;
import de.dorbevo.dialoge.MyStandardInputDialog;
import de.dorbevo.widgets.ContextMenuItemSelectedListener;

final class CategoryMenuItemListener implements ContextMenuItemSelectedListener {

    private CategoryMenuClickListener owner;
    private final Object tag;

    CategoryMenuItemListener(final CategoryMenuClickListener owner, final Object tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final void onItemSelected(final int id) {

        final CategoryListAdapter adapter = owner.owner;

        // The id is used as an index into the adapter's menu, whose entries were added in rename,
        // delete order.
        final MenuItem menuItem = adapter.contextMenu.getItem(id);
        final Resources resource = adapter.activity.getResources();

        // The tag is the category set on the row's menu button; a tag of another type fails this
        // cast.
        final TblKategorie kategorie = (TblKategorie) tag;

        if (menuItem.getTitle().equals(resource.getString(R.string.loeschen))) {
            final String message = adapter.activity.getResources().getString(R.string.sindSieSicher);
            final MyStandardAlertDialog dialog = new MyStandardAlertDialog(adapter.activity,
                    kategorie.getName(), message, 2, 1, true, false);

            dialog.createYesButton().setOnClickListener(new CategoryDeleteClickListener(adapter, kategorie, dialog));

            dialog.createNoButton().setOnClickListener(new CategoryMenuDeleteCancelListener(adapter, dialog));

            dialog.show();
        } else {

            if (menuItem.getTitle().equals(resource.getString(R.string.umbenennen))) {

                final String title = adapter.activity.getResources().getString(R.string.nameEingeben);
                final String text = adapter.activity.getResources().getString(R.string.kategorieName);
                final MyStandardInputDialog dialog = new MyStandardInputDialog(adapter.activity, title,
                        text, kategorie.getName(), 2, 1, false);

                dialog.createOkButton().setOnClickListener(new CategoryRenameConfirmListener(adapter, kategorie, dialog));

                dialog.createCancelButton().setOnClickListener(new CategoryRenameCancelListener(adapter, dialog));

                dialog.show();
            }
        }
    }
}
