/*
 * Declares a file target as a record with getters and setters that carries a file's path, name,
 * size, times, flags and origin, plus what a transfer needs: an open channel and random-access
 * file, a byte buffer, a position, a byte count, a port and a mode. Most getters give strings even
 * where the setter takes a boolean or long.
 */
package com.cydalin.mobilego.daemon.target;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

/**
 * 
 * <dl>
 * <dd>Description:文件操作类</dd>
 * </dl>
 */
public interface FileTarget extends ITarget {

    public String getId();

    public String getPath();

    /**
     * Gives a String, while setLength takes a long.
     */
    public String getLength();

    public boolean isDir();

    public String getLastModified();

    public String getByteCount();

    public String getOrigin();

    /**
     * The channel and the random-access file are set and read separately through their own
     * setters.
     */
    public FileChannel getFileChannel();

    public RandomAccessFile getRandomAccessFile();

    public String getPosition();

    public String getHasChild();

    public String getIsExists();

    public String getTotalSize();

    public String getFreeSize();

    public void setFileChannel(FileChannel mFileChannel);

    public void setRandomAccessFile(RandomAccessFile mRandomAccessFile);

    /**
     * Reports whether the data is Base64, as set by setIsBase64.
     */
    public boolean getIsBase64();

    public void setIsBase64(boolean base64);

    public File getFileHandle();

    public void setFileHandle(File mFileHandle);

    /**
     * Source and destination paths are kept apart from path.
     */
    public String getSrcPath();

    public void setSrcPath(String srcPath);

    public String getDestPath();

    public void setDestPath(String destPath);

    public int getPort();

    public void setPort(int port);

    public String getMode();

    public void setMode(String mode);

    public void setByteCount(String byteCount);

    /**
     * Byte buffer for the file data, paired with position and byte count.
     */
    public void setData(byte[] data);

    public byte[] getData();

    public void setPosition(String position);

    /**
     * These setters take booleans, while getHasChild and getIsExists give strings.
     */
    public void setHasChild(boolean hasChild);

    public void setIsExists(boolean exists);

    /**
     * Sizes are set as long but read through getTotalSize and getFreeSize as strings.
     */
    public void setTotalSize(long totalSize);

    public void setFreeSize(long freeSize);

    public void setOrigin(String origin);

    public void setPath(String path);

    public void setLength(long length);

    public void setIsDir(boolean isDir);

    public void setLastModified(long lastModified);

    /**
     * The new name is kept apart from name.
     */
    public void setNewName(String newName);

    public String getNewName();

    public void setId(String id);

    public void setName(String name);

    public String getName();

    public void setCanRead(boolean canRead);

    public void setCanWrite(boolean canWrite);

    /**
     * "true" or "false" as set by setCanRead and setCanWrite, null when never set.
     */
    public String canRead();

    /**
     * Shortcut path, set through setShortCutPath.
     */
    public String getShortCutPath();

    public String canWrite();

    public void setShortCutPath(String shortCutPath);
}
