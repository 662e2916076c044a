/*
 * Holds ten user-accent colors for surfaces, lines and text, with value-style equality written out
 * by hand rather than generated by a data class. equals, hashCode and toString each go through all
 * ten constructor properties in the same order. So instances built from the same colors compare
 * equal, hash alike and print alike. Only the four surface colors without Hovered in their name
 * can be read from outside.
 */
package app.colors

import androidx.compose.ui.graphics.Color

class DsUserColor(
    val surfaceUser: Color,
    private val surfaceUserHovered: Color,
    val surfaceUserPressed: Color,
    val surfaceUserLight: Color,
    private val surfaceUserLightHovered: Color,
    val surfaceUserLightPressed: Color,
    private val lineUser: Color,
    private val lineUserLight: Color,
    private val textUser: Color,
    private val textStaticUser: Color,
) {
    /**
     * The reference check is a shortcut, followed by a type check and then a field-by-field
     * comparison. The private colors count too, so two instances that agree on every public color
     * but differ in lineUser are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DsUserColor) return false

        if (surfaceUser != other.surfaceUser) return false
        if (surfaceUserHovered != other.surfaceUserHovered) return false
        if (surfaceUserPressed != other.surfaceUserPressed) return false
        if (surfaceUserLight != other.surfaceUserLight) return false
        if (surfaceUserLightHovered != other.surfaceUserLightHovered) return false
        if (surfaceUserLightPressed != other.surfaceUserLightPressed) return false
        if (lineUser != other.lineUser) return false
        if (lineUserLight != other.lineUserLight) return false
        if (textUser != other.textUser) return false
        if (textStaticUser != other.textStaticUser) return false

        return true
    }

    /**
     * Folds the same ten fields in the same order as equals, multiplying the running value by 31
     * before each add, so equal instances always hash alike. With just two fields whose hashes
     * were a and b, the result would be 31 * a + b. Overflow wraps within Int.
     */
    override fun hashCode(): Int {
        var result = surfaceUser.hashCode()
        result = 31 * result + surfaceUserHovered.hashCode()
        result = 31 * result + surfaceUserPressed.hashCode()
        result = 31 * result + surfaceUserLight.hashCode()
        result = 31 * result + surfaceUserLightHovered.hashCode()
        result = 31 * result + surfaceUserLightPressed.hashCode()
        result = 31 * result + lineUser.hashCode()
        result = 31 * result + lineUserLight.hashCode()
        result = 31 * result + textUser.hashCode()
        result = 31 * result + textStaticUser.hashCode()
        return result
    }

    /**
     * The labels are capitalized, so SurfaceUser is printed for surfaceUser and does not match the
     * property name. This output also shows the private colors.
     */
    override fun toString(): String {
        return "DsUserColor(" +
                "SurfaceUser=$surfaceUser, " +
                "SurfaceUserHovered=$surfaceUserHovered, " +
                "SurfaceUserPressed=$surfaceUserPressed, " +
                "SurfaceUserLight=$surfaceUserLight, " +
                "SurfaceUserLightHovered=$surfaceUserLightHovered, " +
                "SurfaceUserLightPressed=$surfaceUserLightPressed, " +
                "LineUser=$lineUser, " +
                "LineUserLight=$lineUserLight, " +
                "TextUser=$textUser, " +
                "TextStaticUser=$textStaticUser)"
    }
}
