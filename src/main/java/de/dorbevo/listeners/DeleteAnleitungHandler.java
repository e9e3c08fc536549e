/*
 * Runs when the loading indicator delivers its message. It deletes the tagged instruction through
 * the media manager, hides the loader, then posts BackPressRunnable to the UI thread to leave the
 * activity.
 */
package de.dorbevo.listeners;

import android.os.Handler;
import android.os.Message;

import de.dorbevo.data.TblAnleitung;
import de.dorbevo.loading.LoadingIndicator;

/**
 * Handler fuer das Loeschen einer Anleitung waehrend der Ladeanzeige
 */
final class DeleteAnleitungHandler extends Handler {

    private final Object item;
    DeleteClickListener parent;
    private final LoadingIndicator loader;

    DeleteAnleitungHandler(DeleteClickListener parent, Object item, LoadingIndicator loader) {
        this.parent = parent;
        this.item = item;
        this.loader = loader;
    }

    @Override
    public final void handleMessage(Message msg){

        /** Anleitung */
		TblAnleitung anleitung = (TblAnleitung) item;

		// The preceding cast relies on DeleteClickListener passing only TblAnleitung items to this
		// handler.
		parent.parent.mediaManager.deleteAnleitung(anleitung, parent.parent.activity);

        /** Loader ausblenden */
        loader.hide();


        parent.parent.activity.runOnUiThread(new BackPressRunnable(this));
    }
}
