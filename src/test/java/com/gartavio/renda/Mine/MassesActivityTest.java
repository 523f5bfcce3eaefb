/*
 * Taps each of the six message entries and the five activity entries on the masses screen and
 * checks which activity each one starts. It then taps the top bar and expects the screen to
 * finish. ScreenDriver.opens returns the started class name, which is compared with
 * QuestionsActivity or with the DOING constant.
 */
package com.gartavio.renda.Mine;

import static com.gartavio.renda.ScreenDriver.DOING;
import static com.gartavio.renda.ScreenDriver.opens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gartavio.renda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MassesActivityTest {

    @Test
    public void messagesOpenQuestionsActivitiesOpenWorkAndTheTopBarCloses() {
        MassesActivity a = Robolectric.buildActivity(MassesActivity.class).setup().get();
        for (int id : new int[]{R.id.message1, R.id.message2, R.id.message3, R.id.message4, R.id.message5, R.id.message6}) {
            assertEquals(QuestionsActivity.class.getName(), opens(a, a.findViewById(id)));
        }
        for (int id : new int[]{R.id.activity_one, R.id.activity_two, R.id.activity_three, R.id.activity_four, R.id.activity_five}) {
            assertEquals(DOING, opens(a, a.findViewById(id)));
        }
        a.findViewById(R.id.topview).performClick();
        assertTrue(a.isFinishing());
    }
}
