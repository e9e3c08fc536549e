/*
 * ScreenSize keeps the screen metrics in static fields that getInstance(Context) refreshes from
 * ScreenInfo: the long side as width, the short side as height, the density dpi and a density
 * category. Most static helpers turn these into pixel sizes by taking a fraction of width or
 * height and truncating to int. Tables keyed by density category give default text and icon sizes.
 * Instance methods read user values from the default SharedPreferences and fall back to those
 * tables. getInstance must run before any static getter, because the fields start null and
 * unboxing or switching on null throws NullPointerException.
 */
package de.dorbevo.helper.screensize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import de.dorbevo.helper.AppPreferences;

public final class ScreenSize {
	/**
	 * Long side of the screen in pixels, so it is the larger dimension in either orientation.
	 */
	private static Integer m_WIDTH;
	/**
	 * Short side of the screen in pixels.
	 */
	private static Integer m_HEIGHT;
	/**
	 * Screen size and density category, read by switch statements that throw on null until
	 * getInstance has run.
	 */
	private static ScreenDensityEnum m_DENSITY;
	/**
	 * Raw density in dpi, compared against the DisplayMetrics constants in getDensityLabel.
	 */
	private static int m_DPI;
	private static ScreenSize m_THIS = null;
	public int sizeFactor = 1;
	private AppPreferences m_SETTINGS;
	// Refreshes the cached screen metrics on every call.
	public static ScreenSize getInstance(final Context p_ctx) {
		// The singleton is created once, but the metrics below are overwritten on each call.
		if( m_THIS == null ) m_THIS = new ScreenSize();
		final ScreenInfo l_screen = ScreenInfo.getInstance();
		m_WIDTH = l_screen.getLongSide(p_ctx);
		m_HEIGHT = l_screen.getShortSide(p_ctx);
		m_DPI = l_screen.getDensityDpi(p_ctx);
		m_DENSITY = l_screen.getDensity(p_ctx);
		l_screen.getLayout(p_ctx);
		return m_THIS;
	}
	/**
	 * Returns a fixed text size for each known category, for example 16 for
	 * LAYOUT_SIZE_NORMAL_HDPI, starting from 20 before the switch.
	 */
	public static int getDefaultTextSize() {
		int l_return = 20;
		switch (m_DENSITY) {
			case LAYOUT_SIZE_NORMAL_LDPI:
				l_return = 22;
				break;
			case LAYOUT_SIZE_NORMAL_MDPI:
				l_return = 18;
				break;
			case LAYOUT_SIZE_NORMAL_HDPI:
				l_return = 16;
				break;
			case LAYOUT_SIZE_NORMAL_XHDPI:
				l_return = 18;
				break;
			case LAYOUT_SIZE_NORMAL_XXHDPI:
				l_return = 15;
				break;
			case LAYOUT_SIZE_SMALL_LDPI:
				l_return = 18;
				break;
			case LAYOUT_SIZE_SMALL_MDPI:
				l_return = 18;
				break;
			case LAYOUT_SIZE_SMALL_HDPI:
				l_return = 16;
				break;
			case LAYOUT_SIZE_SMALL_XHDPI:
				l_return = 11;
				break;
			case LAYOUT_SIZE_SMALL_XXHDPI:
				l_return = 10;
				break;
			case LAYOUT_SIZE_LARGE_LDPI:
				l_return = 25;
				break;
			case LAYOUT_SIZE_LARGE_MDPI:
				l_return = 22;
				break;
			case LAYOUT_SIZE_LARGE_HDPI:
				l_return = 20;
				break;
			case LAYOUT_SIZE_LARGE_XHDPI:
				l_return = 17;
				break;
			case LAYOUT_SIZE_LARGE_XXHDPI:
				l_return = 16;
				break;
			case LAYOUT_SIZE_XLARGE_LDPI:
				l_return = 35;
				break;
			case LAYOUT_SIZE_XLARGE_MDPI:
				l_return = 23;
				break;
			case LAYOUT_SIZE_XLARGE_HDPI:
				l_return = 30;
				break;
			case LAYOUT_SIZE_XLARGE_XHDPI:
				l_return = 25;
				break;
			case LAYOUT_SIZE_XLARGE_XXHDPI:
				l_return = 25;
				break;
			case LAYOUT_SIZE_UNDEFINED:
			default:
				// Fallback of 2.2% of width, used only when it is below 20, so it never exceeds
				// 20. Width 800 gives 17, while width 1280 gives 28 and the result stays 20.
				final int l_size = (int) (getWidth() * 0.022);
				if( l_size < 20 ) l_return = l_size;
		}
		return l_return;
	}
	/**
	 * Uses 80% of the long side in landscape and 80% of the short side otherwise. A 1280x800
	 * screen gives 1024 in landscape and 640 in portrait.
	 */
	public static int getDialogWidth(final boolean p_isText, final Activity p_ctx) {
		int l_return;
		if( p_ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ) l_return = (int) (getWidth() * 0.8);
		else l_return = (int) (getHeight() * 0.8);
		return l_return;
	}
	public static int getDividerWidth() {
		// One percent of width, for example 12 for width 1280.
		return (int) (0.01 * getWidth());
	}
	public static RelativeLayout.LayoutParams createBottomRightParams() {
		// Square side is 15% of the short side, for example 120 for height 800.
		final int l_size = (int) (0.15 * getHeight());
		final RelativeLayout.LayoutParams l_layout = new RelativeLayout.LayoutParams(l_size, l_size);
		l_layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		return l_layout;
	}
	public static LinearLayout.LayoutParams createDividerParams() {
		// Height is 0.25% of width, so 1280 gives 3 and any width below 400 gives 0.
		final LinearLayout.LayoutParams l_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) (0.0025 * getWidth()));
		return l_layout;
	}
	public static LinearLayout.LayoutParams createRightAlignedParams() {
		final LinearLayout.LayoutParams l_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		l_layout.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		// Right, top and bottom margins are each 2% of width, for example 25 for width 1280.
		l_layout.rightMargin = (int) (0.02 * getWidth());
		l_layout.topMargin = (int) (0.02 * getWidth());
		l_layout.bottomMargin = (int) (0.02 * getWidth());
		return l_layout;
	}
	public static LinearLayout.LayoutParams createContentParams() {
		final LinearLayout.LayoutParams l_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Left margin is 0.625% of width and the vertical margins are 0.88%, giving 8 and 11 for
		// width 1280.
		l_layout.leftMargin = (int) (0.00625 * getWidth());
		l_layout.topMargin = (int) (0.0088 * getWidth());
		l_layout.bottomMargin = (int) (0.0088 * getWidth());
		return l_layout;
	}
	public static LinearLayout.LayoutParams createCenteredSquareParams() {
		// Side is 4.5% of width, for example 57 for width 1280.
		final int l_size = (int) (0.045 * getWidth());
		final LinearLayout.LayoutParams l_layout = new LinearLayout.LayoutParams(l_size, l_size);
		l_layout.gravity = Gravity.CENTER_VERTICAL;
		return l_layout;
	}
	public static LinearLayout.LayoutParams createSmallSquareParams() {
		// Side is 2.5% of width, for example 32 for width 1280.
		final int l_size = (int) (0.025 * getWidth());
		final LinearLayout.LayoutParams l_layout = new LinearLayout.LayoutParams(l_size, l_size);
		l_layout.gravity = Gravity.CENTER_VERTICAL;
		return l_layout;
	}
	public static int getCappedIconSize() {
		// 7.5% of width capped at 70. Width 800 gives 60, while width 1280 gives 96 and returns
		// 70.
		final int l_size = (int) (0.075 * getWidth());
		if( l_size > 70 ) return 70;
		return l_size;
	}
	public static int getHeaderHeight() {
		// 13% of the short side, for example 104 for height 800.
		return (int) (0.13 * getHeight());
	}
	public static String getDensityName() {
		return m_DENSITY.toString();
	}
	public static String getDensityLabel() {
		String l_name = "";
		// Matches the five DisplayMetrics constants exactly. Any other dpi, such as 213, yields
		// "n/a (213)".
		switch (m_DPI) {
			case DisplayMetrics.DENSITY_LOW:
				l_name = "ldpi (" + m_DPI + ")";
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				l_name = "mdpi (" + m_DPI + ")";
				break;
			case DisplayMetrics.DENSITY_HIGH:
				l_name = "hdpi (" + m_DPI + ")";
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				l_name = "xhdpi (" + m_DPI + ")";
				break;
			case DisplayMetrics.DENSITY_XXHIGH:
				l_name = "xxhdpi (" + m_DPI + ")";
				break;
			default:
				l_name = "n/a (" + m_DPI + ")";
		}
		return l_name;
	}
	public static int getMarginMedium() {
		return (int) (0.03 * getWidth());
	}
	public static int getMarginSmall() {
		return (int) (0.00625 * getWidth());
	}
	public static int getMarginTiny() {
		// 1.25% of width, which is twice getMarginSmall.
		return (int) (0.0125 * getWidth());
	}
	public static int getHeight() {
		// Unboxes the cached Integer, so this throws NullPointerException before getInstance.
		return m_HEIGHT;
	}
	public static int getWidth() {
		return m_WIDTH;
	}
	public static int getBorderWidth() {
		// 0.2% of width truncates to 0 for any width below 500.
		return (int) (getWidth() * 0.002);
	}
	public ScreenSize() {
		// Only the constructor sets this, so the settings object is fetched once for the
		// singleton.
		m_SETTINGS = AppPreferences.getInstance();
	}
	public int getSmallTextSize(final Activity p_activity) {
		final int l_size_preferred = getPreferredTextSize(p_activity);
		// 97% of the preferred size, truncated, so 16 becomes 15.
		return (int) (l_size_preferred * 0.97);
	}
	public int getLargeTextSize(final Activity p_activity) {
		final int l_size_preferred = getPreferredTextSize(p_activity);
		// 120% of the preferred size, truncated, so 16 becomes 19.
		return (int) (l_size_preferred * 1.2);
	}
	private int getPreferredTextSize(final Activity p_ctx) {
		int l_result = 0;
		final SharedPreferences l_prefs = PreferenceManager.getDefaultSharedPreferences(p_ctx);
		// A missing key reads as 0, and a stored 0 is treated the same way, falling back to the
		// density default.
		l_result = l_prefs.getInt("font_graphics_anleitungen_text_size", 0);
		if( l_result == 0 ) l_result = getDefaultTextSize();
		return l_result;
	}
	public int getIconButtonSize(final Context p_ctx) {
		int l_size = 20;
		final SharedPreferences l_prefs = PreferenceManager.getDefaultSharedPreferences(p_ctx);
		// A stored nonzero value wins outright. Only 0 or a missing key leads to the density table
		// below.
		l_size = l_prefs.getInt("font_graphics_icon_button_size", 0);
		if( l_size == 0 ) {
			int l_default = 20;
			switch (m_DENSITY) {
				case LAYOUT_SIZE_NORMAL_LDPI:
					l_default = 35;
					break;
				case LAYOUT_SIZE_NORMAL_MDPI:
					l_default = 35;
					break;
				case LAYOUT_SIZE_NORMAL_HDPI:
					l_default = 55;
					break;
				case LAYOUT_SIZE_NORMAL_XHDPI:
					l_default = 70;
					break;
				case LAYOUT_SIZE_NORMAL_XXHDPI:
					l_default = 110;
					break;
				case LAYOUT_SIZE_SMALL_LDPI:
					l_default = 30;
					break;
				case LAYOUT_SIZE_SMALL_MDPI:
					l_default = 40;
					break;
				case LAYOUT_SIZE_SMALL_HDPI:
					l_default = 60;
					break;
				case LAYOUT_SIZE_SMALL_XHDPI:
					l_default = 60;
					break;
				case LAYOUT_SIZE_SMALL_XXHDPI:
					l_default = 60;
					break;
				case LAYOUT_SIZE_LARGE_LDPI:
					l_default = 50;
					break;
				case LAYOUT_SIZE_LARGE_MDPI:
					l_default = 50;
					break;
				case LAYOUT_SIZE_LARGE_HDPI:
					l_default = 63;
					break;
				case LAYOUT_SIZE_LARGE_XHDPI:
					l_default = 80;
					break;
				case LAYOUT_SIZE_LARGE_XXHDPI:
					l_default = 95;
					break;
				case LAYOUT_SIZE_XLARGE_LDPI:
					l_default = 55;
					break;
				case LAYOUT_SIZE_XLARGE_MDPI:
					l_default = 55;
					break;
				case LAYOUT_SIZE_XLARGE_HDPI:
					l_default = 85;
					break;
				case LAYOUT_SIZE_XLARGE_XHDPI:
					l_default = 85;
					break;
				case LAYOUT_SIZE_XLARGE_XXHDPI:
					l_default = 110;
					break;
				case LAYOUT_SIZE_UNDEFINED:
				default:
					// Same fallback as getDefaultTextSize: 2.2% of width when below 20, otherwise
					// the starting default of 20.
					final int l_size_alt = (int) (getWidth() * 0.022);
					if( l_size_alt < 20 ) l_default = l_size_alt;
			}
			l_size = l_default;
		}
		return l_size;
	}
	public final LinearLayout.LayoutParams createLeftMarginParams(final Activity p_ctx, final int p_left, final int p_right) {
		// Square whose side is the icon button size, with the left margin from p_left and the
		// right margin set to 0.
		final int l_size_icon = getIconButtonSize(p_ctx);
		final LinearLayout.LayoutParams l_layout = new LinearLayout.LayoutParams(l_size_icon, l_size_icon);
		l_layout.leftMargin = p_left;
		l_layout.rightMargin = 0;
		return l_layout;
	}
	public TableRow.LayoutParams createTableRowParams(final Activity p_ctx, final int p_left, final int p_right) {
		final int l_size_icon = getIconButtonSize(p_ctx);
		final TableRow.LayoutParams l_layout = new TableRow.LayoutParams(l_size_icon, l_size_icon);
		l_layout.leftMargin = 0;
		// The right margin is a fixed 10 pixels, not scaled with the screen.
		l_layout.rightMargin = 10;
		return l_layout;
	}
	public LinearLayout.LayoutParams createVerticalMarginParams(final Context p_ctx, final int p_top, final int p_bottom) {
		final int l_size_icon = getIconButtonSize(p_ctx);
		// Width is 1.6 times the icon size, truncated, so an icon size of 55 gives 88x55.
		final LinearLayout.LayoutParams l_layout = new LinearLayout.LayoutParams((int) (l_size_icon * 1.6), l_size_icon);
		l_layout.topMargin = p_top;
		l_layout.bottomMargin = p_bottom;
		return l_layout;
	}
	public static int getIconSpacing() {
		return (int) (0.015 * getWidth());
	}
	public static int getLargeIconSize() {
		return (int) (0.085 * getWidth());
	}
	public static int getPaddingMedium() {
		return (int) (0.01625 * getWidth());
	}
	public static int getPaddingMicro() {
		// Same 1.625% of width as getPaddingMedium.
		return (int) (0.01625 * getWidth());
	}
	public static int getPaddingSmall() {
		return (int) (0.015 * getWidth());
	}
	public static int getPaddingTiny() {
		return (int) (0.009 * getWidth());
	}
	public static int getSpacingLarge() {
		return (int) (0.04 * getWidth());
	}
	public static int getSpacingMedium() {
		return (int) (0.02 * getWidth());
	}
	public static int getSpacingSmall() {
		return (int) (0.015 * getWidth());
	}
	public static int getSpacingXSmall() {
		return (int) (0.012 * getWidth());
	}
	public static int getWideSize() {
		// 31.25% of width, for example 400 for width 1280.
		return (int) (0.3125 * getWidth());
	}
	public final int getTextSizeValue(final Activity p_ctx) {
		// Returns the stored preference or the density default, which the small and large sizes
		// scale from.
		return getPreferredTextSize(p_ctx);
	}
}
