package app.main;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Tests that need no server keep the app from asking one (another checkout's run may be serving
 * its own config on this machine): the app sends no request while a JVM HTTP proxy is set.
 */
public abstract class WithoutAppServer {

    @BeforeClass
    public static void holdRequests() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
    }

    @AfterClass
    public static void releaseRequests() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
