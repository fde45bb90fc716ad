/*
 * Keeps recovery history in a Room database and mirrors it in memory for fast queries. A single
 * instance created by init loads every stored row into an entity queue. Static helpers then group
 * entries by creation day, test whether a path is in history or being recovered, and record new
 * recoveries. saveRecoveredFile inserts new entries at once, while addCacheEntry queues them in a
 * static cache until flushCache writes them as one batch. Helpers that touch instance state return
 * early or empty until init has run.
 */
package com.cydalin.pre2recoveryimpl.room;

import android.app.Application;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cydalin.common.util.DateFormatUtil;
import com.cydalin.pre2recoveryimpl.bean.ProgressBean;
import com.cydalin.pre2recoveryimpl.preview.PreviewFile;

import app.recover.db.RecoverHistoryDao;
import app.recover.db.RecoverHistoryEntity;
import app.recover.db.RecoverPathEntity;
import recovergroup.HistoryDateGroup;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentSkipListSet;

public abstract class RecoverHistoryDatabase extends RoomDatabase
{
	/**
	 * Static queue of entries waiting for flushCache; it exists without an instance, so
	 * addCacheEntry can queue before init.
	 */
	private static ConcurrentLinkedQueue<RecoverHistoryEntity> cacheList;
	private static RecoverHistoryDatabase mInstance;

	/**
	 * In-memory copy of history rows, filled by loadHistory and appended on each save or flush;
	 * readers iterate a snapshot copy.
	 */
	private final ConcurrentLinkedQueue<RecoverHistoryEntity> mEntityList = new ConcurrentLinkedQueue<>();
	private final SimpleDateFormat formatter = DateFormatUtil.newFormatter("yyyy/MM/dd");

	private RecoverHistoryDao dao;
	/**
	 * Filled by flushCache and saveRecoveredFile; loadHistory adds nothing here, so
	 * isPathInHistory answers only for entries saved in this process.
	 */
	private final ConcurrentSkipListSet<String> pathInHistorySet = new ConcurrentSkipListSet<>();
	/**
	 * Source paths of files recovered in this run, created lazily by addRecoveryPath and dropped
	 * by clearRecoveryPaths.
	 */
	private ConcurrentLinkedQueue<String> recoveryPathList;

	public abstract RecoverHistoryDao getDao();

	/**
	 * Returns early when already initialised or given no application, so repeated calls keep the
	 * first instance; loading runs on the calling thread.
	 */
	public static void init(Application application) {
		if (mInstance != null || application == null || mInstance != null) {
			return;
		}
		mInstance = createDatabase(application);
		
		mInstance.dao = mInstance.getDao();
		mInstance.loadHistory();
	}

	public static void clearRecoveryPaths() {
		if (mInstance == null) {
			return;
		}
		mInstance.recoveryPathList = null;
	}

	public static RecoverHistoryDatabase createDatabase(Application application) {
		return Room.databaseBuilder(application.getApplicationContext(), RecoverHistoryDatabase.class, "db_recover_history").build();
	}

	/**
	 * Copies the queue before grouping so concurrent appends do not disturb this pass; only
	 * entries whose type equals the argument are grouped by day.
	 */
	public static ArrayMap getHistoryByType(int type) {
		if (mInstance != null) {
			Iterator<RecoverHistoryEntity> iterator;
			RecoverHistoryEntity entity;
			ArrayMap<String, HistoryDateGroup> headerMap = new ArrayMap<>();
			iterator = new LinkedList<>(mInstance.mEntityList).iterator();
			
			while (iterator.hasNext())
			{
				entity = iterator.next();
				
				if (entity.type == type) {
					mInstance.addToHeaderMap(headerMap, entity);
				}
			}
			
			return headerMap;
		}
		return new ArrayMap<>();
	}

	public static boolean hasRecoveryPaths() {
		if (mInstance == null) {
			return false;
		}
		return mInstance.recoveryPathList != null && !mInstance.recoveryPathList.isEmpty();
	}

	/**
	 * Drains with poll, so entries queued during the loop either join this batch or wait for the
	 * next flush. Each drained entry is inserted, mirrored in memory and has its canonical path
	 * recorded. Without an instance the queue is discarded.
	 */
	public static void flushCache() {
		ConcurrentLinkedQueue<RecoverHistoryEntity> queue = cacheList;
		if (queue != null) {
			if (mInstance != null) {
				List list = new ArrayList<>();
				RecoverHistoryEntity cached;
				while ((cached = queue.poll()) != null) {
					list.add(cached);
				}
				mInstance.dao.insertList(list);
				mInstance.mEntityList.addAll(list);
				Iterator iterator = list.iterator();
				while (iterator.hasNext())
				{
					mInstance.pathInHistorySet.add(((RecoverHistoryEntity)iterator.next()).canonicalPath);
				}
			} else {
				queue.clear();
			}
		}
	}

	/**
	 * Canonicalizes the argument so different spellings of one file match the stored canonical
	 * paths; an empty set or an IOException gives false.
	 */
	public static boolean isPathInHistory(String path) {
		if(mInstance != null) {
			synchronized (RecoverHistoryDatabase.class) {
				ConcurrentSkipListSet<String> pathInHistorySet = mInstance.pathInHistorySet;
				if (!pathInHistorySet.isEmpty()) {
					try {
						return pathInHistorySet.contains(new File(path).getCanonicalPath());
					} catch (IOException e) {
						return false;
					}
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Compares the raw string against recorded source paths, without canonicalizing.
	 */
	public static boolean isPathRecovering(String path) {
		if (mInstance == null) {
			return false;
		}
		ConcurrentLinkedQueue<String> recoveryPathList = mInstance.recoveryPathList;
		if (recoveryPathList == null || recoveryPathList.isEmpty()) {
			return false;
		}
		return recoveryPathList.contains(path);
	}

	/**
	 * Lowercases only the argument, then tests a fixed folder under three aliases of primary
	 * storage, then each stored relative path under the same roots. For example, /SDCard/X/a.jpg
	 * becomes /sdcard/x/a.jpg and matches a stored path x/.
	 */
	public static boolean isRecoverPath(String path) {
		if (path == null) {
			return false;
		}
		String lowerCase = path.toLowerCase();
		
		if (
			lowerCase.startsWith("/sdcard/obterio/") ||
			lowerCase.startsWith("/storage/emulated/0/obterio/") ||
			lowerCase.startsWith("/storage/self/primary/obterio/")
		) {
			return true;
		}
		if (RecoverPathDatabase.getInstance() == null) {
			return false;
		}
		List<RecoverPathEntity> pathList = RecoverPathDatabase.getInstance().getPathList();
		if (pathList.isEmpty()) {
			return false;
		}
		
		for (RecoverPathEntity pathEntity : pathList) {
			if (lowerCase.startsWith("/sdcard/" + pathEntity.path) ||
				lowerCase.startsWith("/storage/emulated/0/" + pathEntity.path) ||
				lowerCase.startsWith("/storage/self/primary/" + pathEntity.path))
				return true;
		}
		
		return false;
	}

	/**
	 * Sorts in place with nulls first, then strings in reverse natural order: [a, null, c] becomes
	 * [null, c, a].
	 */
	public static void sortPathsDescending(List list) {
		Collections.sort(list, new Comparator<String>() {

					public int compareDescending(String a, String b) {
						if (a == null && b == null) {
							return 0;
						}
						if (a == null) {
							return -1;
						} else if (b == null) {
							return 1;
						}
						return b.compareTo(a);
					}

					@Override
					public int compare(String a, String b) {
						return compareDescending(a, b);
					}
				}
		);
	}

	/**
	 * Groups every entry regardless of type, keyed by creation day.
	 */
	public static ArrayMap<String, HistoryDateGroup> getHistoryHeaderMap() {
		List list;
		ArrayMap<String, HistoryDateGroup> headerMap;
		if (mInstance != null) {
			Iterator iterator;
			list = new LinkedList(mInstance.mEntityList);
			if (list.isEmpty()) {
				return new ArrayMap<>();
			}
			
			headerMap = new ArrayMap<>();
			iterator = list.iterator();
			
			while (iterator.hasNext())
			{
				mInstance.addToHeaderMap(headerMap, (RecoverHistoryEntity) iterator.next());
			}
			return headerMap;
		}
		return new ArrayMap<>();
	}

	/**
	 * Needs a non-null bean whenever the file exists. Falls back to the plain path if
	 * canonicalization throws an Exception, skipping the file when that path is empty. The entry
	 * is only queued, and the source path is recorded as recovering when an instance exists.
	 */
	public static void addCacheEntry(File file, PreviewFile bean) {
		RecoverHistoryEntity entity;
		String name, canonicalPath;
		if (file == null || !file.exists()) {
			return;
		}
		
		if (cacheList == null) {
			cacheList = new ConcurrentLinkedQueue<>();
		}
		
		try {
			canonicalPath = file.getCanonicalPath();
		} catch (Exception e) {
			e.printStackTrace();
			if (TextUtils.isEmpty(file.getPath())) {
				WeakReference reference = new WeakReference(file);
			} else {
				name = file.getName();
				WeakReference reference = new WeakReference(file);
				entity = new RecoverHistoryEntity(bean.iPreviewGetFileType(), name, file.getPath());
				cacheList.add(entity);
				addRecoveryPath(bean.iPreviewGetFilePath());
			}
			return;
		} catch (Throwable th) {
			if (TextUtils.isEmpty("")) {
				WeakReference reference = new WeakReference(file);
			} else {
				name = file.getName();
				WeakReference reference = new WeakReference(file);
				entity = new RecoverHistoryEntity(bean.iPreviewGetFileType(), name, "");
				cacheList.add(entity);
				addRecoveryPath(bean.iPreviewGetFilePath());
			}
			throw th;
		}
		if (TextUtils.isEmpty(canonicalPath)) {
			WeakReference reference = new WeakReference(file);
		} else {
			name = file.getName();
			WeakReference reference = new WeakReference(file);
			entity = new RecoverHistoryEntity(bean.iPreviewGetFileType(), name, canonicalPath);
			cacheList.add(entity);
			addRecoveryPath(bean.iPreviewGetFilePath());
		}
	}

	/**
	 * No-op before init; the list is created on first use.
	 */
	public static void addRecoveryPath(String path) {
		if (mInstance == null) {
			return;
		}
		if (mInstance.recoveryPathList == null) {
			mInstance.recoveryPathList = new ConcurrentLinkedQueue<>();
		}
		mInstance.recoveryPathList.add(path);
	}
	

	/**
	 * Requires a non-null file and bean. Unlike addCacheEntry, this inserts at once and mirrors
	 * the entry in memory and in the path set. It also records the bean's source path as
	 * recovering; a failed canonicalization falls back to the plain path.
	 */
	public static void saveRecoveredFile(File file, ProgressBean bean) {
		String name, canonicalPath;
		RecoverHistoryEntity entity;
		if (mInstance == null || !file.exists()) {
			return;
		}

		try {
			canonicalPath = file.getCanonicalPath();
		} catch (Exception e) {
			e.printStackTrace();
			if (TextUtils.isEmpty(file.getPath())) {
				return;
			}
			name = file.getName();
			entity = new RecoverHistoryEntity(bean.type, name, file.getPath());
			mInstance.dao.insert(entity);
			mInstance.mEntityList.add(entity);
			mInstance.pathInHistorySet.add(file.getPath());
			addRecoveryPath(bean.fullpath);
			if (mInstance.recoveryPathList == null) {
				mInstance.recoveryPathList = new ConcurrentLinkedQueue();
			}
			mInstance.recoveryPathList.add(bean.fullpath);
			return;
		} catch (Throwable th) {
			if (!TextUtils.isEmpty("")) {
				name = file.getName();
				entity = new RecoverHistoryEntity(bean.type, name, "");
				mInstance.dao.insert(entity);
				mInstance.mEntityList.add(entity);
				mInstance.pathInHistorySet.add("");
				addRecoveryPath(bean.fullpath);
				if (mInstance.recoveryPathList == null) {
					mInstance.recoveryPathList = new ConcurrentLinkedQueue();
				}
				mInstance.recoveryPathList.add(bean.fullpath);
			}
			throw th;
		}
		if (TextUtils.isEmpty(canonicalPath)) {
			return;
		}
		name = file.getName();
		entity = new RecoverHistoryEntity(bean.type, name, canonicalPath);
		mInstance.dao.insert(entity);
		mInstance.mEntityList.add(entity);
		mInstance.pathInHistorySet.add(canonicalPath);
		addRecoveryPath(bean.fullpath);
		if (mInstance.recoveryPathList == null) {
			mInstance.recoveryPathList = new ConcurrentLinkedQueue();
		}
		mInstance.recoveryPathList.add(bean.fullpath);
	}

	/**
	 * Sorting relies on the entity's natural ordering; rows whose file no longer exists are kept
	 * but flagged isDeleted.
	 */
	public final void loadHistory() {
		RecoverHistoryEntity entity;
		List all = dao.getAll();
		Collections.sort(all);
		Iterator iterator = all.iterator();
		while (iterator.hasNext())
		{
			entity = (RecoverHistoryEntity) iterator.next();
			File file = new File(entity.canonicalPath);
			boolean exists = file.exists();
			if (!exists) {
				entity.isDeleted = true;
			}
			mEntityList.add(entity);
		}
	}

	/**
	 * Keys groups by the yyyy/MM/dd day of createTime. A new day gets a fresh group, and each
	 * later entity of an existing day is inserted at the front of subValueList, so later additions
	 * come first.
	 */
	public final void addToHeaderMap(ArrayMap map, RecoverHistoryEntity entity) {
		String day = DateFormatUtil.format(formatter, new Date(entity.createTime));
		HistoryDateGroup group = (HistoryDateGroup) map.get(day);
		if (group != null) {
			group.subValueList.add(0, entity);
		} else {
			map.put(day, new HistoryDateGroup(day, entity));
		}
	}
}
