/*
 * Static helpers that copy files, split paths into name and extension, pick a non-clashing file
 * name in a folder, format byte counts, and read external storage space through StatFs.
 * getUniquePath builds on getFileExtension and getFileNameWithoutExtension, and both of those
 * start from getFileName.
 */
package com.prirara.common.files;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

/**
 * 文件工具类(文件拷贝，取扩展名、文件名,指定路径下唯一文件。)
 */

public abstract class FileUtils {

	private static String rootPath = Environment
			.getExternalStorageDirectory().getPath();

	/**
	 * These are powers of 1024: 2^40, 2^30, 2^20 and 2^10, and formatFileSize compares sizes
	 * against them.
	 */
	public static long TERABYTE = 0x10000000000L;
	public static long GIGABYTE = 0x40000000L;
	public static long MEGABYTE = 0x100000L;
	public static long KILOBYTE = 1024L;

	/**
	 * 文件拷贝
	 */
	public static boolean copyFile(String srcFilePath, String destFilePath) {
		File srcFile = null;
		InputStream fis = null;
		FileOutputStream fos = null;
		byte[] buf = null;
		boolean result = false;
		try {
			srcFile = new File(srcFilePath);
			if (srcFile.exists()) {
				fis = new FileInputStream(srcFilePath);
				File destFile = new File(destFilePath);
				File destDir = destFile.getParentFile();
				// A bare file name has no parent, so nothing is created and the copy lands
				// relative to the working directory.
				if (destDir != null) {
					if (!destDir.exists()) {
						destDir.mkdirs();
					}
				}

				// Any existing destination is removed and recreated, so writing starts from an
				// empty file.
				if (destFile.exists()) {
					destFile.delete();
				}
				destFile.createNewFile();
				fos = new FileOutputStream(destFile);
				buf = new byte[1444];
				int len = 0;
				// Only len bytes are written each pass, so a short final read is not padded with
				// stale buffer bytes.
				while ((len = fis.read(buf)) != -1) {
					fos.write(buf, 0, len);
				}
				result = true;
			} else {
				result = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		} finally {
			// Each stream is closed in its own try, so an error closing the input still lets the
			// output close.
			try {
				if (fis != null) {
					fis.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return result;
	}

	/**
	 * 唯一命名指定文件夹下的文件
	 */
	public static String getUniquePath(String srcFolderPath, String srcFileName) {

		String extension = getFileExtension(srcFileName);
		String fileNameWithout = getFileNameWithoutExtension(srcFileName);

		// For example, if a.txt exists the loop tries a(1).txt, then a(2).txt, and so on until a
		// name is free.
		String fileName = String.format("%s.%s", fileNameWithout, extension);
		File file = new File(srcFolderPath, fileName);
		int i = 1;
		while (file.exists()) {
			fileName = String.format("%s(%d).%s", fileNameWithout, i++,
					extension);
			file = new File(srcFolderPath, fileName);
		}
		return file.getPath();
	}

	/**
	 * 获取指定路径文件名的扩展名
	 */
	public static String getFileExtension(String srcFilePath) {
		String extension = "";
		String fileName = getFileName(srcFilePath);
		if (fileName != null && fileName.length() > 0) {
			int i = fileName.lastIndexOf('.');

			// The dot must exist and must not be the last character, so "archive." gives "" and
			// ".bashrc" gives "bashrc".
			if (i > -1 && i < (fileName.length() - 1)) {
				extension = fileName.substring(i + 1);
			}
		}
		return extension;
	}

	/**
	 * 根据路劲取文件名
	 */
	public static String getFileName(String srcFilePath) {
		String result = "";
		if (srcFilePath != null && srcFilePath.length() > 0) {
			int i = srcFilePath.lastIndexOf('/');

			// The backslash is searched only when there is no forward slash, so "dir\a/b" gives
			// "b".
			if (i < 0) {
				i = srcFilePath.lastIndexOf('\\');
			}

			// A trailing separator fails this test, so "dir/" is returned whole.
			if (i > -1 && i < (srcFilePath.length() - 1)) {
				result = srcFilePath.substring(i + 1);
			} else {
				result = srcFilePath;
			}
		}
		return result;
	}

	/**
	 * 获取文件名(包含地址的不算)
	 */
	public static String getFileNameWithoutExtension(String srcFilePath) {
		String filename = getFileName(srcFilePath);
		String result = null;
		if (filename != null && filename.length() > 0) {
			int dot = filename.lastIndexOf('.');
			// "photo.jpg" gives "photo", but ".bashrc" gives "" because the dot sits at index 0.
			if ((dot > -1) && (dot < (filename.length() - 1))) {
				result = filename.substring(0, dot);
			} else {
				result = filename;
			}
		} else {
			result = "";
		}
		return result;
	}

	public static String formatFileSize(long size) {
		String value;
		String unit;
		int exp;
		try {
			// The tests are strict, so exactly 1024 prints "1,024 B", while 1536 takes exp 1 and
			// prints "1.5 kB" with one decimal at most.
			if (size > TERABYTE) {
				exp = 4;
				unit = "TB";
			} else if (size > GIGABYTE) {
				exp = 3;
				unit = "GB";
			} else if (size > MEGABYTE) {
				exp = 2;
				unit = "MB";
			} else if (size > KILOBYTE) {
				exp = 1;
				unit = "kB";
			} else {
				exp = 0;
				unit = "B";
			}

			DecimalFormat df = new DecimalFormat("#,##0.#");
			value = df.format(size / Math.pow(1024, exp));
			return value + " " + unit;
		} catch (Exception e) {
			return "B";
		}
	}

	public static long getAvailable() {
		try {
			File sdcard = new File("/sdcard");
			if (sdcard.exists()) {
				StatFs sf = new StatFs(sdcard.getPath());
				// Both StatFs values are ints, so the cast widens before multiplying, and a
				// product above 2 GiB does not wrap.
				return (long) sf.getAvailableBlocks() * sf.getBlockSize();
			}
		} catch (Exception e) {

		}
		return 0;
	}

	public static long getAvailableStore() {
		String rootPath = Environment.getExternalStorageDirectory().getPath();
		if (rootPath == null) {
			return 0;
		}

		StatFs statFs = new StatFs(rootPath);
		long blockSize = statFs.getBlockSize();
		long blockCount = statFs.getBlockCount();
		long availableCount = statFs.getAvailableBlocks();
		// blockSize is already long, so this product uses long arithmetic.
		return availableCount * blockSize;
	}

	public static File getSDCardDir() {
		String rootPath = Environment.getExternalStorageDirectory().getPath();
		return new File(rootPath);
	}

	public static long getTotalMemory() {
		String rootPath = Environment.getExternalStorageDirectory().getPath();
		if (rootPath == null) {
			return 0;
		}

		StatFs statFs = new StatFs(rootPath);
		long blockSize = statFs.getBlockSize();
		long blockCount = statFs.getBlockCount();
		// The result is the total capacity of the external storage volume in bytes.
		return blockSize * blockCount;
	}
}
