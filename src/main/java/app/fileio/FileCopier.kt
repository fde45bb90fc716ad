/*
 * Copies the data behind a content Uri into a file path, creating parent folders as needed, and
 * returns whether the target ends up holding it. The source stream comes from the Context's
 * ContentResolver and is copied in fixed chunks into a FileOutputStream. Both streams are closed
 * through closeQuietly whether the copy succeeds or fails.
 */
package app.fileio

import android.content.Context
import android.net.Uri
import com.cydalin.common.util.Logger
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileCopier {
    fun copyFileFromWA(
        context: Context, uri: Uri, targetFilePath: String,
        reCopyOrNot: Boolean
    ): Boolean {
        // Stays true once the copy has finished, so a failure while closing still reports success
        var copied = false
        try {
            val inputStream = context.contentResolver.openInputStream(uri) ?: return false
            var fos: FileOutputStream? = null
            try {
                val file = File(targetFilePath)
                if (file.exists()) {
                    // An existing target is left alone and reported as copied unless reCopyOrNot
                    // asks for it to be overwritten.
                    if (reCopyOrNot) {
                        file.delete()
                    } else {
                        return true
                    }
                } else {
                    // Removing the file name from the path leaves its parent folder, e.g.
                    // /a/b/c.txt gives /a/b/.
                    val dir = File(targetFilePath.replace(file.name, ""))
                    dir.mkdirs()
                }
                file.createNewFile()
                fos = FileOutputStream(targetFilePath)
                val temp = ByteArray(10 * 1024)
                var i: Int
                // read returns how many bytes it put into the 10240-byte buffer, or -1 at end of
                // stream, and only that many bytes are written.
                while ((inputStream.read(temp).also { i = it }) != -1) {
                    fos.write(temp, 0, i)
                }
                com.cydalin.common.util.Logger.d("copyFileFromWA", "success ")
                copied = true
                return true
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                closeQuietly(fos)
                closeQuietly(inputStream)
            }
        } catch (e: Exception) {
            com.cydalin.common.util.Logger.error(
                "DocumentFileHelper",
                "copyFileFromWA copy file error:$e"
            )
            return copied
        }
        // Reached only after an IOException in the inner block, so it reports failure.
        return false
    }

    private fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
