package com.drarano.kuaigou;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;

import phone.DeviceSetup;

/** Base of the app's tests: the stand-in server is up and the phone has its two cameras. */
@RunWith(AppRunner.class)
public abstract class AppTest {

    @Before
    public void setUpPhone() throws Exception {
        Phone.startServer();
        DeviceSetup.install();
        // ButterKnife ignores clicks until a posted runnable re-enables them; a test that ended right after a click
        // left it disabled in this sandbox's class state
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void closeActivities() {
        // replies still on their way are handled while the screens are there, as on a phone in use
        Phone.waitFor(() -> false, 300);
        Phone.closeAll();
    }
}
