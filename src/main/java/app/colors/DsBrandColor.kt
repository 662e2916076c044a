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
) {
    /** The brand's main colour, as the atoms read it: its surface colour. */
    val primary: Color get() = SurfaceBrand

    /** A brand-filled control's container and content colours. */
    val brand: Color get() = SurfaceBrand
    val onBrand: Color get() = TextBrandStatic

    /** A brand-filled control's colour and its pressed state (the toggle's track). */
    val main: Color get() = SurfaceBrand
    val onMain: Color get() = TextBrandStatic
    val pressed: Color get() = SurfaceBrandPressed

    /** A brand-filled container's content colour and its pressed fill (the vertical button). */
    val onContainer: Color get() = TextBrandStatic
    val secondary: Color get() = SurfaceBrandPressed
}
