package com.bradalio.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

/**
 * A PtrClassicFrameLayout that, while a child has asked it not to intercept
 * touch events, hands the events straight to the plain view group dispatch
 * until the gesture ends.
 * <p>
 * Use it in a layout like this:
 * <pre>
 *      &lt;com.bradalio.View.FixTouchEventPtrFrameLayout
 *          android:id="@+id/profile_fragment_ptr_frame"
 *          android:layout_width="match_parent"
 *          android:layout_height="match_parent"&gt;
 *          &lt;android.support.v7.widget.RecyclerView
 *              android:id="@+id/profile_fragment_main_recycler_view"
 *              android:layout_width="match_parent"
 *              android:layout_height="match_parent"/&gt;
 *      &lt;/com.bradalio.View.FixTouchEventPtrFrameLayout&gt;
 *
 * </pre>
 */
public class FixTouchEventPtrFrameLayout extends PtrClassicFrameLayout {

  /**
   * Holds the last value passed to requestDisallowInterceptTouchEvent; while true,
   * dispatchTouchEvent skips the pull-to-refresh handling.
   */
  private boolean disallowInterceptTouchEvent = false;

  public FixTouchEventPtrFrameLayout(Context context) {
    super(context);
  }

  public FixTouchEventPtrFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FixTouchEventPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    // Records the flag before forwarding it, so the next dispatch knows to bypass the
    // pull-to-refresh layer.
    super.requestDisallowInterceptTouchEvent(this.disallowInterceptTouchEvent = disallowIntercept);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent e) {

    if (!disallowInterceptTouchEvent) {
      return super.dispatchTouchEvent(e);
    } else {
      // ACTION_UP or ACTION_CANCEL clears the flag; that event itself still goes through the bypass below.
      switch (e.getAction()) {
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          disallowInterceptTouchEvent = false;
          break;
      }
      // bypass the pull-to-refresh handling while interception is disallowed
      return dispatchTouchEventSupper(e);
    }

  }

}
