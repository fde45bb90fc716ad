package datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * A [CorruptionHandler] which accepts a function that produces new data to replace the [CorruptionException]
 */
class DataStoreCorruptionHandler(
    private val produceNewData: (CorruptionException) -> Any,
) : CorruptionHandler<Any> {
    override suspend fun handleCorruption(ex: CorruptionException): Any {
        // The returned value becomes the replacement data. An exception thrown here propagates out
        // of handleCorruption.
        return produceNewData.invoke(ex)
    }
}
