/*
 * Derives a dialog width in pixels as 90 percent of a screen dimension. getInstance lazily creates
 * a shared instance, though computeWidth itself is static and needs none.
 */
package de.dorbevo.dialoge;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DialogSizer {
	
	private static DialogSizer instance = null;

	// 90 % of the screen width, or of the smaller side unless calculateAbsolute is set
	public static int computeWidth(final Context context, final boolean calculateAbsolute) {
		int pixel = 0;
		final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		final int widthPixels = metrics.widthPixels;
		final int heightPixels = metrics.heightPixels;
		pixel = widthPixels;
		if(!calculateAbsolute){
			if(widthPixels>heightPixels){
				pixel = heightPixels;
			}
		}
		// The cast truncates: a 1920 by 1080 landscape screen without calculateAbsolute uses 1080
		// and returns 972.
		return (int) (pixel * 0.9);
	}
	
	public static DialogSizer getInstance() {
		if (instance == null) {
			instance = new DialogSizer();
		}
		return instance;
	}

}
