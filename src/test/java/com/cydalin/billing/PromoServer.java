package com.cydalin.billing;

import android.content.Context;

import com.cydalin.billing.api.EventManager;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app-init config server on loopback, giving the holiday test its plan. The app host setting
 * points at it while it runs.
 */
final class PromoServer implements AutoCloseable {
    private final HttpServer server;
    private final String previousHost;
    private volatile int plan;

    PromoServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/sys-v3/app-init", exchange -> {
            byte[] body = ("{\"code\":0,\"data\":{\"ab_test\":[{\"test_id\":\"RE_Android_2025Christmas\",\"plan\":"
                    + plan + "}]}}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        previousHost = System.getProperty("obterio.api.url");
        System.setProperty("obterio.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Has the app fetch its config with this plan; the config call's own answer. */
    boolean load(Context context, int plan) {
        this.plan = plan;
        AtomicReference<Boolean> result = new AtomicReference<>();
        EventManager.Companion.getInstance(context).updateConfig(ok -> {
            result.set(ok);
            return kotlin.Unit.INSTANCE;
        });
        PaywallTest.settle(() -> result.get() != null, 100);
        return Boolean.TRUE.equals(result.get());
    }

    /** No server any more: the host setting points at a closed port. */
    void stop() {
        server.stop(0);
    }

    @Override
    public void close() {
        server.stop(0);
        if (previousHost == null) {
            System.clearProperty("obterio.api.url");
        } else {
            System.setProperty("obterio.api.url", previousHost);
        }
    }
}
