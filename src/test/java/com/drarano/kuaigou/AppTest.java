package com.drarano.kuaigou;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

import phone.DeviceSetup;

/** Base of the app's tests: the stand-in server is up and the phone has its two cameras. */
@RunWith(AppRunner.class)
public abstract class AppTest {

    @Before
    public void setUpPhone() throws Exception {
        Phone.startServer();
        DeviceSetup.install();
    }

    @After
    public void closeActivities() {
        Phone.closeAll();
    }
}
