package com.cydalin.mobilego.daemon.util.DirTransfer;

import com.cydalin.mobilego.daemon.util.AppLog;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import socket.ClientSocket;

/**
 * Receives a folder from the peer in SendDirTask's form into path, then gives the files to the
 * app whose uid owns the folder (through su).
 */
public class ReceiveDirTask implements Runnable {
    private final String path;
    private final ClientSocket socket;
    private final String uid;

    public ReceiveDirTask(String path, ClientSocket socket, String uid) {
        this.path = path;
        this.socket = socket;
        this.uid = uid;
    }

    @Override
    public void run() {
        File root = new File(path);
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            byte[] buffer = new byte[8192];
            String name;
            while ((name = in.readUTF()).length() > 0) {
                File file = new File(root, name);
                if (!file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                    throw new IOException("path leaves the folder: " + name);
                }
                file.getParentFile().mkdirs();
                long left = in.readLong();
                OutputStream out = new FileOutputStream(file);
                try {
                    while (left > 0) {
                        int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                        if (n < 0) {
                            throw new IOException("stream ended inside " + name);
                        }
                        out.write(buffer, 0, n);
                        left -= n;
                    }
                } finally {
                    out.close();
                }
            }
            RootShellExecutor executor = new RootShellExecutor();
            executor.chownPath(root.getAbsolutePath(), uid);
            executor.closeSuConsole();
        } catch (IOException e) {
            AppLog.error("ReceiveDirTask: " + e);
        } finally {
            socket.disconnect();
        }
    }
}
