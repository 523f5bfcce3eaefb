/*
 * get is synchronized and lazy, so however many test classes call it, a single RendaBackend is
 * started and shared for the whole JVM. A failed start is rethrown as an unchecked exception, so
 * the calling test errors at once. await polls every 20 ms and idles the main looper before each
 * check, so answers posted from network threads are delivered to the code under test.
 */
package com.gartavio.renda;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.RendaBackend;

import java.net.URI;
import java.util.concurrent.Callable;

/**
 * The backend stand-in on this machine, started once per test JVM on the port that surefire's
 * renda.base.host names, and a wait that lets OkHttp answers reach the paused main looper.
 */
public final class TestBackend {

    private static RendaBackend backend;

    public static synchronized RendaBackend get() {
        if (backend == null) {
            try {
                // If the renda.base.host property is missing, URI.create receives null and throws,
                // and the catch below wraps that exception like any other start failure.
                backend = RendaBackend.start(URI.create(System.getProperty("renda.base.host")).getPort());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked right after idling, so a condition that is already met
            // costs no sleep; the sleep only gives network threads time to post their answers.
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // fail throws an AssertionError, so a wait that runs out of time fails the test instead of
        // returning.
        fail("condition not met in time");
    }

    private TestBackend() {
    }
}
