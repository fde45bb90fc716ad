package com.obterio.app.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import android.provider.Settings;

import com.cydalin.common.module.app.AppModuleApplication;
import com.obterio.app.utils.IpReporter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The IP report as the application starts it: on a network change the device's IPv4 address and
 * id go to the phone-manager peer, here a socket on this machine named by the setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppModuleApplication.class)
public class IpReportTest {

    @After
    public void defaultHost() {
        System.clearProperty("obterio.phonemanager.url");
        if (IpReporter.handler != null) {
            IpReporter.handler.getLooper().quit();
            IpReporter.handler = null;
        }
        IpReporter.currentIp = "";
        IpReporter.application = null;
    }

    @Test
    public void networkChangeReportsAddressAndDeviceId() throws Exception {
        assumeFalse("this machine has an IPv4 address besides loopback", IpReporter.getIPAddress().isEmpty());
        Settings.Secure.putString(AppModuleApplication.sApplication.getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3");
        try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            peer.setSoTimeout(10000);
            System.setProperty("obterio.phonemanager.url", "http://127.0.0.1:" + peer.getLocalPort() + "/");

            IpReporter.startNetworkMonitor(AppModuleApplication.sApplication);
            IpReporter.networkCallback.onCapabilitiesChanged(null, null);
            // The report waits 1 s after the last change, then posts from the reporter's own
            // thread, which waits for this peer's answer: let its clock run on another thread.
            Thread clock = new Thread(() -> org.robolectric.Shadows.shadowOf(IpReporter.handler.getLooper())
                    .idleFor(java.time.Duration.ofSeconds(1)));
            clock.start();

            try (Socket call = peer.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(call.getInputStream(), StandardCharsets.UTF_8));
                String requestLine = in.readLine();
                int length = 0;
                for (String h = in.readLine(); h != null && !h.isEmpty(); h = in.readLine()) {
                    if (h.toLowerCase().startsWith("content-length:")) {
                        length = Integer.parseInt(h.substring(15).trim());
                    }
                }
                char[] body = new char[length];
                int read = 0;
                while (read < length) {
                    read += in.read(body, read, length - read);
                }
                OutputStream out = call.getOutputStream();
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                out.flush();

                clock.join(10000);
                assertEquals("POST /reportIp HTTP/1.1", requestLine);
                JSONObject report = new JSONObject(new String(body));
                assertEquals(IpReporter.currentIp, report.getString("ip"));
                // The id is taken when the report runs, with the application set: not empty.
                assertTrue(report.getString("deviceId"), report.getString("deviceId").startsWith("a1b2c3"));
            }
        }
    }
}
