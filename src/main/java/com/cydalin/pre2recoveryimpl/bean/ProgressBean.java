/*
 * Carries one file through recovery progress, copying path, name, type and URI from a PreviewFile
 * when built and keeping the PreviewFile itself.
 */
package com.cydalin.pre2recoveryimpl.bean;

import com.cydalin.pre2recoveryimpl.preview.PreviewFile;

public class ProgressBean
{
	public final String uriStr;
	public final int type;
	public final String fullpath;
	public String name;
	public PreviewFile mImpl;
	public final boolean isCopy;

	public ProgressBean(PreviewFile file) {
		mImpl = file;
		this.fullpath = file.iPreviewGetFilePath();
		this.name = file.iPreviewGetFileName();
		this.type = file.iPreviewGetFileType();
		this.isCopy = false;
		this.uriStr = file.iPreviewGetFileUri();
	}

	/**
	 * Takes the type from the caller instead of the file and sets the copy flag, which the first
	 * constructor always leaves false.
	 */
	public ProgressBean(PreviewFile file, boolean isCopy, int type) {
		mImpl = file;
		this.fullpath = file.iPreviewGetFilePath();
		this.name = file.iPreviewGetFileName();
		this.isCopy = isCopy;
		this.type = type;
		this.uriStr = file.iPreviewGetFileUri();
	}
}
