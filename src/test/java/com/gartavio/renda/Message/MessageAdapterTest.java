/*
 * Renders MessageAdapter and MoreSystemAdapter in a real RecyclerView on a fixed 320 by 640 dp
 * screen. It checks what each view type binds, the size of the grid cells, and which listener
 * callback each tap reaches. The adapters get lists of BaseModel subclasses tagged through
 * setItemType. The helpers build those models, attach an adapter to a four-column
 * GridLayoutManager, let the main looper lay the list out, and read holders back by adapter
 * position. Every callback appends to the shared clicks list, and its order is asserted at the
 * end.
 */
package com.gartavio.renda.Message;

import static com.gartavio.renda.Message.MessageAdapter.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartavio.renda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h640dp")
public class MessageAdapterTest {

    /**
     * JUnit creates a new instance for each test, so this list starts empty in every test.
     */
    private final List<Object> clicks = new ArrayList<>();

    @Test
    public void messageListBindsEveryItemTypeAndReportsItsClicks() {
        MessageNewsModel second = news();
        BannerModel banner = typed(new BannerModel(), ITEM_TYPE_BANNER);
        banner.setHomeDataBanners(new ArrayList<>(asList(news(), second)));
        MessageContentModel message = typed(new MessageContentModel(), ITEM_TYPE_MESSAGE);
        message.setMessageContent("您有一条会议通知");
        MessageSectionHeaderModel section = typed(new MessageSectionHeaderModel(), ITEM_TYPE_SECTION_HEADER);
        section.setHeaderTitle("常用");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageAdapter adapter = new MessageAdapter(activity);
        // Positions in this order: header 0, banner 1, section 2, grids 3 to 6, outside links 7,
        // message 8, footer 9. Every index asserted below depends on this order.
        adapter.getBaseModelArrayList().addAll(asList(typed(new BaseModel(), ITEM_TYPE_HEADER), banner,
                section, grid(ITEM_TYPE_DOOR, R.mipmap.oa_icon_public, "门户", 0),
                grid(ITEM_TYPE_METTING, R.mipmap.icon_oa_metting, "会议", 5),
                grid(ITEM_TYPE_EMAIL, R.mipmap.email_01, "邮箱", 120), grid(ITEM_TYPE_MORE, 0, "更多", 1),
                typed(new BaseModel(), ITEM_TYPE_OUTSIDE), message,
                typed(new MessageFooterModel(), ITEM_TYPE_FOOTER)));
        adapter.setOnMessageItemClickListener(new OnMessageItemClickListener() {
            public void onGridItemClickListener(int position) { clicks.add("grid" + position); }
            public void onGridItemOutsideClickListener(int position) { clicks.add("link" + position); }
            public void onMessageItemClickListener(int position) { clicks.add("message" + position); }
            public void onBannerItemClickListener(MessageNewsModel model) { clicks.add(model); }
        });
        GridLayoutManager manager = new GridLayoutManager(activity, 4);
        // Types above ITEM_TYPE_OUTSIDE take one column, except the banner. Everything else spans
        // all four, so the four grid items share one row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                return type > ITEM_TYPE_OUTSIDE && type != ITEM_TYPE_BANNER ? 1 : 4;
            }
        });
        RecyclerView list = show(activity, adapter, manager);

        assertEquals(MessageFooterViewHolder.class, holder(list, 9).getClass());
        assertEquals("常用", ((MessageSectionHeaderViewHodler) holder(list, 2)).getHeaderTextView().getText().toString());
        // drawable 0 leaves the title unbound; the badge hides at 0 and shows 99+ above 99
        assertEquals(asList("门户/", "会议/5", "邮箱/99+", "/1"), asList(grid(list, 3), grid(list, 4), grid(list, 5), grid(list, 6)));
        assertEquals("您有一条会议通知", ((MessageContentViewHolder) holder(list, 8)).getMessageTextView().getText().toString());

        // The header at 0 reports grid0 and the email grid at 5 reports grid5, so grid callbacks
        // receive the adapter position.
        holder(list, 0).itemView.performClick();
        holder(list, 5).itemView.performClick();
        MessageOutSideViewHolder links = (MessageOutSideViewHolder) holder(list, 7);
        // The four links report link0 to link3 in this order, by their own index rather than the
        // row position 7.
        for (View link : asList(links.getDaibiaoRelative(), links.getSubSystemRelative(), links.getWechatRelative(),
                links.getSinaRelative())) {
            link.performClick();
        }
        holder(list, 8).itemView.performClick();
        // The banner tap must report the second news model. The looper is advanced 3000 ms before
        // the tap, and the expected model depends on that wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        ((ScrollBannerViewHolder) holder(list, 1)).getBanner().getChildAt(0).performClick();
        assertEquals(asList("grid0", "grid5", "link0", "link1", "link2", "link3", "message8", second), clicks);
    }

    @Test
    public void everyGridItemTypeAndEachLinkIsAQuarterSquare() {
        MessageAdapter adapter = new MessageAdapter(Robolectric.buildActivity(Activity.class).setup().get());
        // Every type from ITEM_TYPE_DOOR to ITEM_TYPE_MORE is created with a null parent. The
        // banner type lies inside that range and is skipped; each of the others must get 80 by 80
        // layout params.
        for (int type = ITEM_TYPE_DOOR; type <= ITEM_TYPE_MORE; type++) {
            if (type != ITEM_TYPE_BANNER) {
                assertEquals(asList(80, 80), size(((MessageGridViewHolder) adapter.onCreateViewHolder(null, type)).itemView));
            }
        }
        assertEquals(asList(80, 80), size(((MessageOutSideViewHolder) adapter.onCreateViewHolder(null, ITEM_TYPE_OUTSIDE)).getSinaRelative()));
    }

    @Test
    public void moreSystemGridBindsItsEntriesAndReportsTheTappedPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MoreSystemAdapter adapter = new MoreSystemAdapter(activity);
        adapter.getBaseModelArrayList().addAll(asList(grid(ITEM_TYPE_APPLICATION, R.mipmap.oa_icon_car, "用车", 0),
                grid(ITEM_TYPE_EMAIL, R.mipmap.email_01, "邮箱", 3)));
        adapter.setOnMoreItemClickListener(position -> clicks.add("more" + position));
        RecyclerView list = show(activity, adapter, new GridLayoutManager(activity, 4));

        assertEquals(asList("用车/", "邮箱/3"), asList(grid(list, 0), grid(list, 1)));
        assertEquals(asList(80, 80), size(holder(list, 1).itemView));
        holder(list, 1).itemView.performClick();
        assertEquals(asList("more1"), clicks);
    }

    /**
     * Setting the content view attaches the list, and idling the main looper runs the pending
     * layout. Without that, no holders exist and holder returns null.
     */
    private static RecyclerView show(Activity activity, RecyclerView.Adapter<?> adapter, GridLayoutManager manager) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static List<Integer> size(View view) {
        return asList(view.getLayoutParams().width, view.getLayoutParams().height);
    }

    /**
     * Returns the same model, so creating and tagging fit in one expression.
     */
    private static <T extends BaseModel> T typed(T model, int type) {
        model.setItemType(type);
        return model;
    }

    private static MessageGridModel grid(int type, int drawable, String title, int badge) {
        MessageGridModel model = typed(new MessageGridModel(), type);
        model.setDrawable(drawable);
        model.setGridTitle(title);
        model.setBadgeValue(badge);
        return model;
    }

    private static MessageNewsModel news() {
        MessageNewsModel model = new MessageNewsModel();
        // When the renda.base.host property is unset, Java string concatenation makes the URL
        // start with "null".
        model.setNewsImageUrl(System.getProperty("renda.base.host") + "files/banner.png");
        return model;
    }

    /**
     * Returns null for any position that has no laid-out holder.
     */
    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String grid(RecyclerView list, int position) {
        View item = holder(list, position).itemView;
        // The badge is the second child of grid_frame. A badge that is not VISIBLE reads as empty,
        // so a badge of 0 gives "title/" and a badge of 5 gives "title/5".
        TextView badge = (TextView) ((ViewGroup) item.findViewById(R.id.grid_frame)).getChildAt(1);
        return ((MessageGridViewHolder) holder(list, position)).getGridTextView().getText()
                + "/" + (badge.getVisibility() == View.VISIBLE ? badge.getText() : "");
    }
}
