package com.drarano.kuaigou;

import android.support.v4.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import phone.DeviceSetup;

/** Base of the app's tests: the stand-in server is up and the phone has its two cameras. */
@RunWith(RobolectricTestRunner.class)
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
        // FileProvider keeps the roots of the first test's storage folders; each test has folders of its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void closeActivities() {
        // replies still on their way are handled while the screens are there, as on a phone in use
        Phone.waitFor(() -> false, 300);
        Phone.closeAll();
    }
}
