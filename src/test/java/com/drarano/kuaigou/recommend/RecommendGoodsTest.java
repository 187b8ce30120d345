/*
 * Checks the goods shown on feed pages against the server's own data: Feed.videos, read signed
 * out, supplies the first page of ten videos, and the first video's goods array gives the expected
 * banner text, price, pop-up count and rows. A Jumps subscriber is registered on the default
 * EventBus before any goods tap and unregistered in finally, so it records only this test's
 * JumpEvents, in tap order. Two tap routes are then checked: a coupon of a goods item whose
 * good_type is not 3 ends at AlibcTrade with its good_coupon_url, and a type-3 item starts
 * WebActivity with its good_url.
 */
package com.drarano.kuaigou.recommend;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.model.event.JumpEvent;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.ui.main.activity.WebActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static com.drarano.kuaigou.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The goods of the feed's video: the pop-up list, the vertical banner, and a tap opening the goods. */
public class RecommendGoodsTest extends AppTest {

    /** Collects the goods numbers of the browse records the app asks for. */
    public static class Jumps {
        /**
         * Goods numbers in arrival order: index 0 is the coupon tap in the pop-up and index 1 the
         * later own-goods tap.
         */
        final List<String> goods = new ArrayList<>();

        /**
         * EventBus calls this for each JumpEvent posted while the instance is registered, and it
         * only finds public subscriber methods.
         */
        @Subscribe
        public void on(JumpEvent event) {
            goods.add(event.getGood_no());
        }
    }

    /** The goods item the page's vertical banner shows. */
    private static View shown(View page) {
        // Returns the first VISIBLE child of the banner, so the check follows whichever goods item
        // the rotation currently shows.
        ViewGroup banner = page.findViewById(R.id.recommend_banner);
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getVisibility() == View.VISIBLE) {
                return banner.getChildAt(i);
            }
        }
        // Failing here, rather than returning null, reports an empty banner at the right step.
        throw new AssertionError("the banner shows no goods");
    }

    @Test
    public void goodsPopUpHidesTheTabsAndBannerOrRowTapsOpenTheGoods() throws Exception {
        // A page of 10 matches the feed's first page, so index i here is the feed's page i.
        JsonArray videos = Feed.videos(null, 1, 10, "");
        JsonArray goods = videos.get(0).getAsJsonObject().getAsJsonArray("goods");
        MainActivtiy main = Phone.openApp();
        RecyclerView list = Feed.list(main);
        View page = Feed.page(list);
        // Registered after the feed has loaded but before any tap, so jumps.goods holds only the
        // taps below.
        Jumps jumps = new Jumps();
        EventBus.getDefault().register(jumps);
        try {
            // the vertical banner shows the first goods item
            JsonObject first = goods.get(0).getAsJsonObject();
            View item = shown(page);
            assertEquals(first.get("good_name").getAsString(), text(item, R.id.tv_recommend));
            // The price is shown after the currency sign and one space, e.g. good_price 9.9 is
            // expected as "¥ 9.9".
            assertEquals("¥ " + first.get("good_price").getAsString(), text(item, R.id.tv_recommend_price));
            // Waiting 5.5 s lets the banner move on once, so the second goods item is shown; the
            // first video needs at least two goods.
            Phone.run(5500);
            assertEquals(goods.get(1).getAsJsonObject().get("good_name").getAsString(), text(shown(page), R.id.tv_recommend));

            // the goods count opens the pop-up with its rows; the tabs hide until it is dismissed
            assertEquals(String.valueOf(goods.size()), text(page, R.id.tv_number));
            page.findViewById(R.id.rl_number_onclick).performClick();
            Phone.run(500);
            // The shadow application hands back the pop-up shown most recently, the one the count
            // tap opened.
            PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            View content = popup.getContentView();
            // The header is the fixed label followed directly by the count, with no space: three
            // goods give the label then "3".
            assertEquals("全部宝贝" + goods.size(), text(content, R.id.tv_number));
            RecyclerView rows = content.findViewById(R.id.recommend_RecyclerView);
            assertEquals(goods.size(), rows.getAdapter().getItemCount());
            // The tab bar is made INVISIBLE, not GONE, while the pop-up is open.
            assertEquals(View.INVISIBLE, main.main_bottom.getVisibility());

            // a row's coupon of a Taobao item opens its coupon page in the Taobao stand-in, with a browse record
            JsonObject second = goods.get(1).getAsJsonObject();
            // Makes sure the second goods item takes the coupon route and not the in-app web route
            // tested below.
            assertTrue(second.get("good_type").getAsInt() != 3);
            // Row 1 must already be laid out in the pop-up, or the view holder lookup returns null
            // and the test throws.
            View row = rows.findViewHolderForAdapterPosition(1).itemView;
            assertEquals(second.get("good_name").getAsString(), text(row, R.id.tv_good_name));
            row.findViewById(R.id.layout_coupon).performClick();
            assertEquals(second.get("good_coupon_url").getAsString(), AlibcTrade.getLastUrl());
            // The coupon tap is the first JumpEvent, so its goods number is at index 0.
            assertEquals(second.get("good_no").getAsString(), jumps.goods.get(0));

            // Dismissing the pop-up is what brings the tab bar back to VISIBLE.
            popup.dismiss();
            Phone.run(500);
            assertEquals(View.VISIBLE, main.main_bottom.getVisibility());

            // a shop's own goods item (type 3) opens its web page in the app
            int at = -1;
            // Stops at the first of the ten videos whose first goods item has type 3; if there is
            // none, at stays -1 and the get below throws.
            for (int i = 0; i < videos.size() && at < 0; i++) {
                if (videos.get(i).getAsJsonObject().getAsJsonArray("goods").get(0).getAsJsonObject().get("good_type").getAsInt() == 3) {
                    at = i;
                }
            }
            JsonObject own = videos.get(at).getAsJsonObject().getAsJsonArray("goods").get(0).getAsJsonObject();
            // Just after the swipe the banner still shows the first goods item, which is the
            // type-3 one found above.
            Feed.swipeTo(list, at);
            View ownItem = shown(Feed.page(list));
            assertEquals(own.get("good_name").getAsString(), text(ownItem, R.id.tv_recommend));
            ownItem.findViewById(R.id.layout_coupon).performClick();
            // The shadow hands over, and removes, the intent the tap started.
            Intent web = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(own.get("good_url").getAsString(), web.getStringExtra("url"));
            // The web-route tap is the second JumpEvent.
            assertEquals(own.get("good_no").getAsString(), jumps.goods.get(1));
        } finally {
            // Unregistering here runs even when an assertion fails, so later tests do not collect
            // into this instance.
            EventBus.getDefault().unregister(jumps);
        }
    }
}
