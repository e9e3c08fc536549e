/*
 * Plain mutable holder bundling an activity, two views and a label.
 */
package de.dorbevo.data;

import android.app.Activity;
import android.view.View;

public final class ViewRefs {
	public Activity activity;
	public View primaryView;
	public View secondaryView;
	public String label;
}
