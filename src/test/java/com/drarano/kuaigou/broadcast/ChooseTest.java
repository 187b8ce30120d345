/*
 * Drives the category picker and the goods picker under Robolectric, using the anchors and
 * catalogues the server holds, and checks that each choice travels back through activity results
 * to the screen that asked for it. A test signs an anchor in and then opens a screen in one of two
 * ways. It can tap through from the broadcast screen with follow, or start the screen directly
 * with the extras its caller would pass, through goodsList and chooser. The finished screen's
 * result intent is then read with result and handed on with giveBack. Rows are read through row,
 * which scrolls first so a view holder exists, and the room is closed after every test.
 */
package com.drarano.kuaigou.broadcast;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.Session;
import com.drarano.kuaigou.model.http.response.GoodsClassifyResponse;
import com.drarano.kuaigou.model.http.response.LiveGoodsDetailResponse;
import com.drarano.kuaigou.ui.live.activity.ChooseClassificationActivity;
import com.drarano.kuaigou.ui.live.activity.ChooseGoodsActivity;
import com.drarano.kuaigou.ui.live.activity.GoodsListActivity;
import com.drarano.kuaigou.ui.live.activity.LaunchLiveActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.drarano.kuaigou.Phone.find;
import static com.drarano.kuaigou.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Picking the category and the goods of the broadcast, and the rules of the two pickers. */
public class ChooseTest extends AppTest {

    /**
     * Runs after every test, passing or failing, so a screen, chat connection or open room left by
     * one test does not leak into the next.
     */
    @After
    public void leaveRoomClosed() throws Exception {
        Broadcaster.cleanUp();
    }

    // ------------------------------------------------------------------ steps of the job

    @Test
    public void pickedCategoryComesBackToTheBroadcastScreen() throws Exception {
        LaunchLiveActivity live = Broadcaster.open(Broadcaster.YICHU);
        // follow fails here unless the tap on live_class started a screen with request code 1000.
        // The category picker is then started from that very intent.
        Activity chooser = follow(live, R.id.live_class, 1000);
        RecyclerView list = chooser.findViewById(R.id.activity_choose_classification_list);
        // The categories arrive from the server. Seven rows are expected with 全部 at position 0, so
        // position 2 is the category checked below as 服饰 with id 102.
        assertTrue(Phone.waitFor(() -> list.getAdapter().getItemCount() == 7, 10000));
        assertEquals("全部", text(row(list, 0), R.id.choose_name));
        row(list, 2).performClick();
        // The result is read only after the back press, since result asserts that the picker is
        // finishing and returned RESULT_OK.
        chooser.onBackPressed();

        GoodsClassifyResponse picked = (GoodsClassifyResponse) result(chooser).getSerializableExtra("live_choose_classfification_type");
        assertEquals("服饰", picked.getCate_name());
        assertEquals("102", picked.getCate_id());
        // Delivers the picker's result to the broadcast screen's onActivityResult. That is the
        // only path by which the live_class label can change to the picked name.
        giveBack(live, chooser, 1000);
        assertEquals("服饰", ((TextView) live.findViewById(R.id.live_class)).getText().toString());
    }

    @Test
    public void goodsPickedFromTheCatalogueComeBackToTheBroadcastScreen() throws Exception {
        LaunchLiveActivity live = Broadcaster.open(Broadcaster.YICHU);
        // Two hops: the broadcast screen opens the chosen-goods list with 1002, and that list
        // opens the catalogue chooser with 1001. The results come back in the reverse order.
        Activity goodsList = follow(live, R.id.setting_goods, 1002);
        assertTrue(goodsList.findViewById(R.id.activity_live_goods_toChoose_layout).isShown());
        Activity chooser = follow(goodsList, R.id.activity_live_goods_choose_btn, 1001);
        RecyclerView list = chooser.findViewById(R.id.activity_live_goods);
        // The adapter stays null until the first page is in. Twenty rows is one full page of the
        // catalogue.
        assertTrue(Phone.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20, 10000));
        row(list, 0).performClick();
        row(list, 3).performClick();
        assertEquals("2", text(chooser, R.id.choose_goods_chooseNum));
        chooser.findViewById(R.id.choose_goods_define).performClick();
        // The chooser returns its picks as a JSON array under chooseData. goods parses it, so two
        // taps must give two entries.
        assertEquals(2, goods(result(chooser).getStringExtra("chooseData")).size());

        // The chooser's result lands on the goods list first, which shows the count as 已选商品(2).
        // The list then passes its own result on to the broadcast screen when backed out of.
        giveBack(goodsList, chooser, 1001);
        assertTrue(Phone.describe(goodsList).contains("已选商品(2)"));
        goodsList.onBackPressed();
        giveBack(live, goodsList, 1002);
        assertEquals("您已经设置了2件推荐商品", text(live, R.id.setting_goods));
    }

    @Test
    public void swipingAGoodsItemAwayDeletesItFromTheChosenGoods() throws Exception {
        Session.signIn(Broadcaster.YICHU);
        // The goods list is started directly with three catalogue goods, the way the broadcast
        // screen passes them.
        Activity goodsList = goodsList(Broadcaster.goods(3));
        assertTrue(Phone.describe(goodsList).contains("已选商品(3)"));
        SwipeMenuRecyclerView list = goodsList.findViewById(R.id.activity_live_goods);
        // Fetches the catalogue again to learn the good_no at index 1, the row about to be swiped.
        // This relies on the server returning its first page in the same order both times.
        String second = goods(Broadcaster.goods(3)).get(1).getGood_no();

        // Opens the swipe menu of adapter position 1. The half-second run lets the open animation
        // finish before the row is looked up.
        list.smoothOpenRightMenu(1);
        Phone.run(500);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        row.computeScroll(); // the frame that draws the opened menu
        ((View) find(row, "删除").getParent()).performClick();
        Phone.run(500);

        assertTrue(Phone.describe(goodsList).contains("已选商品(2)"));
        goodsList.onBackPressed();
        // On back, the goods list returns what is left under live_goods_list_type. The swiped good
        // must be gone and the other two kept.
        List<LiveGoodsDetailResponse> left = goods(result(goodsList).getStringExtra("live_goods_list_type"));
        assertEquals(2, left.size());
        for (LiveGoodsDetailResponse g : left) {
            assertFalse(second.equals(g.getGood_no()));
        }
    }

    // ------------------------------------------------------------------ rules of the pickers

    @Test
    public void categoryChooserPreselectsTheCurrentCategoryAndATapOnItClearsBackToAll() throws Exception {
        Session.signIn(Broadcaster.YICHU);
        // Only cate_name is set here; cate_id is left unset on this current category.
        GoodsClassifyResponse current = new GoodsClassifyResponse();
        current.setCate_name("数码");
        Activity chooser = Phone.start(new Intent(RuntimeEnvironment.getApplication(), ChooseClassificationActivity.class)
                .putExtra("live_choose_classfification_type", current));
        RecyclerView list = chooser.findViewById(R.id.activity_choose_classification_list);
        assertTrue(Phone.waitFor(() -> list.getAdapter().getItemCount() == 7, 10000));
        // One more frame so the rows bind their checked state before the radio is read.
        Phone.run(50);
        // Position 3 of the seven rows holds 数码, the category passed in, so its radio must already
        // be checked.
        assertTrue(((android.widget.RadioButton) row(list, 3).findViewById(R.id.choose_radio)).isChecked());

        row(list, 3).performClick(); // the checked row again: nothing chosen
        chooser.onBackPressed();
        // Unchecking the current category returns the 全部 entry rather than no category.
        assertEquals("全部", ((GoodsClassifyResponse) result(chooser).getSerializableExtra("live_choose_classfification_type")).getCate_name());
    }

    @Test
    public void catalogueIsFilteredByTheChosenCategory() throws Exception {
        Session.signIn(Broadcaster.YICHU);
        GoodsClassifyResponse clothes = new GoodsClassifyResponse();
        clothes.setCate_name("服饰");
        clothes.setCate_id("102");
        Activity chooser = chooser("[]", clothes);
        RecyclerView list = chooser.findViewById(R.id.activity_live_goods);
        // This anchor has six goods in category 102, so the filtered first page holds six rows,
        // not twenty.
        assertTrue(Phone.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6, 10000));
        // Waits a little longer and counts again, so a later reload or extra page that adds rows
        // would fail the test.
        Phone.run(500);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("服饰", text(chooser, R.id.choose_goods_classification));
    }

    @Test
    public void catalogueLoadsTheNextPageAtTheEndAndStopsAtAnEmptyPage() throws Exception {
        Session.signIn(Broadcaster.YICHU);
        // A null category makes the chooser show 全部 and list the whole catalogue.
        Activity chooser = chooser("[]", null);
        RecyclerView list = chooser.findViewById(R.id.activity_live_goods);
        assertTrue(Phone.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20, 10000));
        assertEquals("全部", text(chooser, R.id.choose_goods_classification));
        // The anchor has 36 goods. Scrolling to the end fetches page 2 with the remaining 16,
        // giving 20 + 16 = 36.
        scrollToEnd(list);
        assertTrue(Phone.waitFor(() -> list.getAdapter().getItemCount() == 36, 10000));
        // names collects into a Set, so 36 distinct names also rules out rows repeated by the
        // second load.
        assertEquals(36, names(list).size());
    }

    @Test
    public void loadingMoreAfterAPullToRefreshAddsTheNextPage() throws Exception {
        Session.signIn(Broadcaster.YICHU);
        Activity chooser = chooser("[]", null);
        RecyclerView list = chooser.findViewById(R.id.activity_live_goods);
        assertTrue(Phone.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20, 10000));
        View refresh = chooser.findViewById(R.id.refreshLayout);
        // pullDown drags from the top so the refresh layout reloads page 1.
        pullDown(refresh);
        // the header shows "正在刷新..." until the refresh's page 1 is in
        assertTrue(Phone.waitFor(() -> find(refresh, "正在刷新...") == null, 10000));
        // After the refresh the list holds page 1 once more, 20 rows. The refresh replaced the
        // rows rather than appending them.
        assertEquals(20, list.getAdapter().getItemCount());
        scrollToEnd(list);
        // The wait result is not asserted here, so that a wrong count fails on the message below.
        Phone.waitFor(() -> list.getAdapter().getItemCount() == 36, 10000);
        assertEquals("page 2 added to page 1", 36, list.getAdapter().getItemCount());
    }

    @Test
    public void goodsAlreadyChosenAreLeftOutOfTheCatalogue() throws Exception {
        Session.signIn(Broadcaster.YICHU);
        String chosen = Broadcaster.goods(2);
        Activity chooser = chooser(chosen, null);
        RecyclerView list = chooser.findViewById(R.id.activity_live_goods);
        // Goods already chosen are dropped from the first page: 20 - 2 = 18 rows remain.
        assertTrue(Phone.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 18, 10000));
        // The counter starts at the number already chosen, not at zero.
        assertEquals("2", text(chooser, R.id.choose_goods_chooseNum));
        Set<String> shown = names(list);
        for (LiveGoodsDetailResponse g : goods(chosen)) {
            assertFalse(shown.contains(g.getGood_name()));
        }
        row(list, 0).performClick();
        chooser.findViewById(R.id.choose_goods_define).performClick();
        List<LiveGoodsDetailResponse> back = goods(result(chooser).getStringExtra("chooseData"));
        // Two chosen goods plus one new pick gives 3, with the earlier choices kept in front.
        assertEquals("the chosen goods first, then the new pick", 3, back.size());
        assertEquals(goods(chosen).get(0).getGood_no(), back.get(0).getGood_no());
    }

    @Test
    public void confirmingWithNothingNewChosenIsRefused() throws Exception {
        Session.signIn(Broadcaster.YICHU);
        Activity chooser = chooser(Broadcaster.goods(1), null);
        RecyclerView list = chooser.findViewById(R.id.activity_live_goods);
        // One good already chosen leaves 19 rows. Nothing new is tapped before confirming.
        assertTrue(Phone.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 19, 10000));
        chooser.findViewById(R.id.choose_goods_define).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        // A refused confirm leaves the chooser open, so no result is ever sent back.
        assertFalse(chooser.isFinishing());
    }

    @Test
    public void aCategoryWithoutGoodsShowsTheNoDataViewAndConfirmAsksForGoods() throws Exception {
        Session.signIn("13800000001"); // 小糖: goods in 美妆 and 服饰 only
        GoodsClassifyResponse digital = new GoodsClassifyResponse();
        digital.setCate_name("数码");
        digital.setCate_id("103");
        Activity chooser = chooser("[]", digital);
        // Category 103 yields no goods for this anchor, so the empty-state layout shows instead of
        // rows.
        assertTrue(Phone.waitFor(() -> chooser.findViewById(R.id.noDataLayout).isShown(), 10000));
        chooser.findViewById(R.id.choose_goods_define).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertFalse(chooser.isFinishing());
    }

    @Test
    public void atMostFiftyGoodsCanBeChosen() throws Exception {
        Session.signIn(Broadcaster.YICHU);
        // Forty-nine made-up goods are already chosen. Their numbers are made up, and the first
        // catalogue page still shows all 20 rows.
        Activity chooser = chooser(fakeGoods(49), null);
        RecyclerView list = chooser.findViewById(R.id.activity_live_goods);
        assertTrue(Phone.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20, 10000));
        row(list, 0).performClick();
        // 49 + 1 reaches the limit of 50, so the next tap must be refused.
        assertEquals("50", text(chooser, R.id.choose_goods_chooseNum));
        View second = row(list, 1);
        second.performClick();
        assertEquals("选择商品不能超过50个", ShadowToast.getTextOfLatestToast());
        // The refused row stays unchecked and the counter stays at 50.
        assertFalse(((android.widget.RadioButton) second.findViewById(R.id.choose_radio)).isChecked());
        assertEquals("50", text(chooser, R.id.choose_goods_chooseNum));

        // A list that already holds 50 goods refuses to open the chooser at all.
        Activity full = goodsList(fakeGoods(50));
        full.findViewById(R.id.activity_live_goods_choose_btn).performClick();
        assertEquals("选择商品最大数量为50", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult started;
        // Drains every screen the list asked to start. None of them may be the goods chooser.
        while ((started = Shadows.shadowOf(full).getNextStartedActivityForResult()) != null) {
            assertFalse(ChooseGoodsActivity.class.getName().equals(started.intent.getComponent().getClassName()));
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the view and starts the screen it asked for with the given request code. */
    private static Activity follow(Activity from, int viewId, int requestCode) {
        // Robolectric records started activities instead of launching them. The request is
        // therefore popped, its code checked, and its intent started by hand.
        from.findViewById(viewId).performClick();
        ShadowActivity.IntentForResult next = Shadows.shadowOf(from).getNextStartedActivityForResult();
        assertEquals(requestCode, next.requestCode);
        return Phone.start(next.intent);
    }

    /** The list of chosen goods as LaunchLiveActivity opens it. */
    private static Activity goodsList(String goodsJson) {
        return Phone.start(new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                .putExtra("live_goods_list_type", goodsJson));
    }

    /** The goods chooser as GoodsListActivity opens it. */
    private static Activity chooser(String chosenJson, GoodsClassifyResponse category) {
        // Goes through GoodsListActivity so the chooser gets exactly the extras that list builds.
        // A null category is passed on as it is.
        Activity goodsList = Phone.start(new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                .putExtra("live_goods_list_type", chosenJson).putExtra("live_choose_classfification_type", category));
        goodsList.findViewById(R.id.activity_live_goods_choose_btn).performClick();
        Intent next = Shadows.shadowOf(goodsList).getNextStartedActivityForResult().intent;
        // Fails early if the pick button started some other screen.
        assertEquals(ChooseGoodsActivity.class.getName(), next.getComponent().getClassName());
        return Phone.start(next);
    }

    private static Intent result(Activity finished) {
        // Checks finishing and RESULT_OK before returning the data. A screen that refused, for
        // example with a toast, fails here rather than with a null intent.
        assertTrue(finished.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(finished).getResultCode());
        return Shadows.shadowOf(finished).getResultIntent();
    }

    /** Hands the finished screen's result back to the one that started it, as the system does. */
    private static void giveBack(Activity to, Activity finished, int requestCode) {
        // The finished screen's own starting intent is passed as the request intent, and
        // Robolectric matches it to the request that started the screen.
        Shadows.shadowOf(to).receiveResult(finished.getIntent(), Shadows.shadowOf(finished).getResultCode(),
                Shadows.shadowOf(finished).getResultIntent());
    }

    private static List<LiveGoodsDetailResponse> goods(String json) {
        // TypeToken carries the generic list type that Gson needs. The string "[]" parses to an
        // empty list.
        return new Gson().fromJson(json, new TypeToken<List<LiveGoodsDetailResponse>>() {
        }.getType());
    }

    private static String fakeGoods(int n) {
        // Builds n goods with made-up numbers, names and type 1. For n = 3 the numbers are
        // "99000", "99001" and "99002", because "9900" + i concatenates.
        List<LiveGoodsDetailResponse> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            LiveGoodsDetailResponse g = new LiveGoodsDetailResponse();
            g.setGood_no("9900" + i);
            g.setGood_name("样品" + i);
            g.setGood_type(1);
            list.add(g);
        }
        return new Gson().toJson(list);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls the row into range and runs a 50 ms frame so the layout binds a holder. Without
        // it, findViewHolderForAdapterPosition returns null for rows off screen.
        list.scrollToPosition(position);
        Phone.run(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Names of all rows of the goods list, scrolling through it. */
    private static Set<String> names(RecyclerView list) {
        // A set, so rows with the same name count once.
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(row(list, i), R.id.item_live_goods_name));
        }
        return names;
    }

    private static void scrollToEnd(RecyclerView list) {
        // Frames before and after let the list lay out and then react to the scroll. 100000 px is
        // more than the whole list, so it stops at the last row.
        Phone.run(50);
        list.scrollBy(0, 100000);
        Phone.run(50);
    }

    /** A finger dragging the list down from its top and letting go. */
    private static void pullDown(View layout) {
        // One finger: down at y = 50, moves every 30 px from 60 to 1050 (34 moves, each stamped y
        // ms after the down), and up at 1100 ms. This is far enough for the header to pass its
        // refresh point.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        for (int y = 60; y <= 1050; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, 1050, 0));
    }
}
