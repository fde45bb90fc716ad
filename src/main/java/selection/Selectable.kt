package selection

/**
 * An item of a list that may also hold native ads: the position an ad row takes, -1 for none.
 * An item that holds an ad position (isEligible) is an ad row, which list adapters leave unbound.
 */
interface Selectable {
    var nativeAdPosition: Int

    val isEligible: Boolean
        get() = nativeAdPosition >= 0
}
