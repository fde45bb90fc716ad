/*
 * Copies a collection into an array without trusting the reported size. Each function allocates
 * for size first. If the iterator yields more elements, the array grows by about 1.5x; if it
 * yields fewer, the result is trimmed. a always builds a fresh Object array. b reuses the caller's
 * array when it is large enough and otherwise allocates one of the same component type.
 */
@file:JvmName("q_2")

package kotlin.jvm.internal

private const val MAX_SIZE = 2147483645
private val EMPTY = arrayOfNulls<Any>(0)

fun <T> a(collection: Collection<T>): Array<Any?> {
    val size = collection.size
    // Every empty result returns this one shared zero-length array.
    if (size == 0) return EMPTY

    val it = collection.iterator()
    if (!it.hasNext()) return EMPTY

    // size is only a starting capacity, since iteration may yield a different count.
    var result = arrayOfNulls<Any>(size)
    var i = 0

    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) {
                return result
            }

            // Growth is ceil(1.5*i), for example i=10 gives 31 ushr 1 = 15; ushr keeps an
            // overflowed product from turning negative.
            var newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) { // overflow
                // Once growth cannot exceed i, capacity is clamped to MAX_SIZE; if i already
                // reached it, allocation fails with OutOfMemoryError.
                if (i >= MAX_SIZE) {
                    throw OutOfMemoryError()
                }
                newSize = MAX_SIZE
            }
            result = result.copyOf(newSize)
        } else if (!it.hasNext()) {
            return result.copyOf(i)
        }
    }
}

fun <T> b(collection: Collection<T>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) {
            // For an empty collection, a null in slot 0 of a non-empty caller array marks that no
            // elements were written.
            array[0] = null
        }
        return array
    }

    val it = collection.iterator()
    if (!it.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }

    // reuse the given array when it is large enough, else allocate one of the same component type
    @Suppress("UNCHECKED_CAST")
    var result = if (size <= array.size) {
        array
    } else {
        // A new array created with the caller's component type keeps that runtime type, so callers
        // can cast the result back.
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) {
                return result
            }

            var newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) { // overflow
                if (i >= MAX_SIZE) {
                    throw OutOfMemoryError()
                }
                newSize = MAX_SIZE
            }
            result = java.util.Arrays.copyOf(result, newSize)
        } else if (!it.hasNext()) {
            if (result === array) {
                // Only the slot right after the last element is nulled; any later slots keep their
                // old contents.
                array[i] = null // null-terminate
                return array
            }
            return java.util.Arrays.copyOf(result, i)
        }
    }
}
