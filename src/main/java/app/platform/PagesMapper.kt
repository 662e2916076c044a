package app.platform

/** Maps page positions to and from the order the pages are shown in (reversed for right-to-left reading). */
interface PagesMapper {

    fun toReversedIndex(index: Int): Int

    fun fromReversedIndex(reversedIndex: Int): Int
}
