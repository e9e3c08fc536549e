/*
 * Stand-in for the camera library's error callback: the app is told of each camera error.
 */
package android.alliance.exceptions;

public interface ExceptionHandler {

    void handleException(Exception exception, String message);
}
