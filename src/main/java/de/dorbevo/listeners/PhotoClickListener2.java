package de.dorbevo.listeners;

import android.view.View;
import android.widget.ImageView;

import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblFoto;
import de.dorbevo.data.TblStep;
import de.dorbevo.loading.LoadingIndicator;

final class PhotoClickListener2 implements View.OnClickListener {
    PageAdapterEditModus fragment;

    PhotoClickListener2(PageAdapterEditModus fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ItemTag tag = (ItemTag) view.getTag();
        Object item = tag.item;
        TblFoto photo = null;
        ImageView imageView = (ImageView) tag.imageView;
        if (item instanceof TblAnleitung) {
            TblAnleitung anleitung = (TblAnleitung) item;
            photo = fragment.fotoRepository.findById(anleitung.getFotoId(), fragment.activity);
        } else if (item instanceof TblStep) {
            TblStep step = (TblStep) item;
            photo = fragment.fotoRepository.findById(step.getFotoId(), fragment.activity);
        }
        LoadingIndicator dialog = new LoadingIndicator(fragment.activity);
        dialog.runWithHandler(new PhotoFetchHandler(this, photo, dialog, imageView));
    }
}
