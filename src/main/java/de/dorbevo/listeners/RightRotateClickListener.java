/*
 * Starts a right rotation of the photo behind a tapped view. It reads the ItemTag from the view's
 * tag and looks up the photo of its TblAnleitung or TblStep in the parent's fotoRepository. It
 * then hands a RightRotateHandler, carrying that photo and the tag's image view, to a new
 * LoadingIndicator.
 */
package de.dorbevo.listeners;

import android.view.View;
import android.widget.ImageView;

import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblFoto;
import de.dorbevo.data.TblStep;
import de.dorbevo.loading.LoadingIndicator;

final class RightRotateClickListener implements View.OnClickListener {
    PageAdapterEditModus parent;

    RightRotateClickListener(PageAdapterEditModus parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        ItemTag tag = (ItemTag) view.getTag();
        Object item = tag.item;
        // Stays null when the tagged item is neither a TblAnleitung nor a TblStep.
        TblFoto photo = null;
        ImageView imageView = (ImageView) tag.imageView;
        if (item instanceof TblAnleitung) {
            TblAnleitung anleitung = (TblAnleitung) item;
            photo = parent.fotoRepository.findById(anleitung.getFotoId(), parent.activity);
        } else if (item instanceof TblStep) {
            TblStep step = (TblStep) item;
            photo = parent.fotoRepository.findById(step.getFotoId(), parent.activity);
        }
        LoadingIndicator dialog = new LoadingIndicator(parent.activity);
        dialog.runWithHandler(new RightRotateHandler(this, photo, dialog, imageView));
    }
}
