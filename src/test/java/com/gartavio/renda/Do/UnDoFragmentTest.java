/*
 * Drives the to-do tab of the tab bar screen under Robolectric. It checks the three listed rows:
 * which ones show their state icon, and one row's department text. It then taps the last row and
 * follows the started intent into the flow form activity, whose web view must have loaded the
 * bundled HTML asset.
 */
package com.gartavio.renda.Do;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gartavio.renda.FlowForm.FlowFormActivity;
import com.gartavio.renda.R;
import com.gartavio.renda.TabBar.MainScreen;
import com.gartavio.renda.TabBar.TabBarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class UnDoFragmentTest {

    @Test
    public void threeItemsHideTheStateIconOnlyForStateOneAndOpenTheFlowForm() throws Exception {
        TabBarActivity activity = MainScreen.openTab("5", R.id.tabbar_undo);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.undo_recyclerview);
        assertEquals(3, list.getAdapter().getItemCount());
        int[] state = {View.GONE, View.VISIBLE, View.VISIBLE};
        for (int i = 0; i < 3; i++) {
            assertEquals(state[i], MainScreen.row(list, i).findViewById(R.id.undo_state).getVisibility());
        }
        assertEquals("人事处", ((TextView) MainScreen.row(list, 1).findViewById(R.id.undo_parentment)).getText().toString());

        MainScreen.row(list, 2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlowFormActivity.class.getName(), next.getComponent().getClassName());
        // getNextStartedActivity only records the intent. The form has to be built from it here so
        // that its setup runs and loads the page.
        FlowFormActivity form = Robolectric.buildActivity(FlowFormActivity.class, next).setup().get();
        assertEquals("file:///android_asset/flow_form.html", shadowOf((WebView) form.findViewById(R.id.form_webview)).getLastLoadedUrl());
        // Reading one byte proves that the asset is packaged for tests and starts with a markup
        // character. Try-with-resources closes the stream.
        try (InputStream page = form.getAssets().open("flow_form.html")) {
            assertEquals('<', page.read());
        }
    }
}
