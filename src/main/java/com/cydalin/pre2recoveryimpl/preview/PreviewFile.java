/*
 * Gives preview and history code a file's extension, name, path, size, time, type and URI.
 */
package com.cydalin.pre2recoveryimpl.preview;

public interface PreviewFile
{
	String iPreviewGetFileExt();

	String iPreviewGetFileName();

	String iPreviewGetFilePath();

	long iPreviewGetFileSize();

	String iPreviewGetFileTime();

	int iPreviewGetFileType();

	String iPreviewGetFileUri();
}
