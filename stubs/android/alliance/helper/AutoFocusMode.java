/*
 * Stand-in for the camera library's focus modes, each with the framework icon that shows it.
 */
package android.alliance.helper;

public enum AutoFocusMode {
    AUTO(android.R.drawable.ic_menu_search),
    OFF(android.R.drawable.ic_menu_close_clear_cancel);

    public final int drawable;

    AutoFocusMode(final int icon) {
        drawable = icon;
    }
}
