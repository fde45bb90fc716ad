package com.cydalin.mobilego.daemon.target;

/**
 * A record with the id it is stored under and the id the peer sent it with.
 */
public interface IdRecord {
    String getId();

    String getOldId();

    void setId(String id);
}
