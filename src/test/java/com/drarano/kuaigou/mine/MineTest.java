package com.drarano.kuaigou.mine;

import com.drarano.kuaigou.AppTest;
import com.drarano.kuaigou.Phone;

import org.junit.After;

/**
 * Base of this area's tests. Replies still on their way when a test ends would reach the next test's looper (and
 * screens already closed), so each test lets them arrive before its screens are closed.
 */
public abstract class MineTest extends AppTest {

    @After
    public void letRepliesArrive() {
        Phone.waitFor(() -> false, 300);
    }
}
