package com.cydalin.mobilego.daemon.target.android;

/**
 * Asks the media scanner to index files the peer wrote.
 */
public interface MediaScannerProvider {
    void scanFile(String path, String mimeType);
}
