/*
 * Three image variant constants; the importer passes ORIGINAL when building a photo's target file.
 */
package de.dorbevo.enumerations;

public enum ThumbnailEnum {
    ORIGINAL, // original handyfoto
    THUMBNAIL,
    THUMBNAIL_MINI
}
