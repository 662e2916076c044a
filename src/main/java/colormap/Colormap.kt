/*
 * Holds an array of colors with optional matching positions, compared and hashed by array content
 * rather than identity.
 */
package colormap

/** Колормап */
class Colormap(
    val colors: IntArray,
    val positions: FloatArray? = null,
) {

    init {
        // When positions are given, there must be exactly one per color; otherwise require throws
        // IllegalArgumentException.
        require(colors.size == (positions?.size ?: colors.size))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Colormap

        if (!colors.contentEquals(other.colors)) return false
        if (!positions.contentEquals(other.positions)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = colors.contentHashCode()
        result = 31 * result + positions.contentHashCode()
        return result
    }

    companion object {
        @JvmField
        val EMPTY = Colormap(colors = intArrayOf())
    }
}
