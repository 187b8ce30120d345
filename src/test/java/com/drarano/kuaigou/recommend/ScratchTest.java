package com.drarano.kuaigou.recommend;
import com.drarano.kuaigou.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.drarano.kuaigou.model.http.response.User300011Response;
import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.ui.recommend.activity.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import phone.DeviceSetup;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {

    @Test
    public void feed() throws Exception {
        Phone.startServer();
        DeviceSetup.install();
        Activity main = Phone.start(new Intent(RuntimeEnvironment.getApplication(), MainActivtiy.class));
        RecyclerView rv = main.findViewById(R.id.recycler);
        assertTrue("feed loaded", Phone.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0, 10000));
        Phone.run(500);
        System.out.println("items " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        System.out.println(Phone.describe(main));
        View page = rv.getChildAt(0);
        VideoView video = page.findViewById(R.id.video_view);
        System.out.println("video0 " + Shadows.shadowOf(video).getVideoPath() + " state " + Shadows.shadowOf(video).getCurrentVideoState());
        // page 2
        rv.smoothScrollToPosition(1);
        Phone.run(3000);
        System.out.println("after scroll children " + rv.getChildCount() + " first " + ((RecyclerView.LayoutParams) rv.getChildAt(0).getLayoutParams()).getViewAdapterPosition());
        VideoView video1 = rv.getChildAt(0).findViewById(R.id.video_view);
        System.out.println("video1 " + Shadows.shadowOf(video1).getVideoPath() + " state " + Shadows.shadowOf(video1).getCurrentVideoState()
                + " video0 state " + Shadows.shadowOf(video).getCurrentVideoState());
        // goods popup
        rv.getChildAt(0).findViewById(R.id.rl_number_onclick).performClick();
        Phone.run(500);
        System.out.println("main_bottom visibility " + ((MainActivtiy) main).main_bottom.getVisibility());
        // like while signed out
        rv.getChildAt(0).findViewById(R.id.iv_recommend_dz).performClick();
        Phone.waitFor(() -> false, 2000);
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        System.out.println("next activity " + (next == null ? null : next.getComponent()));
        // hide tab pauses
        // video play activity with list
        RecyclerView.Adapter ad = rv.getAdapter();
        List<User300011Response> list = ((com.drarano.kuaigou.ui.recommend.adapter.RecommentVideoAdapter) ad).videos;
        Bundle b = new Bundle();
        b.putSerializable("User300011Response", (Serializable) new ArrayList<>(list));
        b.putInt("position", 2);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtras(b);
        Activity play = Phone.start(i);
        Phone.run(1000);
        RecyclerView prv = play.findViewById(R.id.recycler);
        View p0 = prv.getChildAt(0);
        System.out.println("play children " + prv.getChildCount() + " pos " + ((RecyclerView.LayoutParams) p0.getLayoutParams()).getViewAdapterPosition()
                + " path " + Shadows.shadowOf((VideoView) p0.findViewById(R.id.video_view)).getVideoPath()
                + " state " + Shadows.shadowOf((VideoView) p0.findViewById(R.id.video_view)).getCurrentVideoState()
                + " back " + p0.findViewById(R.id.iv_back).getVisibility());
        System.out.println(Phone.describe(play));
        play.findViewById(R.id.iv_back).performClick();
        System.out.println("play finishing " + play.isFinishing());
    }

    @Test
    public void signedIn() throws Exception {
        Phone.startServer();
        DeviceSetup.install();
        Activity main = Session.signIn("13800000002");
        System.out.println("main is " + main);
        RecyclerView rv = main.findViewById(R.id.recycler);
        assertTrue("feed loaded", Phone.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0, 10000));
        Phone.run(500);
        View page = rv.getChildAt(0);
        TextView count = page.findViewById(R.id.tv_recommend_dz_number);
        String before = count.getText().toString();
        page.findViewById(R.id.iv_recommend_dz).performClick();
        Phone.waitFor(() -> !count.getText().toString().equals(before), 5000);
        Phone.run(700);
        System.out.println("like " + before + " -> " + count.getText() + " colour " + Integer.toHexString(count.getCurrentTextColor()));
        Phone.run(1200);
        Thread.sleep(1100);
        page.findViewById(R.id.iv_recommend_dz).performClick();
        Phone.waitFor(() -> count.getText().toString().equals(before), 5000);
        Phone.run(700);
        System.out.println("unlike -> " + count.getText() + " colour " + Integer.toHexString(count.getCurrentTextColor()));
        // goods tap -> 400031
        Jumps jumps = new Jumps();
        org.greenrobot.eventbus.EventBus.getDefault().register(jumps);
        View banner = page.findViewById(R.id.recommend_banner);
        View coupon = banner.findViewById(R.id.layout_coupon);
        View buy = banner.findViewById(R.id.tv_onclick);
        if (coupon.getVisibility() == View.VISIBLE) coupon.performClick(); else buy.performClick();
        Phone.waitFor(() -> false, 1500);
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        System.out.println("jumps " + jumps.goods);
        System.out.println("goods next " + (next == null ? null : next.getComponent() + " " + next.getExtras()));
        // scroll to 8 (size-2) -> load more
        for (int p = 1; p <= 8; p++) {
            rv.smoothScrollToPosition(p);
            Phone.run(1000);
            System.out.println("page " + p + " first " + ((RecyclerView.LayoutParams) rv.getChildAt(0).getLayoutParams()).getViewAdapterPosition()
                + " state " + Shadows.shadowOf((VideoView) rv.getChildAt(0).findViewById(R.id.video_view)).getCurrentVideoState());
        }
        Phone.waitFor(() -> rv.getAdapter().getItemCount() > 10, 8000);
        Phone.run(1000);
        VideoView v = rv.getChildAt(0).findViewById(R.id.video_view);
        System.out.println("after load more items " + rv.getAdapter().getItemCount() + " first " + ((RecyclerView.LayoutParams) rv.getChildAt(0).getLayoutParams()).getViewAdapterPosition()
                + " state " + Shadows.shadowOf(v).getCurrentVideoState());
        for (int p = 7; p >= 5; p--) {
            rv.smoothScrollToPosition(p);
            Phone.run(1000);
            System.out.println("back page " + p + " first " + ((RecyclerView.LayoutParams) rv.getChildAt(0).getLayoutParams()).getViewAdapterPosition()
                + " state " + Shadows.shadowOf((VideoView) rv.getChildAt(0).findViewById(R.id.video_view)).getCurrentVideoState());
        }
        rv.smoothScrollToPosition(8);
        Phone.run(1000);
        v = rv.getChildAt(0).findViewById(R.id.video_view);
        System.out.println("before hide first " + ((RecyclerView.LayoutParams) rv.getChildAt(0).getLayoutParams()).getViewAdapterPosition() + " state " + Shadows.shadowOf(v).getCurrentVideoState());
        // hide the tab: pause
        main.findViewById(R.id.main_tab_live).performClick();
        Phone.run(500);
        System.out.println("hidden state " + Shadows.shadowOf(v).getCurrentVideoState());
        main.findViewById(R.id.main_tab_recommend).performClick();
        Phone.run(500);
        System.out.println("shown state " + Shadows.shadowOf(v).getCurrentVideoState());
        // reload event -> page 1
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.drarano.kuaigou.ui.recommend.event.ReloadEvent());
        Phone.waitFor(() -> rv.getAdapter().getItemCount() == 10, 8000);
        Phone.run(1000);
        Phone.waitFor(() -> false, 1000);
        Phone.run(1000);
        System.out.println("after reload items " + rv.getAdapter().getItemCount() + " first " + ((RecyclerView.LayoutParams) rv.getChildAt(0).getLayoutParams()).getViewAdapterPosition()
                + " state " + Shadows.shadowOf((VideoView) rv.getChildAt(0).findViewById(R.id.video_view)).getCurrentVideoState());
        List<User300011Response> list = ((com.drarano.kuaigou.ui.recommend.adapter.RecommentVideoAdapter) rv.getAdapter()).videos;
        Bundle b = new Bundle();
        b.putSerializable("User300011Response", (Serializable) new ArrayList<>(list));
        b.putInt("position", 2);
        Activity play = Phone.start(new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtras(b));
        Phone.run(1000);
        RecyclerView prv = play.findViewById(R.id.recycler);
        prv.smoothScrollToPosition(3);
        Phone.run(1000);
        View p0 = prv.getChildAt(0);
        System.out.println("play swiped children " + prv.getChildCount() + " pos " + ((RecyclerView.LayoutParams) p0.getLayoutParams()).getViewAdapterPosition()
                + " state " + Shadows.shadowOf((VideoView) p0.findViewById(R.id.video_view)).getCurrentVideoState());
        TextView pc = p0.findViewById(R.id.tv_recommend_dz_number);
        String pb = pc.getText().toString();
        Thread.sleep(1100);
        p0.findViewById(R.id.iv_recommend_dz).performClick();
        Phone.waitFor(() -> !pc.getText().toString().equals(pb), 5000);
        System.out.println("play like " + pb + " -> " + pc.getText());
        p0.findViewById(R.id.rl_number_onclick).performClick();
        Phone.run(500);
        System.out.println("play popup " + Shadows.shadowOf(RuntimeEnvironment.getApplication()).getClass());
    }

    public static class Jumps {
        public List<String> goods = new ArrayList<>();
        @org.greenrobot.eventbus.Subscribe
        public void on(com.drarano.kuaigou.model.event.JumpEvent e) { goods.add(e.getGood_no()); }
    }
}
