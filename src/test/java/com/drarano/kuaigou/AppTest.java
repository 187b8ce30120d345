package com.drarano.kuaigou;

import android.support.v4.content.FileProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import phone.DeviceSetup;

/** Base of the app's tests: the stand-in server is up and the phone has its two cameras. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void setUpPhone() throws Exception {
        Phone.startServer();
        DeviceSetup.install();
        // the click guards and the EventBus live on in this sandbox's class state: a test that ended right after a
        // click left them shut, and screens not started through Phone left their subscribers
        Phone.forgetLastTap();
        unsubscribeAll();
        // FileProvider keeps the roots of the first test's storage folders; each test has folders of its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @SuppressWarnings("unchecked")
    private static void unsubscribeAll() throws Exception {
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object old : new ArrayList<>(((Map<Object, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(old);
        }
    }

    @After
    public void closeActivities() {
        // replies still on their way are handled while the screens are there, as on a phone in use
        Phone.waitFor(() -> false, 300);
        Phone.closeAll();
    }
}
