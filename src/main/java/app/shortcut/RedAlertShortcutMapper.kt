/*
 * Builds the RedAlert card shortcut from the common parameters, a secondary action, and a logo
 * image taken from the first logo overlay of each theme. Like the PromoMini mapper, it checks logo
 * URLs with isNotWebUrl. It also reports a missing logo overlay in either theme. Reporting never
 * blocks the result: once a title exists the shortcut is returned, even with no logo at all.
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
 * Keeps no state; all common fields come from the injected common-params mapper.
 */
internal class RedAlertShortcutMapper(
    private val commonShortcutMapper: CommonParamsMapper,
) {

    /**
     * Records at most three errors: one OverlayNotFound for a missing logo, and one
     * InvalidProperty for each theme whose URL is flagged.
     */
    private fun reportRedAlertErrors(
        shortcutType: String,
        lightShortcutFragment: ShortcutFragment,
        logoLight: OverlayFragment?,
        logoDark: ColorContainer?,
        logoImage: PlusThemedImage,
        errorsCollector: ErrorsCollector
    ) {
        // Only one OverlayNotFound is recorded, even when both logos are missing. isLight is true
        // whenever the light logo is absent. So a missing light logo gives true, both missing
        // gives true, and only the dark one missing gives false.
        if (logoLight == null || logoDark == null) {
            errorsCollector.collect(
                PanelError.OverlayNotFound(
                    widgetType = shortcutType,
                    shortcutId = lightShortcutFragment.id,
                    shape = "logo",
                    shortcutTypeName = lightShortcutFragment.additionalData,
                    isLight = logoLight == null
                )
            )
        }

        // A missing light overlay leaves logoImage.light null, so the same logo is not reported
        // twice. An overlay that exists but has a null imageUrl produces no error at all.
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
        // The dark URL check mirrors the light one and still tags the error with the light
        // fragment's id.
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
     * Returns null only for a missing title; a missing or invalid logo still yields a RedAlert
     * shortcut.
     */
    internal fun createRedAlertShortcut(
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

        // An empty list counts as missing: firstOrNull gives null, and the overlay error is then
        // reported.
        val logoLight = (lightOverlaysMap["logo"] as List<OverlayFragment>?)?.firstOrNull()
        val logoDark = (darkOverlaysMap["logo"] as List<ColorContainer>?)?.firstOrNull()
        val logoImage = PlusThemedImage(light = logoLight?.imageUrl, dark = logoDark?.imageUrl)

        // Receives both the raw overlays and the built image, using the overlays to check presence
        // and the image to check URLs.
        reportRedAlertErrors(shortcutType, lightShortcutFragment, logoLight, logoDark, logoImage, errorsCollector)

        // Unlike the NotPlus, Plus, Promo and PromoMini variants, this one passes secondaryAction.
        return PlusCardShortcut.RedAlert(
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
            secondaryAction = commonParams.secondaryAction
        )
    }
}
