package iterators

/**
 * Returns a read-only iterator over the elements of this collection.
 */
fun <E> IndexedCollection<E>.iterator(): Iterator<E> {
    return object : Iterator<E> {
        var index = 0

        /**
         * next() skips the bound check; past the end, get decides.
         */
        override fun hasNext(): Boolean = index < size()

        override fun next(): E = get(index++)
    }
}
