/*
 * A full-screen loading dialog with an animated progress bar placed just below the action bar.
 * Construction locks the activity to its current orientation, builds the layout and posts the
 * animation start. stopAnimation, also reached through onStop, halts the animation and hands
 * rotation back to the sensor.
 */
package de.dorbevo.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockListActivity;

import de.dorbevo.R;

public final class LoadingDialog extends Dialog {
	
	/**
	 * Package-private so that AnimationStarter can start it.
	 */
	AnimationDrawable animation;
	
	private int actionBarHeight = 0;
	
	private Activity activity;
	
	public LoadingDialog(SherlockActivity activity) {
		
		super(activity, R.style.MyCustomDialog);
		this.activity = activity;
		// If the bar reports 0 here, the padding is only the 3 pixels added later.
		actionBarHeight = activity.getSupportActionBar().getHeight();
		initLayout();		
	}
	
	public LoadingDialog(SherlockListActivity activity) {
		
		super(activity, R.style.MyCustomDialog);
		this.activity = activity;
		actionBarHeight = activity.getSupportActionBar().getHeight();
		initLayout();		
	}
	
	private void initLayout() {
		// keep the current orientation while the dialog is shown
		int actualOrientation = activity.getResources().getConfiguration().orientation;
		if (actualOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			// The sensor variants still allow flipping within landscape or portrait, but block
			// switching between the two.
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
        	activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
		
		setContentView(R.layout.custom_dialog);
		LinearLayout layout = (LinearLayout) this.findViewById(R.id.customLayout);
	
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		actionBarHeight += 3;
		// Sized to the full display in pixels, e.g. 1080 by 1920, with the top padding reserving
		// the action bar area.
		layout.setLayoutParams(new FrameLayout.LayoutParams(width, height));

		layout.setPadding(0, actionBarHeight, 0, 0);
		layout.requestLayout();
		
		ImageView image = new ImageView(activity);
		image.setBackgroundResource(R.drawable.progress_indeterminate_horizontal);
		animation = (AnimationDrawable) image.getBackground();
		
		// the animation is started from the view's message queue
		image.post(new AnimationStarter(this));
		
		layout.addView(image);
	}
	
	
	@Override
	protected void onStop() {
		// also when back dismisses the dialog
		stopAnimation();
	}

	public final void stopAnimation() {
		if (animation != null) {
			animation.stop();
		}

		// SCREEN_ORIENTATION_SENSOR releases the orientation lock set in initLayout.
		this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}
}
