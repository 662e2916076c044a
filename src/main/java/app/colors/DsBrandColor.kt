package app.colors

import androidx.compose.ui.graphics.Color

/**
 * Interaction states come as separate fields (base, Hovered, Pressed, and Visited for links), so
 * each brand supplies every state explicitly.
 */
data class DsBrandColor(
    val SurfaceBrand: Color,
    val SurfaceBrandHovered: Color,
    val SurfaceBrandPressed: Color,
    val SurfaceBrandLight: Color,
    val SurfaceBrandLightHovered: Color,
    val SurfaceBrandLightPressed: Color,
    val LineBrand: Color,
    val MiscLineFocus: Color,
    val TextBrand: Color,
    val TextBrandStatic: Color,
    val ShadowBrand: Color,
    val TextLink: Color,
    val TextLinkHovered: Color,
    val TextLinkPressed: Color,
    val TextLinkVisited: Color,
)
