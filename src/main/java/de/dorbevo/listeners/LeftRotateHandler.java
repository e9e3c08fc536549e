/*
 * Does the left rotation when its message arrives. It rotates the photo through PhotoHandler with
 * the flag true, where the right-rotate handler passes false. It then hides the loading indicator
 * and posts a LeftRotateDoneRunnable to the UI thread to redisplay the preview.
 */
package de.dorbevo.listeners;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import de.dorbevo.category.PhotoHandler;
import de.dorbevo.data.TblFoto;
import de.dorbevo.loading.LoadingIndicator;

final class LeftRotateHandler extends Handler {
    private final TblFoto photo;
    LeftRotateClickListener listener;
    private final LoadingIndicator loadingDialog;
    private final ImageView imageView;

    LeftRotateHandler(LeftRotateClickListener listener, TblFoto photo, LoadingIndicator loadingDialog, ImageView imageView) {
        this.listener = listener;
        this.photo = photo;
        this.loadingDialog = loadingDialog;
        this.imageView = imageView;
    }


    @Override
    public final void handleMessage(Message msg) {
        PhotoHandler.getInstance().rotateFoto(listener.parent.activity, photo, true);
        loadingDialog.hide();
        // The runnable reaches the parent through this handler's listener field.
        listener.parent.activity.runOnUiThread(new LeftRotateDoneRunnable(this, photo, imageView));
    }

}
