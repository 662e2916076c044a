/*
 * Builds the PromoMini card shortcut from the common parameters plus a logo image taken from the
 * first logo overlay of each theme. Light and dark logos come from separate overlay maps with
 * different element types and are joined into one themed image. Each URL is then checked with
 * isNotWebUrl. Failures are recorded in the errors collector, but the shortcut is still returned
 * with those URLs in place.
 */
package app.shortcut

import app.avatars.isNotWebUrl
import app.graphql.adapters2.DarkShortcutFragment
import app.graphql.adapters2.ColorContainer
import app.graphql.adapters2.OverlayFragment
import app.graphql.adapters2.ShortcutFragment
import app.panel.ErrorsCollector
import com.yandex.plus.core.data.common.PlusThemedImage
import com.yandex.plus.home.repository.api.model.panel.PlusCardShortcut
import com.yandex.plus.home.repository.api.model.panel.Shortcut
import panel.PanelError

/**
 * Keeps no state; only the common-params mapper is injected.
 */
internal class PromoMiniShortcutMapper(
    private val commonShortcutMapper: CommonParamsMapper,
) {

    /**
     * Adds at most two InvalidProperty errors named iconUrl, one per theme. Both carry the light
     * fragment's id and additionalData. A null URL is skipped, because the let yields null and
     * null == true is false.
     */
    private fun reportIconUrls(
        shortcutType: String,
        lightShortcutFragment: ShortcutFragment,
        logoImage: PlusThemedImage,
        errorsCollector: ErrorsCollector
    ) {
        // Example: a flagged light URL and a null dark URL give one error, with isLight = true.
        if (logoImage.light?.let { it.isNotWebUrl() } == true) {
            errorsCollector.collect(
                PanelError.InvalidProperty(
                    widgetType = shortcutType,
                    shortcutId = lightShortcutFragment.id,
                    name = "iconUrl",
                    value = logoImage.light,
                    parentTypeName = lightShortcutFragment.additionalData,
                    isLight = true
                )
            )
        }
        // Dark logo errors still use the light fragment's id and additionalData, differing only in
        // isLight = false.
        if (logoImage.dark?.let { it.isNotWebUrl() } == true) {
            errorsCollector.collect(
                PanelError.InvalidProperty(
                    widgetType = shortcutType,
                    shortcutId = lightShortcutFragment.id,
                    name = "iconUrl",
                    value = logoImage.dark,
                    parentTypeName = lightShortcutFragment.additionalData,
                    isLight = false
                )
            )
        }
    }

    /**
     * Unlike the family and plus mappers, it also takes the dark overlays map, which supplies the
     * dark logo.
     */
    internal fun createPromoMiniShortcut(
        shortcutType: String,
        lightShortcutFragment: ShortcutFragment,
        darkShortcutFragment: DarkShortcutFragment?,
        lightOverlaysMap: Map<String, Any>,
        darkOverlaysMap: Map<String, Any>,
        errorsCollector: ErrorsCollector
    ): Shortcut? {
        val commonParams = commonShortcutMapper.buildCommonParams(
            shortcutType = shortcutType,
            lightShortcutFragment = lightShortcutFragment,
            darkShortcutFragment = darkShortcutFragment,
            lightOverlaysMap = lightOverlaysMap,
            requireTitle = true,
            errorsCollector = errorsCollector,
        )
        if (commonParams.title == null) {
            return null
        }

        // Only the first overlay is used. An empty or absent list gives a null logo for that
        // theme, and no error is reported for the absence.
        val logoLight = (lightOverlaysMap["logo"] as List<OverlayFragment>?)?.firstOrNull()
        // The dark map holds ColorContainer elements rather than OverlayFragment, so the dark URL
        // is read from a different type.
        val logoDark = (darkOverlaysMap["logo"] as List<ColorContainer>?)?.firstOrNull()
        val logoImage = PlusThemedImage(light = logoLight?.imageUrl, dark = logoDark?.imageUrl)

        // Reporting happens before construction but does not stop it; flagged URLs still end up in
        // logoImage.
        reportIconUrls(shortcutType, lightShortcutFragment, logoImage, errorsCollector)

        return PlusCardShortcut.PromoMini(
            id = commonParams.id,
            name = commonParams.name,
            title = commonParams.title,
            subtitle = commonParams.subtitle,
            titleTextColor = commonParams.titleTextColor,
            subtitleTextColor = commonParams.subtitleTextColor,
            backgroundColor = commonParams.backgroundColor,
            primaryAction = commonParams.primaryAction,
            isWidthMatchParent = commonParams.isWidthMatchParent,
            logoImage = logoImage,
        )
    }
}
