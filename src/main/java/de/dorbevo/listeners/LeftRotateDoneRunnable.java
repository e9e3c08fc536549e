/*
 * Runs on the UI thread after a left rotation and shows the result. It decodes the photo's preview
 * file into the shared currentBitmap of the click listener's parent. It then sets that bitmap on
 * the image view and sizes the view to the bitmap's pixel dimensions.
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

final class LeftRotateDoneRunnable implements Runnable {
    private final TblFoto photo;
    private final ImageView imageView;
    private LeftRotateHandler loadHandler;

    LeftRotateDoneRunnable(LeftRotateHandler loadHandler, TblFoto photo, ImageView imageView) {
        this.loadHandler = loadHandler;
        this.photo = photo;
        this.imageView = imageView;
    }


    @Override
    public final void run() {
        try {
            FileInputStream fs = new FileInputStream(new File(photo.getPreviewPath()));
            // Overwrites the parent's currentBitmap, so the parent refers to the last preview
            // decoded here.
            loadHandler.listener.parent.currentBitmap = BitmapFactory.decodeStream(fs);
            fs.close();
            // If decoding yields null, or an IOException only prints its stack trace, the image
            // view keeps its previous bitmap and size.
            if (loadHandler.listener.parent.currentBitmap!=null) {
                imageView.setImageBitmap(loadHandler.listener.parent.currentBitmap);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(loadHandler.listener.parent.currentBitmap.getWidth(), loadHandler.listener.parent.currentBitmap.getHeight());
                imageView.setLayoutParams(params);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
