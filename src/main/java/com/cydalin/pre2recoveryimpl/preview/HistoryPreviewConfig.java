/*
 * Holds one process-wide set of preview parameters: a file map or flat list, key order, start
 * section and position, file type and history flag. A caller fills them with chained setters and a
 * preview reads them back. The photo and video getters build a list-based preview when a list is
 * set, else a sectioned one from the map, else return null. In debug builds each setter throws if
 * its field still holds a value, so clearConfig must run between uses. Release builds overwrite
 * silently.
 */
package com.cydalin.pre2recoveryimpl.preview;

import app.info.AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public enum HistoryPreviewConfig
{
	INSTANCE;

	private Map<String, FileGroup> fileMap;
	private List<String> keyList;
	private int position;
	private int fileType;
	private int section;
	private Boolean history = null;
	private List<? extends PreviewFile> fileList;

	public Map<String, ? extends FileGroup> getFileMap() {
		return fileMap;
	}

	public int getFileType() {
		return fileType;
	}

	public void setFileMap(Map<String, ? extends FileGroup> map) {
		checkNonClearLastConfig(fileMap);
		fileMap = (Map<String, FileGroup>) map;
	}

	public Boolean getHistory() {
		return history != null ? history : Boolean.FALSE;
	}

	/**
	 * Derives the key order lazily from the map's key set and caches it until clearConfig. For
	 * example, a map with keys a and b yields [a, b] in the map's iteration order. With no map,
	 * debug builds throw and release builds cache an empty list.
	 */
	public List<String> getKeyList() {
		if (keyList != null) {
			return keyList;
		}
		if (fileMap == null) {
			if (AppInfo.isDebugBuild()) {
				throw new RuntimeException();
			}
			keyList = new ArrayList<>();
		} else {
			keyList = new ArrayList<>(fileMap.keySet());
		}
		return keyList;
	}

	public PreviewImpl getPhotoPreviewImpl() {
		if (history == null) {
			history = Boolean.FALSE;
		}
		if (fileList != null) {
			return new ListPreviewImpl(fileList);
		}
		if (fileMap != null) {
			return new SectionedPreviewImpl(fileMap);
		}
		return null;
	}

	public int getPosition() {
		return position;
	}

	public int getSection() {
		return section;
	}

	public PreviewImpl getVideoPreviewImpl() {
		if (history == null) {
			if (AppInfo.isDebugBuild()) {
				throw new NullPointerException();
			}
			history = Boolean.FALSE;
		}
		if (fileList != null) {
			return new ListPreviewImpl(fileList);
		}
		return fileMap != null ? new SectionedPreviewImpl(fileMap) : null;
	}

	public HistoryPreviewConfig setFileList(List<? extends PreviewFile> list) {
		checkNonClearLastConfig(fileList);
		fileList = list;
		return this;
	}

	public HistoryPreviewConfig setFileType(int type) {
		checkNonClearLastConfig(fileType);
		fileType = type;
		return this;
	}

	public HistoryPreviewConfig setHistory(Boolean history) {
		checkNonClearLastConfig(this.history);
		this.history = history;
		return this;
	}

	public HistoryPreviewConfig setKeyList(Set<String> set) {
		checkNonClearLastConfig(keyList);
		keyList = new ArrayList<>(set);
		return this;
	}

	public HistoryPreviewConfig setKeyList(List<String> list) {
		checkNonClearLastConfig(keyList);
		keyList = list;
		return this;
	}

	public HistoryPreviewConfig setPosition(int position) {
		checkNonClearLastConfig(this.position);
		this.position = position;
		return this;
	}

	public HistoryPreviewConfig setSection(int section) {
		checkNonClearLastConfig(this.section);
		this.section = section;
		return this;
	}

	HistoryPreviewConfig() {
		clearConfig();
	}

	/**
	 * Treats null as cleared; any other value fails only in debug builds.
	 */
	private void checkNonClearLastConfig(Object obj) {
		if (obj == null || !AppInfo.isDebugBuild()) {
			return;
		} else throw new RuntimeException("0xE075");
	}

	/**
	 * Treats -1, the value clearConfig sets, as cleared.
	 */
	private void checkNonClearLastConfig(int i) {
		if (i == -1 || !AppInfo.isDebugBuild()) {
			return;
		} else throw new RuntimeException("0xE076");
	}

	public void clearConfig() {
		fileMap = null;
		keyList = null;
		position = -1;
		fileType = -1;
		section = -1;
		history = null;
		fileList = null;
	}
}
