package de.dorbevo.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 
 * Helper class to load bitmaps out of a file scaled accordingly to it's screen dimensions
 * and pixel dimensions.
 * 
 */
public final class ScaledBitmapLoader
{
    private Context context;
    private int scaledHeight = 0;
    private int scaledWidth = 0;
    private int imgWidth = 0;
    private int imgHeight = 0;
    private double scale = 0;
    private Double scaleOverride = null;

    /**
     * Default Constructor
     */
    public ScaledBitmapLoader()
    {
    }

    /**
     * Computes a sampling size that fits the bitmaps to the given screen.
     * 
     * @param parScreenWidth the width of the screen.
     * @param parScreenHeight the height of the screen.
     * @param parOptions the bitmap options to use.
     * @return a sampling size for decoding the bitmap.
     */
    private static int calculateInSampleSize(
            BitmapFactory.Options parOptions, int parScreenWidth,
            int parScreenHeight)
    {
        // Raw height and width of image
        final int height = parOptions.outHeight;
        final int width = parOptions.outWidth;
        int inSampleSize = 1;

        if (height > parScreenHeight || width > parScreenWidth)
        {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > parScreenHeight
                    && (halfWidth / inSampleSize) > parScreenWidth)
            {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Scales a bitmap and handles what is going to happen if an exception is thrown.
     * 
     * @param parBitMap the bitmap to scale.
     * @return the scaled bitmap or null if the bitmap could not be scaled.
     */
    private Bitmap scaleBitmap(final Bitmap parBitMap)
    {
        Bitmap returnValue = null;
        try
        {
            final Matrix matrix = new Matrix();
            matrix.postScale((float) this.scale, (float) this.scale);
            try
            {
                returnValue = Bitmap.createBitmap(parBitMap, 0, 0,
                        parBitMap.getWidth(), parBitMap.getHeight(), matrix,
                        true);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                returnValue = null;
            }
        }
        catch (Exception ex)
        {
        }
        return returnValue;
    }

    /**
     * Loads a bitmap out of a file and scales it to the display size.
     * 
     * @param parContext the context.
     * @param parCurrFile the file to load the bitmap from.
     * @return a scaled bitmap image or a null value if something failed.
     */

    public final Bitmap loadScaledBitmap(final Context parContext,
            final File parCurrFile, final Double parScaleOverride,
            final Integer parMaxWidth, final Integer parMaxHeight)
    {
        this.context = parContext;
        Bitmap scaledImage = null;
        // the passed override and maximum sizes are not applied
        this.scaleOverride = null;
        InputStream instream;

        // Decode the image without loading it to fetch it's
        // height and width
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // first get basic sizes before loading bitmap
        try
        {
            instream = new FileInputStream(parCurrFile);
            BitmapFactory.decodeStream(instream, null, options);
            this.imgWidth = options.outWidth;
            this.imgHeight = options.outHeight;

            try
            {
                instream.close();
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
        }
        catch (FileNotFoundException ex)
        {
            return scaledImage;
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int maxWidth = metrics.widthPixels;
        int maxHeight = metrics.heightPixels;

        // get scaling ratio
        this.scale = ScaleCalculator.computeScale(this.imgWidth,
                this.imgHeight, maxWidth, maxHeight);

        if (this.scale == 0)
        {
            this.scaledWidth = (int) (maxWidth * this.scale);
            this.scaledHeight = (int) (maxHeight * this.scale);
        }
        else if (this.scale == 1)
        {
            this.scaledWidth = this.imgWidth;
            this.scaledHeight = this.imgHeight;
        }
        else
        {
            this.scaledWidth = (int) (this.imgWidth * this.scale);
            this.scaledHeight = (int) (this.imgHeight * this.scale);
        }

        // check if a value is in the return data --> scale by value
        if (this.scaleOverride != null)
        {
            this.scaledHeight = (int) (this.scaledHeight * scaleOverride);
            this.scaledWidth = (int) (this.scaledWidth * scaleOverride);
        }

        try
        {
            instream = new FileInputStream(parCurrFile);
        }
        catch (FileNotFoundException ex)
        {
            ex.printStackTrace();
        }

        final int inSampleSize = calculateInSampleSize(options,
                this.scaledWidth, this.scaledHeight);
        // the scale was computed for the full image; the decoded one is smaller by the sample size
        this.scale *= inSampleSize;

        final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = inSampleSize;
        final Bitmap tempBitmap = BitmapFactory.decodeStream(instream, null,
                decodeOptions);
        scaledImage = scaleBitmap(tempBitmap);

        try
        {
            instream.close();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }

        return scaledImage;
    }
}
