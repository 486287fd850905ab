package com.example.administrator.myapplicationn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.administrator.myapplicationn.utils.CacheUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Runs the app against the stub server, which the JVM's HTTP proxy settings point at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.startAsProxy();
        }
    }

    @Before
    public void forgetCachedPreferences() {
        // CacheUtils keeps the SharedPreferences of an earlier test's application in a static field.
        CacheUtils.setmSharedPreferences(null);
    }

    /** Lets the requests answer and the main thread run what they post, until done holds. */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.call());
    }
}
