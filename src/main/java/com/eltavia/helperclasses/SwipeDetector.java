/*
 * Touch listener that passes events to a GestureDetector and, on a mostly horizontal fling, calls
 * onSwipeRight or onSwipeLeft, which subclasses override.
 */
package com.eltavia.helperclasses;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeDetector implements View.OnTouchListener {
	private final GestureDetector gestureDetector;
	public SwipeDetector(Context context){
		gestureDetector = new GestureDetector(context, new GestureListener());
	}
	
	public void onSwipeRight() {}
	
	public void onSwipeLeft() {}
	
	@Override
	public boolean onTouch(View view, MotionEvent event){
		return gestureDetector.onTouchEvent(event);
	}
	
	final class GestureListener 
			extends GestureDetector.SimpleOnGestureListener {
		private static final int SWIPE_THRESHOLD = 100;
		private static final int SWIPE_VELOCITY_THRESHOLD = 100;
		
		@Override		
		public final boolean onDown(MotionEvent e) {
			return true;
		}
		
		@Override		
		public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
			boolean result = false;
			try {
				float diffY = e2.getY() - e1.getY();
				float diffX = e2.getX() - e1.getX();
				// The larger axis decides. A fling of 150 in x and 40 in y at an x speed of 500
				// counts as a right swipe, while vertical flings past both thresholds are consumed
				// with no callback.
				if (Math.abs(diffX) > Math.abs(diffY)) {
					if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
						if (diffX > 0) {
							SwipeDetector.this.onSwipeRight();
						} else {
							SwipeDetector.this.onSwipeLeft();
						}
						result = true;
					}
				}
				else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
					result = true;
				}
			}
			catch (Exception exception) {
				exception.printStackTrace();
				result = false;
			}
			return result;
		}
	}
}
