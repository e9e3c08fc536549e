package de.dorbevo.helper;

/**
 * 
 * Scale Calculator Helper Class
 * 
 */
public final class ScaleCalculator
{

    /**
     * Computes the aspect ratio by comparing the height and width of the image
     * to the displays height and width.
     * 
     * @param parImageWidth the image width.
     * @param parImageHeight the image height.
     * @param parDisplayWidth the displays width.
     * @param parDisplayHeight the displays height.
     * @return the scale as double.
     */

    public static double computeScale(final double parImageWidth,
            final double parImageHeight, final double parDisplayWidth,
            final double parDisplayHeight)
    {
        // Initialize the scale
        double returnValue = 0;

        // check for invalid aspect ratios
        if (parImageWidth != 0 && parImageHeight != 0)
        {
            final double imageWH = Math.max(parImageWidth, parImageHeight);
            final double imageHW = Math.min(parImageWidth, parImageHeight);
            final double displayWH = Math.max(parDisplayWidth, parDisplayHeight);
            final double displayHW = Math.min(parDisplayWidth, parDisplayHeight);

            if ((displayHW / displayWH) >= (imageHW / imageWH))
            {
                if (imageWH > displayWH)
                {
                    returnValue = displayWH / imageWH;
                }
                else
                {
                    returnValue = 1.0;
                }
            }
            else
            {
                if (imageHW > displayHW)
                {
                    returnValue = displayHW / imageHW;
                }
                else
                {
                    returnValue = 1.0;
                }
            }
        }

        return returnValue;
    }
}
