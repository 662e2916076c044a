package unnamed

/**
 * Reports payment and subscription error events to eventTracker. Each report method builds an
 * ordered parameter map, attaches a "_meta" block and sends the event under a fixed dotted name.
 * Dependencies come in through the constructor, and the class holds no mutable state of its own.
 */
public class PayEvgenDiagnostic(
    private val eventTracker: EventSink,
    private val globalParamsProvider: ClientProvider,
    private val platformParamsProvider: UserProvider,
) {
    /**
     * Builds the "_meta" value: {"event": {"version": version}, "interfaces": interfaces}. Every
     * caller here passes version 1 and an empty interfaces map, so each event carries {"event":
     * {"version": 1}, "interfaces": {}}. Raise the version when the parameter set of an event
     * changes.
     */
    private fun createMetaMap(version: Int, interfaces: Map<String, Any>): Map<String, Any> {
        val metaInterfaces = HashMap<String, Any>()

        val eventVersionMap = HashMap<String, Any>()
        eventVersionMap["version"] = version

        metaInterfaces["event"] = eventVersionMap
        metaInterfaces["interfaces"] = interfaces

        return metaInterfaces
    }

    /**
     * Merges parameters in three layers before emitting. HashMap.putAll overwrites existing keys,
     * so later layers win. Platform params override global params, and both override event params
     * on a name clash; a global "requestId" or "_meta" would replace the event's own value. Keep
     * this order if precedence matters. The merged map is a HashMap, so the insertion order built
     * by callers with LinkedHashMap is not preserved past this point.
     */
    private fun sendEvent(eventName: String, params: Map<String, Any>) {
        // Values are typed Any? because the provider maps may contain nulls, while the event
        // params never do.
        val fields = HashMap<String, Any?>()
        fields.putAll(params)

        // Providers are queried on every send, so changes to global or platform params show up in
        // the next event without recreating this class.
        val globalParams = globalParamsProvider.getClient().params
        fields.putAll(globalParams)

        val platformParams = platformParamsProvider.getUser().params
        fields.putAll(platformParams)

        // Whatever emitEvent throws propagates to the report method's caller, since nothing here
        // catches it.
        eventTracker.emitEvent(eventName, fields)
    }

    // Error.Subscription.Selrelia.Offers.EmptyList

    /**
     * @param requestId Идентифкатор запроса.
     * @param additionalData Дополнительные данные в JSON (default: no_value)
     * @param target Значение параметра target.
     * @param reason Reason (описание ошибки).
     */
    public fun reportOffersEmptyList(
        requestId: String,
        additionalData: String  = "no_value",
        target: String,
        reason: String,
    ) {
        val params = LinkedHashMap<String, Any>()
        params["requestId"] = requestId
        params["additionalData"] = additionalData
        params["target"] = target
        params["reason"] = reason

        // Every report method attaches "_meta" last, after its own fields. An event field named
        // "_meta" would be replaced by it.
        params["_meta"] = createMetaMap(1, HashMap<String, Any>())
        sendEvent("Error.Subscription.Selrelia.Offers.EmptyList", params)
    }

    // Error.Transaction.GooglePlay.Pay.Invalid.Unspecify

    /**
     * @param code Код ошибки
     * @param message Сообщение об ошибке
     * @param currency Код валюты.
     * @param additionalData Дополнительные данные в JSON (default: no_value)
     * @param productIdentifier Идентификатор продукта.
     */
    public fun reportTransactionInvalid(
        code: String,
        message: String,
        currency: String,
        additionalData: String = "no_value",
        productIdentifier: String,
    ) {
        val params = LinkedHashMap<String, Any>()
        params["code"] = code
        params["message"] = message
        params["currency"] = currency
        params["additionalData"] = additionalData
        params["productIdentifier"] = productIdentifier

        params["_meta"] = createMetaMap(1, HashMap<String, Any>())
        sendEvent("Error.Transaction.GooglePlay.Pay.Invalid.Unspecify", params)
    }

    // Error.Transaction.GooglePlay.Pay.Missing.Purchase

    /**
     * @param code Код ошибки
     * @param message Сообщение об ошибке
     * @param currency Код валюты.
     * @param additionalData Дополнительные данные в JSON (default: no_value)
     * @param productIdentifier Идентификатор продукта.
     */
    public fun reportTransactionMissingPurchase(
        code: String,
        message: String,
        currency: String,
        additionalData: String = "no_value",
        productIdentifier: String,
    ) {
        val params = LinkedHashMap<String, Any>()
        params["code"] = code
        params["message"] = message
        params["currency"] = currency
        params["additionalData"] = additionalData
        params["productIdentifier"] = productIdentifier

        params["_meta"] = createMetaMap(1, HashMap<String, Any>())
        sendEvent("Error.Transaction.GooglePlay.Pay.Missing.Purchase", params)
    }

    // Error.Transaction.GooglePlay.Pay.OtherError

    /**
     * @param code Код ошибки
     * @param message Сообщение об ошибке
     * @param currency Код валюты.
     * @param additionalData Дополнительные данные в JSON (default: no_value)
     * @param productIdentifier Идентификатор продукта.
     */
    public fun reportTransactionOtherError(
        code: String,
        message: String,
        currency: String,
        additionalData: String = "no_value",
        productIdentifier: String,
    ) {
        val params = LinkedHashMap<String, Any>()
        params["code"] = code
        params["message"] = message
        params["currency"] = currency
        params["additionalData"] = additionalData
        params["productIdentifier"] = productIdentifier

        params["_meta"] = createMetaMap(1, HashMap<String, Any>())
        sendEvent("Error.Transaction.GooglePlay.Pay.OtherError", params)
    }

    // Error.Transaction.GooglePlay.Products.Fetch.InvalidProductIds

    /**
     * @param code Код ошибки
     * @param message Сообщение об ошибке
     * @param currency Код валюты.
     * @param additionalData Дополнительные данные в JSON (default: no_value)
     * @param invalidProductIds Список идентификаторов инвалидных продуктов.
     */
    public fun reportTransactionInvalidProductIds(
        code: String,
        message: String,
        currency: String,
        additionalData: String = "no_value",
        invalidProductIds: List<String>,
    ) {
        val params = LinkedHashMap<String, Any>()
        params["code"] = code
        params["message"] = message
        params["currency"] = currency
        params["additionalData"] = additionalData
        params["invalidProductIds"] = invalidProductIds

        params["_meta"] = createMetaMap(1, HashMap<String, Any>())
        sendEvent("Error.Transaction.GooglePlay.Products.Fetch.InvalidProductIds", params)
    }

    // Error.Api.RequestFailed

    /**
     * @param requestHost Хост, на который выполнялся запрос
     * @param requestName Название запроса (апи)
     * @param requestId Идентификатор запроса
     * @param type Тип ошибки
     * @param code Код ошибки
     * @param description Описание ошибки
     * @param additionalData Данные в формате JSON
     */
    public fun reportApiRequestFailed(
        requestHost: String,
        requestName: String,
        requestId: String,
        type: BelveRenEvgenResponseErrorType,
        code: String,
        description: String,
        additionalData: String,
    ) {
        val params = LinkedHashMap<String, Any>()
        params["requestHost"] = requestHost
        params["requestName"] = requestName
        params["requestId"] = requestId
        // Renaming an enum constant does not change the emitted value. Changing eventValue does.
        params["type"] = type.eventValue
        params["code"] = code
        params["description"] = description
        params["additionalData"] = additionalData

        params["_meta"] = createMetaMap(1, HashMap<String, Any>())
        sendEvent("Error.Api.RequestFailed", params)
    }

    // Error.Api.SubscriptionStatus.InvalidStatus

    /**
     * @param requestId Идентификатор запроса.
     * @param additionalData Дополнительные данные в JSON (default: no_value)
     * @param orderId Идентифкатор заказа.
     * @param status Статус
     * @param trust3dsUrl Адрес 3ds.
     */
    public fun reportApiInvalidStatus(
        requestId: String,
        additionalData: String = "no_value",
        orderId: String,
        status: String,
        trust3dsUrl: String,
    ) {
        val params = LinkedHashMap<String, Any>()
        params["requestId"] = requestId
        params["additionalData"] = additionalData
        params["orderId"] = orderId
        params["status"] = status
        params["trust3dsUrl"] = trust3dsUrl

        params["_meta"] = createMetaMap(1, HashMap<String, Any>())
        sendEvent("Error.Api.SubscriptionStatus.InvalidStatus", params)
    }

    // Error.Api.SubscriptionStatus.Timeout

    /**
     * @param requestId Идентификатор запроса.
     * @param additionalData Дополнительные данные в JSON (default: no_value)
     * @param orderId Идентифкатор заказа.
     */
    public fun reportApiTimeout(
        requestId: String,
        additionalData: String = "no_value",
        orderId: String,
    ) {
        val params = LinkedHashMap<String, Any>()
        params["requestId"] = requestId
        params["additionalData"] = additionalData
        params["orderId"] = orderId

        params["_meta"] = createMetaMap(1, HashMap<String, Any>())
        sendEvent("Error.Api.SubscriptionStatus.Timeout", params)
    }

    // Error.Subscription.GooglePlay.Pay.Invalid.Unspecify

    /**
     * @param code Код ошибки
     * @param message Сообщение об ошибке
     * @param currency Код валюты.
     * @param additionalData Дополнительные данные в JSON (default: no_value)
     * @param productIdentifier Идентификатор продукта.
     */
    public fun reportSubscriptionInvalid(
        code: String,
        message: String,
        currency: String,
        additionalData: String = "no_value",
        productIdentifier: String,
    ) {
        val params = LinkedHashMap<String, Any>()
        params["code"] = code
        params["message"] = message
        params["currency"] = currency
        params["additionalData"] = additionalData
        params["productIdentifier"] = productIdentifier

        params["_meta"] = createMetaMap(1, HashMap<String, Any>())
        sendEvent("Error.Subscription.GooglePlay.Pay.Invalid.Unspecify", params)
    }

    // Error.Subscription.GooglePlay.Pay.Missing.Purchase

    /**
     * @param code Код ошибки
     * @param message Сообщение об ошибке
     * @param currency Код валюты.
     * @param additionalData Дополнительные данные в JSON (default: no_value)
     * @param productIdentifier Идентификатор продукта.
     */
    public fun reportSubscriptionMissingPurchase(
        code: String,
        message: String,
        currency: String,
        additionalData: String = "no_value",
        productIdentifier: String,
    ) {
        val params = LinkedHashMap<String, Any>()
        params["code"] = code
        params["message"] = message
        params["currency"] = currency
        params["additionalData"] = additionalData
        params["productIdentifier"] = productIdentifier

        params["_meta"] = createMetaMap(1, HashMap<String, Any>())
        sendEvent("Error.Subscription.GooglePlay.Pay.Missing.Purchase", params)
    }

    // Error.Subscription.GooglePlay.Pay.NotEnoughFunds

    /**
     * @param code Код ошибки
     * @param message Сообщение об ошибке
     * @param currency Код валюты.
     * @param additionalData Дополнительные данные в JSON (default: no_value)
     * @param productIdentifier Идентификатор продукта.
     */
    public fun reportSubscriptionNotEnoughFunds(
        code: String,
        message: String,
        currency: String,
        additionalData: String = "no_value",
        productIdentifier: String,
    ) {
        val params = LinkedHashMap<String, Any>()
        params["code"] = code
        params["message"] = message
        params["currency"] = currency
        params["additionalData"] = additionalData
        params["productIdentifier"] = productIdentifier

        params["_meta"] = createMetaMap(1, HashMap<String, Any>())
        sendEvent("Error.Subscription.GooglePlay.Pay.NotEnoughFunds", params)
    }

    // Error.Subscription.GooglePlay.Pay.OtherError

    /**
     * @param code Код ошибки
     * @param message Сообщение об ошибке
     * @param currency Код валюты.
     * @param additionalData Дополнительные данные в JSON (default: no_value)
     * @param productIdentifier Идентификатор продукта.
     */
    public fun reportSubscriptionOtherError(
        code: String,
        message: String,
        currency: String,
        additionalData: String = "no_value",
        productIdentifier: String,
    ) {
        val params = LinkedHashMap<String, Any>()
        params["code"] = code
        params["message"] = message
        params["currency"] = currency
        params["additionalData"] = additionalData
        params["productIdentifier"] = productIdentifier

        params["_meta"] = createMetaMap(1, HashMap<String, Any>())
        sendEvent("Error.Subscription.GooglePlay.Pay.OtherError", params)
    }

    // Error.Subscription.GooglePlay.Products.Fetch.InvalidProductIds

    /**
     * @param code Код ошибки
     * @param message Сообщение об ошибке
     * @param currency Код валюты.
     * @param additionalData Дополнительные данные в JSON (default: no_value)
     * @param invalidProductIds Список идентификаторов инвалидных продуктов.
     */
    public fun reportSubscriptionInvalidProductIds(
        code: String,
        message: String,
        currency: String,
        additionalData: String = "no_value",
        invalidProductIds: List<String>,
    ) {
        val params = LinkedHashMap<String, Any>()
        params["code"] = code
        params["message"] = message
        params["currency"] = currency
        params["additionalData"] = additionalData
        params["invalidProductIds"] = invalidProductIds

        params["_meta"] = createMetaMap(1, HashMap<String, Any>())
        sendEvent("Error.Subscription.GooglePlay.Products.Fetch.InvalidProductIds", params)
    }

    // Error.Subscription.Mediabilling.InApp.SubmitReceipt.SubmitingFailed

    /**
     * @param requestId Идентификатор запроса.
     * @param additionalData Дополнительные данные в JSON (default: no_value)
     * @param transactionIdentifier Идентификатор транзакции.
     * @param orderId Идентифкатор заказа.
     */
    public fun reportSubmitReceiptFailed(
        requestId: String,
        additionalData: String = "no_value",
        transactionIdentifier: String,
        orderId: String,
    ) {
        val params = LinkedHashMap<String, Any>()
        params["requestId"] = requestId
        params["additionalData"] = additionalData
        params["transactionIdentifier"] = transactionIdentifier
        params["orderId"] = orderId

        params["_meta"] = createMetaMap(1, HashMap<String, Any>())
        sendEvent("Error.Subscription.Mediabilling.InApp.SubmitReceipt.SubmitingFailed", params)
    }

    // Error.Subscription.Mediabilling.InApp.SubmitReceipt.UnexpectedStatus

    /**
     * @param requestId Идентификатор запроса.
     * @param additionalData Дополнительные данные в JSON (default: no_value)
     * @param transactionIdentifier Идентификатор транзакции.
     * @param productIdentifier Идентификатор продукта.
     * @param status Статус
     */
    public fun reportSubmitReceiptUnexpected(
        requestId: String,
        additionalData: String = "no_value",
        transactionIdentifier: String,
        productIdentifier: String,
        status: String,
    ) {
        val params = LinkedHashMap<String, Any>()
        params["requestId"] = requestId
        params["additionalData"] = additionalData
        params["transactionIdentifier"] = transactionIdentifier
        params["productIdentifier"] = productIdentifier
        params["status"] = status

        params["_meta"] = createMetaMap(1, HashMap<String, Any>())
        sendEvent("Error.Subscription.Mediabilling.InApp.SubmitReceipt.UnexpectedStatus", params)
    }

    // Error.Subscription.Mediabilling.Native.SubmitOrder.SuccessWithoutOrderId

    /**
     * @param requestId Идентификатор запроса.
     * @param additionalData Дополнительные данные в JSON (default: no_value)
     * @param paymentOptionIdentifier Идентификатор опции оплаты (меню оплаты).
     * @param paymentMethodIdentifier Идентификатор метода оплаты.
     */
    public fun reportNativeNoOrderId(
        requestId: String,
        additionalData: String = "no_value",
        paymentOptionIdentifier: String,
        paymentMethodIdentifier: String,
    ) {
        val params = LinkedHashMap<String, Any>()
        params["requestId"] = requestId
        params["additionalData"] = additionalData
        params["paymentOptionIdentifier"] = paymentOptionIdentifier
        params["paymentMethodIdentifier"] = paymentMethodIdentifier

        params["_meta"] = createMetaMap(1, HashMap<String, Any>())
        sendEvent("Error.Subscription.Mediabilling.Native.SubmitOrder.SuccessWithoutOrderId", params)
    }

    // Error.Subscription.Selrelia.Native.Invoice.GetStatus.UnexpectedStatus

    /**
     * @param requestId Идентификатор запроса.
     * @param additionalData Дополнительные данные в JSON
     * @param sessionId Идентификатор сессии.
     * @param invoiceId Идентифкатор счета.
     * @param status Статус
     * @param silent Тихая авторизация.
     */
    public fun reportInvoiceUnexpectedStatus(
        requestId: String,
        additionalData: String,
        sessionId: String,
        invoiceId: String,
        status: String,
        silent: Boolean,
    ) {
        val params = LinkedHashMap<String, Any>()
        params["requestId"] = requestId
        params["additionalData"] = additionalData
        params["sessionId"] = sessionId
        params["invoiceId"] = invoiceId
        params["status"] = status
        // The conversion keeps the field type consistent with the other string-valued parameters.
        params["silent"] = silent.toString()

        params["_meta"] = createMetaMap(1, HashMap<String, Any>())
        sendEvent("Error.Subscription.Selrelia.Native.Invoice.GetStatus.UnexpectedStatus", params)
    }

    // Error.Subscription.Selrelia.OfferDetails.EmptyPaymentMethods

    public fun reportOfferEmptyPaymentMethods(
        requestId: String,
        additionalData: String,
    ) {
        val params = LinkedHashMap<String, Any>()
        params["requestId"] = requestId
        params["additionalData"] = additionalData

        params["_meta"] = createMetaMap(1, HashMap<String, Any>())
        sendEvent("Error.Subscription.Selrelia.OfferDetails.EmptyPaymentMethods", params)
    }

    // Error.Subscription.Selrelia.OfferDetails.InvalidWidgetUrl

    public fun reportOfferInvalidWidgetUrl(
        requestId: String,
        additionalData: String,
    ) {
        val params = LinkedHashMap<String, Any>()
        params["requestId"] = requestId
        params["additionalData"] = additionalData

        params["_meta"] = createMetaMap(1, HashMap<String, Any>())
        sendEvent("Error.Subscription.Selrelia.OfferDetails.InvalidWidgetUrl", params)
    }

    // Error.Subscription.Selrelia.OfferDetails.NullSilent

    /**
     * @param requestId Идентификатор запроса.
     * @param additionalData Дополнительные данные в JSON (default: no_value)
     * @param target Значение параметра target.
     * @param sessionId Идентификатор сессии.
     */
    public fun reportOfferNullSilent(
        requestId: String,
        additionalData: String = "no_value",
        target: String,
        sessionId: String,
    ) {
        val params = LinkedHashMap<String, Any>()
        params["requestId"] = requestId
        params["additionalData"] = additionalData
        params["target"] = target
        params["sessionId"] = sessionId

        params["_meta"] = createMetaMap(1, HashMap<String, Any>())
        sendEvent("Error.Subscription.Selrelia.OfferDetails.NullSilent", params)
    }

    /**
     * Values allowed for the "type" field of Error.Api.RequestFailed. eventValue is the string
     * actually sent.
     */
    public enum class BelveRenEvgenResponseErrorType(public val eventValue: String) {
        Network("network"),
        NetworkUnknown("networkUnknown"),
        Ssl("ssl"),
        Http("http"),
        Parse("parse"),
        Unknown("unknown"),
    }

    /**
     * Call-place values carried by eventValue. No report method in this class takes this type.
     */
    public enum class BelveRenPSDKCallPlace(public val eventValue: String) {
        NativePurchase("nativePurchase"),
        HomePurchaseButton("homePurchaseButton"),
        CompositeCheckout("compositeCheckout"),
        CompositeSeldenix("compositeSeldenix"),
        TransactionCheckout("transactionCheckout"),
    }

    /**
     * Method-name values carried by eventValue. No report method in this class takes this type.
     */
    public enum class BelveRenPSDKMethodName(public val eventValue: String) {
        SelectPaymentMethod("selectPaymentMethod"),
        GetPaymentMethods("getPaymentMethods"),
        BindNewCard("bindNewCard"),
        BindNewSbpToken("bindNewSbpToken"),
    }
}
