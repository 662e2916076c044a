package app.common

import app.collections3.ListenerSet

/**
 * класс для итеративного перебора
 */
class ForEachHelper<T> : ListenerSet<T>() {
    /**
     * One iterator is reused, so forEachItem must not be nested or run from two threads at once.
     */
    private val iterator: ListenerSet.ListenerIterator<T>  = createIterator()
    /**
     * это чтобы я мог перебирать лямбдами, а не вот этими вот Iterators
     */
    fun forEachItem(block: (T) -> Unit) {
        // Reset first so each walk starts from the beginning of the set.
        iterator.reset()
        while (iterator.hasNext()) {
            block(iterator.next())
        }
    }
}
