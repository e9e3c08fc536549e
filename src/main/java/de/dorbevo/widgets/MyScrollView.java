/*
 * ScrollView whose touch handling can be switched off for all instances at once, since the flag
 * set by setTouchEnabled is static.
 */
package de.dorbevo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView
{
	private static boolean touchEnabled = true;
	
	public MyScrollView(Context context, AttributeSet attrs) 
	{
		super(context,attrs);
	}

	public static void setTouchEnabled(boolean enabled)
	{
		touchEnabled = enabled;
	}
	
	@Override
    public boolean onInterceptTouchEvent(MotionEvent ev) 
	{
    	if(!touchEnabled) return false;
		
        return super.onInterceptTouchEvent(ev);
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) 
	{
		// Events with more than one finger are refused as well, so a multi-finger gesture is not
		// handled by the scroll view.
		if(ev.getPointerCount() > 1 || !touchEnabled) return false;
		
	    return super.onTouchEvent(ev);
	}
}
