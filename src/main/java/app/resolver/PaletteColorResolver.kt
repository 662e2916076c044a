/*
 * Resolves a color name to an Int color: getColor first asks findColor, which maps known names to
 * palette repository getters, and falls back to ColorFallbacks whenever that gives null.
 */
package app.resolver

import app.ui.spans.ColorFallbacks

internal class PaletteColorResolver(
    private val paletteRepository: PaletteRepository
) {

    fun getColor(name: String?): Int? {
        // ColorFallbacks answers any name findColor does not know, including null. For example,
        // "accent" has no branch here, so only the fallback can resolve it.
        return findColor(name) ?: ColorFallbacks.resolveColor(name)
    }

    /**
     * Matching is exact and case-sensitive. "background", "control" and "text" are aliases that
     * share the getters of "bgMain", "controlMain" and "textMain". A null name matches no branch
     * and reaches else.
     */
    private fun findColor(name: String?): Int? = when (name) {
        "bgFloating" -> paletteRepository.getBgFloating()
        "bgMain", "background" -> paletteRepository.getBgMain()
        "bgInvert" -> paletteRepository.getBgInvert()
        "bgMinor" -> paletteRepository.getBgMinor()
        "bgRipple" -> paletteRepository.getBgRipple()
        "bgTransparent" -> paletteRepository.getBgTransparent()
        "cardDivider" -> paletteRepository.getCardDivider()
        "controlMain", "control" -> paletteRepository.getControlMain()
        "controlMinor" -> paletteRepository.getControlMinor()
        "controlPressed" -> paletteRepository.getControlPressed()
        "error" -> paletteRepository.getError()
        "everBack" -> paletteRepository.getEverBack()
        "everFront" -> paletteRepository.getEverFront()
        "fogDark" -> paletteRepository.getFogDark()
        "line" -> paletteRepository.getLine()
        "pin" -> paletteRepository.getPin()
        "shimmering" -> paletteRepository.getShimmering()
        "textInvert" -> paletteRepository.getTextInvert()
        "textMain", "text" -> paletteRepository.getTextMain()
        "textMinor" -> paletteRepository.getTextMinor()
        "textOnControl" -> paletteRepository.getTextOnControl()
        "textOnControlMinor" -> paletteRepository.getTextOnControlMinor()
        "textOnError" -> paletteRepository.getTextOnError()
        else -> null
    }
}
