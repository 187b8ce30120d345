package com.drarano.kuaigou.search;

import com.drarano.kuaigou.AppTest;

import org.junit.After;
import org.junit.Before;

/**
 * The tests of this area: each starts without the subscribers of the screens that earlier tests left behind, and
 * leaves none of its own, so that no screen of one test takes the events (and makes the calls) of another.
 */
public abstract class PhoneTest extends AppTest {

    @Before
    public void freshPhone() throws Exception {
        Server.freshPhone();
    }

    @After
    public void leavePhone() throws Exception {
        Server.freshPhone();
    }
}
