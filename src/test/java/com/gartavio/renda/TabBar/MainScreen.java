/*
 * Brings up TabBarActivity as a logged-in user for the tab tests. storeUser parses a UserModel
 * from JSON with the given type, name and card path, and saves it in MKStorage under "userModel".
 * open starts the backend, stores a user, builds the activity, and waits until the version check's
 * dialog is showing, so tests begin after that network answer. tap clicks a view and then idles
 * the main looper, so work posted by the click has run before the caller asserts. row lays a list
 * out 20000 high so that every row has a holder.
 */
package com.gartavio.renda.TabBar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gartavio.renda.Business.UserModel;
import com.gartavio.renda.R;
import com.gartavio.renda.ScreenDriver;
import com.gartavio.renda.TestBackend;
import com.valladex.Utils.MKStorage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main screen as a logged-in user sees it (for the tab tests; not a test itself). */
public final class MainScreen {

    /** Stores a user of this type (null: none) as the login screens store it; card may be null. */
    public static void storeUser(String customerType, String name, String card) {
        // A null card comes out of the ternary as a null String and concatenates as the bare token
        // null, giving a JSON null rather than the string "null". The uuid includes the type, so
        // each customer type gets its own user.
        UserModel user = customerType == null ? null : UserModel.parseModel("{\"uuid\":\"tabs2-" + customerType
                + "\",\"mobile\":\"13942000000\",\"password\":\"e10adc\",\"customerType\":\"" + customerType + "\",\"customerName\":\"" + name
                + "\",\"companyDuty\":\"人大办公室\",\"duty\":\"主任\",\"cardUrlPath\":" + (card == null ? null : "\"" + card + "\"") + "}", UserModel.class);
        // With customerType null, null is saved under the key; tests use this to cover a screen
        // with no user.
        MKStorage.setObjectValue(RuntimeEnvironment.getApplication(), "userModel", user);
    }

    /** Opens TabBarActivity for a stored user and waits for its silent version check (1.1 offered). */
    public static TabBarActivity open(String customerType) throws Exception {
        TestBackend.get();
        storeUser(customerType, "测试用户", null);
        TabBarActivity activity = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        // The wait searches every shown dialog for one holding update_title, rather than only the
        // latest, so a dialog shown afterwards cannot hide it.
        TestBackend.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.findViewById(R.id.update_title) != null) {
                    return true;
                }
            }
            return false;
        });
        return activity;
    }

    /** Opens the main screen for a stored user of this type and taps the tab with this id. */
    public static TabBarActivity openTab(String customerType, int tabId) throws Exception {
        TabBarActivity activity = open(customerType);
        tap(activity.findViewById(tabId));
        return activity;
    }

    public static void tap(View view) {
        view.performClick();
        // Idling runs what the click posted to the main looper, such as fragment transactions,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out tall enough for every row, and returns row i. */
    public static View row(RecyclerView list, int i) {
        // A height of 20000 is large enough that lists such as the 22-row department list are laid
        // out in full.
        return ScreenDriver.row(ScreenDriver.layout(list, 20000), i);
    }

    private MainScreen() {
    }
}
