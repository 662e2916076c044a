/*
 * Holds a parsed popup configuration as immutable data: a named, identified fragment owning a list
 * of popups. Each popup has optional colors, background and overlays plus its buttons, and each
 * button's optional Action carries subscription-related settings.
 */
package app.graphql.adapters2

import com.yandex.plus.core.graphql.type.ActionType
import com.yandex.plus.core.graphql.type.SubscriptionButtonType
import com.yandex.plus.core.graphql.type.SubscriptionPaymentMethod
import com.yandex.plus.core.graphql.type.SubscriptionWidgetType

data class PopupConfigurationFragment(
    val name: String,
    val id: String,
    val popups: List<Popup>
) {

    data class Action(
        val actionType: ActionType,
        val silent: Boolean,
        val subscriptionButtonType: SubscriptionButtonType?,
        val subscriptionPaymentMethod: SubscriptionPaymentMethod?,
        val subscriptionProductFeatures: List<String>,
        val subscriptionWidgetType: SubscriptionWidgetType?,
        val acquisitionPlatformSubscriptionProperties: AcquisitionPlatformSubscriptionProperties?
    )

    /**
     * Every property may be null, and places may also hold null entries.
     */
    data class AcquisitionPlatformSubscriptionProperties(
        val page: String?,
        val places: List<String?>?,
        val restrictions: Map<String, String>?
    )

    data class Background(
        val color: String?
    )

    data class Button(
        val textColor: String?,
        val backgroundColor: String?,
        val action: Action?,
        val subscriptionProductTarget: String?
    )

    /**
     * Keeps the GraphQL __typename reported for the overlay next to its
     * ConfigurationOverlayFragment fields.
     */
    data class CommonOverlay(
        val __typename: String,
        val configurationOverlayFragment: ConfigurationOverlayFragment
    )

    data class Popup(
        val textColor: String?,
        val background: Background?,
        val commonOverlays: List<CommonOverlay>?,
        val buttons: List<Button>
    )
}
