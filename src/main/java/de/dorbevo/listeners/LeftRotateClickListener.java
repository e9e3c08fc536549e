/*
 * Starts a photo rotation for an instruction or step. The ItemTag on the clicked view supplies the
 * item and its image view, and the item's photo record is looked up by its photo id.
 * LeftRotateHandler receives both, and a loading indicator runs it.
 */
package de.dorbevo.listeners;

import android.view.View;
import android.widget.ImageView;

import de.dorbevo.data.TblAnleitung;
import de.dorbevo.data.TblFoto;
import de.dorbevo.data.TblStep;
import de.dorbevo.loading.LoadingIndicator;

/**
 * Listener fuer das Drehen des Fotos einer Anleitung oder eines Steps
 */
final class LeftRotateClickListener implements View.OnClickListener {

	/** PageAdapterEditModus */
	PageAdapterEditModus parent;

	/*
	 * Konstruktor
	 *
	 * @param view Parent
	 */
	LeftRotateClickListener(final PageAdapterEditModus view) { parent = view; }

	/** {@inheritDoc} */
	@Override
	public final void onClick(final View sender) {

		/** ItemTag */
		ItemTag tag = (ItemTag) sender.getTag();

		/** Object aus Tag */
		Object tagOfSender = tag.item;

		/** Photo */
		ImageView holder = (ImageView) tag.imageView;

		/** Foto nachschauen */
		TblFoto tblFoto = null;

		// If the tag item is neither type, tblFoto stays null and the handler still receives it.
		if (tagOfSender instanceof TblAnleitung) {

			/** Anleitung */
			TblAnleitung anleitung = (TblAnleitung) tagOfSender;

			tblFoto = parent.fotoRepository.findById(anleitung.getFotoId(), parent.activity);

		}
		else if (tagOfSender instanceof TblStep) {

			/** StepName */
			TblStep step = (TblStep) tagOfSender;

			tblFoto = parent.fotoRepository.findById(step.getFotoId(), parent.activity);
		}

		/** LoadingIndicator */
		LoadingIndicator loader = new LoadingIndicator(parent.activity);

		LeftRotateHandler handler = new LeftRotateHandler(this, tblFoto, loader, holder);

		loader.runWithHandler(handler);
	}


}
