package com.allator;

import com.allator.stub.MallServer;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Starts the server stand-in (stubs/server) in-process on a free port and points the app at it (api.url). */
public final class TestServer {
    private static MallServer server;

    private TestServer() {
    }

    public static synchronized MallServer start() {
        if (server == null) {
            try {
                server = new MallServer(0).start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("api.url", server.url());
        return server;
    }

    public static synchronized void stop() {
        if (server != null) server.stop();
        server = null;
    }
}
