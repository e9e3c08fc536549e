/*
 * Stand-in for the camera library's error kinds.
 */
package android.alliance.exceptions;

public enum AllianceExceptionType {
    CAMERA_NOT_STARTED_EXCEPTION,
    FLASHLIGHT_EXCEPTION
}
