/*
 * Shows an empty-state message. The LinearLayout inflates view_no_data into itself, then sets that
 * layout's TextView to show an image above a text, both read from the NoDataView styled
 * attributes. initView must run before initFromAttributes, because the attribute step writes into
 * the TextView that initView looks up. Only the two-argument constructor, the one used when
 * inflating from XML, runs both steps.
 */
package com.bradalio.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradalio.R;

/**
 * 无数据提示视图，图片和文字分别由自定义属性 nodata_img 和 nodata_text 指定：
 * <p>
 * <declare-styleable name="NoDataView">
 * <p>
 * <attr name="nodata_img" format="reference"></attr>
 * <p>
 * <attr name="nodata_text" format="string"></attr>
 * <p>
 * </declare-styleable>
 */
public class NoDataView extends LinearLayout {

    private TextView noDataTextView;

    public NoDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initFromAttributes(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NoDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }



    public NoDataView(Context context) {
        super(context);
    }


    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated views become children of this LinearLayout and
        // findViewById below can find them.
        inflater.inflate(R.layout.view_no_data, this, true);
        noDataTextView = (TextView) findViewById(R.id.no_data_textview);
    }

    /**
     * 根据布局配置文件设置显示效果
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        // 获取自定义样式
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NoDataView);
        // Falls back to no_message when nodata_img is not set in the XML.
        int id = a.getResourceId(R.styleable.NoDataView_nodata_img, R.drawable.no_message);
        // 获取自定义图片并设置
        Drawable drawable = context.getResources().getDrawable(id);
        // setCompoundDrawables needs bounds already set on the drawable; here they come from its
        // minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Only the top slot is filled, which places the image above the text.
        noDataTextView.setCompoundDrawables(null, drawable, null,null);

        // 获取自定义文字并设置
        String text = a.getString(R.styleable.NoDataView_nodata_text);
        // If nodata_text is absent, getString returns null and the TextView shows empty text.
        noDataTextView.setText(text);
        // Recycle only after the last read, since the TypedArray must not be used afterwards.
        a.recycle();
    }

    public TextView getNoDataTextView() {
        return noDataTextView;
    }

    /**
     * Swaps only the stored reference; the given view is not added to this layout.
     */
    public void setNoDataTextView(TextView noDataTextView) {
        this.noDataTextView = noDataTextView;
    }
}
