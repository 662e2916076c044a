/*
 * Turns an overlay's attributed text items into a map from property name to text, and picks from a
 * list of overlays the first one whose map has a "type" entry equal to the requested name. Light
 * and dark overlay types are flattened the same way.
 */
package webview.mapper

import app.graphql.adapters2.ColorContainer
import app.graphql.adapters2.OverlayFragment

internal class OverlayPropertyMapper {

    fun findPropertiesByType(
        overlays: List<OverlayFragment>?,
        onTextPropertyTypeName: String
    ): Map<String?, String?>? =
        overlays
            ?.asSequence()
            ?.map {
                // The sequence is lazy, so overlays after the first match are never converted.
                toPropertiesFromOverlayFragment(it)
            }?.firstOrNull { properties ->
                properties["type"] == onTextPropertyTypeName
            }

    fun toPropertiesFromOverlayFragment(overlayFragment: OverlayFragment): Map<String?, String?> =
        overlayFragment.attributedText?.attributedTextFragment?.items?.associate {
            // If two items share a name, the later item's text wins; items without text properties
            // add a null-to-null entry.
            it.attributedTextItemFragment.onTextProperties?.name to it.attributedTextItemFragment.onTextProperties?.text
        } ?: emptyMap()

    fun toPropertiesFromOverlay(overlayFragment: ColorContainer): Map<String?, String?> =
        overlayFragment.attributedText?.attributedTextFragment?.items?.associate {
            it.attributedTextItemFragment.onTextProperties?.name to it.attributedTextItemFragment.onTextProperties?.text
        } ?: emptyMap()

}
