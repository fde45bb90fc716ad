/*
 * Carries one file operation's state between callers as a mutable bean behind the FileTarget
 * interface. It mixes file metadata, kept mostly as strings, with live I/O objects (a File, a
 * FileChannel and a RandomAccessFile) and a raw byte buffer. Setters that take a boolean or long
 * turn it into text with String.valueOf, so the matching getters return "true", "false" or decimal
 * digits rather than typed values. byteCount and position start as "0"; the other strings stay
 * null until set.
 */
package app.daemon.model;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

public class FileTarget implements com.cydalin.mobilego.daemon.target.FileTarget {

	private String id;
	private String name;
	private String path;
	private String srcPath;
	private String length;
	/**
	 * Filled only by setCanRead, so it holds "true" or "false", or null if that setter was never
	 * called; canWrite, isExists and hasChild follow the same pattern.
	 */
	private String canRead;
	private String canWrite;
	private String lastModified;
	/**
	 * Starts at "0" rather than null, so a reader sees zero bytes before any count is set.
	 */
	private String byteCount = "0";
	private String isExists;
	/**
	 * Kept as a boolean, unlike the string flags, so isDir returns false by default.
	 */
	private boolean isDir;
	private String hasChild;
	private String totalSize;
	private String freeSize;
	/**
	 * Also starts at "0"; since it is a string, any arithmetic on it needs parsing by the caller.
	 */
	private String position = "0";

	private String mode;
	private String destPath;
	private String shortcutPath;
	private String newName;
	private String origin;

	/**
	 * setData and getData pass the same array reference, so later changes to the array are visible
	 * through both.
	 */
	private byte[] data;
	private File fileHandle;
	/**
	 * This class never opens, reads or closes the channel or the RandomAccessFile; it only stores
	 * what setFileChannel and setRandomAccessFile are given.
	 */
	private FileChannel fileChannel;
	private RandomAccessFile accessFile;
	/**
	 * Defaults to 0 until setPort is called.
	 */
	private int port;

	private boolean isBase64 = false;

	public FileTarget() {
	}

	@Override
	public boolean isDir() {
		return isDir;
	}

	@Override
	public String canRead() {
		return canRead;
	}

	@Override
	public String canWrite() {
		return canWrite;
	}

	@Override
	public String getByteCount() {
		return byteCount;
	}

	@Override
	public byte[] getData() {
		return data;
	}

	@Override
	public String getDestPath() {
		return destPath;
	}

	@Override
	public FileChannel getFileChannel() {
		return fileChannel;
	}

	@Override
	public File getFileHandle() {
		return fileHandle;
	}

	@Override
	public String getFreeSize() {
		return freeSize;
	}

	@Override
	public String getHasChild() {
		return hasChild;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public boolean getIsBase64() {
		return isBase64;
	}

	@Override
	public String getIsExists() {
		return isExists;
	}

	@Override
	public String getLastModified() {
		return lastModified;
	}

	@Override
	public String getLength() {
		return length;
	}

	@Override
	public String getMode() {
		return mode;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getNewName() {
		return newName;
	}

	@Override
	public String getOrigin() {
		return origin;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public int getPort() {
		return port;
	}

	@Override
	public String getPosition() {
		return position;
	}

	@Override
	public RandomAccessFile getRandomAccessFile() {
		return accessFile;
	}

	@Override
	public String getShortCutPath() {
		return shortcutPath;
	}

	@Override
	public String getSrcPath() {
		return srcPath;
	}

	@Override
	public String getTotalSize() {
		return totalSize;
	}

	@Override
	public void setByteCount(String byteCount) {
		this.byteCount = byteCount;
	}

	@Override
	public void setCanRead(boolean isCanRead) {
		this.canRead = String.valueOf(isCanRead);
	}

	@Override
	public void setCanWrite(boolean isCanWrite) {
		this.canWrite = String.valueOf(isCanWrite);
	}

	@Override
	public void setData(byte[] data) {
		this.data = data;
	}

	@Override
	public void setDestPath(String destPath) {
		this.destPath = destPath;
	}

	@Override
	public void setFileChannel(FileChannel fileChannel) {
		this.fileChannel = fileChannel;
	}

	@Override
	public void setFileHandle(File file) {
		this.fileHandle = file;
	}

	/**
	 * Stores the long as decimal text, for example 1024L becomes "1024"; setTotalSize, setLength
	 * and setLastModified work the same way.
	 */
	@Override
	public void setFreeSize(long freeSize) {
		this.freeSize = String.valueOf(freeSize);
	}

	@Override
	public void setHasChild(boolean hasChild) {
		this.hasChild = String.valueOf(hasChild);
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public void setIsBase64(boolean isBase64) {
		this.isBase64 = isBase64;
	}

	@Override
	public void setIsDir(boolean isDir) {
		this.isDir = isDir;
	}

	@Override
	public void setIsExists(boolean isExists) {
		this.isExists = String.valueOf(isExists);
	}

	@Override
	public void setLastModified(long lastModified) {
		this.lastModified = String.valueOf(lastModified);
	}

	@Override
	public void setLength(long length) {
		this.length = String.valueOf(length);
	}

	@Override
	public void setMode(String mode) {
		this.mode = mode;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public void setNewName(String newName) {
		this.newName = newName;
	}

	@Override
	public void setOrigin(String origin) {
		this.origin = origin;
	}

	@Override
	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public void setPort(int port) {
		this.port = port;
	}

	@Override
	public void setPosition(String position) {
		this.position = position;
	}

	@Override
	public void setRandomAccessFile(RandomAccessFile accessFile) {
		this.accessFile = accessFile;
	}

	@Override
	public void setShortCutPath(String shortcutPath) {
		this.shortcutPath = shortcutPath;
	}

	@Override
	public void setSrcPath(String srcPath) {
		this.srcPath = srcPath;
	}

	@Override
	public void setTotalSize(long totalSize) {
		this.totalSize = String.valueOf(totalSize);
	}

}
