package com.drarano.kuaigou.mine;

import com.drarano.kuaigou.AppTest;

import com.drarano.kuaigou.Phone;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Base of this area's tests. ButterKnife's click debouncing is a static flag that the main looper turns back on;
 * a test that ended right after a click leaves it off for the next test (its looper is gone), so it is turned on.
 * Replies still on their way when a test ends would reach the next test's looper (and screens it never opened), so
 * each test lets them arrive before it ends.
 */
public abstract class MineTest extends AppTest {

    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void letRepliesArrive() {
        Phone.waitFor(() -> false, 300);
    }
}
