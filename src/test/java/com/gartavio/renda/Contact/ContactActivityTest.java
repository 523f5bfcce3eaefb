/*
 * Loads ContactActivity under Robolectric for two kinds of stored user. The checks cover which
 * contacts are fetched, which DAO table caches them, and which preference key records the fetch
 * time. A broken contact URL shows that the cached list stays on screen with an error toast and
 * that the saved time does not change.
 */
package com.gartavio.renda.Contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gartavio.renda.Application.BaseApplication;
import com.gartavio.renda.Business.BusinessUrl;
import com.gartavio.renda.Dao.DaoSession;
import com.gartavio.renda.R;
import com.gartavio.renda.TabBar.MainScreen;
import com.gartavio.renda.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    /** Opens the contacts screen, waits for the fetch, and returns the names it lists. */
    private static List<String> shown() throws Exception {
        // Resetting toasts first keeps an earlier toast from ending the wait before this screen's
        // fetch answers.
        ShadowToast.reset();
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.contact_recyclerview);
        // Waits until the list has rows or a toast appears, so a failed fetch still lets the test
        // go on.
        TestBackend.await(() -> list.getAdapter().getItemCount() > 0 || ShadowToast.getTextOfLatestToast() != null);
        // The list must be laid out with visible children, not just have adapter items.
        assertTrue(list.getHeight() > 0 && list.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // MainScreen.row gives the row view at position i, and the name is read from
            // tv_contact_name.
            names.add(((TextView) MainScreen.row(list, i).findViewById(R.id.tv_contact_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void stationTypesGetFreshStationContactsAndTheCacheWhenTheFetchFails() throws Exception {
        TestBackend.get();
        // The stored user 5 is the station-type case; the old contact is put in the cache so the
        // test can see it replaced.
        MainScreen.storeUser("5", "王五", null);
        DaoSession dao = BaseApplication.getInstance().daoSession;
        dao.getWorkStationContactModelDao().insert(new WorkStationContactModel(null, "old", "旧联系人", "13900000000"));
        // Taken before the fetch, so the saved stationTime can be checked to be no earlier.
        long before = System.currentTimeMillis();

        List<String> names = shown();
        List<String> cached = new ArrayList<>();
        List<String> mobiles = new ArrayList<>();
        for (WorkStationContactModel model : dao.getWorkStationContactModelDao().loadAll()) {
            cached.add(model.getCustomerName());
            mobiles.add(model.getMobile());
        }
        assertEquals(cached, names);
        assertTrue(mobiles.contains("13800000003") && mobiles.contains("13800000005"));
        // The pre-inserted contact is gone after a successful fetch, and the inner contact
        // 13800000011 was never fetched for this user.
        assertFalse(mobiles.contains("13800000011") || mobiles.contains("13900000000"));
        assertEquals(0, dao.getInnerContactModelDao().count());
        SharedPreferences prefs = BaseApplication.getInstance().getSharedPreferences("mk_storage", 0);
        String time = prefs.getString("stationTime", null);
        assertTrue(Long.parseLong(time) >= before);
        // Only the station key is written; innerTime stays absent for a station user.
        assertNull(prefs.getString("innerTime", null));

        String url = BusinessUrl.CONTACT_URL;
        // The contact URL is a static field, so it is pointed at a missing path for one fetch and
        // restored in finally so later tests use the real one.
        BusinessUrl.CONTACT_URL = BusinessUrl.BASE_HOST + "customer/noSuchPath";
        try {
            assertEquals(cached, shown());
        } finally {
            BusinessUrl.CONTACT_URL = url;
        }
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // A failed fetch shows a toast, leaves the cached list on screen and keeps the earlier
        // fetch time.
        assertEquals(time, prefs.getString("stationTime", null));
    }

    @Test
    public void innerTypesGetInnerContacts() throws Exception {
        TestBackend.get();
        // The stored user 12 is the inner-type case.
        MainScreen.storeUser("12", "钱十二", null);
        DaoSession dao = BaseApplication.getInstance().daoSession;
        // Every fetched inner contact is listed and cached, so the screen count equals the inner
        // table count.
        assertEquals(shown().size(), dao.getInnerContactModelDao().count());
        List<String> mobiles = new ArrayList<>();
        for (InnerContactModel model : dao.getInnerContactModelDao().loadAll()) {
            mobiles.add(model.getMobile());
        }
        assertTrue(mobiles.contains("13800000011") && mobiles.contains("13800000012"));
        assertFalse(mobiles.contains("13800000003"));
        // Inner users fill only the inner table and set only innerTime.
        assertEquals(0, dao.getWorkStationContactModelDao().count());
        assertNotNull(BaseApplication.getInstance().getSharedPreferences("mk_storage", 0).getString("innerTime", null));
    }
}
