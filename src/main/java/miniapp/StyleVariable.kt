/*
 * Defines the kinds of style value, each turning a resource or a constant into a string on demand
 * through valueProvider and the Context it is given.
 */
package miniapp

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import app.platform2.ColorUtils
import app.platform2.resolveInt

@Suppress("ktlint:standard:filename")
internal sealed class StyleVariable(
    val name: String,
    val valueProvider: (Context) -> String
) {
    /**
     * Divides the pixel size by display density to get density-independent units, then labels it
     * px; for example, 48 pixels at density 3 gives "16.0px".
     */
    class DimenEntry(name: String, @DimenRes private val dimenId: Int) :
        StyleVariable(name, { context -> resolveDimenPx(dimenId, context) }) {
        companion object {
            private fun resolveDimenPx(@DimenRes dimenId: Int, context: Context): String {
                val value = context.resources.getDimension(dimenId) / context.resources.displayMetrics.density
                return "$value$PX_UNIT"
            }

            private const val PX_UNIT = "px"
        }
    }

    /**
     * alpha defaults to 1f; the attribute is resolved against the given context's theme through
     * resolveInt before alpha is applied.
     */
    class ColorEntry(
        name: String,
        @AttrRes private val attrId: Int,
        alpha: Float = 1f
    ) : StyleVariable(name, { context -> resolveColor(attrId, alpha, context) }) {
        companion object {
            private fun resolveColor(@AttrRes attrId: Int, alpha: Float, context: Context): String {
                val color = ColorUtils.colorWithAlphaFraction(context.resolveInt(attrId), alpha)
                return ColorUtils.toHexString(color)
            }
        }
    }

    class FloatEntry(name: String, value: Float) : StyleVariable(
        name,
        { context -> formatFloat(value, context) }
    ) {
        companion object {
            /**
             * Uses Kotlin's Float text form, so 0.5f becomes "0.5".
             */
            private fun formatFloat(value: Float, context: Context): String {
                return "$value"
            }
        }
    }
}
