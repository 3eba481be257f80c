/*
 * Gives a pressed-state highlight to a view: it paints the onClick colour resource while a finger
 * is down, and on release or cancel resets the background to the view's drawing-cache background
 * colour.
 */
package dorrinex.settings.preferences;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import valmenix.carslivewallpaper.R;

@SuppressLint("ClickableViewAccessibility")
public class OnClickShader implements View.OnTouchListener
{
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
	    switch(event.getAction())
	    {
	        case MotionEvent.ACTION_DOWN:
	        	view.setBackgroundResource(R.color.onClick);
	            break;
	        case MotionEvent.ACTION_UP:
	            view.setBackgroundColor(view.getDrawingCacheBackgroundColor());
	            break;
	        case MotionEvent.ACTION_CANCEL:
	        	view.setBackgroundColor(view.getDrawingCacheBackgroundColor());
	            break;
	    }
	    // Returning false leaves the event unconsumed, so the view's own click listener still runs
	    // after the highlight.
	    return false;
	}
}
