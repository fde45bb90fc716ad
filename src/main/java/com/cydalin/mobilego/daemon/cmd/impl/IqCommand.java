package com.cydalin.mobilego.daemon.cmd.impl;

/**
 * An iq element: a get/set request, or the response/error answering it.
 */
public class IqCommand extends Command {
}
