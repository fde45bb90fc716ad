/*
 * Steps forward and backward through files grouped by key, visiting groups in key-list order and
 * items within a group by index. It skips items for which accept returns false. The start section
 * and key order come from PreviewConfig at construction, and the inherited position is the index
 * inside the current group. When either direction runs off the end, both indices are restored to
 * the last returned item and null is returned.
 */
package com.cydalin.pre2recoveryimpl.preview;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SectionedPreviewImpl extends PreviewImpl
{
	protected final ArrayList<String> mKeyList;
	protected final Map<String, FileGroup> mMap;
	protected int section;
	protected int lastNonNullSection;
	
	public SectionedPreviewImpl(Map map) {
		if (map != null) {mMap = map;} else {mMap = new LinkedHashMap<>();}
		
		PreviewConfig config = PreviewConfig.INSTANCE;
		section = config.getSection();
		mKeyList = new ArrayList<>(config.getKeyList());
	}

	/**
	 * Reads at the inherited position, so callers set position first.
	 */
	public final PreviewFile getItemAt(FileGroup group) {
		return (PreviewFile) group.getItems().get(position);
	}

	public final int countItems(FileGroup group) {
		return group.getItems().size();
	}

	@Override
	public PreviewFile getCurrentItem() {
		// On the first call position is pulled back one so the increment below lands on the
		// configured item: position 2 becomes 1, then 2 again.
		if (isFirst) {position--;isFirst = false;}
		PreviewFile file;
		String key;
		FileGroup group;
		int maxPosition;
		final int size = mKeyList.size();
		try {
			while (section < size)
			{
				key = mKeyList.get(section);
				group = mMap.get(key);
				if (group == null) {section++; position = -1; continue;}
				position++;
				maxPosition = countItems(group);
				if (position < maxPosition) {
					file = getItemAt(group);
					if (!accept(file)) {continue;}
					lastNonNullSection = section;
					lastNonNullPosition = position;
					return file;
					
				} else {
					section++;
					position = -1;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		section = lastNonNullSection;
		position = lastNonNullPosition;
		return null;
	}

	@Override
	public PreviewFile getLastItem() {
		// Mirrors the forward case: position is pushed up one so the first decrement returns the
		// configured item.
		if (isFirst) {position++;isFirst = false;}
		PreviewFile file;
		String key;
		FileGroup group;
		try {
			if (section == mKeyList.size()) {
				section--;
			}
			while (section >= 0)
			{
				key = mKeyList.get(section);
				group = mMap.get(key);
				if (group == null) {
					section--;
					group = section >= 0 ? mMap.get(mKeyList.get(section)) : null;
					position = group != null ? countItems(group) : 0;
					continue;
				}
				if (position == -1) {
					position = countItems(group) - 1;
				}
				position--;
				if (position >= 0) {
					file = getItemAt(group);
					if (file == null || !accept(file)) {continue;}
					lastNonNullPosition = position;
					lastNonNullSection = section;
					return file;
				} else {
					section--;
					group = mMap.get(mKeyList.get(section));
					if (group != null) {
						position = countItems(group);
					} else {
						position = 0;
					}
				}
			}
		} catch (Throwable e) {}
		
		section = lastNonNullSection;
		position = lastNonNullPosition;
		return null;
	}
}
