/*
 * Reads file metadata through java.nio without following symbolic links, returning null for paths
 * the file system rejects and null for any zero file time.
 */
package okio

import java.io.IOException
import java.nio.file.FileSystemException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.attribute.BasicFileAttributes
import java.nio.file.attribute.FileTime
import okio.Path.Companion.toOkioPath

internal class NioSystemFileSystem : FileSystem() {
  @Throws(IOException::class)
  override fun metadataOrNull(path: Path): FileMetadata? {
    val nioPath = path.toNioPath()
    // FileSystemException covers missing files and turns them into null, while other IOExceptions
    // propagate to the caller.
    val attributes = try {
      Files.readAttributes(nioPath, BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)
    } catch (e: FileSystemException) {
      return null
    }
    // The link target is read only for symbolic links, then converted to an okio path.
    val symlinkTarget = if (attributes.isSymbolicLink) {
      Files.readSymbolicLink(nioPath)
        .toOkioPath()
    } else {
      null
    }

    return FileMetadata(
      isRegularFile = attributes.isRegularFile,
      isDirectory = attributes.isDirectory,
      symlinkTarget = symlinkTarget,
      size = attributes.size(),
      createdAtMillis = attributes.creationTime()?.fileTimeToMillis(),
      lastModifiedAtMillis = attributes.lastModifiedTime()?.fileTimeToMillis(),
      lastAccessedAtMillis = attributes.lastAccessTime()?.fileTimeToMillis()
    )
  }

  fun FileTime.fileTimeToMillis(): Long? {
    val millis = toMillis()
    // A time of exactly zero epoch milliseconds is reported as unknown.
    if (millis == 0L) return null
    return millis
  }

  override fun toString() = "NioSystemFileSystem"
}
