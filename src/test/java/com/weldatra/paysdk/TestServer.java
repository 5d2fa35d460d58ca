/*
 * Test helper that ties StubServer to the SDK's server setting and to Robolectric's main looper.
 */
package com.weldatra.paysdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.weldatra.paysdk.config.SdkConfig;
import com.weldatra.stubserver.StubServer;

import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

/** Starts the stand-in server where the SDK's settings point, and waits for answers. */
public class TestServer {

    public static void start() throws IOException {
        // The port comes from the server setting, so that setting needs an explicit port;
        // URI.getPort gives -1 otherwise.
        StubServer.start(URI.create(SdkConfig.getInstance().getServerUrl()).getPort());
        StubServer.reset();
    }

    /** Runs the main looper until done holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idling plus a 10 ms sleep, about five seconds in all.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final check fails the test on timeout instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }
}
