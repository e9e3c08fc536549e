/*
 * Fixed set of three constants with no fields or behaviour.
 */
package de.dorbevo.enumerations;

public enum CameraEnum { DROIDSPIRIT_CAMERA, STOCK_CAMERA, GALLERY}
