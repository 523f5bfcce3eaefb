/*
 * Shared helpers for list-screen tests. list finds a RecyclerView and lays it out at 480x1600, row
 * returns the item view bound at a position, and opens clicks a view and reports the class of the
 * activity the click started. A list must be laid out before row is called, because
 * findViewHolderForAdapterPosition only returns holders for rows that have been laid out.
 */
package com.gartavio.renda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Lays out a screen's list at 480x1600 and follows a click to the screen it starts. */
public final class ScreenDriver {

    public static final String DOING = DoingActivity.class.getName();

    public static RecyclerView list(Activity activity, int id) {
        return layout((RecyclerView) activity.findViewById(id), 1600);
    }

    /** Lays the list out 480 wide and this tall. */
    public static RecyclerView layout(RecyclerView rv, int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, height);
        return rv;
    }

    public static View row(RecyclerView rv, int position) {
        // For a position that was not laid out, the holder lookup yields null and this line throws
        // a NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the view; the class name of the screen it started, or null. */
    public static String opens(Activity activity, View view) {
        view.performClick();
        // getNextStartedActivity removes the intent it returns, so each opens call sees only the
        // activity that its own click started, or null if the click started none.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private ScreenDriver() {
    }
}
