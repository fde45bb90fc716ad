package com.cydalin.mobilego.daemon.cmd.impl;

/**
 * A msg element: a chat request from the peer, or a notify the daemon pushes.
 */
public class CommandImpl extends Command {
}
