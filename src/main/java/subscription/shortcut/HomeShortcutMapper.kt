/*
 * Turns a home-screen GraphQL response into a HomeConfiguration that carries a subscription
 * configuration and a bank-widget flag. createShortcut finds the first pay-button or acquisition
 * section in the configuration tree and takes its first meta shortcut as the light fragment. It
 * takes the dark fragment from the matching section in the themes' gradient items. The build
 * helpers read both fragments, mostly by looking up overlay fields by shape name, and pass the
 * pieces to the inherited to* helpers. If the light shortcut or its subscription data is missing,
 * the subscription configuration is null and a log line is written.
 */
package subscription.shortcut

import app.graphql.adapters2.ColorFragment
import app.graphql.adapters2.ConfigurationSection
import app.graphql.adapters2.ConfigurationShortcutFragment
import app.graphql.adapters2.DarkConfigurationOverlay
import app.graphql.adapters2.DarkConfigurationSection
import app.graphql.adapters2.DarkConfigurationShortcutFragment
import app.graphql.adapters2.ConfigurationOverlayFragment
import app.logging4.Logger2
import com.yandex.plus.core.analytics.logging.PlusLogTag
import com.yandex.plus.core.graphql.type.SECTION_VIEW_TYPE
import com.yandex.plus.core.graphql.utils.ColorMapper
import com.yandex.plus.home.repository.api.model.webconfig.SubscriptionConfiguration
import query.HomeResponse
import home.HomeConfiguration

/**
 * Creates shortcut from [HomeResponse.HomeData]
 */
public class HomeShortcutMapper(colorMapper: ColorMapper) :
    BaseShortcutMapper(colorMapper) {

    public fun createShortcut(
        data: HomeResponse.HomeData,
        cacheKey: String?,
        theme: String?,
    ): HomeConfiguration {
        // Computed from every section and not tied to the pay-button lookup, so the flag can be
        // true while subscriptionConfig is null.
        val hasBankWidget = hasBankWidget(data)
        // Light and dark fragments come from separate trees, the configuration container and the
        // themes gradients; the dark one may be null.
        val shortcutFragment = data.findPayButtonItem()?.configurationShortcutFragment
        val darkShortcutFragment = data.findPayButtonComponent()?.darkConfigurationShortcutFragment
        // With no light fragment nothing is built, even if a dark fragment was found.
        val subscriptionConfig = shortcutFragment?.let {
            buildConfiguration(it, darkShortcutFragment)
        }

        if (subscriptionConfig == null) {
            Logger2.log(PlusLogTag.SUBSCRIPTION, "Shortcut for SubscriptionConfiguration was not found in home configuration")
        }

        return HomeConfiguration(
            cacheKey = cacheKey,
            theme = theme,
            subscriptionConfiguration = subscriptionConfig,
            hasBankWidget = hasBankWidget,
        )
    }

    /**
     * True as soon as any section has a bank widgetType field among the fields of its meta
     * shortcuts or its plain shortcuts; `any` on the sequence stops at the first match.
     */
    private fun hasBankWidget(response: HomeResponse.HomeData): Boolean {
        return sequenceOfSections(response).any { section ->
            hasBankWidgetType(section.metaShortcuts?.flatMap { it.configurationShortcutFragment.fields.orEmpty() }.orEmpty()) ||
                hasBankWidgetType(section.shortcuts?.flatMap { it.configurationShortcutFragment.fields.orEmpty() }.orEmpty())
        }
    }

    /**
     * The outer map runs eagerly over container sections, while flatten and the inner map run
     * lazily, so find and any stop early.
     */
    private fun sequenceOfSections(response: HomeResponse.HomeData): Sequence<ConfigurationSection> {
        return response.configuration.container.sections
            .map { containerSection -> containerSection.section }.asSequence()
            .flatten()
            .map { stations -> stations.section }
    }

    /**
     * Only the first section of either type counts; if it has null or empty metaShortcuts the
     * result is null even when a later matching section has some.
     */
    private fun HomeResponse.HomeData.findPayButtonItem(): ConfigurationSection.MetaShortcut? {
        return sequenceOfSections(this)
            .find { it.sectionsType == SECTION_VIEW_TYPE.PAY_BUTTON || it.sectionsType == SECTION_VIEW_TYPE.ACQUISITION }
            ?.metaShortcuts
            ?.firstOrNull()
    }

    /**
     * Same rule as findPayButtonItem, but applied to the dark themes tree, which uses the
     * sectionType field.
     */
    private fun HomeResponse.HomeData.findPayButtonComponent(): DarkConfigurationSection.MetaShortcut? {
        return themes.gradients.items
            .map { it.section }.asSequence()
            .flatten()
            .map { it.section }
            .find { it.sectionType == SECTION_VIEW_TYPE.PAY_BUTTON || it.sectionType == SECTION_VIEW_TYPE.ACQUISITION }
            ?.metaShortcuts
            ?.firstOrNull()
    }

    private fun buildConfiguration(
        shortcut: ConfigurationShortcutFragment,
        darkShortcut: DarkConfigurationShortcutFragment?
    ): SubscriptionConfiguration? {
        // Without a subscription there is no configuration at all, so pay info and pay button are
        // never built alone.
        val subscription = buildSubscription(shortcut) ?: return null

        return SubscriptionConfiguration(
            name = shortcut.name,
            id = shortcut.id,
            subscription = subscription,
            payInfo = buildPayInfo(shortcut, darkShortcut, silent = subscription.isSilent),
            payButton = buildPayButton(shortcut, darkShortcut),
        )
    }

    private fun buildSubscription(
        shortcut: ConfigurationShortcutFragment
    ): SubscriptionConfiguration.Subscription? {
        // Only the first item's widget is read; a missing item, widget or productTarget yields
        // null.
        val item = shortcut.items.firstOrNull() ?: return null
        val widget = item.widget ?: return null

        val productTarget = widget.productTarget ?: return null
        // Missing acquisition params stay null and do not stop the build.
        val acquisitionParams = widget.acquisitionParams?.let {
            toAcquisitionParams(it.page, it.places, it.restrictions)
        }

        return toSubscription(
            widget.isSilent,
            widget.buttonType,
            widget.paymentMethod,
            widget.widgetType,
            productTarget,
            widget.productFeatures,
            acquisitionParams
        )
    }

    private fun buildLegalInfo(item: ConfigurationShortcutFragment): SubscriptionConfiguration.PayInfo.LegalInfo? {
        val medias = item.findFieldByName(LEGAL)?.attributedText?.items
        return toLegalInfo(medias)
    }

    private fun buildOneClickLegalInfo(item: ConfigurationShortcutFragment, silent: Boolean): SubscriptionConfiguration.PayInfo.OneClickLegalInfo? {
        val medias = item.findFieldByName(ONE_CLICK_LEGAL)?.attributedText?.items
        return toOneClickLegalInfo(silent, medias)
    }

    private fun buildPayButton(
        item: ConfigurationShortcutFragment,
        itemDark: DarkConfigurationShortcutFragment?
    ): SubscriptionConfiguration.PayButton? {
        // These are the attributed text items of the payButtonText overlay.
        val legalInfo = item.findFieldByName(PAY_BUTTON_TEXT)?.attributedText?.items
        // The background comes from the light first item's widget icon color, the text color from
        // the dark fragment's first action background colors.
        val backgroundColor = item.items.firstOrNull()?.extractIcon()
        val textColor = itemDark?.actions?.firstOrNull()?.extractActionIcon()
        val iconShape = item.findFieldByName(ACTION_BUTTON)
        val iconShapeDark = itemDark?.findButtonByName(ACTION_BUTTON)

        return toPayButton(legalInfo, backgroundColor, textColor, iconShape, iconShapeDark)
    }

    private fun buildPayInfo(
        item: ConfigurationShortcutFragment,
        itemDark: DarkConfigurationShortcutFragment?,
        silent: Boolean,
    ): SubscriptionConfiguration.PayInfo? {
        // Light title color and text and dark background colors go to the color mapper, which
        // yields the pay-info background.
        val color = colorMapper.toThemedColor(
            item.title?.colorData?.color,
            item.title?.text,
            itemDark?.background?.colors?.colorFragment,
            itemDark?.background?.color,
        )

        return toPayInfo(
            legalInfo = buildLegalInfo(item),
            oneclickLegalInfo = buildOneClickLegalInfo(item, silent),
            textLight = item.color?.value,
            textDark = itemDark?.textStyle?.color,
            backgroundColor = color
        )
    }

    /**
     * Returns the first common overlay whose shape equals name, or null when the overlays are
     * absent.
     */
    private fun DarkConfigurationShortcutFragment.findButtonByName(name: String): DarkConfigurationOverlay? = commonOverlays?.find { it.darkConfigurationOverlayFragment.shape == name }?.darkConfigurationOverlayFragment

    private fun DarkConfigurationShortcutFragment.Action2.extractActionIcon(): ColorFragment? {
        return onAction.backgroundColors?.colorFragment
    }

    private fun ConfigurationShortcutFragment.SubscriptionItem.extractIcon(): ColorFragment? {
        return widget.icon?.color
    }

    private fun ConfigurationShortcutFragment.findFieldByName(name: String): ConfigurationOverlayFragment? = fields?.find { it.overlay.shape == name }?.overlay

    /**
     * For example, fields widgetType "card" and widgetType "bank" give true; fields with no
     * widgetType shape give false.
     */
    private fun hasBankWidgetType(fields: List<ConfigurationShortcutFragment.FieldItem>): Boolean {
        val widgetTypeFields = fields.filter { it.overlay.shape == WIDGET_TYPE }
        return widgetTypeFields.isNotEmpty() && widgetTypeFields.any { it.overlay.text == BANK }
    }

    /**
     * Overlay shape names used as lookup keys, plus the widgetType text that marks a bank widget.
     */
    private companion object {
        const val ACTION_BUTTON = "actionButton"
        const val LEGAL  = "legal"
        const val ONE_CLICK_LEGAL = "oneClickLegal"
        const val PAY_BUTTON_TEXT = "payButtonText"
        const val WIDGET_TYPE = "widgetType"
        const val BANK = "bank"
    }
}
