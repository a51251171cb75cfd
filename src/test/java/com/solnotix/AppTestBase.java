package com.solnotix;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubdevice.Host;
import stubserver.StubServer;

/** Every test runs the app under Robolectric against the stand-in server, through the phone stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;
    protected Host host;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void freshState() {
        server.reset();
        host = new Host();
    }
}
