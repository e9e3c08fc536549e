/*
 * Performs the right rotation once its message arrives. PhotoHandler rotates the photo with the
 * flag false, and the loading indicator is hidden. A RightRotateDoneRunnable is then posted to the
 * UI thread so the preview is reloaded and shown.
 */
package de.dorbevo.listeners;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import de.dorbevo.category.PhotoHandler;
import de.dorbevo.data.TblFoto;
import de.dorbevo.loading.LoadingIndicator;

final class RightRotateHandler extends Handler {
    private final TblFoto photo;
    private final LoadingIndicator loadingDialog;
    private final ImageView imageView;
    RightRotateClickListener listener;

    RightRotateHandler(RightRotateClickListener listener, TblFoto photo, LoadingIndicator loadingDialog, ImageView imageView) {
        this.listener = listener;
        this.photo = photo;
        this.loadingDialog = loadingDialog;
        this.imageView = imageView;
    }


    @Override
    public final void handleMessage(Message msg) {
        // Rotation runs before the indicator is hidden and before the runnable is posted, so the
        // runnable reads the rotated files.
        PhotoHandler.getInstance().rotateFoto(listener.parent.activity, photo, false);
        loadingDialog.hide();
        listener.parent.activity.runOnUiThread(new RightRotateDoneRunnable(this, photo, imageView));
    }

}
