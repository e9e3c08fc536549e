/*
 * ViewPager whose swiping can be switched off per instance; both constructors start with swiping
 * on.
 */
package de.dorbevo.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager
{
	private boolean swipeEnabled;
	
	public MyViewPager(Context context)
	{
		super(context);
		swipeEnabled = true;
	}
	
	public MyViewPager(Context context, AttributeSet attrs)
	{
		super(context,attrs);
		swipeEnabled = true;
	}
	
	public final void setSwipeEnabled(boolean enabled)
	{
		swipeEnabled = enabled;
	}
	
	@Override
    public boolean onInterceptTouchEvent(MotionEvent ev) 
	{
    	// Not intercepting leaves touches to the page's child views, and refusing them in
    	// onTouchEvent keeps the pager from dragging.
    	if(!swipeEnabled) return false;
		
        return super.onInterceptTouchEvent(ev);
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) 
	{	
		if(!swipeEnabled) return false;
		
	    return super.onTouchEvent(ev);
	}
}
