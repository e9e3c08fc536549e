/*
 * Runs on the UI thread after a right rotation. It decodes the photo's preview file into the
 * shared currentBitmap of the PageAdapterEditModus parent. It then shows that bitmap in the image
 * view and resizes the view to the bitmap's width and height in pixels.
 */
package de.dorbevo.listeners;

import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.dorbevo.data.TblFoto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

final class RightRotateDoneRunnable implements Runnable {
    private final TblFoto photo;
    private final ImageView imageView;
    private RightRotateHandler handler;

    RightRotateDoneRunnable(RightRotateHandler handler, TblFoto photo, ImageView imageView) {
        this.handler = handler;
        this.photo = photo;
        this.imageView = imageView;
    }


    @Override
    public final void run() {
        try {
            FileInputStream fs = new FileInputStream(new File(photo.getPreviewPath()));
            // The preview path already holds the rotated image here, because the handler rotates
            // before posting this runnable.
            handler.listener.parent.currentBitmap = BitmapFactory.decodeStream(fs);
            fs.close();
            // A null decode, or an IOException that only prints its stack trace, leaves the view
            // unchanged.
            if (handler.listener.parent.currentBitmap!=null) {
                imageView.setImageBitmap(handler.listener.parent.currentBitmap);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(handler.listener.parent.currentBitmap.getWidth(), handler.listener.parent.currentBitmap.getHeight());
                imageView.setLayoutParams(params);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
