package com.drarano.kuaigou.search;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/**
 * The tests of this area: each starts without the subscribers of the screens that earlier tests left behind, and
 * leaves none of its own, so that no screen of one test takes the events (and makes the calls) of another.
 */
public abstract class PhoneTest extends AppTest {

    @Before
    public void freshPhone() throws Exception {
        unsubscribeAll();
        Phone.forgetLastTap();
    }

    @After
    public void leavePhone() throws Exception {
        unsubscribeAll();
        Phone.forgetLastTap();
    }

    /**
     * Against state that lives on in static fields from earlier tests: the subscribers of screens those tests never
     * destroyed (screens not started through Phone) would still take the events that this test's screens post.
     */
    @SuppressWarnings("unchecked")
    private static void unsubscribeAll() throws Exception {
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object old : new ArrayList<>(((Map<Object, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(old);
        }
    }
}
