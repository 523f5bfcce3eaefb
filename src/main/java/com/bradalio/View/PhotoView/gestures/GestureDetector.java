/*
 * Contract for a touch gesture detector that reports to an OnGestureListener.
 */
package com.bradalio.View.PhotoView.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

	boolean onTouchEvent(MotionEvent ev);

	boolean isScaling();

	void setOnGestureListener(OnGestureListener listener);
}
