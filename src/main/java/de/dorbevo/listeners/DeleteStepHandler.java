/*
 * Step counterpart of the instruction delete handler. On the loader's message it deletes the step
 * through the media manager, hides the loader, and posts StepDeleteRunnable to redisplay edit
 * mode.
 */
package de.dorbevo.listeners;

import android.os.Handler;
import android.os.Message;

import de.dorbevo.data.TblStep;
import de.dorbevo.loading.LoadingIndicator;

/**
 * Handler fuer das Loeschen eines Steps waehrend der Ladeanzeige
 */
final class DeleteStepHandler extends Handler {

    private final Object item;
    DeleteClickListener parent;
    private final LoadingIndicator loader;

    DeleteStepHandler(DeleteClickListener parent, Object item, LoadingIndicator loader) {
        this.parent = parent;
        this.item = item;
        this.loader = loader;
    }

    @Override
    public final void handleMessage(Message msg){

        /** TblStep */
        TblStep step = (TblStep) item;

		parent.parent.mediaManager.deleteStep(step, parent.parent.activity);

        /** Loader ausblenden */
        loader.hide();

        // runOnUiThread makes sure the edit-mode refresh runs on the UI thread.
        parent.parent.activity.runOnUiThread(new StepDeleteRunnable(this));
    }
}
