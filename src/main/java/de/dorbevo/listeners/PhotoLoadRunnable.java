package de.dorbevo.listeners;

import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.dorbevo.data.TblFoto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

final class PhotoLoadRunnable implements Runnable {
    private final TblFoto photo;
    private final ImageView imageView;
    private PhotoLoadHandler loadHandler;

    PhotoLoadRunnable(PhotoLoadHandler loadHandler, TblFoto photo, ImageView imageView) {
        this.loadHandler = loadHandler;
        this.photo = photo;
        this.imageView = imageView;
    }


    @Override
    public final void run() {
        try {
            FileInputStream fs = new FileInputStream(new File(photo.getPreviewPath()));
            loadHandler.fragment.parent.currentBitmap = BitmapFactory.decodeStream(fs);
            fs.close();
            if (loadHandler.fragment.parent.currentBitmap!=null) {
                imageView.setImageBitmap(loadHandler.fragment.parent.currentBitmap);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(loadHandler.fragment.parent.currentBitmap.getWidth(), loadHandler.fragment.parent.currentBitmap.getHeight());
                imageView.setLayoutParams(params);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
