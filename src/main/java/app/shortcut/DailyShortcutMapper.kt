/*
 * Turns GraphQL shortcut fragments, a light one plus an optional dark one, into the DailyShortcut
 * variants Big, Mini and WithBottomPart. Each public create method first builds a shared main part
 * with buildMainPart. That method groups overlays by type, takes common fields from
 * CommonParamsMapper, and then reads daily-specific overlays for the subtitle, description, badge,
 * images and analytics. WithBottomPart also builds a bottom part from a second pair of fragments
 * with buildBottomPart. When a required piece is missing, the builder reports to DailyDiagnostic
 * and returns null, and the create methods pass that null on; a missing dark fragment goes to the
 * ErrorsCollector instead, and mapping carries on.
 */
package app.shortcut

import app.graphql.adapters2.ColorContainer
import app.graphql.adapters2.DarkShortcutFragment
import app.graphql.adapters2.OverlayFragment
import app.graphql.adapters2.ShortcutFragment
import app.panel.ErrorsCollector
import com.yandex.plus.core.data.common.PlusThemedColor
import com.yandex.plus.core.data.common.PlusThemedImage
import com.yandex.plus.home.repository.api.model.panel.DailyShortcut
import com.yandex.plus.home.repository.api.model.panel.GiftProgress
import com.yandex.plus.home.repository.api.model.panel.ShortcutAction
import com.yandex.plus.home.repository.api.model.panel.ShortcutStyledText
import com.yandex.plus.home.repository.api.model.panel.ShortcutTextIcon
import diagnostic.DailyDiagnostic
import panel.PanelError
import webview.mapper.ActionGroupMapper
import webview.mapper.OverlayPropertyMapper
import webview.mapper.ThemedColorMapper

/**
 * Stateless apart from the injected mappers, so one instance can map any number of shortcuts; each
 * call gets its own ErrorsCollector for non-fatal problems.
 */
class DailyShortcutMapper(
    colorCompatMapper: ThemedColorMapper,
    progressMapper: GiftProgressMapper,
    onTextPropertiesMapper: OverlayPropertyMapper,
    overlaysMapper: ActionGroupMapper,
    commonShortcutMapper: CommonParamsMapper,
    private val dailyDiagnostic: DailyDiagnostic
) {

    /**
     * The constructor parameters are kept under these names, which the private builders below use.
     */
    private val colorMapper = colorCompatMapper
    private val progressMapper = progressMapper
    private val textPropertiesMapper = onTextPropertiesMapper
    private val overlaysMapper = overlaysMapper
    private val commonShortcutMapper = commonShortcutMapper

    /**
     * Returns null exactly when buildMainPart returns null, so callers must handle an absent
     * shortcut rather than a partly filled one.
     */
    fun createBig(
        shortcutType: String,
        sectionId: String,
        lightShortcut: ShortcutFragment,
        dark: DarkShortcutFragment?,
        errorsCollector: ErrorsCollector
    ): DailyShortcut.Big? {
        val mainPart = buildMainPart(
            plusType = shortcutType,
            shortcutAlias = sectionId,
            light = lightShortcut,
            dark = dark,
            errorsCollector = errorsCollector
        ) ?: return null

        // Big, Mini and WithBottomPart copy the same main-part fields one by one, so a field added
        // to DailyShortcutMainPart must be passed on in all three constructors.
        return DailyShortcut.Big(
            id = mainPart.id,
            name = mainPart.name,
            title = mainPart.title,
            subtitle = mainPart.subtitle,
            titleTextColor = mainPart.titleTextColor,
            subtitleTextColor = mainPart.subtitleTextColor,
            backgroundColor = mainPart.backgroundColor,
            action = mainPart.action,
            description = mainPart.description,
            descriptionTextColor = mainPart.descriptionTextColor,
            subtitleStyledTexts = mainPart.subtitleStyledTexts,
            descriptionStyledTexts = mainPart.descriptionStyledTexts,
            subtitleTextIcons = mainPart.subtitleTextIcons,
            descriptionTextIcons = mainPart.descriptionTextIcons,
            buttonAction = mainPart.buttonAction,
            giftProgress = mainPart.giftProgress,
            badgeText = mainPart.badgeText,
            badgeTextColor = mainPart.badgeTextColor,
            badgeBackgroundColor = mainPart.badgeBackgroundColor,
            giftImage = mainPart.giftImage,
            firstConfettiImage = mainPart.firstConfettiImage,
            secondConfettiImage = mainPart.secondConfettiImage,
            analyticsParams = mainPart.analyticsParams,
        )
    }

    /**
     * Same path as createBig; only the resulting DailyShortcut subtype differs.
     */
    fun createMini(
        shortcutType: String,
        sectionId: String,
        lightShortcut: ShortcutFragment,
        dark: DarkShortcutFragment?,
        errorsCollector: ErrorsCollector,
    ): DailyShortcut.Mini? {
        val mainPart = buildMainPart(
            plusType = shortcutType,
            shortcutAlias = sectionId,
            light = lightShortcut,
            dark = dark,
            errorsCollector = errorsCollector
        ) ?: return null

        return DailyShortcut.Mini(
            id = mainPart.id,
            name = mainPart.name,
            title = mainPart.title,
            subtitle = mainPart.subtitle,
            titleTextColor = mainPart.titleTextColor,
            subtitleTextColor = mainPart.subtitleTextColor,
            backgroundColor = mainPart.backgroundColor,
            action = mainPart.action,
            description = mainPart.description,
            descriptionTextColor = mainPart.descriptionTextColor,
            subtitleStyledTexts = mainPart.subtitleStyledTexts,
            descriptionStyledTexts = mainPart.descriptionStyledTexts,
            subtitleTextIcons = mainPart.subtitleTextIcons,
            descriptionTextIcons = mainPart.descriptionTextIcons,
            buttonAction = mainPart.buttonAction,
            giftProgress = mainPart.giftProgress,
            badgeText = mainPart.badgeText,
            badgeTextColor = mainPart.badgeTextColor,
            badgeBackgroundColor = mainPart.badgeBackgroundColor,
            giftImage = mainPart.giftImage,
            firstConfettiImage = mainPart.firstConfettiImage,
            secondConfettiImage = mainPart.secondConfettiImage,
            analyticsParams = mainPart.analyticsParams,
        )
    }

    /**
     * Both parts must build, or the whole shortcut is null.
     */
    fun createWithBottomPart(
        shortcutType: String,
        sectionId: String,
        lightTopShortcut: ShortcutFragment,
        darkTop: DarkShortcutFragment?,
        lightBottomShortcut: ShortcutFragment,
        darkBottom: DarkShortcutFragment?,
        errorsCollector: ErrorsCollector,
    ): DailyShortcut.WithBottomPart? {
        // The main part is built first, so if it fails, the bottom fragments are never mapped and
        // their diagnostics are never reported.
        val mainPart = buildMainPart(
            plusType = shortcutType,
            shortcutAlias = sectionId,
            light = lightTopShortcut,
            dark = darkTop,
            errorsCollector = errorsCollector
        ) ?: return null

        // The bottom part uses its own light and dark fragments but the same shortcut type,
        // section id and errors collector as the top part.
        val bottomPart = buildBottomPart(
            plusType = shortcutType,
            shortcutAlias = sectionId,
            light = lightBottomShortcut,
            dark = darkBottom,
            errorsCollector = errorsCollector
        ) ?: return null

        return DailyShortcut.WithBottomPart(
            id = mainPart.id,
            name = mainPart.name,
            title = mainPart.title,
            subtitle = mainPart.subtitle,
            titleTextColor = mainPart.titleTextColor,
            subtitleTextColor = mainPart.subtitleTextColor,
            backgroundColor = mainPart.backgroundColor,
            action = mainPart.action,
            description = mainPart.description,
            descriptionTextColor = mainPart.descriptionTextColor,
            subtitleStyledTexts = mainPart.subtitleStyledTexts,
            descriptionStyledTexts = mainPart.descriptionStyledTexts,
            subtitleTextIcons = mainPart.subtitleTextIcons,
            descriptionTextIcons = mainPart.descriptionTextIcons,
            buttonAction = mainPart.buttonAction,
            giftProgress = mainPart.giftProgress,
            badgeText = mainPart.badgeText,
            badgeTextColor = mainPart.badgeTextColor,
            badgeBackgroundColor = mainPart.badgeBackgroundColor,
            giftImage = mainPart.giftImage,
            firstConfettiImage = mainPart.firstConfettiImage,
            secondConfettiImage = mainPart.secondConfettiImage,
            analyticsParams = mainPart.analyticsParams,

            bottomPart = bottomPart
        )
    }

    /**
     * Checks run in this order, and the first failure decides which diagnostic is reported: title,
     * then action or progress, then subtitle, then the gift image.
     */
    private fun buildMainPart(
        plusType: String,
        shortcutAlias: String,
        light: ShortcutFragment,
        dark: DarkShortcutFragment?,
        errorsCollector: ErrorsCollector,
    ): DailyShortcutMainPart? {
        // A missing dark fragment is only recorded as a non-fatal error; mapping continues, and
        // the dark overlay lookups below then find no entries.
        if (dark == null) {
            errorsCollector.onRetry(
                PanelError.UnknownPlusType(
                    shortcutAlias = plusType,
                    id = light.id
                )
            )
        }

        // The light and dark overlays are grouped under the same type keys, so the lookups below
        // can pair a light entry with its dark counterpart by key.
        val overlays = overlaysMapper.groupShortcutsByType(light)
        val darkOverlays = overlaysMapper.groupOverlayByType(dark)

        val commonParams = commonShortcutMapper.buildCommonParams(
            plusType = plusType,
            light = light,
            dark = dark,
            overlays = overlays,
            isLandscape = false,
            errorsCollector = errorsCollector
        )
        // A null or blank title drops the shortcut; after this check, title is a non-null String
        // for the constructor below.
        if (commonParams.title == null || commonParams.title.isBlank()) {
            dailyDiagnostic.reporter(
                shortcutAlias = shortcutAlias,
                id = commonParams.id
            )
            return null
        }

        // A secondary action counts only if its title has visible text, so an action titled "  "
        // becomes null here.
        val action = commonParams.secondaryAction.takeIf { it?.title?.isNotBlank() == true }
        val description = buildOptionalDescription(overlays, darkOverlays)

        val progress = progressMapper.toGiftProgress(
            light = light,
            dark = dark,
        )

        // A main part needs something to show beyond text: either a button action or gift
        // progress. With neither, it is reported and dropped.
        if (action == null && progress == null) {
            dailyDiagnostic.events(
                shortcutAlias = shortcutAlias,
                id = commonParams.id
            )
            return null
        }

        // Unlike the bottom part, the main part cannot exist without a subtitle, so a null from
        // buildSubtitle ends the build here.
        val subtitle = buildSubtitle(
            overlays = overlays,
            darkOverlays = darkOverlays,
            commonParams = commonParams
        ) ?: let {
            dailyDiagnostic.uiState(
                shortcutAlias = shortcutAlias,
                id = commonParams.id
            )
            return null
        }

        // Only the first entry under each overlay key is read; a missing key or an empty list
        // gives null.
        val badge: OverlayFragment? = overlays["dailyBadge"]?.firstOrNull() as OverlayFragment?
        val darkBadge: ColorContainer? = darkOverlays["dailyBadge"]?.firstOrNull() as ColorContainer?

        val icons: OverlayFragment? = overlays["dailyIcons"]?.firstOrNull() as OverlayFragment?
        val darkIcons: ColorContainer? = darkOverlays["dailyIcons"]?.firstOrNull() as ColorContainer?

        val giftImage = buildThemedImage("dailyRewardIcon", icons, darkIcons) ?: let {
            // The reward icon is required, and a light overlay without it ends the build. This
            // report uses the light fragment's id, where the earlier ones use the common id.
            dailyDiagnostic.eventChannel(
                shortcutAlias = shortcutAlias,
                id = light.id
            )
            return null
        }

        // Both confetti layers are optional and stay null when the light overlay lacks their key.
        val firstConfettiImage = buildThemedImage("dailyConfettiLayer1", icons, darkIcons)
        val secondConfettiImage = buildThemedImage("dailyConfettiLayer2", icons, darkIcons)

        // Analytics parameters are read only from the light overlay; a missing overlay or item
        // list leaves analyticsParams null.
        val analytics = overlays["analyticsParameters"]?.firstOrNull() as OverlayFragment?
        val analyticsParams = analytics?.attributedText?.attributedTextFragment?.items
            ?.mapNotNull {
                // Items without text properties are skipped. Because toMap keeps the last pair per
                // key, two items named "a" with texts "x" and "y" give {"a": "y"}.
                val onTextProperties = it.attributedTextItemFragment.onTextProperties
                if (onTextProperties != null) onTextProperties.name to onTextProperties.text
                else null
            }
            ?.toMap()

        // action carries the common primary action, while buttonAction carries the filtered
        // secondary action from above.
        return DailyShortcutMainPart(
            id = commonParams.id,
            name = commonParams.name,
            title = commonParams.title,
            subtitle = subtitle.text,
            titleTextColor = commonParams.titleTextColor,
            subtitleTextColor = subtitle.textColor,
            backgroundColor = commonParams.backgroundColor,
            action = commonParams.primaryAction,
            description = description?.text,
            descriptionTextColor = description?.textColor,
            subtitleStyledTexts = subtitle.styledTexts,
            descriptionStyledTexts = description?.styledTexts,
            subtitleTextIcons = subtitle.textIcons,
            descriptionTextIcons = description?.textIcons,
            buttonAction = action,
            giftProgress = progress,
            badgeText = badge?.text,
            badgeTextColor = colorMapper.colorFromItemFragments(overlay = badge, containerDark = darkBadge),
            badgeBackgroundColor = colorMapper.colorFromStringFragments(overlay = badge, containerDark = darkBadge),
            giftImage = giftImage,
            firstConfettiImage = firstConfettiImage,
            secondConfettiImage = secondConfettiImage,
            analyticsParams = analyticsParams,
        )
    }

    /**
     * Same opening steps as buildMainPart, but the rules for dropping the part are looser: the
     * subtitle and gradient images are optional.
     */
    private fun buildBottomPart(
        plusType: String,
        shortcutAlias: String,
        light: ShortcutFragment,
        dark: DarkShortcutFragment?,
        errorsCollector: ErrorsCollector,
    ): DailyShortcut.WithBottomPart.BottomPart? {
        // As in buildMainPart, a missing dark fragment is recorded without stopping the mapping.
        if (dark == null) {
            errorsCollector.onRetry(
                PanelError.UnknownPlusType(
                    shortcutAlias = plusType,
                    id = light.id
                )
            )
        }

        val overlays = overlaysMapper.groupShortcutsByType(light)
        val darkOverlays = overlaysMapper.groupOverlayByType(dark)

        val commonParams = commonShortcutMapper.buildCommonParams(
            plusType = plusType,
            light = light,
            dark = dark,
            overlays = overlays,
            isLandscape = false,
            errorsCollector = errorsCollector
        )
        // A blank bottom title drops the bottom part, and with it the whole WithBottomPart
        // shortcut.
        if (commonParams.title == null || commonParams.title.isBlank()) {
            dailyDiagnostic.reporter(
                shortcutAlias = shortcutAlias,
                id = commonParams.id
            )
            return null
        }

        val action = commonParams.secondaryAction.takeIf { it?.title?.isNotBlank() == true }
        val description = buildOptionalDescription(overlays, darkOverlays)

        val bottomServices = buildServices(
            overlays = overlays,
            darkOverlays = darkOverlays
        )

        // The bottom part needs at least one of a secondary action, a description or a service
        // image. isNullOrEmpty treats a missing "dailyServices" key and an empty list the same
        // way.
        if (action == null && description == null && bottomServices.isNullOrEmpty()) {
            dailyDiagnostic.state(
                shortcutAlias = shortcutAlias,
                id = light.id
            )
            return null
        }

        // No fallback here: a null subtitle just leaves the subtitle fields of the bottom part
        // null.
        val subtitle = buildSubtitle(
            overlays = overlays,
            darkOverlays = darkOverlays,
            commonParams = commonParams
        )

        val icons: OverlayFragment? = overlays["dailyIcons"]?.firstOrNull() as OverlayFragment?
        val darkIcons: ColorContainer? = darkOverlays["dailyIcons"]?.firstOrNull() as ColorContainer?

        val backgroundGradientStart = buildThemedImage("dailyConfettiStart", icons, darkIcons)
        // Both gradient images are optional and read from the "dailyIcons" overlay, under
        // different keys from the main part's images.
        val backgroundGradientEnd = buildThemedImage("dailyConfettiEnd", icons, darkIcons)

        // The secondary action maps to secondaryAction and the primary action to primaryAction,
        // unlike the main part's action and buttonAction naming.
        return DailyShortcut.WithBottomPart.BottomPart(
            id = commonParams.id,
            backgroundColor = commonParams.backgroundColor,
            backgroundGradientStart = backgroundGradientStart,
            backgroundGradientEnd = backgroundGradientEnd,
            primaryAction = commonParams.primaryAction,
            titleText = commonParams.title,
            subTitleText = subtitle?.text,
            descriptionText = description?.text,
            titleTextColor = commonParams.titleTextColor,
            subTitleTextColor = subtitle?.textColor,
            descriptionTextColor = description?.textColor,
            subTitleStyledTexts = subtitle?.styledTexts,
            descriptionStyledTexts = description?.styledTexts,
            subTitleTextIcons = subtitle?.textIcons,
            descriptionTextIcons = description?.textIcons,
            secondaryAction = action,
            services = bottomServices,
        )
    }

    // The dark image falls back to the light one when the dark overlay has no entry for the key.
    private fun buildThemedImage(
        key: String,
        overlay: OverlayFragment?,
        overlayDark: ColorContainer?,
    ): PlusThemedImage? {
        // Each overlay is turned into a key-to-text property map, and image URLs are then looked
        // up by key.
        val lightImages = overlay?.let(textPropertiesMapper::toPropertiesFromOverlayFragment)
        val darkImages = overlayDark?.let(textPropertiesMapper::toPropertiesFromOverlay)

        // The light image decides whether one exists: if "dailyRewardIcon" is missing from the
        // light properties, the result is null even when the dark overlay has it.
        val lightImageUrl = lightImages?.get(key) ?: let {
            return null
        }
        // Example: light {k: "a"} and dark {} give PlusThemedImage("a", "a"), while dark {k: "b"}
        // gives PlusThemedImage("a", "b").
        val darkImageUrl = darkImages?.get(key) ?: lightImages[key] ?: let { return null }
        return PlusThemedImage(lightImageUrl, darkImageUrl)
    }

    /**
     * Text, color, icons and styled runs are taken from the first "dailyOptionalDescription"
     * overlay; the dark overlay supplies only colors.
     */
    private fun buildOptionalDescription(
        overlays: Map<String, List<*>>,
        darkOverlays: Map<String, List<*>>
    ): TextProperties? {
        // The description is optional, and absence is expressed as null rather than an empty text.
        val overlay: OverlayFragment? = overlays["dailyOptionalDescription"]?.firstOrNull() as OverlayFragment?
        val darkOverlay: ColorContainer? = darkOverlays["dailyOptionalDescription"]?.firstOrNull() as ColorContainer?
        return overlay?.text?.takeIf { it.isNotBlank() }?.let {
            TextProperties(
                text = it,
                textColor = colorMapper.colorFromItemFragments(
                    overlay = overlay,
                    containerDark = darkOverlay
                ),
                textIcons = buildTextIcons(overlay),
                styledTexts = buildStyledTexts(overlay, darkOverlay),
            )
        }
    }

    /**
     * Returns null only when there is neither a subtitle overlay text nor a non-blank common
     * subtitle.
     */
    private fun buildSubtitle(
        overlays: Map<String, List<*>>,
        darkOverlays: Map<String, List<*>>,
        commonParams: CommonParamsMapper.CommonParams
    ): TextProperties? {
        // Overlay text takes precedence, and only the common subtitle is checked for blank text
        // before use as the fallback.
        val subtitleFragment = overlays["dailySubtitle"]?.firstOrNull() as OverlayFragment?
        val subtitleDarkFragment = darkOverlays["dailySubtitle"]?.firstOrNull() as ColorContainer?

        val subtitleText = subtitleFragment?.text
            ?: commonParams.subtitle.takeIf { it.isNotBlank() }
            ?: return null

        return TextProperties(
            text = subtitleText,
            textColor = subtitleFragment?.let {
                colorMapper.colorFromItemFragments(
                    overlay = it,
                    containerDark = subtitleDarkFragment
                )
            } ?: commonParams.subtitleTextColor,
            textIcons = buildTextIcons(subtitleFragment),
            styledTexts = buildStyledTexts(subtitleFragment, subtitleDarkFragment),
        )
    }

    /**
     * Picks the text-icon items from the overlay's attributed text, keeping their order; a null
     * overlay or item list gives an empty list.
     */
    private fun buildTextIcons(overlay: OverlayFragment?): List<ShortcutTextIcon> {
        return overlay?.attributedText?.attributedTextFragment?.items
            ?.mapNotNull {
                // Items that are not text icons, such as styled text, are skipped.
                val onTextIcon = it.textIconFragment.onTextIconProperties
                if (onTextIcon != null) {
                    ShortcutTextIcon(
                        id = onTextIcon.id,
                        url = onTextIcon.url,
                        text = onTextIcon.fallbackText
                    )
                } else {
                    null
                }
            }
            ?: emptyList()
    }

    /**
     * Builds one styled run per styled item in the light attributed text, pairing each with the
     * dark item at the same position for its color.
     */
    private fun buildStyledTexts(
        overlay: OverlayFragment?,
        overlayDark: ColorContainer?
    ): List<ShortcutStyledText> {
        val styledTexts = overlay?.attributedText?.attributedTextFragment?.items
            ?.mapIndexedNotNull { index, item ->
                val style = item.styledTextFragment.onStyledTextProperties ?: return@mapIndexedNotNull null
                // The dark style is looked up by position, so it matches only when the dark items
                // are in the same order as the light ones; a shorter dark list gives null here.
                val darkStyle = overlayDark
                    ?.onRetry()
                    ?.onRetry()
                    ?.items
                    ?.getOrNull(index)
                    ?.styledTextFragment
                    ?.onStyledTextProperties
                // Colors are passed as a light and dark pair to the color mapper, which may get
                // null for either one.
                val lightColor = style.textColor?.colorFragment
                val darkColor = darkStyle?.textColor?.colorFragment

                ShortcutStyledText(
                    id = style.id,
                    text = style.text,
                    color = colorMapper.colorFromColorPair(
                        lightContainer = lightColor,
                        darkContainer = darkColor
                    ),
                    isBold = style.isBold,
                    isItalic = style.isItalic
                )
            } ?: emptyList()

        return styledTexts
    }

    /**
     * Maps every "dailyServices" entry, not just the first, into one themed image per light entry;
     * no light entries gives null.
     */
    private fun buildServices(
        overlays: Map<String, List<*>>,
        darkOverlays: Map<String, List<*>>,
    ): List<PlusThemedImage>? {
        val darkServices: List<ColorContainer>? =
            darkOverlays["dailyServices"] as List<ColorContainer>?
        val lightServices: List<OverlayFragment>? =
            overlays["dailyServices"] as? List<OverlayFragment>
        // The light list decides how many images there are, and extra dark entries are ignored.
        val services = lightServices?.mapIndexed { index, fragment ->
            val lightImage = fragment.text
            // Dark entries are matched by index: with three light and two dark entries, the third
            // image uses its light value for both themes.
            val darkImage = darkServices?.getOrNull(index)?.state() ?: lightImage

            PlusThemedImage(
                light = lightImage,
                dark = darkImage
            )
        }

        return services
    }

    /**
     * Shared result of buildMainPart that each public create method unpacks into its own
     * DailyShortcut subtype. Only giftImage and the text fields are non-null among the images and
     * texts.
     */
    private data class DailyShortcutMainPart(
        val id: String,
        val name: String,
        val title: String,
        val subtitle: String,
        val titleTextColor: PlusThemedColor,
        val subtitleTextColor: PlusThemedColor,
        val backgroundColor: PlusThemedColor,
        val action: ShortcutAction?,
        val description: String?,
        val descriptionTextColor: PlusThemedColor?,
        val subtitleStyledTexts: List<ShortcutStyledText>,
        val descriptionStyledTexts: List<ShortcutStyledText>?,
        val subtitleTextIcons: List<ShortcutTextIcon>,
        val descriptionTextIcons: List<ShortcutTextIcon>?,
        val buttonAction: ShortcutAction?,
        val giftProgress: GiftProgress?,
        val badgeText: String?,
        val badgeTextColor: PlusThemedColor?,
        val badgeBackgroundColor: PlusThemedColor?,
        val giftImage: PlusThemedImage,
        val firstConfettiImage: PlusThemedImage?,
        val secondConfettiImage: PlusThemedImage?,
        val analyticsParams: Map<String, String>?,
    )

    /**
     * Shared shape for the subtitle and the optional description, so both reach the result through
     * the same four fields.
     */
    private data class TextProperties(
        val text: String,
        val textColor: PlusThemedColor,
        val textIcons: List<ShortcutTextIcon>,
        val styledTexts: List<ShortcutStyledText>,
    )
}
