/*
 * Defines the bridge message types as one sealed family of kotlinx.serialization data classes,
 * each tagged with the discriminator value written in its SerialName annotation. Every subtype
 * carries a nullable trackId plus its own payload fields. The companion object turns
 * MiniStoryAction navigation types and authorization reasons into the matching message types.
 * Several Kotlin class names differ from their wire names, so search by the SerialName string when
 * matching against JSON.
 */
package com.yandex.plus.home.webview.bridge.dto

import android.net.Uri
import app.serialization2.UriSerializer
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.OfferTypeDto
import com.yandex.plus.home.webview.bridge.dto.common.PresentationOptionsDto
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.PurchaseTypeDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Messages sent from the native side to the home web view. Each subtype's SerialName is the type
// discriminator in polymorphic JSON, so renaming one changes the wire format.
@Serializable
internal sealed interface OutMessage {

    /**
     * Every subtype overrides this with a default of null. Whether a null default is written to
     * JSON depends on the encodeDefaults setting of the Json instance in use.
     */
    val trackId: String?

    @Serializable
    @SerialName("BANK_STATE_REQUEST")
    data class BankStateRequest(
        override val trackId: String? = null
    ) : OutMessage

    /**
     * Carries the target option and the requested on/off state; OptionStatusRequest is the
     * read-only counterpart that sends only optionId.
     */
    @Serializable
    @SerialName("CHANGE_OPTION_STATUS_REQUEST")
    data class ChangeOptionStatusRequest(
        override val trackId: String? = null,
        val optionId: String,
        val newStatus: Boolean
    ) : OutMessage

    /**
     * Empty payload apart from trackId, like most of the no-argument messages below.
     */
    @Serializable
    @SerialName("CLOSE_CURRENT_WEBVIEW")
    data class CloseCurrentWebView(
        override val trackId: String? = null
    ) : OutMessage

    @Serializable
    @SerialName("CLOSE_STORIES")
    data class CloseStories(
        override val trackId: String? = null
    ) : OutMessage


    /**
     * message has no default, so decoding JSON without a message key fails with a missing-field
     * exception; ShowServiceInfo, by contrast, makes message optional.
     */
    @Serializable
    @SerialName("CRITICAL_ERROR")
    public data class CriticalError(
        override val trackId: String? = null,
        val message: String
    ) : OutMessage

    /**
     * The Deprecated annotation makes Kotlin code that constructs this class get a compiler
     * warning; serialization is unaffected.
     */
    @Deprecated("Is not used by frontend, maybe can be removed")
    @Serializable
    @SerialName("GET_PRODUCTS_REQUEST")
    public data class GetProductsRequest(
        override val trackId: String? = null
    ) : OutMessage

    /**
     * The wire name is OPEN_LOG_OUT_REQUEST even though the class is named LogoutRequest.
     */
    @Serializable
    @SerialName("OPEN_LOG_OUT_REQUEST")
    public data class LogoutRequest(
        override val trackId: String? = null,
    ) : OutMessage

    @Serializable
    @SerialName("MINI_STORY_IS_READY")
    public data class MiniStoryIsReadyEvent(
        override val trackId: String? = null
    ) : OutMessage



    /**
     * title may be absent, while text and mimeType must be present when encoding or decoding.
     */
    @Serializable
    @SerialName("OPEN_NATIVE_SHARING")
    data class OpenNativeSharing(
        override val trackId: String? = null,
        val title: String? = null,
        val text: String,
        val mimeType: String
    ) : OutMessage

    /**
     * Both reason and callbackUrl are required; instances are usually built through
     * fromAuthorizationReason below.
     */
    @Serializable
    @SerialName("NEED_AUTHORIZATION")
    data class NeedAuthorization(
        override val trackId: String? = null,
        val reason: Reason,
        val callbackUrl: String
    ) : OutMessage {
        /**
         * No SerialName on the constants, so each is written by its Kotlin name, for example
         * "EXPIRED".
         */
        @Serializable
        enum class Reason {
            AUTHORIZATION_ACTION,
            EXPIRED
        }
    }

    /**
     * id and type are private, so other code cannot read them back; they still appear in JSON,
     * equals and toString.
     */
    @Serializable
    @SerialName("MINI_STORY_IS_SHOWN")
    data class MiniStoryIsShownEvent(
        override val trackId: String? = null,
        private val id: String,
        private val type: MiniStoryNavigationType? = null
    ) : OutMessage {
        /**
         * type stays null when the event is not the result of navigation; otherwise NEXT or PREV
         * is written by name.
         */
        @Serializable
        enum class MiniStoryNavigationType {
            NEXT, PREV
        }
    }

    /**
     * Both factories use a when expression with no else branch, so it must cover every constant of
     * the source enum; adding a constant there breaks compilation here until it is mapped.
     */
    companion object {

        /**
         * For example, a PREV navigation with trackId "t" and id "s1" gives
         * MiniStoryIsShownEvent(trackId = "t", id = "s1", type = PREV). Note that trackId comes
         * before id here but last in fromAuthorizationReason, so use named arguments.
         */
        fun fromMiniStoryNavigationType(
            type: MiniStoryAction.Navigation.NavigationType,
            trackId: String?,
            id: String
        ) = MiniStoryIsShownEvent(
            trackId = trackId,
            id = id,
            type = when (type) {
                MiniStoryAction.Navigation.NavigationType.PREV -> MiniStoryIsShownEvent.MiniStoryNavigationType.PREV
                MiniStoryAction.Navigation.NavigationType.NEXT -> MiniStoryIsShownEvent.MiniStoryNavigationType.NEXT
            }
        )

        /**
         * Maps EXPIRED to EXPIRED and AUTHORIZATION_ACTION to AUTHORIZATION_ACTION, then copies
         * callbackUrl and trackId unchanged.
         */
        fun fromAuthorizationReason(
            reason: MiniStoryAction.NeedAuthorization.Reason,
            callbackUrl: String,
            trackId: String?
        ) = NeedAuthorization(
            trackId = trackId,
            reason = when (reason) {
                MiniStoryAction.NeedAuthorization.Reason.EXPIRED -> NeedAuthorization.Reason.EXPIRED
                MiniStoryAction.NeedAuthorization.Reason.AUTHORIZATION_ACTION -> NeedAuthorization.Reason.AUTHORIZATION_ACTION
            },
            callbackUrl = callbackUrl
        )
    }


    /**
     * Сообщение-запрос на открытие умного уведомления с указанным url
     */
    @Serializable
    @SerialName("OPEN_SMART")
    data class OpenSmart(
        override val trackId: String? = null,
        val url: String,
        val broadcastId: String? = null,
        @SerialName("presentationOptions")
        val options: PresentationOptionsDto? = null,
    ) : OutMessage

    /**
     * Сообщение-запрос на открытие историй с указанным url
     */
    @Serializable
    @SerialName("OPEN_STORIES")
    data class OpenStories(
        override val trackId: String? = null,
        val url: String,
        @SerialName("id")
        val storyId: String? = null,
        val data: String? = null,
    ) : OutMessage


    /**
     * Sends several story URLs at once, with each entry carrying its own active flag.
     */
    @Serializable
    @SerialName("OPEN_STORIES_LIST")
    data class OpenStoriesList(
        override val trackId: String? = null,
        val urls: List<StoryUrl>
    ) : OutMessage {

        /**
         * storyId is written under the key "id", the same key OpenStories uses for its storyId.
         */
        @Serializable
        data class StoryUrl(
            val url: String,
            val active: Boolean,
            val data: String? = null,
            @SerialName("id")
            val storyId: String? = null,
        )
    }

    /**
     * Wire name is OPEN_LINK. android.net.Uri has no built-in kotlinx serializer, so the url field
     * uses UriSerializer.
     */
    @Serializable
    @SerialName("OPEN_LINK")
    data class OpenUrl(
        override val trackId: String? = null,
        @Serializable(UriSerializer::class)
        val url: Uri,
        val urlType: UrlType,
        val openType: OpenType,
        val needAuth: Boolean,
        @SerialName("presentationOptions")
        val options: PresentationOptionsDto? = null,
    ) : OutMessage {

        /**
         * Written in lowercase on the wire: DEEPLINK becomes "deeplink" and WEBLINK becomes
         * "weblink".
         */
        @Serializable
        enum class UrlType {
            @SerialName("deeplink")
            DEEPLINK,

            @SerialName("weblink")
            WEBLINK
        }

        /**
         * Likewise lowercase: IN is written as "in" and OUT as "out".
         */
        @Serializable
        enum class OpenType {
            @SerialName("in")
            IN,

            @SerialName("out")
            OUT
        }
    }



    /**
     * A separate message from READY_FOR_MESSAGES below; the two wire names must not be swapped.
     */
    @Serializable
    @SerialName("READY")
    data class Ready(
        override val trackId: String? = null,
    ) : OutMessage

    @Serializable
    @SerialName("OPTION_STATUS_REQUEST")
    data class OptionStatusRequest(
        override val trackId: String? = null,
        val optionId: String,
    ) : OutMessage

    /**
     * target and forceSelectCard are optional, while purchaseType and productId must always be
     * present.
     */
    @Serializable
    @SerialName("PURCHASE_PRODUCT_REQUEST")
    data class PurchaseProductRequest(
        override val trackId: String? = null,
        val purchaseType: PurchaseTypeDto,
        val productId: String,
        val target: String? = null,
        val forceSelectCard: Boolean? = null,
    ) : OutMessage

    /**
     * Carries the same product identity as PurchaseProductRequest but none of its optional
     * purchase options.
     */
    @Serializable
    @SerialName("PURCHASE_BUTTON_SHOWN")
    data class PurchaseButtonShown(
        override val trackId: String? = null,
        val purchaseType: PurchaseTypeDto,
        val productId: String,
    ) : OutMessage


    /**
     * The explicit SerialName equals the property name, so the JSON key is still "trackId".
     */
    @Serializable
    @SerialName("READY_FOR_MESSAGES")
    data class ReadyForMessaging(
        @SerialName("trackId")
        override val trackId: String? = null
    ) : OutMessage

    /**
     * params travels as a single string, not a JSON object, and may be omitted; id and event are
     * required.
     */
    @Serializable
    @SerialName("SEND_BROADCAST_EVENT")
    data class SendBroadcastEvent(
        @SerialName("trackId")
        override val trackId: String? = null,
        @SerialName("id")
        val id: String,
        @SerialName("event")
        val event: String,
        @SerialName("params")
        val params: String? = null
    ) : OutMessage

    /**
     * Unlike the other messages, the payload keys are capitalised: EventName and EventValue.
     */
    @Serializable
    @SerialName("SEND_METRICS")
    data class SendMetricsEvent(
        @SerialName("trackId")
        override val trackId: String? = null,
        @SerialName("EventName")
        val eventName: String,
        @SerialName("EventValue")
        val eventValue: String
    ) : OutMessage {
        /**
         * kotlinx.serialization runs init blocks during decoding too, so invalid JSON payloads
         * fail here just as direct construction does.
         */
        init {
            // isBlank is true for an empty string and for whitespace only, so eventName = " "
            // throws IllegalArgumentException with this message.
            require(!eventName.isBlank()) { "Error create SendMetricsEvent, eventName is blank" }
            require(!eventValue.isBlank()) { "Error create SendMetricsEvent, eventValue is blank" }
        }
    }

    /**
     * Paired with ShowPrevStoryEvent further down; both carry only trackId.
     */
    @Serializable
    @SerialName("SHOW_NEXT_STORY")
    data class ShowNextStoryEvent(
        @SerialName("trackId")
        override val trackId: String? = null
    ) : OutMessage


    /**
     * offerType may be null when no offer type applies.
     */
    @Serializable
    @SerialName("SUCCESS_SCREEN_BUTTON_TAPPED")
    data class SuccessScreenButtonTapped(
        override val trackId: String? = null,
        val offerType: OfferTypeDto? = null,
    ) : OutMessage

    @Serializable
    @SerialName("SHOW_SERVICE_INFORMATION")
    data class ShowServiceInfo(
        override val trackId: String? = null,
        val message: String? = null,
    ) : OutMessage

    /**
     * SHOW_PURCHASE_BUTTON is distinct from PURCHASE_BUTTON_SHOWN above, which also carries the
     * purchase type and product id.
     */
    @Serializable
    @SerialName("SHOW_PURCHASE_BUTTON")
    data class ShowPurchaseButton(
        override val trackId: String? = null,
    ) : OutMessage
    @Serializable
    @SerialName("SHOW_PREV_STORY")
    data class ShowPrevStoryEvent(
        override val trackId: String? = null,
    ) : OutMessage


    /**
     * Пользователь нажал на подписку.
     * */
    @Serializable
    @SerialName("USER_TAPPED_SUBSCRIPTION")
    public data class UserTappedSubscription(
        override val trackId: String? = null,
    ) : OutMessage

    /**
     * Пользователь нажал на кнопку пополнения в кошельке.
     * */
    @Serializable
    @SerialName("WALLET_ACTION_ADD_FUNDS")
    public data class WalletActionAddFunds(
        override val trackId: String? = null,
    ) : OutMessage

    /**
     * Пользователь нажал на кнопку авторизации в кошельке.
     * */
    @Serializable
    @SerialName("WALLET_ACTION_AUTHORIZE")
    public data class WalletActionAuthorize(
        override val trackId: String? = null,
    ) : OutMessage

    /**
     * Пользователь нажал кнопку профиля в кошельке.
     * */
    @Serializable
    @SerialName("WALLET_ACTION_PROFILE")
    public data class WalletActionProfile(
        override val trackId: String? = null,
    ) : OutMessage

    /**
     * Запрос текущего состояния кошелька.
     */
    @Serializable
    @SerialName("WALLET_STATE_REQUEST")
    public data class WalletStateRequest(
        override val trackId: String? = null,
    ) : OutMessage
}
