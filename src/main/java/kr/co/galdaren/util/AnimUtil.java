/*
 * Expands or collapses a view by animating its layout height between zero and a measured height.
 * On collapse it then sets the view to GONE, and in both cases it runs an optional callback.
 */
package kr.co.galdaren.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.reflect.Method;

public class AnimUtil {

    /**
     * Reflective handle to the protected View.onMeasure, so that startExpand can measure the view
     * directly; it stays null if the lookup failed.
     */
    static Method view_onMeasure;
    
    static {
		try {
    		view_onMeasure = View.class.getDeclaredMethod("onMeasure", int.class, int.class);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		
    }
    
    public static Animation startExpand(final View v, final boolean show, final Runnable onEnd){

    	try{
    		// Measures the view at most as wide as its parent, with unbounded height. Any failure,
    		// such as a null handle or a parent that is not a View, is swallowed, and the earlier
    		// measured height is used instead.
    		view_onMeasure.setAccessible(true);
    		view_onMeasure.invoke( v, View.MeasureSpec.makeMeasureSpec(((View)v.getParent()).getMeasuredWidth(), View.MeasureSpec.AT_MOST),
    				              View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) );
    	} catch(Exception e){
    		
    	}

		// Adds 60 pixels to the measured height, so a measured 200 gives 260 as the animation's
		// full height in both directions.
		final int initialHeight = v.getMeasuredHeight() + 60;

    	Animation a = null;
    	if( show ){
			// Height is zeroed before the view becomes visible, so it grows from nothing instead
			// of appearing at full size first.
			v.getLayoutParams().height = 0;
    		v.setVisibility(View.VISIBLE);
    		
			a = new Animation()
			{
				@Override
				protected void applyTransformation(float interpolatedTime, Transformation t) {
					// With initialHeight 260 and interpolatedTime 0.5, the height is set to 130.
					int theight = (int)(initialHeight * interpolatedTime);
					v.getLayoutParams().height = theight;
					v.requestLayout();
				}

				@Override
				public boolean willChangeBounds() {
					return true;
				}
			};
    		a.setDuration(300);
    	} else {
			a = new Animation()
			{
				@Override
				protected void applyTransformation(float interpolatedTime, Transformation t) {
					int theight = (int)(initialHeight * ( 1 - interpolatedTime));
					v.getLayoutParams().height = theight;
					v.requestLayout();
				}
	
				@Override
				public boolean willChangeBounds() {
					return true;
				}
			};
       		// Collapse takes 200 ms, against 300 ms for expand.
       		a.setDuration(200);
    	}
    	
		a.setAnimationListener(new Animation.AnimationListener(){
			@Override public void onAnimationEnd(Animation animation) {
				
				// Only collapse sets GONE, and only after the height has reached zero.
				if(show == false)
					v.setVisibility(View.GONE);
				
				if(onEnd != null) onEnd.run();
			}
			@Override public void onAnimationRepeat(Animation animation) {	}
			@Override public void onAnimationStart(Animation animation) {	}
		});
    	
    	v.startAnimation(a);
    	
    	return a;
    }
}
