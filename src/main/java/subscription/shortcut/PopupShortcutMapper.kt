/*
 * Turns a theme query response into a HomeConfiguration whose subscription configuration comes
 * from popup data, with hasBankWidget fixed to false. The last light popup and the last dark popup
 * are used. In the light popup, the first button whose action type is subscribe supplies the
 * product target and the action flags. Pay info combines backgrounds parsed from color strings
 * with text colors and the legal overlays. The pay button combines the payButtonText overlay with
 * the light and dark subscribe buttons. A missing popup, subscribe button or product target gives
 * a null configuration and a log entry.
 */
package subscription.shortcut

import app.graphql.adapters2.ConfigurationOverlayFragment
import app.graphql.adapters2.DarkPopupConfigurationFragment
import app.graphql.adapters2.PopupConfigurationFragment
import app.logging4.Logger2
import app.support.parseColorOrNull
import com.yandex.plus.core.analytics.logging.PlusLogTag
import com.yandex.plus.core.data.common.PlusColor
import com.yandex.plus.core.data.common.PlusThemedColor
import com.yandex.plus.core.graphql.type.ActionType
import com.yandex.plus.core.graphql.utils.ColorMapper
import com.yandex.plus.home.repository.api.model.webconfig.SubscriptionConfiguration
import query.ThemeQueryData
import home.HomeConfiguration

/**
 * Creates shortcut from [ThemeQueryData.ThemeData]
 */
public class PopupShortcutMapper(colorMapper: ColorMapper) :
    BaseShortcutMapper(colorMapper) {

    public fun createShortcut(
        data: ThemeQueryData.ThemeData,
        cacheKey: String?,
        theme: String?,
    ): HomeConfiguration {
        // The dark popup is the last of the dark list, or null when that list is empty.
        val config = buildConfiguration(
            data.configuration.popupConfiguration,
            data.darkPopups.darkConfiguration.popups.lastOrNull()
        )

        if (config == null) {
            Logger2.log(PlusLogTag.SUBSCRIPTION, "Shortcut for SubscriptionConfiguration was not found in popup configuration")
        }

        return HomeConfiguration(
            cacheKey = cacheKey,
            theme = theme,
            subscriptionConfiguration = config,
            hasBankWidget = false,
        )
    }

    private fun buildConfiguration(
        configuration: PopupConfigurationFragment,
        darkShortcut: DarkPopupConfigurationFragment.Popup?
    ): SubscriptionConfiguration? {
        // Each step bails out with null: no popups, no subscribe button, or no product target.
        val popup = configuration.popups.lastOrNull() ?: return null
        val subscribeButton = popup.findSubscribeItem() ?: return null
        val subscription = buildSubscription(subscribeButton) ?: return null

        return SubscriptionConfiguration(
            name = configuration.name,
            id = configuration.id,
            subscription = subscription,
            payInfo = buildPayInfo(popup, darkShortcut, silent = subscription.isSilent),
            payButton = buildPayButton(popup, subscribeButton,  darkShortcut?.findSubscribeButton()),
        )
    }

    private fun buildSubscription(
        button: PopupConfigurationFragment.Button2
    ): SubscriptionConfiguration.Subscription? {
        // The product target is the only required value; every action-derived value below
        // tolerates a missing action.
        val productTarget = button.subscriptionProductTarget ?: return null

        // Defaults to false when the action or its isSilent value is null, and feeds the one-click
        // legal info.
        val silent = button.action?.isSilent ?: false
        val subscriptionButtonType = button.action?.subscriptionButtonType
        val subscriptionPaymentMethod = button.action?.subscriptionPaymentMethod
        val subscriptionWidgetType = button.action?.subscriptionWidgetType
        // A missing feature list becomes an empty list, not null.
        val productFeatures = button.action?.subscriptionProductFeatures.orEmpty()

        val acquisitionParams = button.action?.acquisitionPlatformSubscriptionProperties?.let {
            toAcquisitionParams(it.page, it.places, it.restrictions)
        }

        return toSubscription(
            isSilent = silent,
            buttonType = subscriptionButtonType,
            paymentMethod = subscriptionPaymentMethod,
            subscriptionWidgetType = subscriptionWidgetType,
            productTarget = productTarget,
            productFeatures = productFeatures,
            acquisitionParams = acquisitionParams
        )
    }

    private fun buildPayButton(
        item: PopupConfigurationFragment.Popup,
        popupItem: PopupConfigurationFragment.Button2?,
        popupItemDark: DarkPopupConfigurationFragment.Button2?
    ): SubscriptionConfiguration.PayButton? {
        val legalInfo = item.findFieldByName(PAY_BUTTON_TEXT)?.attributedText?.items
        return toPopupPayButton(legalInfo, popupItem, popupItemDark)
    }

    private fun buildPayInfo(
        item: PopupConfigurationFragment.Popup,
        itemDark: DarkPopupConfigurationFragment.Popup?,
        silent: Boolean,
    ): SubscriptionConfiguration.PayInfo? {
        // An absent or unparseable color string gives null; a parsed value is converted with toInt
        // before it is wrapped.
        val backgroundColor = item.background?.color?.parseColorOrNull()?.let { PlusColor.Color(it.toInt()) }
        val backgroundColorDark = itemDark?.background?.color?.parseColorOrNull()?.let { PlusColor.Color(it.toInt()) }
        // Built even when both colors are null.
        val themedBackgroundColor = PlusThemedColor(backgroundColor, backgroundColorDark)

        return toPayInfo(
            legalInfo = buildLegalInfo(item),
            oneclickLegalInfo = buildOneClickLegalInfo(item, silent),
            textLight = item.textColor,
            textDark = itemDark?.textColor,
            backgroundColor = themedBackgroundColor
        )
    }

    private fun buildOneClickLegalInfo(
        item: PopupConfigurationFragment.Popup,
        silent: Boolean
    ): SubscriptionConfiguration.PayInfo.OneClickLegalInfo? {
        val medias = item.findFieldByName(ONE_CLICK_LEGAL)?.attributedText?.items
        return toOneClickLegalInfo(silent, medias)
    }

    private fun buildLegalInfo(item: PopupConfigurationFragment.Popup): SubscriptionConfiguration.PayInfo.LegalInfo? {
        val medias = item.findFieldByName(LEGAL)?.attributedText?.items
        return toLegalInfo(medias)
    }

    private fun PopupConfigurationFragment.Popup.findSubscribeItem(): PopupConfigurationFragment.Button2? {
        // Entries may be null; the safe calls skip them, and the first subscribe button wins.
        return buttons.find { it?.action?.actionType == ActionType.subscribe }
    }

    private fun DarkPopupConfigurationFragment.Popup.findSubscribeButton(): DarkPopupConfigurationFragment.Button2? {
        return buttons.find { it?.action?.actionType == ActionType.subscribe }
    }

    /**
     * Returns the first common overlay whose shape equals name, or null when there are no
     * overlays.
     */
    private fun PopupConfigurationFragment.Popup.findFieldByName(name: String): ConfigurationOverlayFragment? = commonOverlays?.find { it.configurationOverlayFragment.shape == name }?.configurationOverlayFragment

    /**
     * Overlay shape names used as lookup keys.
     */
    private companion object {
        const val ONE_CLICK_LEGAL = "oneClickLegal"
        const val LEGAL  = "legal"
        const val PAY_BUTTON_TEXT = "payButtonText"
    }
}
