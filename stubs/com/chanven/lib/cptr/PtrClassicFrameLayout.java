// Stand-in for com.chanven.lib.cptr.PtrClassicFrameLayout (pull-to-refresh container): a FrameLayout whose
// dispatchTouchEvent is the pull layer (a downward drag from the top moves the content down by half the drag,
// cancels the children's touch and springs back on release), and dispatchTouchEventSupper, the plain
// FrameLayout dispatch under that layer, which FixTouchEventPtrFrameLayout calls.
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PtrClassicFrameLayout extends FrameLayout {

    private float downY;
    private boolean pulling;

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && content != null && dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && !content.canScrollVertically(-1)) {
                    pulling = true;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pulling) {
                    content.setTranslationY(Math.max(0, dy) / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    content.animate().translationY(0);
                    return true;
                }
                break;
        }
        return dispatchTouchEventSupper(e);
    }

    /**
     * Hands the event to the plain FrameLayout dispatch, skipping the pull handling.
     */
    public boolean dispatchTouchEventSupper(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }
}
