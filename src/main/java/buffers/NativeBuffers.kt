/*
 * Allocates direct buffers in native byte order, sizing float buffers at four bytes per element.
 */
package buffers

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

fun allocateByteBuffer(size: Int): ByteBuffer =
    ByteBuffer
        .allocateDirect(size)
        .order(ByteOrder.nativeOrder())
        .also { it.limit(it.capacity()) }

fun allocateFloatBuffer(size: Int): FloatBuffer =
    allocateByteBuffer(size * 4) // 4 bytes per float
        .asFloatBuffer()
