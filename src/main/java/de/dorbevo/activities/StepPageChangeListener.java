/*
 * Updates the action bar title whenever the step pager changes page. Page 0 shows the
 * instruction's name, and every later page shows its step number against the number of steps. The
 * count comes from the view adapter when present, otherwise from the edit adapter.
 */
package de.dorbevo.activities;

import android.support.v4.view.ViewPager;

import de.dorbevo.R;

final class StepPageChangeListener implements ViewPager.OnPageChangeListener{
	private AnleitungActivity activity;
	
	StepPageChangeListener(final AnleitungActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Scroll state and scroll offsets are not needed, so these callbacks are empty.
	 */
	@Override
	public final void onPageScrollStateChanged(final int state) {}

	@Override
	public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {}

	@Override
	public final void onPageSelected(final int pagePosition) {
		//Körper:
		if(pagePosition == 0){	
			activity.getSupportActionBar().setTitle(activity.anleitung.getName());		
		
		//Schritte:
		}else{
			//Anzahl Schritte bestimmen:
			Integer anzahlSteps = 0;
			// The view adapter is used first; the edit adapter is used only when the view adapter
			// is null.
			if(activity.viewAdapter != null){
				anzahlSteps = activity.viewAdapter.getCount();
			}else if(activity.editAdapter != null){
				anzahlSteps = activity.editAdapter.getCount();
			}
			
			// Page 0 is the instruction body, so one is subtracted from the page count: with 5
			// pages, page 2 shows "2/4" after the step label.
			String title = activity.activity.getResources().getString(R.string.step) + " " + pagePosition + "/" + (anzahlSteps-1); 	
			activity.getSupportActionBar().setTitle(title); 
		}
	}

}
