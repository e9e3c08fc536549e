/*
 * Works out the device's screen size, density and layout class once and caches them in one shared
 * instance. Each getter checks its field and, if it is null, calls computeScreenMetrics. That
 * method reads the Context's DisplayMetrics and Configuration, orders the pixel sides and computes
 * the diagonal. It then maps the density bucket and the layout size bits to ScreenDensityEnum and
 * ScreenLayoutEnum. Once the fields are filled, later calls return them without reading any
 * Context again, so the values reflect the display at first use.
 */
package de.dorbevo.helper.screensize;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Container for screen and device information
 *
 */
public final class ScreenInfo {

    private static ScreenInfo instance;

    /**
     * Created on the first call, so all callers share the cached metrics.
     */
    public static ScreenInfo getInstance(){
        return (instance == null) ? instance = new ScreenInfo() : instance;
    }

    /**
     * A null value means not yet computed, and the getters use that to trigger
     * computeScreenMetrics.
     */
    private Integer longSide = null;
    private Integer shortSide = null;
    private Integer densityDpi = null;
    private Double diagonalInches = null;
    private Integer layoutSize = null;
    private ScreenLayoutEnum screenLayout;
    private ScreenDensityEnum screenDensity;

    private void computeScreenMetrics(Context context) {
        // One pass also fills screenLayout and screenDensity in every branch of the switch below,
        // so all values are set together.
        if (longSide == null || shortSide == null || densityDpi == null || diagonalInches == null) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Physical inches per axis come from the exact xdpi and ydpi, not from the bucketed
            // densityDpi.
            final float xDpi = displayMetrics.xdpi;
            final float yDpi = displayMetrics.ydpi;
            final float widthInches = displayMetrics.widthPixels / xDpi;
            final float heightInches = displayMetrics.heightPixels / yDpi;
            // The sides are swapped below when needed, so the result does not depend on
            // orientation: 1920 by 1080 in landscape still gives longSide 1920 and shortSide 1080.
            shortSide = displayMetrics.widthPixels;
            longSide = displayMetrics.heightPixels;

            if (shortSide > longSide) {
                Integer h = longSide;
                longSide = shortSide;
                shortSide = h;
            }

            densityDpi = displayMetrics.densityDpi;
            // For 1080 by 1920 pixels at 480 dpi on both axes, the sides are 2.25 and 4.0 inches
            // and the diagonal is sqrt(5.0625 + 16), about 4.59 inches.
            diagonalInches = Math.sqrt(widthInches * widthInches + heightInches * heightInches);

            // Masking keeps only the size bits of screenLayout, leaving one of the Configuration
            // SCREENLAYOUT_SIZE values.
            layoutSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            // This local shadows the field of the same name and is copied into this.screenDensity
            // after the switch.
            ScreenDensityEnum screenDensity;

            // Only exact bucket values match these cases. A density such as 420 or 560 dpi falls
            // to default, which still sets the layout but leaves the density UNDEFINED.
            switch (densityDpi) {
                case DisplayMetrics.DENSITY_LOW:
                    // computeScreenLayout also stores screenLayout, and its result picks the size
                    // part of the combined value; for example, NORMAL at 160 dpi gives
                    // LAYOUT_SIZE_NORMAL_MDPI.
                    switch (computeScreenLayout()) {
                        case LAYOUT_SIZE_SMALL:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_SMALL_LDPI;
                            break;
                        case LAYOUT_SIZE_NORMAL:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_NORMAL_LDPI;
                            break;
                        case LAYOUT_SIZE_LARGE:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_LARGE_LDPI;
                            break;
                        case LAYOUT_SIZE_XLARGE:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_XLARGE_LDPI;
                            break;
                        case LAYOUT_SIZE_UNDEFINED:
                        // computeScreenLayout never returns LAYOUT_SIZE_MASK, so this case and
                        // default both map to UNDEFINED.
                        case LAYOUT_SIZE_MASK:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_UNDEFINED;
                            break;
                        default:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_UNDEFINED;
                            break;
                    }
                    break;

                case DisplayMetrics.DENSITY_MEDIUM:
                    switch (computeScreenLayout()) {
                        case LAYOUT_SIZE_SMALL:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_SMALL_MDPI;
                            break;
                        case LAYOUT_SIZE_NORMAL:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_NORMAL_MDPI;
                            break;
                        case LAYOUT_SIZE_LARGE:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_LARGE_MDPI;
                            break;
                        case LAYOUT_SIZE_XLARGE:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_XLARGE_MDPI;
                            break;
                        case LAYOUT_SIZE_UNDEFINED:
                        case LAYOUT_SIZE_MASK:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_UNDEFINED;
                            break;
                        default:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_UNDEFINED;
                            break;
                    }
                    break;

                case DisplayMetrics.DENSITY_HIGH:
                    switch (computeScreenLayout()) {
                        case LAYOUT_SIZE_SMALL:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_SMALL_HDPI;
                            break;
                        case LAYOUT_SIZE_NORMAL:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_NORMAL_HDPI;
                            break;
                        case LAYOUT_SIZE_LARGE:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_LARGE_HDPI;
                            break;
                        case LAYOUT_SIZE_XLARGE:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_XLARGE_HDPI;
                            break;
                        case LAYOUT_SIZE_UNDEFINED:
                        case LAYOUT_SIZE_MASK:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_UNDEFINED;
                            break;
                        default:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_UNDEFINED;
                            break;
                    }
                    break;

                case DisplayMetrics.DENSITY_XHIGH:
                    switch (computeScreenLayout()) {
                        case LAYOUT_SIZE_SMALL:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_SMALL_XHDPI;
                            break;
                        case LAYOUT_SIZE_NORMAL:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_NORMAL_XHDPI;
                            break;
                        case LAYOUT_SIZE_LARGE:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_LARGE_XHDPI;
                            break;
                        case LAYOUT_SIZE_XLARGE:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_XLARGE_XHDPI;
                            break;
                        case LAYOUT_SIZE_UNDEFINED:
                        case LAYOUT_SIZE_MASK:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_UNDEFINED;
                            break;
                        default:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_UNDEFINED;
                            break;
                    }
                    break;

                case DisplayMetrics.DENSITY_XXHIGH:
                    switch (computeScreenLayout()) {
                        case LAYOUT_SIZE_SMALL:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_SMALL_XXHDPI;
                            break;
                        case LAYOUT_SIZE_NORMAL:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_NORMAL_XXHDPI;
                            break;
                        case LAYOUT_SIZE_LARGE:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_LARGE_XXHDPI;
                            break;
                        case LAYOUT_SIZE_XLARGE:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_XLARGE_XXHDPI;
                            break;
                        case LAYOUT_SIZE_UNDEFINED:
                        case LAYOUT_SIZE_MASK:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_UNDEFINED;
                            break;
                        default:
                            screenDensity = ScreenDensityEnum.LAYOUT_SIZE_UNDEFINED;
                            break;
                    }
                    break;

                case DisplayMetrics.DENSITY_TV:
                    // TV density is fixed to a large layout at medium density without reading
                    // layoutSize. The check repeats the case label, so it holds and the break is
                    // taken.
                    if (densityDpi == DisplayMetrics.DENSITY_TV) {
                        screenLayout = ScreenLayoutEnum.LAYOUT_SIZE_LARGE;
                        screenDensity = ScreenDensityEnum.LAYOUT_SIZE_LARGE_MDPI;
                        break;
                    }
                default:
                    // Any other density still fills screenLayout here, so getLayout returns a
                    // value.
                    computeScreenLayout();
                    screenDensity = ScreenDensityEnum.LAYOUT_SIZE_UNDEFINED;
            }

            this.screenDensity = screenDensity;
        }
    }

    /**
     * Maps the masked layoutSize to ScreenLayoutEnum, stores it in screenLayout and returns it.
     * layoutSize must already be set, which computeScreenMetrics does before any call. Values
     * outside the four sizes, including SIZE_UNDEFINED, give LAYOUT_SIZE_UNDEFINED.
     */
    private ScreenLayoutEnum computeScreenLayout() {
        if (layoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            screenLayout = ScreenLayoutEnum.LAYOUT_SIZE_LARGE;
            return ScreenLayoutEnum.LAYOUT_SIZE_LARGE;
        } else if (layoutSize == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            screenLayout = ScreenLayoutEnum.LAYOUT_SIZE_NORMAL;
            return ScreenLayoutEnum.LAYOUT_SIZE_NORMAL;
        } else if (layoutSize == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            screenLayout = ScreenLayoutEnum.LAYOUT_SIZE_SMALL;
            return ScreenLayoutEnum.LAYOUT_SIZE_SMALL;
        } else if (layoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            screenLayout = ScreenLayoutEnum.LAYOUT_SIZE_XLARGE;
            return ScreenLayoutEnum.LAYOUT_SIZE_XLARGE;
        } else if (layoutSize == Configuration.SCREENLAYOUT_SIZE_UNDEFINED) {
            screenLayout = ScreenLayoutEnum.LAYOUT_SIZE_UNDEFINED;
            return ScreenLayoutEnum.LAYOUT_SIZE_UNDEFINED;
        } else {
            screenLayout = ScreenLayoutEnum.LAYOUT_SIZE_UNDEFINED;
            return ScreenLayoutEnum.LAYOUT_SIZE_UNDEFINED;
        }
    }

    /**
     * Returns the larger pixel side. The sides are already ordered when computed, and this
     * comparison returns the larger one either way.
     */
    public final int getLongSide(Context context) {
        if (longSide == null) {
            computeScreenMetrics(context);
        }
        if (longSide > shortSide) {
            return longSide;
        } else {
            return shortSide;
        }
    }

    public final int getShortSide(Context context) {
        if (shortSide == null) {
            computeScreenMetrics(context);
        }
        return shortSide;
    }

    /**
     * densityDpi is the bucket value from DisplayMetrics, e.g. 480 for xxhdpi, not the exact xdpi.
     */
    public final int getDensityDpi(Context context) {
        if (densityDpi == null) {
            computeScreenMetrics(context);
        }
        return densityDpi;
    }

    /**
     * Layout and density are set in the same computation as the sides, so whichever getter runs
     * first fills them all.
     */
    public final ScreenLayoutEnum getLayout(Context context) {
        if (screenLayout == null) {
            computeScreenMetrics(context);
        }
        return screenLayout;
    }

    public final ScreenDensityEnum getDensity(Context context) {
        if (screenDensity == null) {
            computeScreenMetrics(context);
        }
        return screenDensity;
    }
}
