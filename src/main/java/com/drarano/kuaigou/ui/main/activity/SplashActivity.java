/*
 * Runs at app start: reports a device id to Umeng analytics, pauses JPush when no login is stored,
 * then either shows a three-page guide or, once the guide has been completed, leaves this screen
 * after 1.5 seconds. initData builds the guide pages into guideViews, which GuideAdapter hands to
 * the ViewPager, and each page change recolors the three circle indicators through
 * updateCircleIndicator. The PrefsStore flag "first_enter_app" links launches: it defaults to
 * true, and this class sets it to false only when the start button on the last page is tapped. The
 * delayed exit task lives on splashHandler and is cleared in onDestroy.
 */
package com.drarano.kuaigou.ui.main.activity;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.util.CouponTextUtils;
import com.drarano.kuaigou.util.PrefsStore;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 *<p>描述：启动页</p>
 */
public class SplashActivity extends BaseActivity {

    /**
     * Filled by SplashActivity_ViewBinding, so these fields must stay non-private and keep their
     * names.
     */
    @BindView(R.id.navigation_vp)
    ViewPager navigation_vp;
    @BindView(R.id.cImg_one)
    CircleImageView cImg_one;
    @BindView(R.id.cImg_two)
    CircleImageView cImg_two;
    @BindView(R.id.cImg_three)
    CircleImageView cImg_three;
    @BindView(R.id.rl_guide)
    RelativeLayout rl_guide;
    /**
     * Guide pages in display order, so a list index equals the ViewPager position and the
     * indicator index used by updateCircleIndicator (0 to 2).
     */
    List<View> guideViews = new ArrayList<>();
    /**
     * Holds the delayed exit task so onDestroy can cancel it; the Handler is bound to the looper
     * of the thread that constructs the activity.
     */
    private final Handler splashHandler = new Handler();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // 自定义友盟统计DeviceID
        String strDeviceTemp = CouponTextUtils.getDeviceInfo(this);
        // parseDeviceId returns an empty string on any failure, so the isEmpty check below skips
        // the sign-in rather than sending a blank id.
        String strDevice = parseDeviceId(strDeviceTemp);
        if (!TextUtils.isEmpty(strDevice)){
            MobclickAgent.onProfileSignIn(strDevice);
        }
        // Appending an empty string makes a null id print as "null" instead of passing null to
        // Log.
        Log.e("SplashActivity", strDevice + "");
        //判断是否存在用户登录信息
        //如果没有，则停止推送
        if (!PrefsStore.isLogin()){
            JPushInterface.stopPush(getApplicationContext());
        }

        // The default of true means a fresh install, with nothing stored yet, shows the guide.
        isFirstEnter = PrefsStore.getBoolean2("first_enter_app", true);
        if (isFirstEnter) {
            rl_guide.setVisibility(View.VISIBLE);
        } else {
            rl_guide.setVisibility(View.GONE);
            // The 1500 ms delay keeps the splash layout on screen; the task finishes this
            // activity, so it must be cancelled if the activity is destroyed first.
            splashHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    com.vondear.rxtools.b_2.a(SplashActivity.this, MainActivtiy.class);
                    finish();
                }
            }, 1500);
        }

        // Pages are inflated with no parent because the ViewPager adds them itself in
        // instantiateItem; with a null root, the root's layout parameters are not applied at
        // inflation.
        View page_guide_page_one = LayoutInflater.from(this).inflate(R.layout.item_guide_one, null);
        View page_guide_page_two = LayoutInflater.from(this).inflate(R.layout.item_guide_two, null);
        guideViews.add(page_guide_page_one);
        guideViews.add(page_guide_page_two);

        View page_guide_three = LayoutInflater.from(this).inflate(R.layout.item_guide_three, null);
        guideViews.add(page_guide_three);

        // The start button is looked up in the third page's own view tree, because it is not part
        // of the activity layout and binding cannot reach it.
        Button navigation_btn_start = (Button) page_guide_three.findViewById(R.id.navigation_btn_start);
        navigation_vp.setAdapter(new GuideAdapter(this, guideViews));

        navigation_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Positions 0 to 2 match the three pages added above, so each selection lights
                // exactly one indicator.
                updateCircleIndicator(arg0);
            }
        });

        navigation_btn_start.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Saving false before leaving makes every later launch take the delayed-exit
                // branch instead of showing the guide.
                PrefsStore.saveBoolean("first_enter_app", false);
                com.vondear.rxtools.b_2.a(SplashActivity.this, MainActivtiy.class);
                finish();
            }
        });
    }

    /**
     * 从设备信息JSON中取出device_id
     *
     * @param jsonData 设备信息JSON
     * @return device_id，取不到时返回空串
     */
    private String parseDeviceId(String jsonData){
        // The empty default is what callers see for malformed JSON, a missing key or a parse
        // failure.
        String strDevice = "";
        try {
            // For example {"device_id":"abc"} yields "abc", {} yields "" because the key check
            // fails, and non-JSON text throws, gets logged and also yields "".
            JSONObject result = JSON.parseObject(jsonData);
            if (result != null) {
                if (result.containsKey("device_id")){
                    strDevice = result.getString("device_id");
                }
            }
        }
        catch (Exception e) {
            Log.e("SplashActivity", e.toString());
        }
        return strDevice;
    }

    /**
     * Serves pre-inflated views; each page's key object is the View itself, which is why
     * isViewFromObject compares by identity.
     */
    public class GuideAdapter extends PagerAdapter {
        Context context;
        List<View> views;

        public GuideAdapter(Context context, List<View> views) {
            this.context = context;
            this.views = views;
        }

        /*
         * 重写父类方法，将view对象从container中移除
         *
         * @see
         * android.support.v4.view.PagerAdapter#destroyItem(android.view
         * .ViewGroup, int, java.lang.Object)
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /*
         * 重写父类方法，返回ViewPager管理的view个数
         *
         * @see android.support.v4.view.PagerAdapter#getCount()
         */
        @Override
        public int getCount() {
            // Both branches of the conditional return views.size(), so this is simply the page
            // count (3 here).
            return views.size() != 0 ? views.size() : 0;
        }

        /*
         * 重写父类方法，决定一个键值对是否是对应的，这里只需要像源码中一样返回arg0 == arg1就可以了
         *
         * @see
         * android.support.v4.view.PagerAdapter#isViewFromObject(android
         * .view.View, java.lang.Object)
         */
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /*
         * 重写方法，将position位置的元素添加到container中 (non-Javadoc)
         *
         * @see
         * android.support.v4.view.PagerAdapter#instantiateItem(android
         * .view.ViewGroup, int)
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reads the outer guideViews rather than the views field; both refer to the same list
            // because initData passes guideViews to the constructor.
            View view = guideViews.get(position);
            // A View can have only one parent, so re-adding a page works only because destroyItem
            // removed it from the container first.
            container.addView(view);
            return view;
        }

    }

    /**
     * Set in initData from PrefsStore and only read there, to choose between showing the guide and
     * the delayed exit.
     */
    boolean isFirstEnter;

    /**
     * Marks the selected page red and the other two gray; for example, position 1 turns cImg_two
     * red and cImg_one and cImg_three gray, and a position outside 0 to 2 changes nothing.
     */
    private void updateCircleIndicator(int position) {
        if (position == 0) {
            cImg_one.setImageResource(R.color.circle_bg_red);
            cImg_two.setImageResource(R.color.circle_bg_gray);
            cImg_three.setImageResource(R.color.circle_bg_gray);
        }
        if (position == 1) {
            cImg_two.setImageResource(R.color.circle_bg_red);
            cImg_one.setImageResource(R.color.circle_bg_gray);
            cImg_three.setImageResource(R.color.circle_bg_gray);
        }
        if (position == 2) {
            cImg_three.setImageResource(R.color.circle_bg_red);
            cImg_two.setImageResource(R.color.circle_bg_gray);
            cImg_one.setImageResource(R.color.circle_bg_gray);
        }
        ;
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, so the delayed exit task cannot
        // run finish on an already destroyed activity.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
