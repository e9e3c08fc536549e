package de.dorbevo.listeners;

import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.dorbevo.data.TblFoto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

final class PhotoFetchRunnable implements Runnable {
    private final TblFoto photo;
    private final ImageView imageView;
    private PhotoFetchHandler handler;

    PhotoFetchRunnable(PhotoFetchHandler handler, TblFoto photo, ImageView imageView) {
        this.handler = handler;
        this.photo = photo;
        this.imageView = imageView;
    }


    @Override
    public final void run() {
        try {
            FileInputStream fs = new FileInputStream(new File(photo.getPreviewPath()));
            handler.listener.fragment.currentBitmap = BitmapFactory.decodeStream(fs);
            fs.close();
            if (handler.listener.fragment.currentBitmap!=null) {
                imageView.setImageBitmap(handler.listener.fragment.currentBitmap);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(handler.listener.fragment.currentBitmap.getWidth(), handler.listener.fragment.currentBitmap.getHeight());
                imageView.setLayoutParams(params);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
