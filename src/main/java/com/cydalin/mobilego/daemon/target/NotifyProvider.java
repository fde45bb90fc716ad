package com.cydalin.mobilego.daemon.target;

/**
 * The notifications relayed to the peer.
 */
public interface NotifyProvider {
}
