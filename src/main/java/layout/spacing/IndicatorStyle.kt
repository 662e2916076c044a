/*
 * Holds a complete indicator appearance: the animation, the shapes for active, inactive and
 * minimum items, and the item spacing. Equality and hashing cover all five values and delegate to
 * each value's own equals, so styles rebuilt from identical shapes compare equal.
 */
package layout.spacing

import com.yandex.div.internal.widget.indicator.IndicatorParams.Animation

class IndicatorStyle(
    val animation: Animation,
    val activeShape: IndicatorShape,
    val inactiveShape: IndicatorShape,
    val minimumShape: IndicatorShape,
    val itemsPlacement: SpacingStyle,
) {

    /**
     * Shapes are compared with IndicatorShape's value equality, not by reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndicatorStyle) return false

        if (animation != other.animation) return false
        if (activeShape != other.activeShape) return false
        if (inactiveShape != other.inactiveShape) return false
        if (minimumShape != other.minimumShape) return false
        if (itemsPlacement != other.itemsPlacement) return false

        return true
    }

    override fun hashCode(): Int {
        var result = animation.hashCode()
        result = 31 * result + activeShape.hashCode()
        result = 31 * result + inactiveShape.hashCode()
        result = 31 * result + minimumShape.hashCode()
        result = 31 * result + itemsPlacement.hashCode()
        return result
    }

    override fun toString(): String {
        return "Style(animation=$animation, activeShape=$activeShape, " +
                "inactiveShape=$inactiveShape, minimumShape=$minimumShape, " +
                "itemsPlacement=$itemsPlacement)"
    }
}
