package com.cydalin.mobilego.daemon.util.DirTransfer;

import com.cydalin.mobilego.daemon.util.AppLog;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import socket.ClientSocket;

/**
 * Sends a folder to the peer over a data socket: for each file, its path relative to the folder
 * (UTF), its length (long) and its bytes; an empty path ends the stream. Files the daemon can't
 * read are opened to it through su first.
 */
public class SendDirTask implements Runnable {
    private final String path;
    private final ClientSocket socket;

    public SendDirTask(String path, ClientSocket socket) {
        this.path = path;
        this.socket = socket;
    }

    @Override
    public void run() {
        File root = new File(path);
        if (!root.canRead()) {
            RootShellExecutor.runAsSu("chmod -R 777 " + RootShellExecutor.shellQuote(root.getAbsolutePath()));
        }
        try {
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            send(root, "", out);
            out.writeUTF("");
            out.flush();
        } catch (IOException e) {
            AppLog.error("SendDirTask: " + e);
        } finally {
            socket.disconnect();
        }
    }

    private void send(File dir, String prefix, DataOutputStream out) throws IOException {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        byte[] buffer = new byte[8192];
        for (File child : children) {
            String name = prefix + child.getName();
            if (child.isDirectory()) {
                send(child, name + "/", out);
                continue;
            }
            out.writeUTF(name);
            out.writeLong(child.length());
            InputStream in = new FileInputStream(child);
            try {
                long left = child.length();
                int n;
                while (left > 0 && (n = in.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0) {
                    out.write(buffer, 0, n);
                    left -= n;
                }
                while (left-- > 0) {
                    out.write(0);
                }
            } finally {
                in.close();
            }
        }
    }
}
