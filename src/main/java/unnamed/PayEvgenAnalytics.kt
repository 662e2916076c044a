/*
 * Builds payment and subscription-offer analytics events and hands each one to the TraceSink.
 * Every public track method fills a map with its own fields plus a "_meta" entry from createMeta.
 * It then appends the account params and the storage params and calls traceEvent once with the
 * event name and the merged map. The class keeps no state beyond its three collaborators, and it
 * reads both providers again on every call, so each event carries whatever they return at that
 * moment. OffersSource turns offer sources into the fixed strings that the events send.
 */
package unnamed

/**
 * Any method can be called in any order, because each track call builds its map from scratch and
 * shares nothing with earlier calls.
 */
class PayEvgenAnalytics(
    private val eventTracker: TraceSink,
    private val globalParamsProvider: AccountProvider,
    private val platformParamsProvider: StorageProvider
) {

    /**
     * Pay.Finish
     */
    fun trackPayFinish(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isGoogleTrusted: Boolean,
        orderId: String
    ) {
        // The sink gets one finished map. buildMap keeps keys in the order they were put, and a
        // key replaced by a provider map keeps its original position.
        eventTracker.traceEvent(
            "Pay.Finish",
            buildMap<String, Any> {
                put("purchase_session_id", purchaseSessionId)
                put("product_id", productId)
                // The list object itself is stored, not a joined string, so how it is serialized
                // depends on the sink.
                put("options_id", optionsId)
                // The flag is sent as the string "true" or "false", not as a Boolean. The key name
                // differs from the parameter name, so consumers must read it as "is_selrelia".
                put("is_selrelia", isGoogleTrusted.toString())
                put("order_id", orderId)

                // Map addition lets the right-hand map win on duplicate keys. So a key returned by
                // getAccount().params replaces any event field of the same name, and storage keys
                // replace both.
                put("_meta", createMeta(version = 1, interfaces = emptyMap()))
            } + globalParamsProvider.getAccount().params + platformParamsProvider.getStorage().params
        )
    }


    /**
     * Pay.SendReceipt
     */
    fun trackPayReceipt(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isGoogleTrusted: Boolean,
        orderId: String
    ) {
        // This method sends the same five fields as Pay.Finish under the name Pay.SendReceipt. A
        // field added to one of the two methods has to be added to the other by hand.
        eventTracker.traceEvent(
            "Pay.SendReceipt",
            buildMap<String, Any> {
                put("purchase_session_id", purchaseSessionId)
                put("product_id", productId)
                put("options_id", optionsId)
                put("is_selrelia", isGoogleTrusted.toString())
                put("order_id", orderId)

                put("_meta", createMeta(version = 1, interfaces = emptyMap()))
            } + globalParamsProvider.getAccount().params + platformParamsProvider.getStorage().params
        )
    }


    /**
     * Pay.Start
     */
    fun trackPayStart(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isGoogleTrusted: Boolean
    ) {
        // This method takes no orderId, so Pay.Start has no order_id key. The other Pay events
        // carry that key.
        eventTracker.traceEvent(
            "Pay.Start",
            buildMap<String, Any> {
                put("purchase_session_id", purchaseSessionId)
                put("product_id", productId)
                put("options_id", optionsId)
                put("is_selrelia", isGoogleTrusted.toString())

                put("_meta", createMeta(version = 1, interfaces = emptyMap()))
            } + globalParamsProvider.getAccount().params + platformParamsProvider.getStorage().params
        )
    }


    /**
     * SubscriptionOfferEvent.Click
     */
    fun trackOfferClick(
        offersBatchId: String,
        offersPositionIds: List<String>,
        offersBatchIdCheck: String,
        offerPositionIdsCheck: List<String>,
        clientSource: String,
        clientSubSource: String,
        offersSource: OffersSource,
        isPlusHome: Boolean,
        target: String,
        origin: Map<String, Any>,
        clientPlace: String,
        isGoogleTrusted: Boolean
    ) {
        // These keys are camelCase, while the Pay.* events use snake_case, except is_selrelia,
        // which keeps snake_case in both.
        eventTracker.traceEvent(
            "SubscriptionOfferEvent.Click",
            buildMap<String, Any> {
                // offersBatchId and offersBatchIdCheck, and the two position-id lists, are passed
                // through unchanged. Nothing here compares them.
                put("offersBatchId", offersBatchId)
                put("offersPositionIds", offersPositionIds)
                put("offersBatchIdCheck", offersBatchIdCheck)
                put("offerPositionIdsCheck", offerPositionIdsCheck)
                put("clientSource", clientSource)
                put("clientSubSource", clientSubSource)
                // The eventValue is sent rather than the constant name, so OffersSource.PaySdk
                // arrives as "pay_sdk" and not "PaySdk".
                put("offersSource", offersSource.eventValue)
                // Sent as a string for the same reason as is_selrelia.
                put("isPlusHome", isPlusHome.toString())
                // This is a constant, not a parameter, and it is written the same way in each of
                // the four offer events.
                put("paymentIntegration", "PaymentSDK")
                put("target", target)
                // origin is nested as a single value. The provider maps merge only at the top
                // level, so keys inside origin are never replaced by account or storage params.
                put("origin", origin)
                // Of the offer events, only Click carries clientPlace.
                put("clientPlace", clientPlace)
                put("is_selrelia", isGoogleTrusted.toString())

                put("_meta", createMeta(version = 1, interfaces = emptyMap()))
            } + globalParamsProvider.getAccount().params + platformParamsProvider.getStorage().params
        )
    }


    /**
     * Each constant carries the exact string sent in the offersSource field. Renaming a constant
     * leaves the sent value unchanged, but editing eventValue changes what the events record.
     */
    enum class OffersSource(
        val eventValue: String
    ) {
        Billing("billing"),
        PaySdk("pay_sdk")
    }


    /**
     * SubscriptionOfferEvent.Load
     */
    fun trackOfferLoad(
        offersBatchId: String,
        offersPositionIds: List<String>,
        offersBatchIdCheck: String,
        offerPositionIdsCheck: List<String>,
        clientSource: String,
        clientSubSource: String,
        offersSource: OffersSource,
        isPlusHome: Boolean,
        target: String,
        origin: Map<String, Any>,
        isGoogleTrusted: Boolean
    ) {
        // This method builds the same map as trackOfferClick, minus clientPlace, under the name
        // SubscriptionOfferEvent.Load.
        eventTracker.traceEvent(
            "SubscriptionOfferEvent.Load",
            buildMap<String, Any> {
                put("offersBatchId", offersBatchId)
                put("offersPositionIds", offersPositionIds)
                put("offersBatchIdCheck", offersBatchIdCheck)
                put("offerPositionIdsCheck", offerPositionIdsCheck)
                put("clientSource", clientSource)
                put("clientSubSource", clientSubSource)
                put("offersSource", offersSource.eventValue)
                put("isPlusHome", isPlusHome.toString())
                put("paymentIntegration", "PaymentSDK")
                put("target", target)
                put("origin", origin)
                put("is_selrelia", isGoogleTrusted.toString())

                put("_meta", createMeta(version = 1, interfaces = emptyMap()))
            } + globalParamsProvider.getAccount().params + platformParamsProvider.getStorage().params
        )
    }


    /**
     * SubscriptionOfferEvent.Show
     */
    fun trackOfferShow(
        offersBatchId: String,
        offersPositionIds: List<String>,
        offersBatchIdCheck: String,
        offerPositionIdsCheck: List<String>,
        clientSource: String,
        clientSubSource: String,
        offersSource: OffersSource,
        isPlusHome: Boolean,
        target: String,
        origin: Map<String, Any>,
        isGoogleTrusted: Boolean
    ) {
        // The fields are identical to trackOfferLoad. Only the event name differs.
        eventTracker.traceEvent(
            "SubscriptionOfferEvent.Show",
            buildMap<String, Any> {
                put("offersBatchId", offersBatchId)
                put("offersPositionIds", offersPositionIds)
                put("offersBatchIdCheck", offersBatchIdCheck)
                put("offerPositionIdsCheck", offerPositionIdsCheck)
                put("clientSource", clientSource)
                put("clientSubSource", clientSubSource)
                put("offersSource", offersSource.eventValue)
                put("isPlusHome", isPlusHome.toString())
                put("paymentIntegration", "PaymentSDK")
                put("target", target)
                put("origin", origin)
                put("is_selrelia", isGoogleTrusted.toString())

                put("_meta", createMeta(version = 1, interfaces = emptyMap()))
            } + globalParamsProvider.getAccount().params + platformParamsProvider.getStorage().params
        )
    }


    /**
     * SubscriptionOfferEvent.Success
     */
    fun trackOfferSuccess(
        offersBatchId: String,
        offersPositionIds: List<String>,
        offersBatchIdCheck: String,
        offerPositionIdsCheck: List<String>,
        clientSource: String,
        clientSubSource: String,
        offersSource: OffersSource,
        isPlusHome: Boolean,
        target: String,
        origin: Map<String, Any>,
        isGoogleTrusted: Boolean
    ) {
        // The fields are identical to trackOfferLoad and trackOfferShow. Only the event name
        // differs.
        eventTracker.traceEvent(
            "SubscriptionOfferEvent.Success",
            buildMap<String, Any> {
                put("offersBatchId", offersBatchId)
                put("offersPositionIds", offersPositionIds)
                put("offersBatchIdCheck", offersBatchIdCheck)
                put("offerPositionIdsCheck", offerPositionIdsCheck)
                put("clientSource", clientSource)
                put("clientSubSource", clientSubSource)
                put("offersSource", offersSource.eventValue)
                put("isPlusHome", isPlusHome.toString())
                put("paymentIntegration", "PaymentSDK")
                put("target", target)
                put("origin", origin)
                put("is_selrelia", isGoogleTrusted.toString())

                put("_meta", createMeta(version = 1, interfaces = emptyMap()))
            } + globalParamsProvider.getAccount().params + platformParamsProvider.getStorage().params
        )
    }


    /**
     * Pay.Error
     */
    fun trackPayError(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isGoogleTrusted: Boolean,
        orderId: String,
        errorCode: String
    ) {
        // This method sends every Pay.Finish field plus error_code.
        eventTracker.traceEvent(
            "Pay.Error",
            buildMap<String, Any> {
                put("purchase_session_id", purchaseSessionId)
                put("product_id", productId)
                put("options_id", optionsId)
                put("is_selrelia", isGoogleTrusted.toString())
                put("order_id", orderId)
                // errorCode is stored exactly as given. It is not mapped to a fixed set of values.
                put("error_code", errorCode)

                put("_meta", createMeta(version = 1, interfaces = emptyMap()))
            } + globalParamsProvider.getAccount().params + platformParamsProvider.getStorage().params
        )
    }


    /**
     * createMeta(version = 1, interfaces = emptyMap()) returns {"event": {"version": 1},
     * "interfaces": {}}. Every caller in this class passes exactly those arguments, so all events
     * carry that same _meta value.
     */
    private fun createMeta(
        version: Int,
        interfaces: Map<String, Any>
    ): Map<String, Any> = mapOf(
        "event" to mapOf(
            "version" to version
        ),
        "interfaces" to interfaces
    )


    /**
     * Each constant holds a snake_case string in eventValue, for example NoCache gives "no_cache".
     */
    enum class ProductsUpdateReason(
        val eventValue: String
    ) {
        NoCache("no_cache"),
        AppRequest("app_request"),
        UserChange("user_change")
    }

}
