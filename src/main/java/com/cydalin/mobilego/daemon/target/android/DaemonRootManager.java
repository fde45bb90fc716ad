package com.cydalin.mobilego.daemon.target.android;

import android.content.Context;

import com.cydalin.mobilego.daemon.cmd.CommandManager;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.PhoneRootProvider;
import com.cydalin.mobilego.daemon.util.DirTransfer.RootShellExecutor;

/**
 * Whether the daemon holds root (su was granted to it).
 */
public class DaemonRootManager implements PhoneRootProvider {
    private final Context context;
    private final CommandManager cmdSender;

    public DaemonRootManager(Context context, CommandManager cmdSender) {
        this.context = context;
        this.cmdSender = cmdSender;
    }

    @Override
    public ITarget.DaemonRootInfo getPhoneRoot() {
        ITarget.DaemonRootInfo info = new ITarget.DaemonRootInfo();
        info.isDaemonGetRoot = RootShellExecutor.isSuPermissionAcquired();
        return info;
    }
}
