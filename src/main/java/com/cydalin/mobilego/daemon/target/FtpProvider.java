package com.cydalin.mobilego.daemon.target;

/**
 * The FTP server the peer can ask for.
 */
public interface FtpProvider {
}
