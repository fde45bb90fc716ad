package selection

/**
 * An item of a list that may also hold native ads: the position an ad row takes, -1 for none.
 */
interface Selectable {
    var nativeAdPosition: Int
}
