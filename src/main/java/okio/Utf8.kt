/*
 * Converts between strings and byte arrays using UTF-8 in both directions.
 */
package okio

fun String.toUtf8ByteArray(): ByteArray = toByteArray(Charsets.UTF_8)

fun ByteArray.toUtf8String(): String = String(this, Charsets.UTF_8)
