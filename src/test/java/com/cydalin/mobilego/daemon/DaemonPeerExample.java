package com.cydalin.mobilego.daemon;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * A minimal desktop peer: connects to the daemon on loopback (adb forward tcp:8373 tcp:8373, or
 * the port set in the daemon's "daemon_port" setting), opens a session, asks one question and
 * prints what comes back until the answer's closing tag.
 *
 * Usage: java DaemonPeerExample [port] [ns]   (defaults: 8373 daemon)
 */
public final class DaemonPeerExample {

    private DaemonPeerExample() {
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8373;
        String ns = args.length > 1 ? args[1] : "daemon";
        System.out.println(ask(port, ns));
    }

    /**
     * Sends {@code <session><iq type="get" id="1"><query ns=".."/></iq>} and returns the text the
     * daemon wrote up to the end of its answer (the session tag, then the iq).
     */
    public static String ask(int port, String ns) throws Exception {
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
            socket.setSoTimeout(10000);
            OutputStream out = socket.getOutputStream();
            out.write(("<session connectmode=\"WiFi\"><iq type=\"get\" id=\"1\"><query ns=\"" + ns
                    + "\"/></iq>").getBytes(StandardCharsets.UTF_8));
            out.flush();
            InputStream in = socket.getInputStream();
            StringBuilder answer = new StringBuilder();
            byte[] buf = new byte[4096];
            int n;
            while (answer.indexOf("</iq>") < 0 && (n = in.read(buf)) > 0) {
                answer.append(new String(buf, 0, n, StandardCharsets.UTF_8));
            }
            out.write("</session>".getBytes(StandardCharsets.UTF_8));
            out.flush();
            return answer.toString();
        }
    }
}
