/*
 * A tab-bar cell that inflates its own layout, exposes its label text view, and overlays a badge
 * on its frame to show a count. Every constructor stores the context first and then calls
 * initView, which needs that context to inflate the layout and create the badge. setBadgeValue is
 * the only place the count changes: zero hides the badge and any other value shows it, with the
 * text capped at "99+".
 */
package com.gartavio.renda.Customer;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavio.renda.R;

import q.rorbin.badgeview.QBadgeView;

public class TabItem extends LinearLayout {

    private TextView tabTextView;
    private FrameLayout frameLayout;

    /**
     * Kept so initView can use the constructor's context. Every constructor sets it before
     * initView runs.
     */
    private Context mcontext;
    private int badgeValue;

    private QBadgeView qBadgeView;

    public TabItem(Context context) {
        this(context,null);
    }

    public TabItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mcontext = context;

        initView();
    }

    private void initView() {

        LayoutInflater layoutInflater = LayoutInflater.from(mcontext);
        layoutInflater.inflate(R.layout.tab_item,this,true);
        tabTextView = (TextView)findViewById(R.id.item);

        frameLayout = (FrameLayout)findViewById(R.id.frame_tabbar);

        qBadgeView = new QBadgeView(mcontext);
        // Binding to the frame, rather than to the whole item, places the badge relative to that
        // frame, at its top end corner as set by the gravity below.
        qBadgeView.bindTarget(frameLayout);
        qBadgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        qBadgeView.setBadgeBackgroundColor(getResources().getColor(R.color.pub_color));
        qBadgeView.setBadgeTextColor(getResources().getColor(R.color.white));
        qBadgeView.setBadgeTextSize(7,true);
        qBadgeView.setShowShadow(false);

    }

    public TabItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mcontext = context;
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TabItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mcontext = context;
        initView();
    }

    public TextView getTabTextView() {
        return tabTextView;
    }

    public void setTabTextView(TextView tabTextView) {
        this.tabTextView = tabTextView;
    }

    /**
     * Stores the value and then updates visibility and text. Negative numbers are not treated
     * specially, so -3 shows the badge with the text "-3".
     */
    public void setBadgeValue(int badgeValue){
        this.badgeValue = badgeValue;

        if(badgeValue == 0){
            qBadgeView.setVisibility(GONE);
        }
        else {

            qBadgeView.setVisibility(VISIBLE);
            // For example, 150 shows "99+", 99 shows "99" and 1 shows "1".
            if (badgeValue > 99){
                qBadgeView.setBadgeText("99+");
            }
            else {
                qBadgeView.setBadgeText(badgeValue+"");
            }
        }
    }

}
