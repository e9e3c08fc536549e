package de.dorbevo.helper;

/**
 * Camera settings of the app, read and written by AppSettings; -1 means not set.
 */
public final class CameraSettings
{
    public static int width = -1;
    public static int height = -1;
    public static int flashlight = -1;
    public static int autofokus = -1;

    private CameraSettings()
    {
    }
}
