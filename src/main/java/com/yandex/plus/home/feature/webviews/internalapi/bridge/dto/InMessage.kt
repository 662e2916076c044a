/*
 * Defines the messages for a web view bridge as one sealed family of kotlinx.serialization
 * classes. When an InMessage is encoded or decoded polymorphically, each subtype's @SerialName
 * string is the discriminator value that selects that subtype, so renaming one changes the wire
 * format. Every subtype carries a nullable trackId. The other fields hold purchase, option, card,
 * lifecycle, story and state payloads built from shared DTOs. The two state messages hide their
 * state text from toString and offer factories for replies that carry only exceptions.
 */
package com.yandex.plus.home.feature.webviews.internalapi.bridge.dto

import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.OfferTypeDto
import com.yandex.plus.home.webview.bridge.dto.common.ProductDto
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.PurchaseErrorTypeDto
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.PurchaseStatusTypeDto
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.PurchaseTypeDto
import exceptions.ExceptionDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed interface InMessage {

    @Serializable
    @SerialName("GET_PRODUCTS_RESPONSE")
    @Deprecated("Is not used by frontend. Maybe, it can be removed?")
    data class GetProductsResponse(
        val trackId: String?,
        val products: List<ProductDto>?,
        val error: Boolean
    ) : InMessage

    @Serializable
    @SerialName("PURCHASE_PRODUCT_AUTOSTART")
    data class PurchaseProductAutoStart(
        val trackId: String?,
        val purchaseType: PurchaseTypeDto,
        val offerType: OfferTypeDto
    ) : InMessage

    /**
     * The nested Type is written as the lowercase strings "button" or "card", not as the constant
     * names.
     */
    @Serializable
    @SerialName("PURCHASE_PRODUCT_CLICK")
    data class PurchaseProductClick(
        val trackId: String?,
        val purchaseType: PurchaseTypeDto,
        val type: Type
    ) : InMessage {
        @Serializable
        internal enum class Type {
            @SerialName("button")
            BUTTON,
            @SerialName("card")
            CARD
        }
    }

    /**
     * Under default Json settings, every key without a default value must be present, so trackId
     * and currentStatus must appear even when null, while disabled and show can never be null.
     */
    @Serializable
    @SerialName("OPTION_RESPONSE")
    data class OptionStatusResponse(
        val trackId: String?,
        val optionId: String,
        val currentStatus: Boolean?,
        val disabled: Boolean,
        val show: Boolean
    ) : InMessage

    /**
     * The only field is trackId, so the discriminator name itself is the whole signal.
     */
    @Serializable
    @SerialName("OPTION_STATUSES_CHANGED_EVENT")
    data class OptionStatusesChanged(
        val trackId: String?
    ) : InMessage

    @Serializable
    @SerialName("WEBVIEW_HAS_STARTED_BEING_OVERLAPPED")
    data class WebViewHasStartedBeingOverlapped(
        val trackId: String?
    ) : InMessage

    @Serializable
    @SerialName("WEBVIEW_HAS_STOPPED_BEING_OVERLAPPED")
    data class WebViewHasStoppedBeingOverlapped(
        val trackId: String?
    ) : InMessage

    /**
     * params is a String, not a JSON object, so any structured payload has to be sent as text and
     * parsed separately.
     */
    @Serializable
    @SerialName("BROADCAST_EVENT")
    data class BroadcastEvent(
        val trackId: String?,
        val event: String,
        val params: String?
    ) : InMessage

    /**
     * status decodes only from "success", "failed" or "canceled", and any other string fails under
     * default settings.
     */
    @Serializable
    @SerialName("LOG_OUT_RESPONSE")
    data class LogoutResponse(
        val trackId: String?,
        val status: LogoutStatus
    ) : InMessage {

        @Serializable
        internal enum class LogoutStatus {
            @SerialName("success")
            SUCCESS,

            @SerialName("failed")
            FAILED,

            @SerialName("canceled")
            CANCELED
        }
    }

    /**
     * This class, PurchaseProductButtonStatus and PurchaseChoseCardResponse have identical fields,
     * so on the wire only their discriminator names tell them apart.
     */
    @Serializable
    @SerialName("PURCHASE_PRODUCT_RESPONSE")
    data class PurchaseProductResponse(
        val trackId: String?,
        val purchaseType: PurchaseTypeDto,
        val status: PurchaseStatusTypeDto,
        val errorType: PurchaseErrorTypeDto?,
        val errorMessage: String?,
    ) : InMessage

    @Serializable
    @SerialName("PURCHASE_PRODUCT_BUTTON_STATUS")
    data class PurchaseProductButtonStatus(
        val trackId: String?,
        val purchaseType: PurchaseTypeDto,
        val status: PurchaseStatusTypeDto,
        val errorType: PurchaseErrorTypeDto?,
        val errorMessage: String?,
    ) : InMessage

    /**
     * Unlike its siblings, this class types errorType as a plain String, so any error text decodes
     * without having to match an enum.
     */
    @Serializable
    @SerialName("PURCHASE_PRODUCT_RESULT")
    data class PurchaseProductResult(
        val trackId: String?,
        val purchaseType: PurchaseTypeDto,
        val status: PurchaseStatusTypeDto,
        val errorType: String?,
        val errorMessage: String?,
    ) : InMessage

    @Serializable
    @SerialName("PURCHASE_CHOSE_CARD_RESPONSE")
    data class PurchaseChoseCardResponse(
        val trackId: String?,
        val purchaseType: PurchaseTypeDto,
        val status: PurchaseStatusTypeDto,
        val errorType: PurchaseErrorTypeDto?,
        val errorMessage: String?,
    ) : InMessage

    @Serializable
    @SerialName("CHANGE_OPTION_STATUS_RESPONSE")
    data class ChangeOptionStatusResponse(
        val trackId: String?,
        val optionId: String,
        val currentStatus: Boolean?,
        val disabled: Boolean,
        val show: Boolean,
        val errorMessage: String?,
    ) : InMessage

    /**
     * Only toString masks state; the generated equals and hashCode still compare it.
     */
    @Serializable
    @SerialName("BANK_STATE")
    data class TreasuryState(
        val trackId: String?,
        val traceId: String?,
        val state: String?,
        val exceptions: List<ExceptionDto>?
    ) : InMessage {

        // The state is kept out of logs
        override fun toString(): String =
            "TreasuryState(trackId=$trackId, traceId=$traceId, state=<private>, exceptions=$exceptions)"

        companion object {
            /**
             * Builds an error-only message with traceId and state set to null, for example
             * withExceptions("t1", list) gives TreasuryState("t1", null, null, list).
             */
            fun withExceptions(trackId: String?, exceptions: List<ExceptionDto>): TreasuryState =
                TreasuryState(trackId, null, null, exceptions)
        }
    }

    /**
     * This class has the same shape and masking as TreasuryState but its own discriminator, so the
     * two are separate messages on the wire.
     */
    @Serializable
    @SerialName("BANK_STATE_RESPONSE")
    data class TreasuryStateResponse(
        val trackId: String?,
        val traceId: String?,
        val state: String?,
        val exceptions: List<ExceptionDto>?
    ) : InMessage {

        // The state is kept out of logs
        override fun toString(): String =
            "TreasuryStateResponse(trackId=$trackId, traceId=$traceId, state=<private>, exceptions=$exceptions)"

        companion object {
            fun withExceptions(trackId: String?, exceptions: List<ExceptionDto>): TreasuryStateResponse =
                TreasuryStateResponse(trackId, null, null, exceptions)
        }
    }

    /**
     * Because defaultCard is nullable, a reply with no default card carries null rather than an
     * empty object.
     */
    @Serializable
    @SerialName("USER_CARDS_RESPONSE")
    data class UserCardResponse(
        val trackId: String?,
        val defaultCard: DefaultCard?
    ) : InMessage {

        @Serializable
        internal data class DefaultCard(val paymentMethodId: String)
    }

    @Serializable
    @SerialName("APP_HAS_BEEN_BACKGROUNDED")
    data class AppHasBeenBackgrounded(val trackId: String?) : InMessage

    @Serializable
    @SerialName("APP_HAS_BEEN_FOREGROUNDED")
    data class AppHasBeenForegrounded(val trackId: String?) : InMessage

    /**
     * Both enums serialize as lowercase strings, so a forward swipe is written as "swipe" with
     * "next".
     */
    @Serializable
    @SerialName("STORY_IS_VISIBLE")
    data class StoryIsVisibleEvent(
        val trackId: String?,
        val controlType: MiniStoryControlType,
        val type: StoryNavigationType
    ) : InMessage {

        @Serializable
        internal enum class MiniStoryControlType {
            @SerialName("swipe")
            SWIPE,

            @SerialName("tap")
            TAP
        }

        /**
         * Since type is non-null, a direction that cannot be told is still sent, as "undefined".
         */
        @Serializable
        internal enum class StoryNavigationType {
            @SerialName("next")
            NEXT,

            @SerialName("prev")
            PREV,

            @SerialName("undefined")
            UNDEFINED,
        }
    }

    /**
     * This empty companion lets other code declare extension functions on InMessage.Companion and
     * call them as InMessage.name(...).
     */
    companion object
}
