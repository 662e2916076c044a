/*
 * Gives an indicator item's size either as a rounded rectangle or as a circle; width and height
 * are derived for both.
 */
package layout.spacing

sealed class ItemSize {

    /**
     * Fields are var, so equals and hashCode follow the current values; mutating an instance used
     * as a map key changes its hash.
     */
    data class RoundedRectSize(
        var itemWidth: Float,
        var itemHeight: Float,
        var cornerRadius: Float,
    ) : ItemSize() {

        override fun toString(): String {
            return "RoundedRect(itemWidth=$itemWidth, itemHeight=$itemHeight, cornerRadius=$cornerRadius)"
        }
    }

    class CircleSize(var radius: Float) : ItemSize() {

        /**
         * Returns a new CircleSize and leaves this one unchanged.
         */
        fun withRadius(radius: Float) = CircleSize(radius)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CircleSize) return false

            if (radius.compareTo(other.radius) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            return radius.hashCode()
        }

        override fun toString(): String {
            return "Circle(radius=$radius)"
        }
    }

    /**
     * A circle's height and width are its diameter, e.g. radius 4f gives 8f.
     */
    val height get() = when (this) {
        is RoundedRectSize -> itemHeight
        is CircleSize -> radius * 2
    }

    val width get() = when (this) {
        is RoundedRectSize -> itemWidth
        is CircleSize -> radius * 2
    }
}
