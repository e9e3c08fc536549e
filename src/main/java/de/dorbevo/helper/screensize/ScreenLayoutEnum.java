/*
 * Screen size classes that ScreenInfo derives from Configuration layout bits.
 */
package de.dorbevo.helper.screensize;

public enum ScreenLayoutEnum {

    LAYOUT_SIZE_SMALL,
    LAYOUT_SIZE_NORMAL,
    LAYOUT_SIZE_LARGE,
    LAYOUT_SIZE_XLARGE,
    LAYOUT_SIZE_MASK,
    LAYOUT_SIZE_UNDEFINED
}
