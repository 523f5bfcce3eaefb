/*
 * Exercises the custom views under Robolectric. The checks cover NoDataView's icon and text
 * attributes and its layout width, TitleBar's two buttons and the finish fallback, ClearEditText's
 * clear icon and clear-on-tap, and the gesture handling of FixTouchEventPtrFrameLayout. The touch
 * and pull cases record what the child receives in the shared seen list.
 */
package com.bradalio.View;

import static android.view.MotionEvent.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bradalio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BradalioViewsTest {

    /**
     * JUnit builds a new instance for each test, so each test starts with this event log empty.
     */
    private final List<Object> seen = new ArrayList<>();

    @Test
    public void noDataViewShowsItsAttributesOrNoMessageAndLaysOutItsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoDataView view = new NoDataView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.nodata_img, "@mipmap/tag_icon").addAttribute(R.attr.nodata_text, "暂无消息").build());
        TextView text = view.getNoDataTextView();
        assertEquals("暂无消息", text.getText().toString());
        assertEquals(R.mipmap.tag_icon, shadowOf(text.getCompoundDrawables()[1]).getCreatedFromResId());
        // Exact specs of 300 by 200 check that the message view stretches to the full 300-pixel
        // width.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 200);
        assertEquals(300, text.getWidth());

        // With no attributes, the top drawable falls back to R.drawable.no_message.
        TextView plain = new NoDataView(activity, Robolectric.buildAttributeSet().build()).getNoDataTextView();
        assertEquals(R.drawable.no_message, shadowOf(plain.getCompoundDrawables()[1]).getCreatedFromResId());
    }

    @Test
    public void titleBarButtonsCallTheirListenersAndLeftFinishesWithoutOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TitleBar bar = new TitleBar(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.rightText, "提交").build());
        bar.setOnLeftClickListener(() -> seen.add("left"));
        bar.setOnRightClickListener(() -> seen.add("right"));
        // Child 0 is the left button and child 1 is the right one. Each runs only its own
        // listener.
        bar.getChildAt(0).performClick();
        bar.getChildAt(1).performClick();
        assertEquals(asList("left", "right"), seen);
        assertFalse(activity.isFinishing());
        // Once the left listener is cleared, a left click finishes the host activity instead.
        bar.setOnLeftClickListener(null);
        bar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearEditTextShowsItsIconWhileFocusedWithTextAndATapOnItClears() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClearEditText edit = new ClearEditText(activity);
        activity.setContentView(edit);
        // Idling the main looper lets the view attach and lay out, so getWidth below is real.
        shadowOf(Looper.getMainLooper()).idle();
        edit.setText("13800000000");
        // Text alone does not show the right-hand clear icon; the view also needs focus.
        assertNull(edit.getCompoundDrawables()[2]);
        edit.requestFocus();
        assertTrue(edit.getCompoundDrawables()[2] != null);
        // An ACTION_UP two pixels left of the right padding falls where the clear icon sits. It
        // empties the text, and the icon hides again.
        edit.dispatchTouchEvent(touch(ACTION_UP, edit.getWidth() - edit.getPaddingRight() - 2, 10));
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
    }

    @Test
    public void ptrLayoutPassesAGestureToAChildThatDisallowsInterceptionUntilUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FixTouchEventPtrFrameLayout ptr = new FixTouchEventPtrFrameLayout(activity);
        View child = new View(activity);
        child.setOnTouchListener((v, e) -> seen.add(e.getActionMasked()));
        ptr.addView(child);
        activity.setContentView(ptr);
        shadowOf(Looper.getMainLooper()).idle();

        // The child asks its parent to leave its touches alone before the gesture starts. The
        // whole DOWN, MOVE, UP sequence then reaches the child and the layout never pulls.
        child.getParent().requestDisallowInterceptTouchEvent(true);
        for (int action : new int[]{ACTION_DOWN, ACTION_MOVE, ACTION_UP}) {
            ptr.dispatchTouchEvent(touch(action, 10, action == ACTION_DOWN ? 10 : 210));
        }
        assertEquals(asList(ACTION_DOWN, ACTION_MOVE, ACTION_UP), seen);
        assertEquals(0f, child.getTranslationY(), 0);

        seen.clear();
        // The ACTION_UP above ended the request, so this fresh gesture is intercepted. The child
        // gets CANCEL after DOWN.
        ptr.dispatchTouchEvent(touch(ACTION_DOWN, 10, 10));
        ptr.dispatchTouchEvent(touch(ACTION_MOVE, 10, 210));
        assertEquals(asList(ACTION_DOWN, ACTION_CANCEL), seen);
        // A 200-pixel drag moves the child by 100, half the finger's distance.
        assertEquals(100f, child.getTranslationY(), 0);
    }

    private static MotionEvent touch(int action, float x, float y) {
        // Builds a single-pointer event at the given point with both times set to zero.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }
}
