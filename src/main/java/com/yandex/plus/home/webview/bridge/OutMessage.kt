/*
 * Defines a closed hierarchy of message values. Each subtype is a data class or an object that
 * carries an optional trackId plus its own payload fields, so a `when` over OutMessage can be
 * checked for exhaustiveness. No logic lives here beyond the equality, hashing and toString that
 * data classes generate. PresentationOptions is a shared nested value used by both OpenSmart and
 * OpenUrl. StoryUrl is the only type whose fields carry JsonName annotations, which tie its
 * properties to JSON keys.
 */
package com.yandex.plus.home.webview.bridge

import android.net.Uri
import com.yandex.plus.home.webview.WebViewOpenFormat
import com.yandex.plus.home.webview.toolbar.ToolbarNavigationType
import json.JsonName

sealed class OutMessage {

    /**
     * Every subtype must supply this value and null is allowed; Unknown returns null
     * unconditionally.
     */
    abstract val trackId: String?

    data class SendBroadcastEvent(
        override val trackId: String?,
        val data: SendBroadcastData,
    ) : OutMessage() {

        // All three fields are nullable, so an event with no id, event name or params still
        // constructs.
        data class SendBroadcastData(
            val id: String?,
            val event: String?,
            val params: String?,
        )
    }

    data class Ready(override val trackId: String?) : OutMessage()
    data class CriticalError(override val trackId: String?, val message: String) : OutMessage()
    data class CloseStories(override val trackId: String?) : OutMessage()
    data class CloseCurrentWebView(override val trackId: String?) : OutMessage()

    data class ReadyForMessaging(override val trackId: String?) : OutMessage()
    data class UserTappedSubscription(override val trackId: String?) : OutMessage()

    data class OpenStories(
        override val trackId: String?,
        val url: String,
        val data: String?,
        val storyId: String?,
    ) : OutMessage()

    data class ShowNextStoryEvent(override val trackId: String?) : OutMessage()

    data class ShowPrevStoryEvent(override val trackId: String?) : OutMessage()

    /**
     * Here type may be null while id is required, so a shown event always names its story even
     * without a direction.
     */
    data class MiniStoryIsShownEvent(
        override val trackId: String?,
        val type: MiniStoryNavigationType?,
        val id: String,
    ) : OutMessage() {

        enum class MiniStoryNavigationType {
            NEXT, PREV,
        }
    }

    data class MiniStoryIsReadyEvent(
        override val trackId: String?,
    ) : OutMessage()

    data class OpenStoriesList(
        override val trackId: String?,
        val urls: List<StoryUrl>,
    ) : OutMessage() {

        /**
         * The JsonName annotations target the backing fields, so the JSON key id maps to storyId
         * even though the names differ; the other three keys match their property names.
         */
        data class StoryUrl(
            @field:JsonName("url") val url: String,
            @field:JsonName("active") val active: Boolean,
            @field:JsonName("data") val data: String?,
            @field:JsonName("id") val storyId: String?,
        ) {
            /**
             * This is computed on each access from url alone. Two StoryUrl values with the same
             * url but different active or data give the same number here, unlike the generated
             * hashCode, which covers all four fields.
             */
            val urlHashCode: Int get() = url.hashCode()
        }
    }

    data class OpenSmart(
        override val trackId: String?,
        val url: String?,
        val broadcastId: String?,
        val options: PresentationOptions,
    ) : OutMessage()

    /**
     * Only title may be null; text and mimeType must always be given.
     */
    data class OpenNativeSharing(override val trackId: String?, val title: String?, val text: String, val mimeType: String) : OutMessage()
    /**
     * openType and needAuth are nullable, so an absent value stays distinct from an explicit IN,
     * OUT, true or false.
     */
    data class OpenUrl(
        override val trackId: String?,
        val url: Uri,
        val urlType: UrlType,
        val openType: OpenType?,
        val needAuth: Boolean?,
        val options: PresentationOptions,
    ) : OutMessage() {

        enum class UrlType {
            DEEPLINK, WEBLINK
        }

        enum class OpenType {
            IN, OUT
        }
    }

    data class SendMetricsEvent(override val trackId: String?, val eventName: String, val eventValue: String) : OutMessage()

    data class OptionStatusRequest(override val trackId: String?, val optionId: String) : OutMessage()
    data class ChangeOptionStatusRequest(override val trackId: String?, val optionId: String, val newStatus: Boolean) : OutMessage()

    data class ShowServiceInfo(override val trackId: String?, val message: String?) : OutMessage()

    data class NeedAuthorization(override val trackId: String?, val reason: Reason, val callbackUrl: String) : OutMessage() {

        enum class Reason {
            AUTHORIZATION_ACTION,
            EXPIRED,
        }
    }

    data class LogoutRequest(override val trackId: String?) : OutMessage()
    /**
     * This is a singleton rather than a data class, so every Unknown is the same instance. The
     * toString override gives a fixed name instead of the class name and identity hash a plain
     * object would print.
     */
    object Unknown : OutMessage() {
        override val trackId: String? get() = null

        override fun toString(): String = "Unknown"
    }

    data class BankParamsUpdate(override val trackId: String?, val requestParams: String) : OutMessage()

    data class UserBoughtSubscription(override val trackId: String?, val productId: String) : OutMessage()

    data class WalletStateRequest(override val trackId: String?) : OutMessage()
    data class WalletStateReceived(override val trackId: String?) : OutMessage()

    data class WalletActionAddFunds(override val trackId: String?) : OutMessage()
    data class WalletActionAuthorize(override val trackId: String?) : OutMessage()
    data class WalletActionProfile(override val trackId: String?) : OutMessage()

    data class UserCardRequest(override val trackId: String?) : OutMessage()

    data class GetProductsRequest(override val trackId: String?) : OutMessage()
    /**
     * target may be null, but forceSelectCard is a non-null Boolean and must always be decided by
     * the caller.
     */
    data class PurchaseProductRequest(
        override val trackId: String?,
        val purchaseType: PurchaseType,
        val productId: String,
        val target: String?,
        val forceSelectCard: Boolean,
    ) : OutMessage()

    /**
     * targets is a Set, so duplicates collapse. Nothing here stops ALL from appearing alongside
     * specific targets.
     */
    data class UpdateTargetsState(override val trackId: String?, val targets: Set<Target>) : OutMessage() {

        enum class Target {
            ALL,
            PLUS_POINTS,
            BANK_STATE,
            FAMILY,
            PAYMENT_CONFIGURATION,
            PLAQUE,
            DAILY,
        }
    }

    data class ShowPurchaseButton(override val trackId: String?) : OutMessage()

    data class PurchaseButtonShown(
        override val trackId: String?,
        val purchaseType: PurchaseType,
        val productId: String,
    ) : OutMessage()

    data class BankStateRequest(override val trackId: String?) : OutMessage()
    data class BankStateReceived(override val trackId: String?) : OutMessage()

    /**
     * offerType reuses an enum nested in InMessage and may be null, as it may in
     * SuccessScreenButtonTapped.
     */
    data class SuccessScreenShown(
        override val trackId: String?,
        val offerType: InMessage.PurchaseProductAutoStart.OfferType?,
    ) : OutMessage()

    data class SuccessScreenButtonTapped(
        override val trackId: String?,
        val offerType: InMessage.PurchaseProductAutoStart.OfferType?,
    ) : OutMessage()

    /**
     * Every field is nullable, so any presentation aspect can be left unset. shadowAlpha is a raw
     * Int with no range check here.
     */
    data class PresentationOptions(
        val header: Header?,
        val openFormat: WebViewOpenFormat?,
        val modalHeight: ModalHeight?,
        val shadowAlpha: Int?,
        val disableClose: Boolean?,
    ) {

        /**
         * value has no unit of its own; type says whether it is meant as PERCENT or FIXED. Nothing
         * bounds it, so PERCENT with 150 still constructs.
         */
        data class ModalHeight(
            val type: Type,
            val value: Int,
        ) {

            enum class Type {
                PERCENT,
                FIXED,
            }
        }

        /**
         * Unlike the outer options, all three header fields are non-null, so a Header, once given,
         * is always fully specified.
         */
        data class Header(
            val showNavigationBar: Boolean,
            val showDash: Boolean,
            val navigationType: ToolbarNavigationType,
        )
    }
}
