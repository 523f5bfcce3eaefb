/*
 * Checks the message tab's background image for each user type, and the path from its system entry
 * through TestChatActivity to TestMessageNextActivity and back to TabBarActivity. follow takes the
 * intent the last click started, asserts its target class, and builds that activity from it, so
 * each step runs with the extras the previous screen sent. Type "1" gets top_message_rendadaibiao,
 * while type "5", a screen built without an intent, and no stored user all get
 * message_test_inside.
 */
package com.gartavio.renda;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.gartavio.renda.TabBar.MainScreen;
import com.gartavio.renda.TabBar.TabBarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestMessageFragmentTest {

    private static int background(Activity activity) {
        // The background is identified by the resource it was created from, so the tests compare
        // resource ids rather than drawables.
        return shadowOf(activity.findViewById(R.id.message_bg_imageview).getBackground()).getCreatedFromResId();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void systemEntryLeadsThroughChatAndBackToMainScreen() throws Exception {
        TabBarActivity main = MainScreen.open("1");
        assertEquals(R.mipmap.top_message_rendadaibiao, background(main));
        MainScreen.tap(main.findViewById(R.id.message_sysytem_click));
        TestChatActivity chat = follow(main, TestChatActivity.class);
        ((ViewGroup) chat.findViewById(R.id.chat_titlebar)).getChildAt(0).performClick();
        TestMessageNextActivity next = follow(chat, TestMessageNextActivity.class);
        assertEquals(R.mipmap.top_message_rendadaibiao, background(next));
        next.findViewById(R.id.message_bg_imageview).performClick();
        assertEquals(TabBarActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherTypesAndNoUserSeeTheInsideBackground() throws Exception {
        assertEquals(R.mipmap.message_test_inside, background(MainScreen.open("5")));
        // This screen is built with no intent while the type-5 user stored by the open call above
        // is still saved.
        assertEquals(R.mipmap.message_test_inside, background(Robolectric.buildActivity(TestMessageNextActivity.class).setup().get()));
        // Saving null as the user covers the screen with no stored user at all.
        MainScreen.storeUser(null, null, null);
        assertEquals(R.mipmap.message_test_inside, background(Robolectric.buildActivity(TestMessageNextActivity.class).setup().get()));
    }
}
