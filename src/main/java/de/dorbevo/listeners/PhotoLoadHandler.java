package de.dorbevo.listeners;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import de.dorbevo.category.PhotoHandler;
import de.dorbevo.data.TblFoto;
import de.dorbevo.loading.LoadingIndicator;

final class PhotoLoadHandler extends Handler {
    private final TblFoto photo;
    PhotoClickListener fragment;
    private final LoadingIndicator loadingDialog;
    private final ImageView imageView;

    PhotoLoadHandler(PhotoClickListener fragment, TblFoto photo, LoadingIndicator loadingDialog, ImageView imageView) {
        this.fragment = fragment;
        this.photo = photo;
        this.loadingDialog = loadingDialog;
        this.imageView = imageView;
    }


    @Override
    public final void handleMessage(Message msg) {
        PhotoHandler.getInstance().rotateFoto(fragment.parent.activity, photo, true);
        loadingDialog.hide();
        fragment.parent.activity.runOnUiThread(new PhotoLoadRunnable(this, photo, imageView));
    }

}
