/*
 * Describes how an indicator item is drawn: as a filled circle, or as a rounded rectangle that can
 * carry a stroke. Both variants expose a color and an ItemSize. Because the hierarchy is sealed,
 * the border getters can branch on the concrete type. Equality is by value, so shapes built from
 * the same numbers compare equal.
 */
package layout.spacing

sealed class IndicatorShape {

    class CircleShape(
        override val color: Int,
        override val itemSize: ItemSize.CircleSize,
    ) : IndicatorShape() {

        /**
         * Equal only when color and circle size both match; hashCode combines the same two fields,
         * so equal shapes hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CircleShape) return false

            if (color != other.color) return false
            if (itemSize != other.itemSize) return false

            return true
        }

        override fun hashCode(): Int {
            var result = color
            result = 31 * result + itemSize.hashCode()
            return result
        }

        override fun toString(): String {
            return "Circle(color=$color, itemSize=$itemSize)"
        }
    }

    class RoundedRectShape(
        override val color: Int,
        override val itemSize: ItemSize.RoundedRectSize,
        val strokeWidth: Float,
        val strokeColor: Int,
    ) : IndicatorShape() {

        /**
         * All four fields must match; strokeWidth is compared with compareTo, and hashCode folds
         * in the same four fields in the same order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RoundedRectShape) return false

            if (color != other.color) return false
            if (itemSize != other.itemSize) return false
            if (strokeWidth.compareTo(other.strokeWidth) != 0) return false
            if (strokeColor != other.strokeColor) return false

            return true
        }

        override fun hashCode(): Int {
            var result = color
            result = 31 * result + itemSize.hashCode()
            result = 31 * result + strokeWidth.hashCode()
            result = 31 * result + strokeColor
            return result
        }

        override fun toString(): String {
            return "RoundedRect(color=$color, itemSize=$itemSize, strokeWidth=$strokeWidth, " +
                    "strokeColor=$strokeColor)"
        }
    }

    /**
     * Circles have no stroke, so they report border color 0 and width 0f, letting callers read
     * border values without a type check.
     */
    val borderColor get() = if (this is RoundedRectShape) strokeColor else 0

    val borderWidth get() = if (this is RoundedRectShape) strokeWidth else 0f

    abstract val color: Int

    abstract val itemSize: ItemSize
}
