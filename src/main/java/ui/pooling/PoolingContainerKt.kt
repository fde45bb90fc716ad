package ui.pooling

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.customview.poolingcontainer.R

private val PoolingContainerListenerHolderTag = R.id.pooling_container_listener_holder_tag

/**
 * Disposes the pooling container holder of every view in the tree rooted at this view.
 */
fun View.disposeViewTree() {
    // allViews yields this view itself and every descendant, so the root's holder is disposed too.
    // A view without a holder gets an empty one created just to be disposed.
    allViews.forEach { view ->
        getOrCreateHolder(view).dispose()
    }
}

/**
 * Disposes the pooling container holders of this group's direct children.
 */
fun ViewGroup.disposeGroupTree() {
    // Only direct children are visited; grandchildren keep their holders.
    children.forEach { view ->
        getOrCreateHolder(view).dispose()
    }
}

/**
 * Returns the holder stored in the view's tag, creating and storing a new one if absent.
 */
fun getOrCreateHolder(
    view: View
): PoolingContainerHolder {
    val h = view.getTag(PoolingContainerListenerHolderTag) as PoolingContainerHolder?
    if (h != null) {
        return h
    }
    val holder = PoolingContainerHolder()
    // Storing the new holder makes later lookups return this same instance.
    view.setTag(PoolingContainerListenerHolderTag, holder)
    return holder
}

/**
 * Marks whether this view acts as a pooling container.
 */
fun View.setPoolingContainer(isPoolingContainer: Boolean) {
    // Stored as a Boolean tag under its own id, separate from the holder tag.
    this.setTag(IsPoolingContainerTag, isPoolingContainer)
}

private val IsPoolingContainerTag = R.id.is_pooling_container_tag
