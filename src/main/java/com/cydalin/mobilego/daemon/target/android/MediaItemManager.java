/*
 * Wraps the MediaStore video, audio and image tables behind one abstract base. Each nested manager
 * supplies its content URI, an optional row filter, thumbnail cleanup and the mapping of cursor
 * rows into VideoInfo, AudioInfo or PhotoInfo objects, while the base holds the shared delete,
 * deleteAll, count and update logic. Listings go either through loadRoot, which streams items to a
 * ProgressListener in pages, or through getRootEntries, which returns one array. Every listing
 * builds a fresh BucketIdResolver that folds items under DCIM folders into one camera bucket id.
 * Updates rename or move the file, rewrite MP3 title tags through MP3ID3Modify, then update the
 * database rows.
 */
package com.cydalin.mobilego.daemon.target.android;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio;
import android.provider.MediaStore.Audio.AudioColumns;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.MediaColumns;
import android.provider.MediaStore.Video;
import android.text.TextUtils;

import com.cydalin.common.klog.KLog;
import com.cydalin.mobilego.daemon.target.AudioRootProvider;
import com.cydalin.mobilego.daemon.target.ITarget.AudioInfo;
import com.cydalin.mobilego.daemon.target.ITarget.BucketMediaInfo;
import com.cydalin.mobilego.daemon.target.ITarget.MediaFileInfo;
import com.cydalin.mobilego.daemon.target.ITarget.PhotoInfo;
import com.cydalin.mobilego.daemon.target.ITarget.StorageUsage;
import com.cydalin.mobilego.daemon.target.ITarget.VideoInfo;
import com.cydalin.mobilego.daemon.target.MediaRootProvider;
import com.cydalin.mobilego.daemon.target.ProgressListener;
import com.cydalin.mobilego.daemon.target.RootContainer;
import com.cydalin.mobilego.daemon.target.VideoRootProvider;
import com.cydalin.mobilego.daemon.util.AppLog;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Base class of the MediaStore wrappers.
 */
public abstract class MediaItemManager extends ContentTarget implements RootContainer {

	/**
	 * wrapper of MediaStore.Video
	 */
	public static class VideoItemManager extends MediaItemManager implements VideoRootProvider {
		/**
		 * Projection read by position in the video methods: 0 id, 1 title, 2 path, 3 and 4 bucket
		 * id and name, 5 resolution, 6 duration, 7 size, 9 date modified, 10 date added, 11 MIME
		 * type. Reordering it shifts every getLong or getString index below.
		 */
		private static final String[] VIDIO_DATA = {
				MediaColumns._ID, 
				MediaColumns.TITLE, 
				MediaColumns.DATA,
				MediaColumns.BUCKET_ID, 
				MediaColumns.BUCKET_DISPLAY_NAME,
				Video.Media.RESOLUTION, 
				Video.Media.DURATION, 
				MediaColumns.SIZE,
				Video.Media.DATE_TAKEN, 
				MediaColumns.DATE_MODIFIED,
				MediaColumns.DATE_ADDED, 
				MediaColumns.MIME_TYPE };

		public VideoItemManager(Context context) {
			super(context);
		}

		@Override
		public Uri getExternalUri() {
			return Video.Media.EXTERNAL_CONTENT_URI;
		}

		/**
		 * Deletes the thumbnail files recorded for this video, then their rows, and returns the
		 * number of rows removed. When the thumbnail query yields no cursor or no row, it returns
		 * 0 and touches nothing. A failure on one file is swallowed, so the remaining files are
		 * still tried.
		 */
		@Override
		public int deleteThumbnails(MediaFileInfo item) {
			Uri uri = Video.Thumbnails.EXTERNAL_CONTENT_URI;
			String where = Video.Thumbnails.VIDEO_ID + "=" + item.getId();
			String[] projection = new String[] { Video.Thumbnails.DATA };
			Cursor cur = contentResolver.query(uri, projection, where, null, null);
			if (cur != null) {
				if (cur.moveToFirst()) {
					do {
						try {
							String imgpath = cur.getString(0);
							File img = new File(imgpath);
							if (img.exists())
								img.delete();
						} catch (Exception e) {

						}
					} while (cur.moveToNext());
					cur.close();
					// The cursor is closed before the delete, and the same selection then removes
					// the rows whose files were just deleted.
					return contentResolver.delete(uri, where, null);
				} else {
					cur.close();
				}
			}
			return 0;
		}

		/**
		 * Removes rows of this table whose _data column equals path exactly. The path is bound as
		 * an argument, so quotes in it need no escaping. Any exception is printed and gives 0.
		 */
		public int deleteByPath(String path) {
			int result = 0;
			try {
				Uri uri = getExternalUri();
				String where = "_data=?";
				result = contentResolver.delete(uri, where, new String[] { path });
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		
		/**
		 * Streams videos to the listener in pages. The total comes from getCount, onProgress
		 * answers with the number of rounds, getOneMax gives the page size, and each full page is
		 * sent with its round index. For example, with 250 rows, a page size of 100 and 3 rounds,
		 * pages 0 and 1 carry 100 items each and the last 50 go out as round 2. An empty table or
		 * a null cursor reports onResult(0, 0, null).
		 */
		@Override
		public void loadRoot(ProgressListener listener) {
			int itemCnt = 0;
			Uri uri = getExternalUri();
			// A new resolver per call keeps its last-bucket cache scoped to this one listing.
			final BucketIdResolver bucketIdResolver = new BucketIdResolver();
			// The size>1 filter also applies inside getCount, so the planned total and the rows
			// iterated come from the same selection.
			String where = getExternalUriWhere();
			String[] projection = VIDIO_DATA;
			String sortOrder = MediaColumns.TITLE;
			Cursor cursor = contentResolver.query(uri, projection, where, null,
					sortOrder);
			if (cursor != null) {
				List<VideoInfo> videoList = null;
				if (cursor.moveToFirst()) {
					itemCnt = cursor.getCount();
					videoList = new ArrayList<VideoInfo>(itemCnt);
					// Even when the cursor has rows, a count of 0 from getCount ends the listing
					// with an empty result.
					StorageUsage count = getCount();
					if (count.count == 0) {
						listener.onResult(0, 0, null);
						cursor.close();
						return;
					}
					// getCount runs a second time here. Its count, not cursor.getCount, is what
					// the listener uses to plan rounds.
					int round = listener.onProgress(getCount().count);
					int onepage = listener.getOneMax();
					int idx = 0;
					do {
						VideoInfo item = new VideoInfo();

						item.setId(cursor.getLong(0));
						item.title = cursor.getString(1);
						item.path = cursor.getString(2);
						// fileSize is the on-disk length and keeps its default when the file is
						// missing. It is separate from the size column read below.
						if (new File(item.path).exists()) {
							item.fileSize = new File(item.path).length();
						}
						// A missing title falls back to the file name without folder or extension,
						// e.g. /sdcard/Movies/clip.mp4 gives clip.
						if (item.title == null && item.path != null) {
							item.title = getFileBaseName(item.path);
						}
						item.bucketid = cursor.getString(3);
						item.bucketname = cursor.getString(4);
						// Rows without a bucket name are labelled Sdcard. The resolver may still
						// replace the bucket id, but it leaves this name as set.
						if (TextUtils.isEmpty(item.bucketname)) {
							item.bucketname = "Sdcard";
						}
						bucketIdResolver.resolveBucket(item);

						item.resolution = cursor.getString(5);
						item.duration = cursor.getString(6);
						item.size = cursor.getString(7);
						// Column 9 is date modified and 10 is date added; formatSeconds normalises
						// both to seconds as text.
						item.modifytime = formatSeconds(cursor.getLong(9));
						item.addtime = formatSeconds(cursor.getLong(10));
						item.mimetype = cursor.getString(11);
						videoList.add(item);
						// A full page is flushed and cleared. Once idx reaches round the loop
						// stops even if rows remain, so every index sent stays below round.
						if (videoList.size() >= onepage) {
							VideoInfo[] videos = videoList
									.toArray(new VideoInfo[0]);
							listener.onResult(idx, round, videos);
							videoList.clear();
							idx++;
							if (idx >= round) {
								break;
							}
						}
					} while (cursor.moveToNext());
					// Leftover items are always sent as round - 1, whatever idx reached. After the
					// break above the list is empty, so nothing is sent twice.
					if (videoList.size() > 0) {
						VideoInfo[] videos = videoList
								.toArray(new VideoInfo[0]);
						listener.onResult(round-1, round, videos);
					}
				} else {
					listener.onResult(0, 0, null);
				}
				cursor.close();
				return;
			}
			// A null cursor from the resolver also ends with an empty result.
			listener.onResult(0, 0, null);
		}

		/**
		 * Counts the filtered rows. When the first query returns a cursor, only count is filled
		 * and totalSize is set to 1. The aggregate sum and count query, and the per-storage sums,
		 * run only when that first cursor is null.
		 */
		@Override
		public StorageUsage getCount() {
			StorageUsage result = new StorageUsage();
			Uri uri = getExternalUri();
			String where = getExternalUriWhere();
			KLog.e("external_uri="+uri.toString());
			String sortOrder = MediaColumns.TITLE;
			// A null projection fetches every column, but only the row count is used.
			Cursor cursor = contentResolver.query(uri, null, where, null, sortOrder);
			if (cursor!=null){
				int count = cursor.getCount();
				result.count = count;
				result.totalSize = 1;
				cursor.close();
				return result;
			}
			String[] projection = new String[] {
					"sum(_size) as total", "COUNT(*)" };
			cursor = contentResolver.query(uri, projection, where, null,
					null);
			if (cursor != null) {
				cursor.moveToFirst();
				result.totalSize = cursor.getLong(0);
				result.count = cursor.getInt(1);
				cursor.close();

				// The per-storage sums take rows whose path starts with the sd or external sd root
				// reported by StorageManager, using a LIKE prefix built from that root.
				StorageManager provider = new StorageManager(this.context);
				String[] sizeProjection = new String[] { "sum(_size) as total" };
				if (provider.getStorageInfo().sdPath!=null){
					where =Video.Media.DATA+" like '"+provider.getStorageInfo().sdPath+"%'";
					cursor = contentResolver.query(uri, sizeProjection, where, null,
							null);
					cursor.moveToFirst();
					result.sdPathSize = cursor.getLong(0);
					cursor.close();
					
				}
				if (provider.getStorageInfo().sdextPath!=null){
					where =Video.Media.DATA+" like '"+provider.getStorageInfo().sdextPath+"%'";
					cursor = contentResolver.query(uri, sizeProjection, where, null,
							null);
					cursor.moveToFirst();
					result.sdextPathSize = cursor.getLong(0);
					cursor.close();
					
				}
				String itemCnt = String.valueOf(result.count);
			}
			return result;
		}

		/**
		 * Returns every video row as one title-sorted array. It does not apply the size>1 filter
		 * that loadRoot uses, and it returns null both for a null cursor and for an empty table.
		 */
		@Override
		public VideoInfo[] getRootEntries() {
			final BucketIdResolver bucketIdResolver = new BucketIdResolver();
			Uri uri = getExternalUri();
			String[] projection = VIDIO_DATA;
			String sortOrder = MediaColumns.TITLE;
			Cursor cursor = contentResolver.query(uri, projection, null, null,
					sortOrder);
			if (cursor != null) {
				List<VideoInfo> videoList = null;
				if (cursor.moveToFirst()) {
					int itemCnt = cursor.getCount();
					videoList = new ArrayList<VideoInfo>(itemCnt);
					do {
						VideoInfo item = new VideoInfo();

						item.setId(cursor.getLong(0));
						item.title = cursor.getString(1);
						item.path = cursor.getString(2);
						if (new File(item.path).exists()) {
							item.fileSize = new File(item.path).length();
						}
						if (item.title == null && item.path != null) {
							item.title = getFileBaseName(item.path);
						}
						item.bucketid = cursor.getString(3);
						item.bucketname = cursor.getString(4);
						if (TextUtils.isEmpty(item.bucketname)) {
							item.bucketname = "Sdcard";
						}
						bucketIdResolver.resolveBucket(item);

						item.resolution = cursor.getString(5);
						item.duration = cursor.getString(6);
						item.size = cursor.getString(7);
						item.modifytime = formatSeconds(cursor.getLong(9));
						item.addtime = formatSeconds(cursor.getLong(10));
						videoList.add(item);
					} while (cursor.moveToNext());
				}
				cursor.close();
				if (videoList != null)
					return videoList.toArray(new VideoInfo[0]);
			}
			return null;
		}

		/**
		 * Keeps only rows whose size column is above 1. loadRoot and getCount use it,
		 * getRootEntries does not.
		 */
		@Override
		public String getExternalUriWhere() {
			return MediaStore.MediaColumns.SIZE+">1";
		}

		/**
		 * Reads one video row by its content uri, with bucket resolution but without deriving the
		 * title from the path.
		 */
		@Override
		public VideoInfo getVideoInfo(Uri uri) {
			String[] projection = VIDIO_DATA;
			Cursor cursor = contentResolver.query(uri, projection, null, null,
					null);
			final BucketIdResolver bucketIdResolver = new BucketIdResolver();
			if (cursor != null) {
				VideoInfo item = new VideoInfo();
				if (cursor.moveToFirst()) {
					item.setId(cursor.getLong(0));
					item.title = cursor.getString(1);
					item.path = cursor.getString(2);
					if (new File(item.path).exists()) {
						item.fileSize = new File(item.path).length();
					}
					item.bucketid = cursor.getString(3);
					item.bucketname = cursor.getString(4);
					if (TextUtils.isEmpty(item.bucketname)) {
						item.bucketname = "Sdcard";
					}
					bucketIdResolver.resolveBucket(item);

					item.resolution = cursor.getString(5);
					// A null resolution column is filled from a decoded bitmap of the file as
					// width*height, e.g. 1280*720. A decoding error is printed and leaves it null.
					if (item.resolution == null) {
						try {
							MediaThumbnail thumbnail = new MediaThumbnail(null);
							Bitmap bitmap = thumbnail.loadBitmap(item.path);
							if (bitmap != null) {
								int width = bitmap.getWidth();
								int height = bitmap.getHeight();
								item.resolution = String.format("%s*%s", width,
										height);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					item.duration = cursor.getString(6);
					item.size = cursor.getString(7);
					item.modifytime = formatSeconds(cursor.getLong(9));
					item.addtime = formatSeconds(cursor.getLong(10));
				}
				cursor.close();
				// An empty VideoInfo comes back when the uri matches no row; null is returned only
				// when the query yields no cursor.
				return item;
			}
			return null;
		}

	}

	/**
	 * wrapper of MediaStore.Audio
	 */
	public static class AudioItemManager extends MediaItemManager implements AudioRootProvider {
		public AudioItemManager(Context context) {
			super(context);
		}

		/**
		 * Logs the audio table uri on every call; each listing asks for it once.
		 */
		@Override
		public Uri getExternalUri() {
			Uri result = Audio.Media.EXTERNAL_CONTENT_URI;
			KLog.e("Audio", result.toString());
			return result;
		}

		/**
		 * No thumbnail files are handled for audio, so delete adds 0 for audio rows.
		 */
		@Override
		public int deleteThumbnails(MediaFileInfo item) {
			return 0;
		}

		/**
		 * Reinterprets text as GBK: each char becomes one ISO-8859-1 byte, and the bytes are
		 * decoded as GBK. Callers apply it only to strings that survive an ISO-8859-1 round trip,
		 * so no char is lost on the way to bytes. On any encoding exception the input comes back
		 * unchanged.
		 */
		public final String fixEncoding(String text) {
			try {
				String temp = text;
				byte[] temp_t = temp.getBytes("ISO-8859-1");
				String temp_1 = new String(temp_t, "GBK");
				return temp_1;
			} catch (Exception e) {
			}
			return text;
		}

		public int deleteByPath(String path) {
			int result = 0;
			try {
				Uri uri = getExternalUri();
				String where = "_data=?";
				result = contentResolver.delete(uri, where, new String[] { path });
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		/**
		 * Returns false only when text round-trips through ISO-8859-1 unchanged, that is when
		 * every char lies in that range. An unmappable char becomes a question mark and breaks the
		 * equality. Null text throws inside the try and yields true. Callers run fixEncoding when
		 * this returns false.
		 */
		public boolean needsCharsetFix(String text) {
			try {
				if (text.equals(new String(text.getBytes("ISO-8859-1"), "ISO-8859-1"))) {
					return false;
				}
			} catch (Exception e) {
			}
			return true;
		}

		/**
		 * Makes two passes over one cursor. The first counts rows whose file exists, is non-empty
		 * and does not end in .opus. The second builds AudioInfo items and pages only those
		 * passing the same test, so the total given to onProgress matches the items delivered.
		 * Results go out in pages with the same round logic as the video listing.
		 */
		@Override
		public void loadRoot(ProgressListener listener) {
			Uri uri = getExternalUri();
			String where = getExternalUriWhere();
			String[] projection = AUDIO_DATA;
			String sortOrder = AudioColumns.TITLE_KEY;
			Cursor cursor = contentResolver.query(uri, projection, where, null,
					sortOrder);
			if (cursor != null) {
				cursor.getCount();
				int itemCounts =0;
				// A fresh cursor sits before its first row, so moveToNext visits every row in this
				// counting pass.
				while (cursor.moveToNext()) {
					String path = cursor.getString(2);
					File audiofile = new File(path);
					if (audiofile.exists() && audiofile.length()>0  && (!path.endsWith(".opus"))) {
						itemCounts ++;
					}
				}
				// moveToFirst rewinds for the second pass, and it is false only when the query
				// matched no rows.
				if (cursor !=null && cursor.moveToFirst()) {
					KLog.e("Audio", "count = "+itemCounts);
					List<AudioInfo> audioList = new ArrayList<AudioInfo>(itemCounts);
					KLog.e("Audio", "itemCnt = "+itemCounts);
					// When no row has a usable file, an empty result is reported even though rows
					// exist.
					if (itemCounts == 0) {
						listener.onResult(0,0,null);
						cursor.close();
						return;
					}
					int round = listener.onProgress(itemCounts);
					int onepage = listener.getOneMax();
					int idx = 0;
					do {
						AudioInfo item = new AudioInfo();
						item.setId(cursor.getLong(0));
						item.title = cursor.getString(1);
						item.path = cursor.getString(2);
						if (new File(item.path).exists()) {
							item.fileSize = new File(item.path).length();
						}
						if (item.title == null && item.path != null) {
							item.title = getFileBaseName(item.path);
						}
						item.artistId = cursor.getString(3);
						item.artist = cursor.getString(4);
						item.albumId = cursor.getString(5);
						String alb = cursor.getString(6);
						// An album named music, in any letter case, is dropped, and album stays
						// null.
						if (alb != null
								&& !alb
										.equalsIgnoreCase("music")) {
							item.album = alb;
						}
						item.size = cursor.getString(7);
						item.duration = cursor.getString(8);
						item.modifytime = formatSeconds(cursor.getLong(9));
						item.addtime = formatSeconds(cursor.getLong(10));
						item.year = cursor.getString(11);
						item.mimetype = cursor.getString(12);
						// A title, album or artist whose chars all lie within ISO-8859-1 is
						// decoded again as GBK. Null values are skipped, because needsCharsetFix
						// returns true for them.
						if (!needsCharsetFix(item.title)) {
							item.title = fixEncoding(item.title);
						}
						if (!needsCharsetFix(item.album)) {
							item.album = fixEncoding(item.album);
						}
						if (!needsCharsetFix(item.artist)) {
							item.artist = fixEncoding(item.artist);
						}
						// Same filter as the counting pass. Rows failing it are logged, left out
						// and do not count toward a page.
						if (item.fileSize>0 && (!item.path.endsWith(".opus"))) {
							audioList.add(item);
						}else{
							KLog.i("audioList", "file not exists="+item.path);
						}
						// The page size counts only kept items, so one page may span more cursor
						// rows than getOneMax.
						if (audioList.size() >= onepage) {
							AudioInfo[] audios = audioList
									.toArray(new AudioInfo[0]);
							listener.onResult(idx, round, audios);
							audioList.clear();
							idx++;
							if (idx >= round) {
								break;
							}
						}
					} while (cursor.moveToNext());
					if (audioList.size() > 0) {
						AudioInfo[] audios = audioList
								.toArray(new AudioInfo[0]);
						listener.onResult(round - 1, round, audios);
					}
				} else {
					listener.onResult(0,0,null);
				}
				cursor.close();
				return;
			}
			KLog.e("Audio", "empty cursor == null");
			listener.onResult(0,0,null);
		}

		/**
		 * Returns all music rows sorted by title key, with the same charset handling and the same
		 * existence, non-empty and .opus filter as loadRoot. A null or empty cursor gives null.
		 * When rows exist but none pass the filter, the result is an empty array.
		 */
		@Override
		public AudioInfo[] getRootEntries() {
			Uri uri = getExternalUri();
			String where = getExternalUriWhere();
			String[] projection = AUDIO_DATA;
			String sortOrder = AudioColumns.TITLE_KEY;
			Cursor cursor = contentResolver.query(uri, projection, where, null,
					sortOrder);
			if (cursor != null) {
				List<AudioInfo> audioList = null;
				if (cursor.moveToFirst()) {
					int itemCnt = cursor.getCount();
					audioList = new ArrayList<AudioInfo>(itemCnt);
					do {
						AudioInfo item = new AudioInfo();
						item.setId(cursor.getLong(0));
						item.title = cursor.getString(1);
						item.path = cursor.getString(2);
						if (new File(item.path).exists()) {
							item.fileSize = new File(item.path).length();
						}
						if (item.title == null && item.path != null) {
							item.title = getFileBaseName(item.path);
						}
						item.artistId = cursor.getString(3);
						item.artist = cursor.getString(4);
						item.albumId = cursor.getString(5);
						String alb = cursor.getString(6);
						if (alb != null
								&& !alb
										.equalsIgnoreCase("music")) {
							item.album = alb;
						}
						item.size = cursor.getString(7);
						item.duration = cursor.getString(8);
						item.modifytime = formatSeconds(cursor.getLong(9));
						item.addtime = formatSeconds(cursor.getLong(10));
						item.year = cursor.getString(11);

						if (!needsCharsetFix(item.title)) {
							item.title = fixEncoding(item.title);
						}
						if (!needsCharsetFix(item.album)) {
							item.album = fixEncoding(item.album);
						}
						if (!needsCharsetFix(item.artist)) {
							item.artist = fixEncoding(item.artist);
						}
						if (item.fileSize>0 && (!item.path.endsWith(".opus"))) {
							audioList.add(item);
						}else{
							KLog.i("audioList", "file not exists="+item.path);
						}
					} while (cursor.moveToNext());
				}
				cursor.close();
				if (audioList != null)
					return audioList.toArray(new AudioInfo[0]);
			}
			return null;
		}

		/**
		 * Restricts the audio table to rows flagged as music.
		 */
		@Override
		public String getExternalUriWhere() {
			return MediaStore.Audio.AudioColumns.IS_MUSIC + "=1";
		}

		/**
		 * Looks up a single row and applies no file filter, so any matching row is returned. A
		 * missing title is not derived from the path, and an empty AudioInfo comes back when no
		 * row matches.
		 */
		@Override
		public AudioInfo getAudioInfo(Uri uri) {
			Cursor cursor = contentResolver.query(uri, AUDIO_DATA, null, null, null);
			if (cursor != null) {
				AudioInfo item = new AudioInfo();
				if (cursor.moveToFirst()) {
					item.setId(cursor.getLong(0));
					item.title = cursor.getString(1);
					item.path = cursor.getString(2);
					if (new File(item.path).exists()) {
						item.fileSize = new File(item.path).length();
					}
					item.artistId = cursor.getString(3);
					item.artist = cursor.getString(4);
					item.albumId = cursor.getString(5);
					String alb = cursor.getString(6);
					if (alb != null
							&& !alb.equalsIgnoreCase("music")) {
						item.album = alb;
					}
					item.size = cursor.getString(7);
					item.duration = cursor.getString(8);
					item.modifytime = formatSeconds(cursor.getLong(9));
					item.addtime = formatSeconds(cursor.getLong(10));
					item.year = cursor.getString(11);
					if (!needsCharsetFix(item.title)) {
						item.title = fixEncoding(item.title);
					}
					if (!needsCharsetFix(item.album)) {
						item.album = fixEncoding(item.album);
					}
					if (!needsCharsetFix(item.artist)) {
						item.artist = fixEncoding(item.artist);
					}
				}
				cursor.close();
				return item;
			}
			return null;
		}

		/**
		 * Projection read by position: 0 id, 1 title, 2 path, 3 artist id, 4 artist, 5 album id, 6
		 * album, 7 size, 8 duration, 9 date modified, 10 date added, 11 year, 12 MIME type.
		 */
		private final String[] AUDIO_DATA = { AudioColumns._ID, AudioColumns.TITLE, AudioColumns.DATA,
				AudioColumns.ARTIST_ID, AudioColumns.ARTIST, AudioColumns.ALBUM_ID, AudioColumns.ALBUM,
				AudioColumns.SIZE, AudioColumns.DURATION, AudioColumns.DATE_MODIFIED, AudioColumns.DATE_ADDED,
				AudioColumns.YEAR, MediaColumns.MIME_TYPE };
	}

	/**
	 * wrapper of MediaStore.Images
	 */
	public static class ImageItemManager extends MediaItemManager implements MediaRootProvider {
		public ImageItemManager(Context context) {
			super(context);
		}

		@Override
		public Uri getExternalUri() {
			return Images.Media.EXTERNAL_CONTENT_URI;
		}

		/**
		 * Same scheme as the video variant: delete each thumbnail file listed for the image id,
		 * then its rows, and return the row count or 0.
		 */
		@Override
		public int deleteThumbnails(MediaFileInfo item) {
			Uri uri = Images.Thumbnails.EXTERNAL_CONTENT_URI;
			String where = Images.Thumbnails.IMAGE_ID + "=" + item.getId();
			String[] projection = new String[] { Images.Thumbnails.DATA };
			Cursor cur = contentResolver.query(uri, projection, where, null, null);
			if (cur != null) {
				if (cur.moveToFirst()) {
					do {
						try {
							String imgpath = cur.getString(0);
							File img = new File(imgpath);
							if (img.exists())
								img.delete();
						} catch (Exception e) {
						}
					} while (cur.moveToNext());
					cur.close();
					return contentResolver.delete(uri, where, null);
				} else {
					cur.close();
				}
			}
			return 0;
		}
		
		/**
		 * Deletes image rows by exact _data match with a bound argument; errors are printed and
		 * give 0.
		 */
		public int deleteByPath(String path) {
			int result = 0;
			try {
				Uri uri = getExternalUri();
				String where = "_data=?";
				result = contentResolver.delete(uri, where, new String[] { path });
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		/**
		 * Reads one image row. The size falls back to the on-disk length, and the capture time
		 * comes from the EXIF date tag converted to epoch seconds. An empty PhotoInfo comes back
		 * when no row matches.
		 */
		@Override
		public PhotoInfo getMediaRoot(Uri uri) {
			Cursor cursor = contentResolver.query(uri, IMAGE_DATA, null, null, null);
			final BucketIdResolver bucketIdResolver = new BucketIdResolver();
			if (cursor != null) {
				PhotoInfo item = new PhotoInfo();
				if (cursor.moveToFirst()) {
					item.setId(cursor.getLong(0));
					item.title = cursor.getString(1);
					item.path = cursor.getString(2);
					if (new File(item.path).exists()) {
						item.fileSize = new File(item.path).length();
					}
					item.bucketid = cursor.getString(3);
					item.bucketname = cursor.getString(4);
					if (TextUtils.isEmpty(item.bucketname)) {
						item.bucketname = "Sdcard";
					}
					bucketIdResolver.resolveBucket(item);

					item.orientation = cursor.getString(5);
					item.size = cursor.getString(6);
					try {
						// parseInt throws for null and for values above Integer.MAX_VALUE, e.g.
						// 3000000000; the catch then also uses the file length.
						if (Integer.parseInt(item.size) == 0) {
							item.size = String.valueOf(item.fileSize);
						}
					} catch (Exception e) {
						item.size = String.valueOf(item.fileSize);
					}
					item.addtime = formatSeconds(cursor.getLong(7));
					item.modifytime = formatSeconds(cursor.getLong(8));
					// When the file has no date tag, parseDate receives null and its exception
					// lands in the catch below, leaving capture null.
					String capture = null;
					try {
						ExifInterface exif = new ExifInterface(item.path);
						capture = exif.getAttribute(ExifInterface.TAG_DATETIME);
						capture = formatSeconds(parseDate(capture,
								"yyyy:MM:dd HH:mm:ss"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A failed parse makes parseDate return 0 and formatSeconds turn it into 0;
					// that value is treated as no capture time.
					if (capture != null && !capture.equals("0")) {
						item.capturetime = capture;
					}
				}
				cursor.close();
				return item;
			}
			return null;
		}

		/**
		 * Pages images to the listener like the video variant, with three differences: rows are
		 * sorted by bucket display name, no row filter applies, and the EXIF capture time and GPS
		 * place are read for every row. getCount supplies the planning total, counting every image
		 * row because no selection is set.
		 */
		@Override
		public void loadRoot(ProgressListener listener) {
			final BucketIdResolver bucketIdResolver = new BucketIdResolver();
			Uri uri = getExternalUri();
			String[] projection = IMAGE_DATA;
			// Sorting by bucket name groups the rows of one folder, so consecutive rows can reuse
			// the resolver's cached mapping.
			Cursor cursor = contentResolver.query(uri, projection, null, null,
					ImageColumns.BUCKET_DISPLAY_NAME);
			if (cursor != null) {
				List<PhotoInfo> photoList = null;
				if (cursor.moveToFirst()) {
					int itemCnt = cursor.getCount();
					photoList = new ArrayList<PhotoInfo>(itemCnt);
					StorageUsage count = getCount();
					if (count.count == 0) {
						listener.onResult(0, 0, null);
						cursor.close();
						return;
					}
					int round = listener.onProgress(count.count);
					int onepage = listener.getOneMax();
					int idx = 0;
					do {
						long fileId = cursor.getLong(0);
						PhotoInfo item = new PhotoInfo();
						item.setId(fileId);
						item.title = cursor.getString(1);
						item.path = cursor.getString(2);
						if (new File(item.path).exists()) {
							item.fileSize = new File(item.path).length();
						}
						if (item.title == null && item.path != null) {
							item.title = getFileBaseName(item.path);
						}
						item.bucketid = cursor.getString(3);
						item.bucketname = cursor.getString(4);
						if (TextUtils.isEmpty(item.bucketname)) {
							item.bucketname = "Sdcard";
						}
						bucketIdResolver.resolveBucket(item);

						item.orientation = cursor.getString(5);
						try {
							item.size = cursor.getString(6);
							if (Integer.parseInt(item.size) == 0) {
								item.size = String.valueOf(item.fileSize);
							}
						} catch (Exception e) {
							item.size = String.valueOf(item.fileSize);
						}
						item.addtime = formatSeconds(cursor.getLong(7));
						item.modifytime = formatSeconds(cursor.getLong(8));
						item.mimetype = cursor.getString(9);
						String capture = null;
						try {
							ExifInterface exif = new ExifInterface(item.path);
							capture = exif
									.getAttribute(ExifInterface.TAG_DATETIME);
							// Unlike getMediaRoot, a missing date tag is checked for before
							// parsing.
							if (capture != null) {
								capture = formatSeconds(parseDate(capture,
										"yyyy:MM:dd HH:mm:ss"));
							}
							
							// takenplace joins the raw EXIF latitude and longitude strings with a
							// semicolon, and is set only when both are present.
							String latitude = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
							String longitude = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
							if (latitude!=null && longitude!=null){
								item.takenplace = latitude+";"+longitude;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (capture != null && !capture.equals("0")) {
							item.capturetime = capture;
						}
						photoList.add(item);
						if (photoList.size() >= onepage) {
							PhotoInfo[] photos = photoList
									.toArray(new PhotoInfo[0]);
							listener.onResult(idx, round, photos);
							photoList.clear();
							idx++;
							if (idx >= round) {
								break;
							}
						}
					} while (cursor.moveToNext());
					if (photoList.size() > 0) {
						PhotoInfo[] photos = photoList
								.toArray(new PhotoInfo[0]);
						listener.onResult(round - 1, round, photos);
					}
				} else {
					listener.onResult(0, 0, null);
				}
				cursor.close();
				return;
			}
			listener.onResult(0, 0, null);
		}

		/**
		 * Applies the same row mapping as loadRoot but returns one array and leaves out the MIME
		 * type. A null or empty cursor gives null.
		 */
		@Override
		public PhotoInfo[] getRootEntries() {
			final BucketIdResolver bucketIdResolver = new BucketIdResolver();
			Uri uri = getExternalUri();
			String[] projection = IMAGE_DATA;
			Cursor cursor = contentResolver.query(uri, projection, null, null,
					ImageColumns.BUCKET_DISPLAY_NAME);
			if (cursor != null) {
				List<PhotoInfo> photoList = null;
				if (cursor.moveToFirst()) {
					int itemCnt = cursor.getCount();
					photoList = new ArrayList<PhotoInfo>(itemCnt);
					do {
						long fileId = cursor.getLong(0);
						PhotoInfo item = new PhotoInfo();
						item.setId(fileId);
						item.title = cursor.getString(1);
						item.path = cursor.getString(2);
						if (new File(item.path).exists()) {
							item.fileSize = new File(item.path).length();
						}
						if (item.title == null && item.path != null) {
							item.title = getFileBaseName(item.path);
						}
						item.bucketid = cursor.getString(3);
						item.bucketname = cursor.getString(4);
						if (TextUtils.isEmpty(item.bucketname)) {
							item.bucketname = "Sdcard";
						}
						bucketIdResolver.resolveBucket(item);

						item.orientation = cursor.getString(5);
						try {
							item.size = cursor.getString(6);
							if (Integer.parseInt(item.size) == 0) {
								item.size = String.valueOf(item.fileSize);
							}
						} catch (Exception e) {
							item.size = String.valueOf(item.fileSize);
						}
						item.addtime = formatSeconds(cursor.getLong(7));
						item.modifytime = formatSeconds(cursor.getLong(8));
						String capture = null;
						try {
							ExifInterface exif = new ExifInterface(item.path);
							capture = exif
									.getAttribute(ExifInterface.TAG_DATETIME);
							if (capture != null) {
								capture = formatSeconds(parseDate(capture,
										"yyyy:MM:dd HH:mm:ss"));
							}
							
							String latitude = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
							String longitude = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
							if (latitude!=null && longitude!=null){
								item.takenplace = latitude+";"+longitude;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (capture != null && !capture.equals("0")) {
							item.capturetime = capture;
						}
						photoList.add(item);
					} while (cursor.moveToNext());
				}
				cursor.close();
				if (photoList != null)
					return photoList.toArray(new PhotoInfo[0]);
			}
			return null;
		}

		/**
		 * Projection read by position: 0 id, 1 title, 2 path, 3 bucket id, 4 bucket name, 5
		 * orientation, 6 size, 7 date added, 8 date modified, 9 MIME type. Date added comes before
		 * date modified here, the reverse of the video and audio arrays.
		 */
		private final String[] IMAGE_DATA = { ImageColumns._ID, ImageColumns.TITLE, ImageColumns.DATA,
				ImageColumns.BUCKET_ID, ImageColumns.BUCKET_DISPLAY_NAME, ImageColumns.ORIENTATION,
				ImageColumns.SIZE, ImageColumns.DATE_ADDED, ImageColumns.DATE_MODIFIED, MediaColumns.MIME_TYPE };

	}

	public MediaItemManager(Context context) {
		super(context);
	}

	/**
	 * Deletes the row first, then the file, then its thumbnails. The result is the rows deleted,
	 * plus the thumbnail rows and 1 when the file was removed, so a video row with two thumbnail
	 * rows gives 1 + 2 + 1 = 4. If the row is deleted but the file cannot be, the result is 0. A
	 * file already missing leaves the result at the row count.
	 */
	@Override
	public int delete(MediaFileInfo item) {
		int res = 0;
		String sid = item.getId();
		if (sid != null) {
			Uri uri = ContentUris.withAppendedId(getExternalUri(), item.getId_long());
			// Without a path, the stored _data is looked up. getDataPath throws
			// NullPointerException instead of returning null when the row or its path is missing.
			if (item.path==null){
				if ((item.path = getDataPath(uri))==null){
					return res;
				}
			}
			// The file is touched only after the provider reports at least one deleted row.
			res = contentResolver.delete(uri, null, null);
			if (res>0){
				try{
					File obj = new File(item.path);
					if (obj.exists()) {
						if (obj.delete()){
							res += deleteThumbnails(item)+1;
						} else {
							return 0;
						}
					}
				}
				catch (Exception e){
					
				}
			}
		}
		return res;
	}

	/**
	 * Normalises a timestamp to seconds as text. Values whose decimal form is longer than 10 chars
	 * are treated as milliseconds, so 1400000000000 becomes 1400000000 while 1400000000 stays.
	 * Shorter values are divided by 1000 only on the one device model named below.
	 */
	public String formatSeconds(long seconds) {
		String tmp = String.valueOf(seconds);
		if (tmp.length() > 10) {
			seconds = seconds / 1000;
		}else{
			if(Build.MODEL.equalsIgnoreCase("HTC Sensation Z710e")){
				seconds = seconds / 1000;
			}
		}
		return String.valueOf(seconds);
	}

	/**
	 * Maps the bucket id of items in a DCIM folder to the camera bucket id.
	 */
	public static class BucketIdResolver {
		/**
		 * Camera info for the primary storage and for the extra external storage; either is null
		 * when that storage root is absent.
		 */
		private DcimInfo camera;
		private DcimInfo cameraExt;
		/**
		 * Last bucket id seen and what it was mapped to, so a run of items from one bucket skips
		 * the directory checks.
		 */
		private String last_bucketid = null;
		private String last_bucketidTo = null;
		/**
		 * Fixed id written into every item found in a DCIM folder on either storage.
		 */
		private final  String C_CameraBucketID;
		public class DcimInfo{
			public String bucketId;
			public String dcimPath;
		}

		/**
		 * Storage paths are resolved once per resolver, so a listing uses the layout as it was
		 * when the resolver was built.
		 */
		public BucketIdResolver() {
			initPaths();
			// bucket id reported for items of the camera folders
			C_CameraBucketID = String.valueOf(3);
		}

		/**
		 * Environment.DIRECTORY_DCIM is read only when this class is constructed, which getDcimDir
		 * does only for SDK level 8 and above.
		 */
		public class DcimDirectory{
			private String DIRECTORY_DCIM  = Environment.DIRECTORY_DCIM;
			public DcimDirectory(){
			}
		}

		/**
		 * The bucket id of a folder is the decimal hashCode of its lower-cased path, and null
		 * gives null. update computes the bucket id of moved items the same way, so the two agree.
		 */
		public final String hashDirBucketId(File dir) {
			return dir != null ? String.valueOf(dir.getPath()
					.toLowerCase().hashCode()) : null;
		}
		/**
		 * Prefers DCIM/Camera and falls back to the DCIM folder itself when Camera does not exist.
		 */
		public final File getCameraDir(File dcimDir) {
			File cameraDir = new File(dcimDir, "Camera");
			return cameraDir.exists() ? cameraDir : dcimDir;
		}
		public final File getDcimDir(File sdcardDir) {
			String dcimName = ContentTarget.SysSDK>=8?new DcimDirectory().DIRECTORY_DCIM:"DCIM";
			return new File(sdcardDir, dcimName);
		}

		/**
		 * Returns null when the storage root is null or missing. Otherwise dcimPath is lower-cased
		 * and ends with a slash, e.g. /storage/sdcard0/DCIM becomes /storage/sdcard0/dcim/. The
		 * prefix test in isInDir therefore does not match a sibling such as dcim2.
		 */
		public final DcimInfo buildDcimInfo(File sdcardPath) {
			DcimInfo info=null;
			if (sdcardPath!=null && sdcardPath.exists()) {
				File dcim = getDcimDir(sdcardPath);
				File camera = getCameraDir(dcim);
				info = new DcimInfo();
				info.dcimPath = dcim.getPath().toLowerCase();
				if (info.dcimPath.charAt(info.dcimPath.length()-1)!='/')
					info.dcimPath += '/';
				info.bucketId = hashDirBucketId(camera);
			}
			return info;
		}

		public final void initPaths() {
			File sdcardPath = Environment.getExternalStorageDirectory();
			this.camera = this.buildDcimInfo(sdcardPath);
			// The extra storage root is located from the primary one; a null result leaves
			// cameraExt null.
			this.cameraExt = this.buildDcimInfo(new StorageManager.ExtStorageLocator().locate(sdcardPath));
		}
		/**
		 * An item counts as camera when its bucket id equals the camera folder hash or its
		 * lower-cased path starts with the DCIM prefix, so any subfolder of DCIM qualifies. Null
		 * info means that storage is absent and gives false.
		 */
		public final boolean isInDir(BucketMediaInfo item, DcimInfo info){
			if (info!=null){
				if (info.bucketId.equals(item.bucketid))
					return true;
				if (item.path!=null && item.path.toLowerCase().startsWith(info.dcimPath))
					return true;
			}
			return false;
		}

		/**
		 * Rewrites item.bucketid in place and requires it to be non-null. When it equals the
		 * previous item's original id, the earlier result is reused and this item's path is not
		 * examined.
		 */
		public void resolveBucket(BucketMediaInfo item) {
			boolean isCamera = false;
			if (item.bucketid.equals(last_bucketid)) {
				item.bucketid = this.last_bucketidTo;
			} else {
				this.last_bucketid = item.bucketid;
				isCamera = this.isInDir(item, this.camera);
				if (!isCamera)
					isCamera = this.isInDir(item, this.cameraExt);

				// Both storages are tried, and a match on either replaces the id with the shared
				// camera id.
				if (isCamera)
					item.bucketid = C_CameraBucketID;
				this.last_bucketidTo = item.bucketid;
			}
		}
	}

	/** [data] field of the target file */
	public final String getDataPath(Uri uri) {
		// Only the _data column of the given row is read. When no row matches or _data is null, a
		// NullPointerException naming the uri is thrown, so callers never receive null.
		String result = null;
		String[] projection = { MediaColumns.DATA };
		Cursor cur = contentResolver.query(uri, projection, null, null, null);
		if (cur != null) {
			if (cur.moveToFirst()) {
				result = cur.getString(0);
			}
			cur.close();
		}
		if (result == null)
			throw new NullPointerException(uri+" not found");
		return result;
	}

	/** content uri of the media table */
	public abstract Uri getExternalUri();

	/** selection applied to the media uri, or null */
	public String getExternalUriWhere() {
		// With null, the listings and counts cover every row; subclasses narrow the selection by
		// overriding this.
		return null;
	}
	
	/** delete the associated thumbnails */
	public abstract int deleteThumbnails(MediaFileInfo item);

	/**
	 * Strips the folder and the extension: the name runs from after the last slash to the last
	 * dot. A dot that appears only in a folder name is ignored, so /a.b/song gives song. A leading
	 * dot, as in /x/.cfg, gives an empty string.
	 */
	public String getFileBaseName(String path) {
		int sta = path.lastIndexOf("/");
		int end = path.lastIndexOf(".");
		if (end <= sta) {
			end = path.length();
		}
		return path.substring(sta + 1, end);
	}


	/**
	 * Deletes the file of every entry returned by getRootEntries, then every row of the table.
	 * Files of rows that getRootEntries leaves out, as the audio variant does, stay on disk.
	 */
	@Override
	public int deleteAll() {
		MediaFileInfo[] entries = getRootEntries();
		if (entries != null) {
			for (MediaFileInfo item: entries){
				File obj = new File(item.path);
				if (obj.exists()) {
					obj.delete();
				}
			}
		}
		Uri uri = getExternalUri();
		// The delete has no selection, so it removes all rows, including those outside
		// getExternalUriWhere, and returns that row count.
		return contentResolver.delete(uri, null, null);
	}

	/**
	 * When the first query yields a cursor, the result is the row count with a totalSize of 1.
	 * Only a null cursor leads to the aggregate sum and count query and to the per-storage sums.
	 */
	@Override
	public StorageUsage getCount() {
		StorageUsage result = new StorageUsage();
		Uri uri = getExternalUri();
		String where = getExternalUriWhere();
		KLog.e("external_uri="+uri.toString());
		String sortOrder = MediaColumns.TITLE;
		Cursor cursor = contentResolver.query(uri, null, where, null, sortOrder);
		if (cursor!=null){
			int count = cursor.getCount();
			result.count = count;
			result.totalSize = 1;
			cursor.close();
			return result;
		}
		// Aggregate query: column 0 is the summed byte size and column 1 the row count of the
		// filtered table.
		String[] projection = new String[] {
				"sum(_size) as total", "COUNT(*)" };
		cursor = contentResolver.query(uri, projection, where, null,
				null);
		if (cursor != null) {
			cursor.moveToFirst();
			result.totalSize = cursor.getLong(0);
			result.count = cursor.getInt(1);
			cursor.close();

			StorageManager provider = new StorageManager(this.context);
			String[] sizeProjection = new String[] { "sum(_size) as total" };
			// Each storage root becomes a LIKE prefix on the path column, giving the bytes stored
			// under that root.
			if (provider.getStorageInfo().sdPath!=null){
				where =MediaColumns.DATA+" like '"+provider.getStorageInfo().sdPath+"%'";
				cursor = contentResolver.query(uri, sizeProjection, where, null,
						null);
				cursor.moveToFirst();
				result.sdPathSize = cursor.getLong(0);
				cursor.close();
			}
			if (provider.getStorageInfo().sdextPath!=null){
				where =MediaColumns.DATA+" like '"+provider.getStorageInfo().sdextPath+"%'";
				cursor = contentResolver.query(uri, sizeProjection, where, null,
						null);
				cursor.moveToFirst();
				result.sdextPathSize = cursor.getLong(0);
				cursor.close();
			}
			String itemCnt = String.valueOf(result.count);
		}
		return result;
	}

	/**
	 * Rewrites the title tag (ID3v1 and ID3v2) of an MP3 file.
	 */
	public static class MP3ID3Modify {

		/**
		 * An ID3v1 tag fills the last 128 bytes of the file and starts with TAG; files shorter
		 * than 129 bytes give false. Any I/O error is logged and also gives false.
		 */
		public boolean isID3V1Exists(String path) {
			boolean result = false;
			RandomAccessFile raFile = null;
			try {
				raFile = new RandomAccessFile(path, "r");
				if (raFile.length() < 129) {
					AppLog.debug("MP3ID3Modify:isID3V1Exists, file too short");
					return result;
				}
				raFile.seek(raFile.length() - 128);
				byte[] bytes = new byte[3];
				if (raFile.read(bytes, 0, 3) != 3) {
					AppLog.debug("MP3ID3Modify:isID3V1Exists, read file failed.");
					return result;
				}
				String header = new String(bytes, 0, 3, "UTF-8");
				if (header.equals("TAG"))
					result = true;
			} catch (Exception e) {
				AppLog.error("MP3ID3Modify:isID3V1Exists exception:" + e);
			} finally {
				try {
					raFile.close();
				} catch (Exception e) {

				}
			}
			return result;
		}

		/**
		 * An ID3v2 tag opens the file with a 10-byte header starting with ID3, and only those
		 * three marker bytes are compared. A file shorter than 10 bytes, a short read or an error
		 * gives false.
		 */
		public boolean isID3V2Exists(String path) {
			boolean result = false;
			RandomAccessFile raFile = null;
			try {
				raFile = new RandomAccessFile(path, "r");
				if (raFile.length() < 10) {
					AppLog.debug("MP3ID3Modify:isID3V2Exists, file too short");
					return result;
				}
				byte[] bytes = new byte[10];
				if (raFile.read(bytes, 0, 10) != 10) {
					AppLog.debug("MP3ID3Modify:isID3V2Exists, read file failed.");
					return result;
				}
				String header = new String(bytes, 0, 3, "UTF-8");
				if (header.equals("ID3"))
					result = true;
			} catch (Exception e) {
				AppLog.error("MP3ID3Modify:isID3V2Exists exception:" + e);
			} finally {
				try {
					raFile.close();
				} catch (Exception e) {

				}
			}
			return result;
		}

		/**
		 * Overwrites the 30-byte title field of an existing ID3v1 tag. It does not check for TAG
		 * itself, so setName calls it only after isID3V1Exists.
		 */
		public void setID3V1Name(String path, String name) {
			if (name == null) {
				return;
			}
			RandomAccessFile raFile = null;
			try {
				raFile = new RandomAccessFile(path, "rw");
				// length - 125 skips the three TAG bytes of the 128-byte tag, so bytes 0 to 29
				// hold the title and the rest of the tag is written back unchanged.
				raFile.seek(raFile.length() - 125);
				byte[] bytes = new byte[125];
				if (raFile.read(bytes, 0, 125) != 125) {
					return;
				}
				// The name is GBK-encoded and cut at 30 bytes. A shorter name is zero-padded, e.g.
				// 12 bytes of name leave bytes 12 to 29 as zero.
				byte[] nameBytes = name.getBytes("GBK");
				int i = 0, e = nameBytes.length;
				while (i < e && i < 30) {
					bytes[i] = nameBytes[i];
					++i;
				}
				while (i < 30) {
					bytes[i] = 0;
					++i;
				}
				// The read moved the pointer to the end of the file, so it must seek back before
				// writing.
				raFile.seek(raFile.length() - 125);
				raFile.write(bytes, 0, 125);
			} catch (Exception e) {
				AppLog.error("MP3ID3Modify:setID3V1Name exception:" + e);
			} finally {
				try {
					raFile.close();
				} catch (Exception e) {

				}
			}
		}

		/**
		 * Replaces the TIT2 frame of an ID3v2 tag. It writes a new file named path + name holding
		 * the updated header, the frames and the rest of the audio, then deletes the original and
		 * renames the new file onto its path. Nothing is written when no TIT2 frame appears before
		 * padding or the end of the tag.
		 */
		public void setID3V2Name(String path, String name) {
			if (name == null) {
				return;
			}
			RandomAccessFile raFile = null;
			RandomAccessFile raFile_W = null;
			try {
				raFile = new RandomAccessFile(path, "rw");
				byte[] bytes = new byte[10];
				if (raFile.read(bytes, 0, 10) != 10) {
					AppLog.debug("MP3ID3Modify:setID3V2Name, read file header failed.");
					return;
				}

				// The tag size in header bytes 6 to 9 uses 7 bits per byte, most significant
				// first: bytes 0, 0, 2, 1 give 2 * 128 + 1 = 257.
				int TotalSize = 0;
				for (int t = 6; t <= 9; ++t) {
					TotalSize <<= 7;
					TotalSize += (bytes[t] & 0x7F);
				}

				AppLog.debug("Total Size:" + String.valueOf(TotalSize));
				// The buffer receives TotalSize bytes from offset 0, header included. After this
				// read the file pointer sits at TotalSize, where the final copy loop resumes.
				byte[] bt_temp = new byte[TotalSize + 10];
				raFile.seek(0);
				if (raFile.read(bt_temp, 0, TotalSize) != TotalSize) {
					AppLog.debug("MP3ID3Modify:setID3V2Name, read file failed.");
					return;
				}
				int p_ptr = 10;
				while (p_ptr < TotalSize) {
					// A zero byte where a frame id should be marks padding and ends the frame
					// walk.
					if (bt_temp[p_ptr] == 0)
						break;
					// Each frame has a 4-byte id, a 4-byte size and 2 flag bytes, followed by that
					// many bytes of content.
					String t_str = new String(bt_temp, p_ptr, 4, "UTF-8");
					AppLog.debug("MP3ID3Modify:setID3V2Name, tagFrame Name:" + t_str);
					int OldTagFrameSize;
					if (t_str.equalsIgnoreCase("TIT2")) {
						AppLog.debug("MP3ID3Modify:setID3V2Name, Find Name TagFrame, Off: " + String.valueOf(p_ptr));
						byte[] nameBytes = name.getBytes("GBK");
						int newTagFrameSize = nameBytes.length;
						// Frame sizes are plain 32-bit big-endian values, unlike the 7-bit header
						// size.
						OldTagFrameSize = ((((bt_temp[p_ptr + 4] & 0xFF) << 24) + ((bt_temp[p_ptr + 5] & 0xFF) << 16)) + ((bt_temp[p_ptr + 6] & 0xFF) << 8) + (bt_temp[p_ptr + 7] & 0xFF));
						AppLog.debug("TagFrame Size: " + String.valueOf(OldTagFrameSize));
						AppLog.debug("TagFrame New Size: " + String.valueOf(newTagFrameSize));
						// One extra byte covers the zero encoding byte written before the name, so
						// a 6-byte name gives a frame size of 7.
						newTagFrameSize++;
						bt_temp[p_ptr + 4] = (byte) (newTagFrameSize >> 24);
						bt_temp[p_ptr + 5] = (byte) (newTagFrameSize >> 16);
						bt_temp[p_ptr + 6] = (byte) (newTagFrameSize >> 8);
						bt_temp[p_ptr + 7] = (byte) newTagFrameSize;
						// The header size changes by the frame's size difference and is re-encoded
						// 7 bits per byte from byte 9 back to byte 6. A 257-byte tag whose title
						// frame grows from 5 to 7 bytes becomes 259.
						int newTotalSize = TotalSize + newTagFrameSize - OldTagFrameSize;
						AppLog.debug("new Total Size:" + String.valueOf(newTotalSize));
						for (int t = 9; t >= 6; --t) {
							bt_temp[t] = (byte) (newTotalSize & 0x7F);
							newTotalSize >>= 7;
						}
						// p_ptr now points past this frame's header, so the first write copies the
						// tag header, all earlier frames and the updated frame header.
						p_ptr += 10;
						// insert the new tag frame
						raFile_W = new RandomAccessFile(path + name, "rw");
						raFile_W.write(bt_temp, 0, p_ptr);
						byte zero = 0;
						raFile_W.write(new byte[] { zero }, 0, 1);
						raFile_W.write(nameBytes, 0, nameBytes.length);
						// The old frame content is skipped, and the rest of the buffered tag, up
						// to TotalSize, is copied after the new content.
						p_ptr += OldTagFrameSize;
						OldTagFrameSize = TotalSize - p_ptr;
						raFile_W.write(bt_temp, p_ptr, OldTagFrameSize);

						// copy the remain
						while (true) {
							// The file beyond the buffered tag is copied in 4096-byte chunks from
							// raFile's current position. At end of file both files are closed, the
							// original is deleted and the new file is renamed onto its path.
							byte[] temp = new byte[4096];
							int S_Count = raFile.read(temp, 0, 4096);
							AppLog.debug("Readed Bytes: " + String.valueOf(S_Count));
							if (S_Count <= 0) {
								raFile.close();
								raFile_W.close();
								File old = new File(path);
								old.delete();
								File newf = new File(path + name);
								newf.renameTo(old);
								break;
							}
							raFile_W.write(temp, 0, S_Count);
						}
						// Only the first TIT2 frame is replaced.
						break;
					} else {
						OldTagFrameSize = ((((bt_temp[p_ptr + 4] & 0xFF) << 24) + ((bt_temp[p_ptr + 5] & 0xFF) << 16)) + ((bt_temp[p_ptr + 6] & 0xFF) << 8) + (bt_temp[p_ptr + 7] & 0xFF));
						AppLog.debug("TagFrame Size: " + String.valueOf(OldTagFrameSize));
					}
					// Advances to the next frame header: 10 header bytes plus the frame's content
					// size.
					p_ptr += (10 + OldTagFrameSize);
				}
			} catch (Exception e) {
				AppLog.error("MP3ID3Modify:setID3V2Name exception:" + e);
			} finally {
				// Closing is tried for both handles, and any exception, including one from a
				// handle left null, is ignored.
				try {
					raFile.close();
					raFile_W.close();
				} catch (Exception e) {

				}
			}
		}

		/**
		 * Updates each tag version present, ID3v1 first. Both can be rewritten for one file, and
		 * the headers alone decide, whatever the media type.
		 */
		public void setName(String path, String name) {
			if (isID3V1Exists(path)) {
				AppLog.debug("MP3ID3Modify::setName, ID3V1 exist.");
				setID3V1Name(path, name);
			}
			if (isID3V2Exists(path)) {
				AppLog.debug("MP3ID3Modify::setName, ID3V2 exist.");
				setID3V2Name(path, name);
			}
		}
	}

	/**
	 * Parses date with the pattern in the default time zone and returns epoch milliseconds, or 0
	 * when parsing fails. Only ParseException is caught, so a null date passes an exception to the
	 * caller.
	 */
	public long parseDate(String date, String pattern) {
		long result = 0;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			Date d = sdf.parse(date);
			result = d.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Applies a move, rename or tag edit to the file and its MediaStore row. A path different from
	 * the stored one moves the file there; otherwise a title renames it within its folder, keeping
	 * the extension. The row's title, display name, path and bucket or audio fields are then
	 * updated, and the result sums the rows changed. A failure to create the target folder or to
	 * rename throws a checked exception unchecked.
	 */
	@Override
	public int update(MediaFileInfo item) {
		AppLog.debug("MediaItemManager:update");
		String sid = item.getId();
		// An item without an id maps to no row and gives 0.
		if (sid == null) {
			AppLog.error("MediaItemManager:update, item id is null");
			return 0;
		}
		int res = 0;
		Uri uri = ContentUris.withAppendedId(getExternalUri(), item.getId_long());
		AppLog.debug("MediaItemManager:update, file Uri:" + uri.toString());
		String old_path = getDataPath(uri);
		if (old_path == null) {
			AppLog.error("MediaItemManager:update, old path is null");
			return 0;
		}
		// A row whose file is gone is not updated at all.
		File old_file = new File(old_path);
		if (!old_file.exists()) {
			AppLog.error("MediaItemManager:update, old file does Not exist");
			return 0;
		}
		AppLog.debug("MediaItemManager:update, path:" + item.path);
		AppLog.debug("MediaItemManager:update, title:" + item.title);
		AppLog.debug("MediaItemManager:update, size:" + item.size);

		// file the item is moved or renamed to
		File newFile = null;
		// Move case: the new title is the full file name of the target, extension included, and
		// missing parent folders are created first.
		if (item.path!=null && (!item.path.equals(old_path))){
			newFile = new File(item.path);
			item.title = newFile.getName();
			File outDir = newFile.getParentFile();
			if (!outDir.exists() && !outDir.mkdirs()){
				throw sneakyThrow(new Exception( "create dir is fail"));
			}
		}else if (item.title!=null){
			// Title-only case: the current extension is kept, so title New on song.mp3 gives
			// New.mp3 in the same folder. A title that yields the current name leaves newFile
			// null, and nothing is renamed.
			String old_title_ext = old_file.getName();
			AppLog.debug("MediaItemManager::update, new name: " + item.title);
			AppLog.debug("MediaItemManager::update, old path: " + old_path);
			MP3ID3Modify id3 = new MP3ID3Modify();
			// Tags are rewritten at the old path before the rename below moves the file.
			id3.setName(old_path, item.title);
			int pos = old_title_ext.lastIndexOf('.');
			String newTitle = item.title;
			if (pos > 0) {
				newTitle += old_title_ext.substring(pos,
						old_title_ext.length());
			}
			if (!old_title_ext.equals(newTitle)) {
				item.path = old_file.getParent() + File.separator + newTitle;
				newFile = new File(item.path);
			}
			item.title = newTitle;
		}

		// rename the file
		boolean isRename = item.path!=null && (!item.path.equalsIgnoreCase(old_path));
		// isRename compares paths case-insensitively, so a change only in letter case moves no
		// file and stores no new path, though the title is still written.
		if (newFile!=null &&  isRename){
			AppLog.debug("MediaItemManager::update, rename");
			if (!old_file.renameTo(newFile)){
				throw sneakyThrow(new Exception("rename file is fail"));
			}
		}
		
		// update db
		if (item.title!=null){
			// TITLE drops the text after the last dot, while DISPLAY_NAME keeps it: New.mp3 gives
			// title New and display name New.mp3. A name whose only dot is its first char stays
			// whole.
			String dest_title = item.title;
			String title = dest_title;
			int pos = dest_title.lastIndexOf('.');
			if (pos > 0) {
				title = dest_title.substring(0, pos);
			}
			ContentValues values = new ContentValues();
			values.put(MediaColumns.TITLE, title);
			values.put(MediaColumns.DISPLAY_NAME, dest_title);
			// The path column changes only when the file was actually renamed or moved.
			if (isRename){
				values.put(MediaColumns.DATA, item.path);
			}
			// Audio rows also take the album and artist when given. Image and video rows instead
			// get a new bucket when their parent folder changed.
			if (item instanceof AudioInfo){
				AudioInfo audio = (AudioInfo) item;
				if (audio.album != null)
					values.put(AudioColumns.ALBUM, audio.album);
				if (audio.artist != null)
					values.put(AudioColumns.ARTIST, audio.artist);

				try{
					// On devices of the manufacturer checked here, a renamed audio file also gets
					// its path and title written into that vendor's playlist item table, matched
					// by the old path. Those rows add to the result, and any error there is
					// ignored.
					if (isRename && "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)){
						//also change the playlistsitem path
						Uri playlistUri = Uri.parse("content://EmotionMedia/playlistitem");
						ContentValues values1 = new ContentValues();
						values1.put("title",title);
						values1.put("_data", item.path);
						String where_t = "_data=?";
						String[] where_arg_t = new String[] {old_path};
						res += contentResolver.update(playlistUri, values1, where_t, where_arg_t);
					}
				}catch(Exception e){
					
				}
			}else if (newFile!=null){
				// moved to another folder: update the bucket
				File new_parent_obj = newFile.getParentFile();
				String old_parent = old_file.getParent();
				String new_parent = newFile.getParent();
				// The bucket id is the hashCode of the lower-cased folder path, the same formula
				// as BucketIdResolver.hashDirBucketId. The bucket name is the folder's own name.
				if (!new_parent.equals(old_parent)){
					int bucketID = new_parent.toLowerCase().hashCode();
					String bucketName = new_parent_obj.getName();
					if (item instanceof PhotoInfo){
						values.put(Images.Media.BUCKET_ID, bucketID);
						values.put(Images.Media.BUCKET_DISPLAY_NAME, bucketName);
					}else if (item instanceof VideoInfo){
						values.put(Video.Media.BUCKET_ID, bucketID);
						values.put(Video.Media.BUCKET_DISPLAY_NAME, bucketName);
					}
				}
			}
			// The main row update adds its count to any playlist rows updated above.
			res += contentResolver.update(uri, values, null, null);
			
			// update the playlists of the Samsung music application
			try{
				// On devices of the manufacturer checked here, every playlist member pointing at
				// the old path gets the new path and the row's _data_hashcode value. Errors are
				// printed, and these member updates are not added to the result.
				if (Build.MANUFACTURER.equalsIgnoreCase("Samsung")){
					String samsungPath = "_data=?";
					// This lookup runs after the main update, so the row already carries item.path
					// in _data.
					Cursor cursor = contentResolver.query(uri, new String[]{"_data_hashcode"},samsungPath, new String[] { String.valueOf(item.path) }, null);
					String hashcode = null;
					if (cursor!=null && cursor.moveToFirst()){
						hashcode = cursor.getString(0);
					}
					cursor.close();
				     
					Uri playListUri = Uri.parse("content://media/external/audio/music_playlists");
					cursor = contentResolver.query(playListUri, new String[] { "_id" }, null, null, null);
					if (cursor!=null && cursor.moveToFirst()){
						do{
						  // The members of each playlist sit under music_playlists/id/members.
						  Uri uri2 = Uri.parse(String.format("content://media/external/audio/music_playlists/%d/members", new Object[] { Long.valueOf(cursor.getLong(0)) }));
						  ContentValues values2 = new ContentValues();
						  values2.put("audio_data", item.path);
						  values2.put("audio_data_hashcode", hashcode);
						  String samsungPath1 = "audio_data = ?";
						  contentResolver.update(uri2, values2, samsungPath1, new String[] { old_path });
						}while (cursor.moveToNext());
						cursor.close();
					}	
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
			return res;
		}
		
		// Reached only when item.title is null, which happens only when the path is unchanged and
		// no title was given; nothing changes and 0 is returned.
		return res;
	}

	/** Throws a checked exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Type erasure makes the cast to T unchecked, so the checked exception escapes a method
		// that declares none. The RuntimeException return type lets callers write throw
		// sneakyThrow(...), and the method never returns.
		throw (T) thrown;
	}
	
}
