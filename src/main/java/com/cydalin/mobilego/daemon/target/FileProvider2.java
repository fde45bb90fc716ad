package com.cydalin.mobilego.daemon.target;

/**
 * File operations the file stream handler and the paging callback ask of the file provider.
 */
public interface FileProvider2 {
    /**
     * Creates the file (or folder when isDir), with its missing parent folders. 0 on success,
     * else one of the error codes getErrorMsg explains.
     */
    int createFile(String path, boolean isDir);

    /**
     * The text sent to the peer with an error code.
     */
    String getErrorMsg(int errorCode);
}
