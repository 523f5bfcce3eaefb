/*
 * Runs DialogUtil's alert builders under Robolectric. The checks cover title visibility, message
 * text, which listener each button calls, whether the dialog stays open, and that the layout-based
 * builder inflates the given layout as the dialog's custom view.
 */
package com.bradalio.Utils;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bradalio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {

    @Test
    public void alertHidesAnEmptyTitleAndEachButtonHandsItsDialogToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> got = new ArrayList<>();
        // An empty title string is the case that should hide the title view.
        MaterialDialog dialog = DialogUtil.showAlertDialgo(activity, "", "是否要退出登录？", "取消", "确定",
                new DialogUtil.AlertClickListener() {
                    public void onLeftClickListener(View view, MaterialDialog materialDialog) {
                        got.add("left");
                        got.add(materialDialog);
                    }

                    public void onRightClickListener(View view, MaterialDialog materialDialog) {
                        got.add("right");
                        got.add(materialDialog);
                        // Only this listener dismisses. The dialog stays open after the left
                        // click, which shows the helper does not dismiss on its own.
                        materialDialog.dismiss();
                    }
                });
        dialog.show();
        View view = dialog.getCustomView();
        assertEquals(View.GONE, view.findViewById(R.id.title).getVisibility());
        assertEquals("是否要退出登录？", text(view, R.id.content));
        // The left button's listener records but does not dismiss, so the dialog must still be
        // showing afterwards.
        view.findViewById(R.id.left_textview).performClick();
        assertTrue(dialog.isShowing());
        view.findViewById(R.id.right_textview).performClick();
        // Both callbacks get the very dialog the helper returned, in click order.
        assertEquals(asList("left", dialog, "right", dialog), got);
        assertFalse(dialog.isShowing());

        // A null listener is accepted when building. A non-empty title makes the title view
        // visible with that text.
        View titled = DialogUtil.showAlertDialgo(activity, "提示", "内容", "否", "是", null).getCustomView();
        assertEquals(asList(View.VISIBLE, "提示"), asList(titled.findViewById(R.id.title).getVisibility(), text(titled, R.id.title)));

        // The dialog is built from order_alert_dialog alone, and that layout must contain a
        // right_textview.
        assertNotNull(DialogUtil.showDialogWithAlertView(activity, R.layout.order_alert_dialog).getCustomView().findViewById(R.id.right_textview));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
