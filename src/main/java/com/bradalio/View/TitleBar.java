/*
 * Builds a title bar in code: two padded text buttons pinned left and right, and a centred
 * single-line title. The constructor builds the views, then reads XML attributes into them, then
 * wires clicks, since each step uses the text views the one before created. A button hides when
 * its text is empty. The left button closes its host activity unless a listener is set.
 */
package com.bradalio.View;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradalio.R;

/**
 * 标题栏：左按钮、居中标题、右按钮。
 * 属性 titleText / leftText / rightText；leftText 缺省为“返回”，设为空串时隐藏，rightText 为空时隐藏。
 */
public class TitleBar extends RelativeLayout {

    private TextView leftTextView;
    private TextView titleTextView;
    private TextView rightTextView;

    private OnLeftClickListener onLeftClickListener;
    private OnRightClickListener onRightClickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initFromAttributes(context, attrs);
        initListener();
    }

    private void initView(Context context) {
        // Background colour comes from a resource, and the minimum height is 48 dp converted to
        // pixels.
        setBackgroundColor(getResources().getColor(R.color.pub_color));
        setMinimumHeight(dp(48));

        leftTextView = newButton(context);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftTextView, leftParams);

        rightTextView = newButton(context);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightTextView, rightParams);

        // The title is added last, so it draws over the buttons if it reaches them; the 220 dp
        // maximum width and the end ellipsis keep it short.
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setMaxWidth(dp(220));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleTextView, titleParams);
    }

    private TextView newButton(Context context) {
        TextView button = new TextView(context);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(15), 0, dp(15), 0);
        return button;
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        String title = a.getString(R.styleable.TitleBar_titleText);
        // hasValue separates an absent attribute, which gets the default label, from one set to an
        // empty string, which setButtonText hides.
        String left = a.hasValue(R.styleable.TitleBar_leftText) ? a.getString(R.styleable.TitleBar_leftText) : "返回";
        String right = a.getString(R.styleable.TitleBar_rightText);
        // All strings are read first because the array must not be used after recycle.
        a.recycle();
        titleTextView.setText(title);
        setButtonText(leftTextView, left);
        setButtonText(rightTextView, right);
    }

    private void setButtonText(TextView button, String text) {
        button.setText(text);
        // Null and empty strings both hide the button, and GONE also takes it out of layout and
        // touch handling.
        button.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private void initListener() {
        leftTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the left button goes back.
                if (onLeftClickListener != null) {
                    // A set listener replaces going back; with no listener and a context that is
                    // not an activity, the tap does nothing.
                    onLeftClickListener.onLeftClick();
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the right button does nothing.
                if (onRightClickListener != null) {
                    onRightClickListener.onRightClick();
                }
            }
        });
    }

    private int dp(int value) {
        // The int cast rounds down, for example 15 dp at density 1.5 gives 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The click handler reads this field on every tap, so it may be set at any time; null restores
     * going back.
     */
    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public interface OnRightClickListener {
        void onRightClick();
    }
}
