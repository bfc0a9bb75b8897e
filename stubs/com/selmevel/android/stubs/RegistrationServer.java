package com.selmevel.android.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * STAND-IN for the device registration server, on this machine (127.0.0.1). It always refuses:
 * every POST is answered {"code": 1, "result": "refused"}. RegisterTask is pointed at it by the
 * "register_url" preference, set to {@link #url()}.
 */
public final class RegistrationServer {
    private final HttpServer server;

    public RegistrationServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] reply = "{\"code\": 1, \"result\": \"refused\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/register.php";
    }

    public void stop() {
        server.stop(0);
    }
}
