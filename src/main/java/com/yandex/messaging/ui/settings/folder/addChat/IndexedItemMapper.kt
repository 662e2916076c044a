/*
 * Turns a list and a transform into an index-to-value function: calling it with index i returns
 * transform(items[i]), and an out-of-range index throws.
 */
package com.yandex.messaging.ui.settings.folder.addChat

internal class IndexedItemMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    fun mapAt(index: Int): Any? {
        val source = items[index]
        return transform(source)
    }

    override fun invoke(index: Int): Any? {
        return mapAt(index)
    }
}
