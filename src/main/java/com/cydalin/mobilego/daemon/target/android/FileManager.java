package com.cydalin.mobilego.daemon.target.android;

import android.content.Context;

import com.cydalin.mobilego.daemon.cmd.CommandManager;
import com.cydalin.mobilego.daemon.target.FileProvider2;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Files the peer creates on the phone. pathList keeps the temporary files made for a session,
 * which the server deletes when it stops.
 */
public class FileManager implements FileProvider2 {
    public static final int ERROR_NONE = 0;
    public static final int ERROR_CREATE_FAILED = 8;
    public static final int ERROR_PARENT_FAILED = 9;

    public static List<File> pathList = new CopyOnWriteArrayList<File>();

    private final Context context;
    private final CommandManager cmdSender;

    public FileManager(Context context, CommandManager cmdSender) {
        this.context = context;
        this.cmdSender = cmdSender;
    }

    @Override
    public int createFile(String path, boolean isDir) {
        File file = new File(path);
        if (isDir) {
            return file.isDirectory() || file.mkdirs() ? ERROR_NONE : ERROR_CREATE_FAILED;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return ERROR_PARENT_FAILED;
        }
        try {
            return file.exists() || file.createNewFile() ? ERROR_NONE : ERROR_CREATE_FAILED;
        } catch (IOException e) {
            return ERROR_CREATE_FAILED;
        }
    }

    @Override
    public String getErrorMsg(int errorCode) {
        switch (errorCode) {
            case ERROR_NONE:
                return "";
            case ERROR_CREATE_FAILED:
                return "create file failed.";
            case ERROR_PARENT_FAILED:
                return "create parent folder failed.";
            default:
                return "error " + errorCode;
        }
    }
}
