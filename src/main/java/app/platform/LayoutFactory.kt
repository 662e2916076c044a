package app.platform

/** The left-to-right page order: positions are shown in their own order. */
object LayoutFactory : PagesMapper {

    override fun toReversedIndex(index: Int): Int = index

    override fun fromReversedIndex(reversedIndex: Int): Int = reversedIndex
}
