/*
 * Bundles a row's views, item and label for use as a view tag.
 */
package de.dorbevo.listeners;

import android.view.View;

final class ItemTag {
    View imageView;
    View labelView;
    View detailView;
    Object item;
    String label;

    ItemTag(PageAdapterEditModus pageAdapterEditModus) {
    }
}
