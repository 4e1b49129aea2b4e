package com.garvero.robotisp;

import ispserver.IspServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;

/** The ISP server stand-in on a free port of 127.0.0.1, for one test. */
final class ServerRule extends ExternalResource {

    IspServer server;

    @Override
    protected void before() throws IOException {
        server = new IspServer(0);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** The server's address as typed at Login. */
    String urlBase() {
        return "127.0.0.1:" + server.port();
    }
}
