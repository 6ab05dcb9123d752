package app.main;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import appserver.AppServer;

/**
 * The app asks the config's server for a fresh config as it starts: tests that boot it run their
 * own server (serving this checkout's config) for their duration.
 */
public abstract class WithAppServer {
    protected static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
