/*
 * Builds the family variant of a card shortcut from the light and dark shortcut fragments and the
 * light overlays map. The shared common-params mapper supplies the fields every variant carries,
 * and a missing title stops the build with null. Two extras are then read from the light overlays
 * only: plural text forms, turned into a form-to-text map through the overlay property mapper, and
 * whether an invitations list is present.
 */
package app.shortcut

import app.graphql.adapters2.DarkShortcutFragment
import app.graphql.adapters2.OverlayFragment
import app.graphql.adapters2.ShortcutFragment
import app.panel.ErrorsCollector
import com.yandex.plus.home.repository.api.model.panel.PlusCardShortcut
import com.yandex.plus.home.repository.api.model.panel.Shortcut
import webview.mapper.OverlayPropertyMapper

/**
 * Keeps no state of its own; both collaborators are injected, and the overlay property mapper is
 * used only to read plural forms.
 */
internal class FamilyShortcutMapper(
    private val commonShortcutMapper: CommonParamsMapper,
    private val onTextPropertiesMapper: OverlayPropertyMapper,
) {

    /**
     * Returns null when the map has no pluralForms entry, but an empty map when the entry is an
     * empty list, so absent and empty stay distinct. Example: fragments with properties {form=one,
     * text=member}, {form=few} and {text=x} give {one=member, few=""}, and the third is dropped
     * for lacking a form.
     */
    private fun buildPluralForms(overlaysMap: Map<String, Any>): Map<String, String>? {
        // The cast checks only that the entry is a List or null, so a non-list value throws
        // ClassCastException. Element types are not checked until each fragment reaches the
        // property mapper.
        @Suppress("UNCHECKED_CAST")
        val fragments = overlaysMap["pluralForms"] as List<OverlayFragment>? ?: return null

        return fragments
            .mapNotNull { fragment ->
                val properties = onTextPropertiesMapper.toPropertiesFromOverlayFragment(fragment)
                // A missing or null form skips the fragment, while a non-String form value makes
                // the cast throw.
                val form = properties["form"] as String? ?: return@mapNotNull null
                // Missing text becomes an empty string rather than dropping the form. If a form
                // repeats, toMap keeps the last fragment's text.
                form to (properties["text"] as String? ?: "")
            }.toMap()
    }

    /**
     * Takes no dark overlays map, so both extras come from the light overlays alone.
     */
    internal fun createFamilyShortcut(
        shortcutType: String,
        lightShortcutFragment: ShortcutFragment,
        darkShortcutFragment: DarkShortcutFragment?,
        lightOverlaysMap: Map<String, Any>,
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

        // Without a title the method returns null before reading either extra.
        if (commonParams.title == null) {
            return null
        }

        // Only presence matters here. Any List value, even an empty one, makes hasInvitations
        // true, a missing or null entry makes it false, and a non-list value throws on the cast.
        val invitations = (lightOverlaysMap.get("sharing_family_invitations") as List<*>?)

        // Extract the plural forms
        val pluralForms = buildPluralForms(lightOverlaysMap)

        return PlusCardShortcut.Family(
            id = commonParams.id,
            name = commonParams.name,
            title = commonParams.title,
            subtitle = commonParams.subtitle,
            titleTextColor = commonParams.titleTextColor,
            subtitleTextColor = commonParams.subtitleTextColor,
            primaryAction = commonParams.primaryAction,
            isWidthMatchParent = commonParams.isWidthMatchParent,
            backgroundColor = commonParams.backgroundColor,
            pluralForms = pluralForms,
            hasInvitations = invitations != null,
        )
    }
}
