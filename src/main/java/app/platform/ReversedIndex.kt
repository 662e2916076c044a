/*
 * Mirrors page indices both ways, so with five pages index 0 maps to 4 and back.
 */
package app.platform

class ReversedIndex(private val getCount: () -> Int) : PagesMapper {

    override fun toReversedIndex(index: Int): Int {
        return getCount() - 1 - index
    }

    override fun fromReversedIndex(reversedIndex: Int): Int {
        return getCount() - 1 - reversedIndex
    }
}
