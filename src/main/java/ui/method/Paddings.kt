/*
 * Integer padding for four sides, each defaulting to 0, compared and hashed on all four values.
 */
package ui.method

class Paddings(
    private val left: Int = 0,
    private val right: Int = 0,
    private val top: Int = 0,
    private val bottom: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Paddings) return false

        if (left != other.left) return false
        if (right != other.right) return false
        if (top != other.top) return false
        if (bottom != other.bottom) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: Paddings(1, 2, 3, 4) hashes to ((1*31+2)*31+3)*31+4 = 31810, and the all-zero
        // default hashes to 0.
        var result = left
        result = 31 * result + right
        result = 31 * result + top
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String {
        return "Paddings(left=$left, right=$right, top=$top, bottom=$bottom)"
    }
}
