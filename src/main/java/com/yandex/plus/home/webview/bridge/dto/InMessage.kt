/*
 * Defines the closed set of message types that kotlinx.serialization can decode and encode
 * polymorphically under one sealed interface, each subtype tagged by its @SerialName value. Every
 * subtype carries a nullable trackId next to its own payload. Several subtypes share the same
 * field shape and differ only in their serial name, so the tag alone picks the class. The wallet
 * and bank types override toString to hide balance or state, and the bank types add factories that
 * fill in only exceptions.
 */
package com.yandex.plus.home.webview.bridge.dto

import com.yandex.plus.home.webview.bridge.dto.common.BalanceDto
import com.yandex.plus.home.webview.bridge.dto.common.BankExceptionDto
import com.yandex.plus.home.webview.bridge.dto.common.OfferTypeDto
import com.yandex.plus.home.webview.bridge.dto.common.ProductDto
import com.yandex.plus.home.webview.bridge.dto.common.PurchaseErrorTypeDto
import com.yandex.plus.home.webview.bridge.dto.common.PurchaseStatusTypeDto
import com.yandex.plus.home.webview.bridge.dto.common.PurchaseTypeDto
import com.yandex.plus.home.webview.bridge.dto.common.WalletStateDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface InMessage {

    /**
     * With default Json settings, every field without a default is required; nullable ones such as
     * trackId and currentStatus must still be present, though they may be null.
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

    @Serializable
    @SerialName("USER_CARDS_RESPONSE")
    data class UserCardResponse(
        val trackId: String?,
        val defaultCard: DefaultCard?
    ) : InMessage {
        /**
         * A null defaultCard is allowed. When present, it must carry a paymentMethodId.
         */
        @Serializable
        data class DefaultCard(val paymentMethodId: String)
    }

    @Deprecated("Is not used by frontend. Maybe, it can be removed?")
    @Serializable
    @SerialName("GET_PRODUCTS_RESPONSE")
    data class GetProductsResponse(
        val trackId: String?,
        val products: List<ProductDto>?,
        val error: Boolean,
    ) : InMessage

    /**
     * This class, PurchaseProductResponse and PurchaseChoseCardResponse have identical fields. A
     * payload is decoded into one of them only by its discriminator, not by its shape.
     */
    @Serializable
    @SerialName("PURCHASE_PRODUCT_BUTTON_STATUS")
    data class PurchaseProductButtonStatus(
        val trackId: String?,
        val purchaseType: PurchaseTypeDto,
        val status: PurchaseStatusTypeDto,
        val errorType: PurchaseErrorTypeDto?,
        val errorMessage: String?
    ) : InMessage

    @Serializable
    @SerialName("PURCHASE_PRODUCT_CLICK")
    data class PurchaseProductClick(
        val trackId: String?,
        val purchaseType: PurchaseTypeDto,
        val type: Type
    ) : InMessage {

        /**
         * Enum constants are matched by name, so "BUTTON" or "CARD" decode and any other string
         * fails under default settings.
         */
        @Serializable
        enum class Type {
            BUTTON, CARD
        }
    }

    @Serializable
    @SerialName("PURCHASE_PRODUCT_RESPONSE")
    data class PurchaseProductResponse(
        val trackId: String?,
        val purchaseType: PurchaseTypeDto,
        val status: PurchaseStatusTypeDto,
        val errorType: PurchaseErrorTypeDto?,
        val errorMessage: String?
    ) : InMessage

    @Serializable
    @SerialName("PURCHASE_CHOSE_CARD_RESPONSE")
    data class PurchaseChoseCardResponse(
        val trackId: String?,
        val purchaseType: PurchaseTypeDto,
        val status: PurchaseStatusTypeDto,
        val errorType: PurchaseErrorTypeDto?,
        val errorMessage: String?
    ) : InMessage

    /**
     * Unlike its sibling messages, errorType here is a plain String. Any error value decodes,
     * whereas a PurchaseErrorTypeDto field rejects names outside that enum.
     */
    @Serializable
    @SerialName("PURCHASE_PRODUCT_RESULT")
    data class PurchaseProductResult(
        val trackId: String?,
        val purchaseType: PurchaseTypeDto,
        val status: PurchaseStatusTypeDto,
        val errorType: String?,
        val errorMessage: String?
    ) : InMessage

    @Serializable
    @SerialName("PURCHASE_PRODUCT_AUTOSTART")
    data class PurchaseProductAutoStart(
        val trackId: String?,
        val purchaseType: PurchaseTypeDto,
        val offerType: OfferTypeDto,
    ) : InMessage

    /**
     * Carries nothing but trackId. It only signals that something changed, so a receiver has to
     * fetch the new statuses in a separate step.
     */
    @Serializable
    @SerialName("OPTION_STATUSES_CHANGED_EVENT")
    data class OptionStatusesChanged(
        val trackId: String?
    ) : InMessage

    @Serializable
    @SerialName("CHANGE_OPTION_STATUS_RESPONSE")
    data class ChangeOptionStatusResponse(
        val trackId: String?,
        val optionId: String,
        val currentStatus: Boolean?,
        val disabled: Boolean,
        val show: Boolean,
        val errorMessage: String?
    ) : InMessage

    /**
     * params is kept as a raw nullable string; nothing in this class parses any structure it may
     * contain.
     */
    @Serializable
    @SerialName("BROADCAST_EVENT")
    data class BroadcastEvent(
        val trackId: String?,
        val event: String,
        val params: String?
    ) : InMessage

    @Serializable
    @SerialName("STORY_IS_VISIBLE")
    data class StoryIsVisibleEvent(
        val trackId: String?,
        val controlType: MiniStoryControlType,
        val type: StoryNavigationType,
    ): InMessage {
        /**
         * Decoded by constant name, for example "SWIPE".
         */
        @Serializable
        enum class MiniStoryControlType {
            SWIPE,
            TAP
        }

        /**
         * UNDEFINED is a normal constant, so it must be sent as the literal name. A missing or
         * unknown value does not fall back to it.
         */
        @Serializable
        enum class StoryNavigationType {
            NEXT,
            PREV,
            UNDEFINED,
        }
    }

    @Serializable
    @SerialName("WALLET_STATE_RESPONSE")
    data class WalletStateResponse(
        val trackId: String?,
        val state: WalletStateDto,
        val balance: BalanceDto?
    ) : InMessage {

        /**
         * Replaces the data-class toString so balance never reaches logs. equals, hashCode and
         * copy still include balance.
         */
        override fun toString(): String {
            return "WalletStateResponse(trackId=$trackId, state=$state, balance=<private>)"
        }
    }

    @Serializable
    @SerialName("WALLET_STATE")
    data class WalletStateMessage(
        val trackId: String?,
        val state: WalletStateDto,
        val balance: BalanceDto?
    ) : InMessage {

        /**
         * Same masking as WalletStateResponse: the two classes differ only in serial name and in
         * the text of this string.
         */
        override fun toString(): String {
            return "WalletStateMessage(trackId=$trackId, state=$state, balance=<private>)"
        }
    }

    @Serializable
    @SerialName("LOG_OUT_RESPONSE")
    data class LogoutResponse(
        val trackId: String?,
        val status: LogoutStatus,
    ) : InMessage {

        /**
         * An unrecognised status string fails decoding instead of mapping to FAILED.
         */
        @Serializable
        enum class LogoutStatus {
            SUCCESS, FAILED, CANCELED
        }
    }

    /**
     * Every field is nullable, so a payload may carry any subset of traceId, state and exceptions,
     * but the keys must still be present under default settings.
     */
    @Serializable
    @SerialName("BANK_STATE_RESPONSE")
    data class BankStateResponse(
        val trackId: String?,
        val traceId: String?,
        val state: String?,
        val exceptions: List<BankExceptionDto>?,
    ) : InMessage {

        companion object {

            /**
             * Builds an exceptions-only response. For example, create("t1", listOf(e)) yields
             * trackId="t1", traceId=null, state=null and exceptions=[e]. The companion is not part
             * of the serialized form.
             */
            fun create(
                trackId: String?,
                exceptions: List<BankExceptionDto>
            ): BankStateResponse {
                return BankStateResponse(
                    trackId = trackId,
                    traceId = null,
                    state = null,
                    exceptions = exceptions
                )
            }
        }

        /**
         * state is masked, while exceptions are printed through their own toString.
         */
        override fun toString(): String {
            return "BankStateResponse(trackId=$trackId, traceId=$traceId, state=<private>, exceptions=$exceptions)"
        }
    }

    @Serializable
    @SerialName("BANK_STATE")
    data class BankState(
        val trackId: String?,
        val traceId: String?,
        val state: String?,
        val exceptions: List<BankExceptionDto>?,
    ) : InMessage {

        companion object {

            /**
             * Mirrors BankStateResponse.create. The two classes are structurally identical and are
             * told apart only by their serial names.
             */
            fun create(
                trackId: String?,
                exceptions: List<BankExceptionDto>
            ): BankState {
                return BankState(
                    trackId = trackId,
                    traceId = null,
                    state = null,
                    exceptions = exceptions
                )
            }
        }

        /**
         * As in BankStateResponse, state is hidden and traceId stays visible.
         */
        override fun toString(): String {
            return "BankState(trackId=$trackId, traceId=$traceId, state=<private>, exceptions=$exceptions)"
        }
    }
}
