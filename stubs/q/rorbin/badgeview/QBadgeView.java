// Stand-in for q.rorbin.badgeview.QBadgeView (the badge library): a small round text badge laid
// over the corner of a target view. It shows the text it is given; callers decide the text
// ("99+" over 99) and hide it at 0.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * This extends TextView, whereas the library's QBadgeView is a plain View that draws its badge
 * itself.
 */
public class QBadgeView extends TextView {

    private final GradientDrawable background = new GradientDrawable();
    private int badgeGravity = Gravity.END | Gravity.TOP;

    public QBadgeView(Context context) {
        super(context);
        background.setCornerRadius(dp(10));
        background.setColor(0xFFE84E40);
        setBackground(background);
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setIncludeFontPadding(false);
        setPadding(dp(4), dp(1), dp(4), dp(1));
        setMinWidth(dp(14));
        setMinHeight(dp(14));
        setVisibility(GONE);
    }

    /**
     * Lays the badge over the target: inside it when the target is a FrameLayout, otherwise inside
     * the target's parent FrameLayout.
     */
    public QBadgeView bindTarget(View target) {
        ViewGroup host;
        if (target instanceof FrameLayout) {
            host = (ViewGroup) target;
        } else if (target.getParent() instanceof FrameLayout) {
            host = (ViewGroup) target.getParent();
        } else {
            // Only FrameLayout hosts are accepted here. The library instead wraps any target that
            // has a parent in its own container, so there it works under any layout.
            throw new IllegalArgumentException("QBadgeView needs a FrameLayout target or a target inside a FrameLayout");
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        host.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, badgeGravity));
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
            requestLayout();
        }
        return this;
    }

    /**
     * Shows the text; null or empty hides the badge.
     */
    public QBadgeView setBadgeText(String text) {
        setText(text);
        setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextColor(int color) {
        setTextColor(color);
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        ViewCompat.setElevation(this, showShadow ? dp(2) : 0);
        return this;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
