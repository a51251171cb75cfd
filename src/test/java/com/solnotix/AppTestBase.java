package com.solnotix;

import com.alibaba.fastjson.JSONObject;
import com.solnotix.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import stubdevice.Host;
import stubserver.State;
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

    /**
     * The user with this phone (the seeded demo user, else a new one), logged in as after LoginActivity:
     * a server session, its cookie in the app's cookie jar, the token cached and "isFirst" set. (The login
     * screen itself has its own test.)
     */
    protected JSONObject signIn(String phone) {
        JSONObject user = server.state.findUser(phone);
        if (user == null) {
            user = server.state.newUser(phone, "pass1234");
        }
        String[] session = server.state.login(user);
        HttpUrl url = HttpUrl.parse(server.base);
        OkHttpUtils.getInstance().getOkHttpClient().cookieJar().saveFromResponse(url, Collections.singletonList(
                new Cookie.Builder().name(State.SESSION_COOKIE).value(session[0]).domain(url.host()).path("/").build()));
        SharedPreferencesUtil.setPrefString("access_token", session[1]);
        SharedPreferencesUtil.setPrefBoolean("isFirst", true);
        return user;
    }

    /** From now on the server answers nothing for ms of real time, as on a slow network. */
    protected static void slowReplies(final long ms) {
        final CountDownLatch held = new CountDownLatch(1);
        new Thread(() -> {
            synchronized (server) {   // the server answers each request holding this lock
                held.countDown();
                try {
                    Thread.sleep(ms);
                } catch (InterruptedException ignored) {
                    // answer now
                }
            }
        }).start();
        try {
            held.await();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
