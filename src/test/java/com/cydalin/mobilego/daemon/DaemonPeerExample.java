package com.cydalin.mobilego.daemon;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * A minimal desktop peer: connects to the daemon on loopback (adb forward tcp:8373 tcp:8373, or
 * the port set in the daemon's "daemon_port" setting), opens a session, sends one request and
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
     * Sends {@code <iq type="get" id="1"><query ns=".."/></iq>} in a session and returns the
     * answer (see send).
     */
    public static String ask(int port, String ns) throws Exception {
        return send(port, "<iq type=\"get\" id=\"1\"><query ns=\"" + ns + "\"/></iq>");
    }

    /**
     * Opens a session, sends the request (an iq element) and returns the text the daemon wrote up
     * to the end of its answer: the session tag, then the iq. Then it closes the session.
     */
    public static String send(int port, String iq) throws Exception {
        return send(port, iq, 1);
    }

    /**
     * As send, reading until the given number of answers (iq elements) has come.
     */
    public static String send(int port, String iq, int answers) throws Exception {
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
            socket.setSoTimeout(10000);
            OutputStream out = socket.getOutputStream();
            out.write(("<session connectmode=\"WiFi\">" + iq).getBytes(StandardCharsets.UTF_8));
            out.flush();
            InputStream in = socket.getInputStream();
            StringBuilder answer = new StringBuilder();
            byte[] buf = new byte[4096];
            int n;
            while (count(answer, "</iq>") < answers && (n = in.read(buf)) > 0) {
                answer.append(new String(buf, 0, n, StandardCharsets.UTF_8));
            }
            out.write("</session>".getBytes(StandardCharsets.UTF_8));
            out.flush();
            return answer.toString();
        }
    }

    /**
     * One session kept open for several requests in turn, as a peer that binds a data port and
     * then reads through it does.
     */
    public static final class Session implements AutoCloseable {
        private final Socket socket;
        private final OutputStream out;
        private final InputStream in;
        private final StringBuilder pending = new StringBuilder();

        public Session(int port) throws Exception {
            socket = new Socket(InetAddress.getLoopbackAddress(), port);
            socket.setSoTimeout(10000);
            out = socket.getOutputStream();
            in = socket.getInputStream();
            write("<session connectmode=\"WiFi\">");
        }

        private void write(String text) throws Exception {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.flush();
        }

        /**
         * Sends the request and returns the next answer (up to its closing iq tag).
         */
        public String request(String iq) throws Exception {
            write(iq);
            byte[] buf = new byte[4096];
            int n;
            while (pending.indexOf("</iq>") < 0 && (n = in.read(buf)) > 0) {
                pending.append(new String(buf, 0, n, StandardCharsets.UTF_8));
            }
            int end = pending.indexOf("</iq>") + "</iq>".length();
            String answer = pending.substring(0, end);
            pending.delete(0, end);
            return answer;
        }

        @Override
        public void close() throws Exception {
            write("</session>");
            socket.close();
        }
    }

    private static int count(StringBuilder text, String part) {
        int n = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }
}
