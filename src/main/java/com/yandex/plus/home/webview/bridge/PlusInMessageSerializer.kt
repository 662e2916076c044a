/*
 * Turns each outgoing bridge message into a JSON tree for the web page. serialize picks one helper
 * per message subtype to build the payload, then wraps it as {type, trackId, payload};
 * OptionStatusesChanged is returned without that wrapper. The helpers only read the message and
 * build fresh Gson objects, so they share no state. Enum values are written as their constant
 * names in lower case, and nested lists become JSON arrays.
 */
package com.yandex.plus.home.webview.bridge

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Locale

internal class PlusInMessageSerializer(
    private val gson: Gson,
) : JsonSerializer<InMessage> {

    override fun serialize(src: InMessage?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // A null message gives a JSON null rather than an object, so Gson writes it as a null
        // value.
        if (src == null) return JsonNull.INSTANCE
        // This event is sent as is, without the type/trackId/payload wrapper
        if (src is InMessage.OptionStatusesChanged) {
            return serializeOptionStatusesChanged(src)
        }
        val body = when (src) {
            is InMessage.OptionStatusResponse -> serializeOptionStatusResponse(src)
            is InMessage.ChangeOptionStatusResponse -> serializeChangeOptionStatusResponse(src)
            is InMessage.UserCardResponse -> serializeUserCardResponse(src)
            is InMessage.LogoutResponse -> serializeLogoutResponse(src)
            is InMessage.BroadcastEvent -> serializeBroadcastEvent(src)
            is InMessage.BankStateMessage -> serializeBankStateMessage(src)
            is InMessage.GetProductsResponse.Products -> serializeProducts(src)
            is InMessage.GetProductsResponse.Error -> serializeProductsError(src)
            is InMessage.PurchaseChoseCardResponse -> serializePurchaseChoseCardResponse(src)
            is InMessage.PurchaseProductButtonStatus -> serializePurchaseProductButtonStatus(src)
            is InMessage.PurchaseProductClick -> serializePurchaseProductClick(src)
            is InMessage.PurchaseProductResponse -> serializePurchaseProductResponse(src)
            is InMessage.PurchaseProductResult -> serializePurchaseProductResult(src)
            is InMessage.StoryIsVisibleEvent -> serializeStoryIsVisibleEvent(src)
            is InMessage.WalletStateMessage, is InMessage.WalletStateResponse -> {
                // Both wallet subtypes carry walletInfo, so the two safe casts pick whichever
                // matches and share one branch.
                val walletInfo = (src as? InMessage.WalletStateMessage)?.walletInfo ?: (src as? InMessage.WalletStateResponse)?.walletInfo
                // The injected Gson serializes walletInfo by reflection only when it has a state;
                // a missing walletInfo or a null state both give {"state":"unknown"}.
                if (walletInfo?.state != null) gson.toJsonTree(walletInfo) else JsonObject().apply { addProperty("state", "unknown") }
            }
            is InMessage.PurchaseProductAutoStart -> serializePurchaseProductAutoStart(src)
            is InMessage.OptionStatusesChanged -> {
                throw IllegalStateException("Option statuses changed case do not support")
            }
        }

        // Every other message gets the same envelope: its type and trackId sit at the top level
        // and the subtype body goes under payload.
        return JsonObject().also { jsonObject ->
            jsonObject.addProperty("type", src.type)
            jsonObject.addProperty("trackId", src.trackId)

            jsonObject.add("payload", body)
        }
    }

    /**
     * The message's own fields are not read; the result is always just
     * {"type":"OPTION_STATUSES_CHANGED_EVENT"}, with no trackId and no payload.
     */
    private fun serializeOptionStatusesChanged(src: InMessage.OptionStatusesChanged): JsonElement = JsonObject().also { jsonObject ->
        jsonObject.addProperty("type", "OPTION_STATUSES_CHANGED_EVENT")
    }

    private fun serializeOptionStatusResponse(src: InMessage.OptionStatusResponse): JsonElement = JsonObject().also { jsonObject ->
        jsonObject.addProperty("optionId", src.optionId)
        jsonObject.addProperty("currentStatus", src.currentStatus)
        jsonObject.addProperty("disabled", src.disabled)
        jsonObject.addProperty("show", src.show)
    }

    /**
     * Same fields as the plain status response, plus errorMessage.
     */
    private fun serializeChangeOptionStatusResponse(src: InMessage.ChangeOptionStatusResponse): JsonElement = JsonObject().also { jsonObject ->
        jsonObject.addProperty("optionId", src.optionId)
        jsonObject.addProperty("currentStatus", src.currentStatus)
        jsonObject.addProperty("disabled", src.disabled)
        jsonObject.addProperty("show", src.show)
        jsonObject.addProperty("errorMessage", src.errorMessage)
    }

    /**
     * With no payment method id, defaultCard is a JSON null; otherwise it is an object holding
     * only paymentMethodId.
     */
    private fun serializeUserCardResponse(src: InMessage.UserCardResponse): JsonElement = JsonObject().also { jsonObject ->
        jsonObject.add(
            "defaultCard",
            src.paymentMethodId?.let { pmId ->
                JsonObject().also { nested ->
                    nested.addProperty("paymentMethodId", pmId)
                }
            } ?: JsonNull.INSTANCE
        )
    }

    /**
     * Locale.ROOT keeps the lower-casing the same on every device locale; for example, a constant
     * FOO_BAR becomes "foo_bar".
     */
    private fun serializeLogoutResponse(src: InMessage.LogoutResponse): JsonElement = JsonObject().also { jsonObject ->
        jsonObject.addProperty(
            "status",
            src.logoutStatus.name.lowercase(Locale.ROOT),
        )
    }

    private fun serializeBroadcastEvent(src: InMessage.BroadcastEvent): JsonElement = JsonObject().also { jsonObject ->
        jsonObject.addProperty("event", src.data.event)
        jsonObject.addProperty("params", src.data.params)
    }

    /**
     * Picks the success or failure shape by subtype, so the payload keys differ: state and
     * traceId, or an exceptions array.
     */
    private fun serializeBankStateMessage(src: InMessage.BankStateMessage): JsonElement = when (src) {
        is InMessage.BankStateMessage.Success -> serializeBankStateSuccess(src)
        is InMessage.BankStateMessage.Failure -> serializeBankStateFailure(src)
    }

    private fun serializeBankStateSuccess(src: InMessage.BankStateMessage.Success) = JsonObject().also { jsonObject ->
        jsonObject.addProperty("state", src.state)
        jsonObject.addProperty("traceId", src.traceId)
    }

    /**
     * Each attempt becomes {exception, traceId} in list order, with the exception's message as
     * text; an empty attempts list gives an empty array.
     */
    private fun serializeBankStateFailure(src: InMessage.BankStateMessage.Failure) = JsonObject().also { jsonObject ->
        jsonObject.add(
            "exceptions",
            JsonArray().also { events ->
                src.attempts.map {
                    JsonObject().also { error ->
                        error.addProperty("exception", it.exception.message)
                        error.addProperty("traceId", it.traceId)
                    }
                }.forEach {
                    events.add(it)
                }
            }
        )
    }

    /**
     * The error payload has only the flag and no products key.
     */
    private fun serializeProductsError(src: InMessage.GetProductsResponse.Error): JsonElement = JsonObject().also { jsonObject ->
        jsonObject.addProperty("error", true)
    }

    /**
     * Each product becomes {available, product}, keeping the list order; the details are built by
     * serializeProductDetails.
     */
    private fun serializeProducts(src: InMessage.GetProductsResponse.Products): JsonElement = JsonObject().also { jsonObject ->
        jsonObject.addProperty("error", false)
        jsonObject.add(
            "products",
            JsonArray().also { array ->
                src.products
                    .forEach { product ->
                        array.add(
                            JsonObject().also { nested ->
                                nested.addProperty("available", product.available)
                                nested.add("product", serializeProductDetails(product.productDetails))
                            }
                        )
                    }
            }
        )
    }

    /**
     * Optional texts, trial and intro periods are left out when null rather than written as null,
     * while commonPeriod and family are always present.
     */
    private fun serializeProductDetails(src: InMessage.GetProductsResponse.ProductDetails): JsonElement = when (src.productType) {
        InMessage.GetProductsResponse.ProductDetails.Type.SUBSCRIPTION -> JsonObject().also { jsonObject ->
            jsonObject.addProperty("productType", "subscription")
            jsonObject.addProperty("id", src.id)
            src.offerText?.let { jsonObject.addProperty("offerText", it) }
            src.offerSubText?.let { jsonObject.addProperty("offerSubText", it) }
            jsonObject.add("commonPeriod", serializePeriod(src.commonPeriod))
            src.trialPeriod?.let { jsonObject.add("trialPeriod", serializePeriod(it)) }
            src.introPeriod?.let { jsonObject.add("introPeriod", serializePeriod(it)) }
            jsonObject.addProperty("family", src.isFamily)
        }
    }

    /**
     * Each price is written as {amount, currency}, with amount taken from the price field; a null
     * prices list gives an empty array, not a null.
     */
    private fun serializePeriod(src: InMessage.GetProductsResponse.ProductDetails.Period): JsonElement = JsonObject().also { jsonObject ->
        jsonObject.addProperty("duration", src.duration)
        jsonObject.add("prices", JsonArray().also { prices ->
            src.prices?.forEach { price ->
                prices.add(JsonObject().also { priceNested ->
                    priceNested.addProperty("amount", price.price)
                    priceNested.addProperty("currency", price.currency)
                })
            }
        })
    }

    /**
     * The two enums go out as lower-case names; errorType contributes its value field, or null
     * when no error type is set.
     */
    private fun serializePurchaseProductResponse(src: InMessage.PurchaseProductResponse): JsonElement = JsonObject().also { jsonObject ->
        jsonObject.addProperty(
            "purchaseType",
            src.purchaseType.name.lowercase(Locale.ROOT)
        )
        jsonObject.addProperty(
            "status",
            src.status.name.lowercase(Locale.ROOT)
        )
        jsonObject.addProperty(
            "errorType",
            src.errorType?.value
        )
    }

    private fun serializePurchaseProductButtonStatus(src: InMessage.PurchaseProductButtonStatus): JsonElement = JsonObject().also { jsonObject ->
        jsonObject.addProperty(
            "purchaseType",
            src.purchaseType.name.lowercase(Locale.ROOT)
        )
        jsonObject.addProperty(
            "status",
            src.status.name.lowercase(Locale.ROOT)
        )
        jsonObject.addProperty(
            "errorType",
            src.errorType?.value
        )
    }

    /**
     * The click type goes under "type" inside the payload, which is separate from the envelope's
     * own type key.
     */
    private fun serializePurchaseProductClick(src: InMessage.PurchaseProductClick): JsonElement = JsonObject().also { jsonObject ->
        jsonObject.addProperty(
            "purchaseType",
            src.purchaseType.name.lowercase(Locale.ROOT)
        )
        jsonObject.addProperty(
            "type",
            src.clickType.name.lowercase(Locale.ROOT)
        )
    }

    private fun serializePurchaseChoseCardResponse(src: InMessage.PurchaseChoseCardResponse): JsonElement = JsonObject().also { jsonObject ->
        jsonObject.addProperty(
            "purchaseType",
            src.purchaseType.name.lowercase(Locale.ROOT)
        )
        jsonObject.addProperty(
            "status",
            src.status.name.lowercase(Locale.ROOT)
        )
        jsonObject.addProperty(
            "errorType",
            src.errorType?.value
        )
    }

    /**
     * Here errorType is written as it stands, without reading a value field.
     */
    private fun serializePurchaseProductResult(src: InMessage.PurchaseProductResult): JsonElement = JsonObject().also { jsonObject ->
        jsonObject.addProperty(
            "purchaseType",
            src.purchaseType.name.lowercase(Locale.ROOT)
        )
        jsonObject.addProperty(
            "status",
            src.status.name.lowercase(Locale.ROOT)
        )
        jsonObject.addProperty(
            "errorType",
            src.errorType
        )
    }

    /**
     * Both purchase type and offer type are written as lower-case enum names.
     */
    private fun serializePurchaseProductAutoStart(src: InMessage.PurchaseProductAutoStart): JsonElement = JsonObject().also { jsonObject ->
        jsonObject.addProperty(
            "purchaseType",
            src.purchaseType.name.lowercase(Locale.ROOT)
        )
        jsonObject.addProperty(
            "offerType",
            src.offerType.name.lowercase(Locale.ROOT)
        )
    }

    /**
     * The navigation type goes under "type" inside the payload, next to controlType.
     */
    private fun serializeStoryIsVisibleEvent(src: InMessage.StoryIsVisibleEvent): JsonElement = JsonObject().also { jsonObject ->
        jsonObject.addProperty(
            "controlType",
            src.controlType.name.lowercase(Locale.ROOT)
        )
        jsonObject.addProperty(
            "type",
            src.navigationType.name.lowercase(Locale.ROOT)
        )
    }
}
