/*
 * Converts JSON messages sent out of the web view bridge into OutMessage values by registering as
 * a Gson deserializer. deserialize reads the envelope fields type, trackId and payload, then picks
 * a variant by the type string. Variants that need data read it from the payload through
 * payloadObject, so an absent or non-object payload becomes Unknown. Enum fields go through
 * parseEnum, which matches case-insensitively and falls back to null. OPEN_LINK and OPEN_SMART
 * share createPresentationOptions, which builds its parts from the createHeader, parseOpenFormat
 * and createModalHeight helpers.
 */
package com.yandex.plus.home.webview.bridge

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.yandex.plus.home.webview.WebViewOpenFormat
import com.yandex.plus.home.webview.toolbar.ToolbarNavigationType
import java.lang.reflect.Type
import java.util.Locale
import navigation.ToolbarNavigationDefaults

/**
 * The injected Gson is used only to map each OPEN_STORIES_LIST entry to StoryUrl; every other
 * field is read by hand.
 */
class PlusOutMessageDeserializer(
    private val gson: Gson
) : JsonDeserializer<OutMessage> {

    private data class Optional<T>(
        private val value: T?
    )

    /**
     * The result is never null: unmatched type strings, and payload branches whose payload is
     * missing or rejected, all resolve to OutMessage.Unknown.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): OutMessage {
        /**
         * A null element maps to Unknown before any field is read.
         */
        val obj = json?.asJsonObject ?: return OutMessage.Unknown

        /**
         * A payload that is present but not a JSON object, such as a string or array, is treated
         * as absent, so every payloadObject branch for that message yields Unknown.
         */
        val payloadRaw = obj.get("payload")?.let { p -> if (p.isJsonObject) p else null }?.asJsonObject
        /**
         * trackId is optional and simply copied into whichever variant is built.
         */
        val trackId = obj.getAsJsonPrimitive("trackId")?.asString
        /**
         * Unlike trackId and payload, type is read without a null check, so every incoming message
         * is expected to carry it.
         */
        val messageType = obj.getAsJsonPrimitive("type").asString

        return when (messageType) {
            "READY_FOR_MESSAGES" -> OutMessage.ReadyForMessaging(
                trackId = trackId
            )
            "READY" -> OutMessage.Ready(
                trackId = trackId
            )
            "CLOSE_CURRENT_WEBVIEW" -> OutMessage.CloseCurrentWebView(
                trackId = trackId
            )
            "CLOSE_STORIES" -> OutMessage.CloseStories(
                trackId = trackId
            )
            "WALLET_STATE_REQUEST" -> OutMessage.WalletStateRequest(
                trackId = trackId,
            )
            "WALLET_ACTION_AUTHORIZE" -> OutMessage.WalletActionAuthorize(
                trackId = trackId
            )
            "WALLET_ACTION_ADD_FUNDS" -> OutMessage.WalletActionAddFunds(
                trackId = trackId
            )
            "WALLET_ACTION_PROFILE" -> OutMessage.WalletActionProfile(
                trackId = trackId
            )
            "USER_BOUGHT_SUBSCRIPTION" -> payloadRaw.payloadObject {
                // productId is read without a null fallback, so the payload is expected to contain
                // it.
                val productId = it.getAsJsonPrimitive("productId").asString
                OutMessage.UserBoughtSubscription(
                    trackId = trackId,
                    productId = productId,
                )
            }
            "USER_TAPPED_SUBSCRIPTION" -> OutMessage.UserTappedSubscription(
                trackId = trackId
            )
            "WALLET_STATE_RECEIVED" -> OutMessage.WalletStateReceived(
                trackId = trackId
            )
            "SHOW_PURCHASE_BUTTON" -> OutMessage.ShowPurchaseButton(
                trackId = trackId
            )
            "OPEN_LOG_OUT_REQUEST" -> OutMessage.LogoutRequest(
                trackId = trackId
            )
            "BANK_STATE_RECEIVED" -> OutMessage.BankStateReceived(
                trackId = trackId
            )
            "GET_PRODUCTS_REQUEST" -> OutMessage.GetProductsRequest(
                trackId = trackId
            )
            "BANK_STATE_REQUEST" -> OutMessage.BankStateRequest(
                trackId = trackId
            )
            "USER_CARDS_REQUEST" -> OutMessage.UserCardRequest(
                trackId = trackId
            )
            "SHOW_PREV_STORY" -> OutMessage.ShowPrevStoryEvent(
                trackId = trackId
            )
            "SHOW_NEXT_STORY" -> OutMessage.ShowNextStoryEvent(
                trackId = trackId
            )
            "PURCHASE_BUTTON_SHOWN" -> payloadRaw.payloadObject {
                // purchaseType is converted by PurchaseType.fromString, and productId is taken as
                // a plain string.
                val purchaseType = PurchaseType.fromString(it.getAsJsonPrimitive("purchaseType").asString)
                val productId = it.getAsJsonPrimitive("productId").asString

                OutMessage.PurchaseButtonShown(
                    trackId = trackId,
                    purchaseType = purchaseType,
                    productId = productId
                )
            }
            "OPTION_STATUS_REQUEST" -> payloadRaw.payloadObject {
                // optionId is required here and in CHANGE_OPTION_STATUS_REQUEST, where newStatus
                // must also be a JSON boolean or boolean-like primitive.
                OutMessage.OptionStatusRequest(
                    trackId = trackId,
                    optionId = it.getAsJsonPrimitive("optionId").asString
                )
            }
            "CHANGE_OPTION_STATUS_REQUEST" -> payloadRaw.payloadObject {
                OutMessage.ChangeOptionStatusRequest(
                    trackId = trackId,
                    optionId = it.getAsJsonPrimitive("optionId").asString,
                    newStatus = it.getAsJsonPrimitive("newStatus").asBoolean,
                )
            }
            "UPDATE_TARGETS_STATE" -> payloadRaw.payloadObject {
                // A missing targets field or a non-array value rejects the whole message as
                // Unknown.
                val targetsJson = it.get("targets")
                if (targetsJson == null || !targetsJson.isJsonArray) return@payloadObject OutMessage.Unknown

                // Entries that parseEnum cannot match are dropped rather than failing the message.
                // For example, ["a", "b"] keeps only the names that match Target constants after
                // upper-casing.
                val targetList = targetsJson.asJsonArray.mapNotNull { arrayItem ->
                    parseEnum(arrayItem.asJsonPrimitive, OutMessage.UpdateTargetsState.Target::valueOf)
                }
                // If no entry survived, for example an empty array or all names unknown, the
                // message becomes Unknown instead of an empty target set. toSet also collapses
                // duplicate entries.
                if (targetList.isEmpty()) {
                    OutMessage.Unknown
                } else {
                    OutMessage.UpdateTargetsState(
                        trackId = trackId,
                        targets = targetList.toSet()
                    )
                }
            }
            "SEND_METRICS" -> payloadRaw.payloadObject {
                // A missing EventName or an empty one returns Unknown straight from the lambda, so
                // SendMetricsEvent is built only when both the name and the value are non-empty.
                val eventName =
                    it.getAsJsonPrimitive("EventName")?.asString.takeIf { s -> !s.isNullOrEmpty() }
                        ?: return@payloadObject OutMessage.Unknown

                val eventValue =
                    it.getAsJsonPrimitive("EventValue")?.asString.takeIf { s -> !s.isNullOrEmpty() }
                        ?: return@payloadObject OutMessage.Unknown

                OutMessage.SendMetricsEvent(
                    trackId = trackId,
                    eventName = eventName,
                    eventValue = eventValue
                )
            }
            "MINI_STORY_IS_READY" -> OutMessage.MiniStoryIsReadyEvent(
                trackId = trackId
            )
            "MINI_STORY_IS_SHOWN" -> payloadRaw.payloadObject {
                // type is optional and null when absent. When present, it is upper-cased with
                // Locale.ROOT and looked up directly with valueOf, not through parseEnum.
                val type = it.getAsJsonPrimitive("type")?.asString?.toUpperCase(Locale.ROOT)
                    ?.let(OutMessage.MiniStoryIsShownEvent.MiniStoryNavigationType::valueOf)
                OutMessage.MiniStoryIsShownEvent(
                    trackId = trackId,
                    type = type,
                    storyId = it.getAsJsonPrimitive("id").asString
                )
            }
            "SEND_BROADCAST_EVENT" -> payloadRaw.payloadObject {
                // id and event default to empty strings when missing, while params stays nullable.
                OutMessage.SendBroadcastEvent(
                    trackId = trackId,
                    broadcastData = OutMessage.SendBroadcastEvent.SendBroadcastData(
                        id = it.getAsJsonPrimitive("id")?.asString ?: "",
                        event = it.getAsJsonPrimitive("event")?.asString ?: "",
                        params = it.getAsJsonPrimitive("params")?.asString
                    )
                )
            }
            "SHOW_SERVICE_INFORMATION" -> payloadRaw.payloadObject {
                OutMessage.ShowServiceInfo(
                    trackId = trackId,
                    message = it.getAsJsonPrimitive("message").asString
                )
            }
            "BANK_PARAMS_UPDATE" -> payloadRaw.payloadObject {
                // The payload is passed on unparsed as its JSON text, so the receiver decides its
                // structure.
                OutMessage.BankParamsUpdate(
                    trackId = trackId,
                    json = it.toString()
                )
            }
            "PURCHASE_PRODUCT_REQUEST" -> payloadRaw.payloadObject {
                // target is optional, and forceSelectCard defaults to false when absent.
                OutMessage.PurchaseProductRequest(
                    trackId = trackId,
                    purchaseType = PurchaseType.fromString(it.getAsJsonPrimitive("purchaseType").asString),
                    productId = it.getAsJsonPrimitive("productId").asString,
                    target = it.getAsJsonPrimitive("target")?.asString,
                    forceSelectCard = it.getAsJsonPrimitive("forceSelectCard")?.asBoolean ?: false
                )
            }
            "SUCCESS_SCREEN_SHOWN" -> payloadRaw.payloadObject {
                // If offerType is missing, the null primitive makes asString fail inside
                // parseEnum's runCatching, so offerType becomes null rather than the message
                // failing. The same holds for SUCCESS_SCREEN_BUTTON_TAPPED.
                OutMessage.SuccessScreenShown(
                    trackId = trackId,
                    offerType = parseEnum(
                        it.getAsJsonPrimitive("offerType"),
                        InMessage.PurchaseProductAutoStart.OfferType::valueOf
                    )
                )
            }
            "SUCCESS_SCREEN_BUTTON_TAPPED" -> payloadRaw.payloadObject {
                OutMessage.SuccessScreenButtonTapped(
                    trackId = trackId,
                    offerType = parseEnum(
                        it.getAsJsonPrimitive("offerType"),
                        InMessage.PurchaseProductAutoStart.OfferType::valueOf
                    )
                )
            }
            "NEED_AUTHORIZATION" -> payloadRaw.payloadObject {
                // reason uses valueOf without upper-casing, so the string must match a Reason
                // constant name exactly. callbackUrl is also required.
                OutMessage.NeedAuthorization(
                    trackId = trackId,
                    reason = OutMessage.NeedAuthorization.Reason.valueOf(
                        it.getAsJsonPrimitive("reason").asString
                    ),
                    callbackUrl = it.getAsJsonPrimitive("callbackUrl").asString
                )
            }
            "OPEN_NATIVE_SHARING" -> payloadRaw.payloadObject {
                // Only title may be absent; text and mimeType are read without a null fallback.
                OutMessage.OpenNativeSharing(
                    trackId = trackId,
                    title = it.getAsJsonPrimitive("title")?.asString,
                    text = it.getAsJsonPrimitive("text").asString,
                    mimeType = it.getAsJsonPrimitive("mimeType").asString,
                )
            }
            "OPEN_LINK" -> payloadRaw.payloadObject {
                // urlType must match a constant exactly. openType and needAuth may be absent and
                // then stay null. Presentation options are parsed from the same payload object.
                OutMessage.OpenUrl(
                    trackId = trackId,
                    url = Uri.parse(it.getAsJsonPrimitive("url").asString),
                    urlType = OutMessage.OpenUrl.UrlType.valueOf(
                        it.getAsJsonPrimitive("urlType").asString
                    ),
                    openType = it.getAsJsonPrimitive("openType")?.asString?.let {
                        // Here it refers to the openType string, which shadows the outer payload
                        // parameter.
                        OutMessage.OpenUrl.OpenType.valueOf(it)
                    },
                    needAuth = it.getAsJsonPrimitive("needAuth")?.asBoolean,
                    presentationOption = createPresentationOptions(it)
                )
            }
            "OPEN_STORIES" -> payloadRaw.payloadObject {
                // promoId is taken from the payload's id field. data and id are optional, while
                // url is required.
                OutMessage.OpenStories(
                    trackId = trackId,
                    url = it.getAsJsonPrimitive("url").asString,
                    data = it.getAsJsonPrimitive("data")?.asString,
                    promoId = it.getAsJsonPrimitive("id")?.asString
                )
            }
            "OPEN_STORIES_LIST" -> payloadRaw.payloadObject {
                // urls is expected to be an array. Each element is mapped to StoryUrl by the
                // injected Gson, keeping the array order.
                val listOfStoriesData = it.getAsJsonArray("urls").map { storyJson ->
                    gson.fromJson(storyJson, OutMessage.OpenStoriesList.StoryUrl::class.java)
                }
                OutMessage.OpenStoriesList(
                    trackId = trackId,
                    urls = listOfStoriesData
                )
            }
            "OPEN_SMART" -> payloadRaw.payloadObject {
                // url and broadcastId are both optional, so OpenSmart can be built from an
                // otherwise empty payload.
                OutMessage.OpenSmart(
                    trackId = trackId,
                    url = it.getAsJsonPrimitive("url")?.asString,
                    broadcastId = it.getAsJsonPrimitive("broadcastId")?.asString,
                    presentationOption = createPresentationOptions(it)
                )
            }
            "CRITICAL_ERROR" -> payloadRaw.payloadObject {
                OutMessage.CriticalError(
                    trackId = trackId,
                    message = it.getAsJsonPrimitive("message").asString
                )
            }
            else -> OutMessage.Unknown
        }
    }

    /**
     * Returns null when there is no header object, so the receiver can tell "no header" from
     * "header with defaults". Missing flags default to showNavigationBar true and showDash false.
     */
    private fun createHeader(json: JsonObject): OutMessage.PresentationOptions.Header? {
        val headerJson = json.getAsJsonObject("header") ?: return null
        return OutMessage.PresentationOptions.Header(
            showNavigationBar = headerJson.getAsJsonPrimitive("showNavigationBar")?.asBoolean ?: true,
            showDash = headerJson.getAsJsonPrimitive("showDash")?.asBoolean ?: false,
            navigationBarType = headerJson.getAsJsonPrimitive("navigationBarType")?.let {
                // A missing or unmatched navigationBarType gives null, and both cases fall through
                // to ToolbarNavigationDefaults.
                parseEnum(it, ToolbarNavigationType::valueOf)
            } ?: ToolbarNavigationDefaults.getDefaultNavigationType()
        )
    }

    /**
     * A ModalHeight is produced only when both type and value parse; otherwise the whole field is
     * null.
     */
    private fun createModalHeight(json: JsonObject): OutMessage.PresentationOptions.ModalHeight? {
        val modalHeightJson = json.getAsJsonObject("modalHeight")
        return modalHeightJson?.let {
            val type = it.getAsJsonPrimitive("type")?.let { primitive ->
                parseEnum(primitive, OutMessage.PresentationOptions.ModalHeight.Type::valueOf)
            }
            // value is read as a string and then parsed, so both 50 and "50" give 50, while "50.5"
            // or "half" give null and drop the modal height.
            val value = it.getAsJsonPrimitive("value")?.asString?.toIntOrNull()
            if (type != null && value != null) {
                OutMessage.PresentationOptions.ModalHeight(type, value)
            } else {
                null
            }
        }
    }

    /**
     * Always returns an options object. When presentationOptions is absent, every field is null
     * except openFormat, which comes from WebViewOpenFormat.fromString(null).
     */
    private fun createPresentationOptions(json: JsonObject): OutMessage.PresentationOptions {
        val presentationOptionsJson = json.getAsJsonObject("presentationOptions")
        // shadowAlpha must be an integer: "80" gives 80, while "0.8" gives null through
        // toIntOrNull.
        val shadowAlpha = presentationOptionsJson?.getAsJsonPrimitive("shadowAlpha")?.asString?.toIntOrNull()
        val disableClose = presentationOptionsJson?.getAsJsonPrimitive("disableClose")?.asBoolean
        val header = presentationOptionsJson?.let { createHeader(it) }
        val openFormat = parseOpenFormat(presentationOptionsJson)
        val modalHeight = presentationOptionsJson?.let { createModalHeight(it) }

        return OutMessage.PresentationOptions(
            header = header,
            openFormat = openFormat,
            modalHeight = modalHeight,
            shadowAlpha = shadowAlpha,
            disableClose = disableClose
        )
    }

    /**
     * The plain let, not ?.let, means a missing openFormat or missing options still reach
     * fromString as null, so fromString decides the default.
     */
    private fun parseOpenFormat(json: JsonObject?): WebViewOpenFormat {
        return json?.getAsJsonPrimitive("openFormat")?.asString.let {
            WebViewOpenFormat.fromString(it)
        }
    }

    // Parses the payload; a missing payload or a null result yields Unknown.
    private fun JsonObject?.payloadObject(parseAction: (JsonObject) -> OutMessage?): OutMessage =
        this?.let(parseAction) ?: OutMessage.Unknown

    // Maps the upper-cased value to an enum constant, or null when it does not match.
    private fun <T : Enum<T>> parseEnum(element: JsonPrimitive, valueOf: (String) -> T): T? {
        // runCatching also absorbs failures from asString, such as a null element, so any
        // unreadable input ends as null. A lowercase value like "modal" is matched against the
        // constant named MODAL.
        return runCatching { valueOf(element.asString.toUpperCase(Locale.ROOT)) }.getOrNull()
    }
}
