package com.torratix.xiaoshuo;

import android.os.Looper;

import com.torratix.xiaoshuo.stubserver.StubServer;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: the stand-in server, fresh for each test, and waiting for the app's background work. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in server once, sends the JVM's HTTP through it and resets its state. */
    public static void server() {
        StubServer.start();
        StubServer.reset();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), or fails after 15 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** Lets the app's background work and the main looper run for a while. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
