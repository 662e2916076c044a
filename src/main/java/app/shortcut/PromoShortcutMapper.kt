/*
 * Builds the Promo card shortcut, which adds three themed images to the common parameters. The
 * teaser and logo come from the first overlay under each key of the light and dark overlay maps.
 * The background image is read straight from the light and dark shortcut fragments. After the
 * title check the three images are assembled, and reportPromoImages then checks all six URLs with
 * isNotWebUrl. Each flagged URL adds one InvalidProperty error to the collector, yet the shortcut
 * is still returned with every image as found.
 */
package app.shortcut

import app.avatars.isNotWebUrl
import app.graphql.adapters2.ColorContainer
import app.graphql.adapters2.DarkShortcutFragment
import app.graphql.adapters2.OverlayFragment
import app.graphql.adapters2.ShortcutFragment
import app.panel.ErrorsCollector
import com.yandex.plus.core.data.common.PlusThemedImage
import com.yandex.plus.home.repository.api.model.panel.PlusCardShortcut
import com.yandex.plus.home.repository.api.model.panel.Shortcut
import panel.PanelError

/**
 * Keeps no state; the common-params mapper is its only dependency.
 */
internal class PromoShortcutMapper(
    private val commonShortcutMapper: CommonParamsMapper,
) {

    /**
     * Emits up to six errors in a fixed order: teaser light, teaser dark, logo light, logo dark,
     * background light, background dark. Null URLs are not reported. Each error carries the light
     * fragment's id and additionalData, even when it concerns a dark image.
     */
    private fun reportPromoImages(
        shortcutType: String,
        lightShortcutFragment: ShortcutFragment,
        teaserImage: PlusThemedImage,
        logoImage: PlusThemedImage,
        backgroundImage: PlusThemedImage,
        errorsCollector: ErrorsCollector
    ) {
        // Images taken from overlays are reported with their overlay shape and the property name
        // imageUrl.
        if (teaserImage.light?.let { it.isNotWebUrl() } == true) {
            errorsCollector.collect(
                PanelError.InvalidProperty(
                    widgetType = shortcutType,
                    shortcutId = lightShortcutFragment.id,
                    overlayShape = "teaser",
                    name = "imageUrl",
                    value = teaserImage.light,
                    parentTypeName = lightShortcutFragment.additionalData,
                    isLight = true
                )
            )
        }
        if (teaserImage.dark?.let { it.isNotWebUrl() } == true) {
            errorsCollector.collect(
                PanelError.InvalidProperty(
                    widgetType = shortcutType,
                    shortcutId = lightShortcutFragment.id,
                    overlayShape = "teaser",
                    name = "imageUrl",
                    value = teaserImage.dark,
                    parentTypeName = lightShortcutFragment.additionalData,
                    isLight = false
                )
            )
        }
        // The logo follows the same pattern as the teaser, differing only in overlayShape.
        if (logoImage.light?.let { it.isNotWebUrl() } == true) {
            errorsCollector.collect(
                PanelError.InvalidProperty(
                    widgetType = shortcutType,
                    shortcutId = lightShortcutFragment.id,
                    overlayShape = "logo",
                    name = "imageUrl",
                    value = logoImage.light,
                    parentTypeName = lightShortcutFragment.additionalData,
                    isLight = true
                )
            )
        }
        if (logoImage.dark?.let { it.isNotWebUrl() } == true) {
            errorsCollector.collect(
                PanelError.InvalidProperty(
                    widgetType = shortcutType,
                    shortcutId = lightShortcutFragment.id,
                    overlayShape = "logo",
                    name = "imageUrl",
                    value = logoImage.dark,
                    parentTypeName = lightShortcutFragment.additionalData,
                    isLight = false
                )
            )
        }
        // Background images come from the fragments rather than from an overlay. These errors
        // therefore carry no overlayShape and use the property name background.
        if (backgroundImage.light?.let { it.isNotWebUrl() } == true) {
            errorsCollector.collect(
                PanelError.InvalidProperty(
                    widgetType = shortcutType,
                    shortcutId = lightShortcutFragment.id,
                    name = "background",
                    value = backgroundImage.light,
                    parentTypeName = lightShortcutFragment.additionalData,
                    isLight = true
                )
            )
        }
        if (backgroundImage.dark?.let { it.isNotWebUrl() } == true) {
            errorsCollector.collect(
                PanelError.InvalidProperty(
                    widgetType = shortcutType,
                    shortcutId = lightShortcutFragment.id,
                    name = "background",
                    value = backgroundImage.dark,
                    parentTypeName = lightShortcutFragment.additionalData,
                    isLight = false
                )
            )
        }
    }

    /**
     * Needs both overlay maps: the light one for the light teaser and logo, the dark one for their
     * dark counterparts.
     */
    internal fun createPromoShortcut(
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
        // A missing title returns null before any image is read, so no image errors are collected
        // for a dropped shortcut.
        if (commonParams.title == null) {
            return null
        }

        // Only the first teaser overlay counts. An empty or absent list leaves the light teaser
        // null, and no error is reported for its absence.
        val teaserLight = (lightOverlaysMap["teaser"] as List<OverlayFragment>?)?.firstOrNull()
        // Dark overlays are typed as ColorContainer, so the dark URL comes from a different
        // element type than the light one.
        val teaserDark = (darkOverlaysMap["teaser"] as List<ColorContainer>?)?.firstOrNull()
        val teaserImage = PlusThemedImage(light = teaserLight?.imageUrl, dark = teaserDark?.imageUrl)

        val logoLight = (lightOverlaysMap["logo"] as List<OverlayFragment>?)?.firstOrNull()
        val logoDark = (darkOverlaysMap["logo"] as List<ColorContainer>?)?.firstOrNull()
        val logoImage = PlusThemedImage(light = logoLight?.imageUrl, dark = logoDark?.imageUrl)

        // The light fragment's background may be absent, which gives a null light background.
        val bgImageLight = lightShortcutFragment.background?.imageUrl
        // The dark fragment itself is optional. Without it the dark background is null, even when
        // the light one is set.
        val bgImageDark = darkShortcutFragment?.background?.imageUrl
        val backgroundImage = PlusThemedImage(light = bgImageLight, dark = bgImageDark)

        // Checks run after all three images are built, and they neither change the images nor stop
        // the build.
        reportPromoImages(
            shortcutType = shortcutType,
            lightShortcutFragment = lightShortcutFragment,
            teaserImage = teaserImage,
            logoImage = logoImage,
            backgroundImage = backgroundImage,
            errorsCollector = errorsCollector
        )

        // The background color from the common params and the background image are passed side by
        // side; this mapper does not choose between them.
        return PlusCardShortcut.Promo(
            id = commonParams.id,
            name = commonParams.name,
            title = commonParams.title,
            subtitle = commonParams.subtitle,
            titleTextColor = commonParams.titleTextColor,
            subtitleTextColor = commonParams.subtitleTextColor,
            backgroundColor = commonParams.backgroundColor,
            primaryAction = commonParams.primaryAction,
            isWidthMatchParent = commonParams.isWidthMatchParent,
            backgroundImage = backgroundImage,
            teaserImage = teaserImage,
            logoImage = logoImage,
        )
    }
}
