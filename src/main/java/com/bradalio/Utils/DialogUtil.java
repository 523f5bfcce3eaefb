/*
 * Builds MaterialDialog instances around custom views. The showDialogWithAlertView overloads wrap
 * a layout resource or a ready view in a dialog that is built but not shown. showAlertDialgo
 * inflates a two-button alert layout, fills in its title, message and button labels, and passes
 * each button tap to an AlertClickListener along with the dialog.
 */
package com.bradalio.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bradalio.R;

/**
 * 弹出框构建菜单
 */

public class DialogUtil {

    /**
     * The false argument keeps the custom view out of a scroll wrapper; callers must call show()
     * themselves.
     */
    public static MaterialDialog showDialogWithAlertView(Context context, int layout) {
        return new MaterialDialog.Builder(context)
                .customView(layout, false)
                .build();
    }

    public static MaterialDialog showDialogWithAlertView(Context context, View view) {
        return new MaterialDialog.Builder(context)
                .customView(view, false)
                .build();
    }


    /**
     * Each tap delivers the dialog as well because neither button dismisses it; the listener
     * decides whether to close it.
     */
    public interface AlertClickListener {

        public void onLeftClickListener(View view, MaterialDialog materialDialog);

        public void onRightClickListener(View view, MaterialDialog materialDialog);

    }

    public static MaterialDialog showAlertDialgo(Context context, String title, String content, String leftStr, String rightStr, final AlertClickListener alertClickListener) {

        View view = LayoutInflater.from(context).inflate(R.layout.order_alert_dialog, null, false);
        final MaterialDialog materialDialog = showDialogWithAlertView(context, view);

        TextView textView = (TextView) view.findViewById(R.id.title);

        // A null or empty title hides the title view entirely rather than leaving a blank row.
        if (title == null || title.length() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(title);
            textView.setVisibility(View.VISIBLE);
        }


        TextView contentview = (TextView) view.findViewById(R.id.content);
        contentview.setText(content);

        TextView left_textview = (TextView) view.findViewById(R.id.left_textview);
        left_textview.setText(leftStr);
        left_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; taps then do nothing and the dialog stays open.
                if (alertClickListener != null) {
                    alertClickListener.onLeftClickListener(v,materialDialog);
                }

            }
        });

        TextView right_textview = (TextView) view.findViewById(R.id.right_textview);
        right_textview.setText(rightStr);
        right_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertClickListener != null) {
                    alertClickListener.onRightClickListener(v,materialDialog);
                }

            }
        });


        return materialDialog;

    }

}
