package unnamed

class EvgenAnalytics(
    private val eventTracker: AnalyticsSink,
    private val globalParamsProvider: ComponentProvider,
    private val platformParamsProvider: ParamsProvider,
) {

    /**
     * Merges three sources into one flat map. Later putAll calls overwrite earlier keys, so a
     * global parameter beats an event parameter of the same name, and a platform parameter beats
     * both. For example, if the global params also hold "from", the caller's "from" is lost.
     * Rename keys with this order in mind.
     */
    private fun sendEvent(name: String, params: Map<String, Any>) {
        // The result is a plain HashMap, so the insertion order kept by each caller's
        // LinkedHashMap does not reach the tracker. Nothing downstream should rely on key order.
        val allParams = HashMap<String, Any>()

        // 1. Добавляем переданные параметры события
        allParams.putAll(params)
        // 2. Добавляем глобальные параметры
        @Suppress("UNCHECKED_CAST")
        allParams.putAll(globalParamsProvider.getComponents().params as Map<String, Any>)
        // 3. Добавляем платформенные параметры
        allParams.putAll(platformParamsProvider.params.platformParams)

        // The providers are queried on every call, so each event carries the global and platform
        // values current at the moment it is sent, not at construction.
        eventTracker.trackAnalytics(name, allParams)
    }

    /**
     * Builds the "_meta" value as {"event": {"version": version}, "interfaces": interfaces}. For
     * example, buildMeta(2, {"Payment": {"version": 1}}) gives {"event": {"version": 2},
     * "interfaces": {"Payment": {"version": 1}}}. The interfaces map is stored as given, not
     * copied, so a caller that changes it afterwards changes the meta too.
     */
    private fun buildMeta(version: Int, interfaces: Map<String, Any>): Map<String, Any> {
        val meta: MutableMap<String, Any> = HashMap()
        /* Метаполя аналитики: версия события и версии интерфейсов */
        val event: MutableMap<String, Any> = HashMap()
        // The version is stored as an Int here, unlike the boolean and counter fields, which the
        // log methods turn into strings.
        event["version"] = version
        meta["event"] = event
        // Even with no interfaces, the key is present with an empty map, so every event has the
        // same "_meta" shape.
        meta["interfaces"] = interfaces
        return meta
    }

    /**
     * Screen events of this kind carry only "from", plus "url" here. Their "_meta" has event
     * version 1 and an empty interfaces map.
     */
    fun logPlusSimpleLoadingCompleted(from: String, url: String) {
        val params = LinkedHashMap<String, Any>()
        // Источник открытия
        params.put("from", from)
        // Загруженный url
        params.put("url", url)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("PlusSimple.Content.Loading.Completed", params)
    }

    fun logPlusSimpleLoadingError(from: String) {
        val params = LinkedHashMap<String, Any>()
        // Источник открытия
        params.put("from", from)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("PlusSimple.Content.Loading.Error", params)
    }

    fun logPlusSimpleContentShown(from: String) {
        val params = LinkedHashMap<String, Any>()
        // Источник открытия
        params.put("from", from)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("PlusSimple.Content.Shown", params)
    }

    fun logPlusSimpleOpened(from: String) {
        val params = LinkedHashMap<String, Any>()
        // Источник открытия
        params.put("from", from)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("PlusSimple.Opened", params)
    }

    fun logPlusSmartLoadingError(from: String) {
        val params = LinkedHashMap<String, Any>()
        // Источник открытия
        params.put("from", from)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("PlusSmart.Content.Loading.Error", params)
    }

    fun logPlusSmartContentShown(from: String) {
        val params = LinkedHashMap<String, Any>()
        // Источник открытия
        params.put("from", from)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("PlusSmart.Content.Shown", params)
    }

    fun logPlusSmartOpened(from: String) {
        val params = LinkedHashMap<String, Any>()
        // Источник открытия
        params.put("from", from)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("PlusSmart.Opened", params)
    }

    /**
     * Purchase events share the same seven fields. Booleans go out as the strings "true" or
     * "false", and the enums go out as their eventValue, so the payload holds no Kotlin enum names
     * or raw booleans. optionsId is passed as a List, not joined into one string.
     */
    fun logPlusStoriesAuthenticationCancelled(
        purchaseSessionId: String,
        purchaseType: EvgenPurchaseType,
        purchaseButton: EvgenButtonType,
        productId: String,
        optionsId: List<String>,
        isOneClickPayment: Boolean,
        isSelrelia: Boolean,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Идентификатор сессии покупки
        params.put("purchase_session_id", purchaseSessionId)
        // Тип оплаты
        params.put("purchase_type", purchaseType.eventValue)
        // Тип кнопки
        params.put("purchase_button", purchaseButton.eventValue)
        // Идентификатор продукта
        params.put("product_id", productId)
        // Список опций
        params.put("options_id", optionsId)
        // Флаг оплаты в один клик
        params.put("is_one_click_payment", isOneClickPayment.toString())
        // Флаг тарификатора
        params.put("is_selrelia", isSelrelia.toString())

        // Добавляем блок _meta с версией 1
        val meta = HashMap<String, Any>()
        // Here "meta" becomes the interfaces map and "interfaces" becomes the entry for one
        // interface, despite what the names suggest. The result is "_meta" = {"event": {"version":
        // 1}, "interfaces": {"Payment": {"version": 1}}}.
        val interfaces = HashMap<String, Any>()
        interfaces.put("version", 1)
        meta.put("Payment", interfaces)
        params.put("_meta", buildMeta(1, meta))

        sendEvent("PlusStories.BuySubscription.Authentication.Cancelled", params)
    }

    fun logPlusStoriesAuthenticationFailed(
        purchaseSessionId: String,
        purchaseType: EvgenPurchaseType,
        purchaseButton: EvgenButtonType,
        productId: String,
        optionsId: List<String>,
        isOneClickPayment: Boolean,
        isSelrelia: Boolean,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Идентификатор сессии покупки
        params.put("purchase_session_id", purchaseSessionId)
        // Тип оплаты
        params.put("purchase_type", purchaseType.eventValue)
        // Тип кнопки
        params.put("purchase_button", purchaseButton.eventValue)
        // Идентификатор продукта
        params.put("product_id", productId)
        // Список опций
        params.put("options_id", optionsId)
        // Флаг оплаты в один клик
        params.put("is_one_click_payment", isOneClickPayment.toString())
        // Флаг тарификатора
        params.put("is_selrelia", isSelrelia.toString())

        // Добавляем блок _meta с версией 1
        val meta = HashMap<String, Any>()
        val interfaces = HashMap<String, Any>()
        interfaces.put("version", 1)
        meta.put("Payment", interfaces)
        params.put("_meta", buildMeta(1, meta))

        sendEvent("PlusStories.BuySubscription.Authentication.Failed", params)
    }

    fun logPlusStoriesAuthenticationShown(
        purchaseSessionId: String,
        purchaseType: EvgenPurchaseType,
        purchaseButton: EvgenButtonType,
        productId: String,
        optionsId: List<String>,
        isOneClickPayment: Boolean,
        isSelrelia: Boolean,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Идентификатор сессии покупки
        params.put("purchase_session_id", purchaseSessionId)
        // Тип оплаты
        params.put("purchase_type", purchaseType.eventValue)
        // Тип кнопки
        params.put("purchase_button", purchaseButton.eventValue)
        // Идентификатор продукта
        params.put("product_id", productId)
        // Список опций
        params.put("options_id", optionsId)
        // Флаг оплаты в один клик
        params.put("is_one_click_payment", isOneClickPayment.toString())
        // Флаг тарификатора
        params.put("is_selrelia", isSelrelia.toString())

        // Добавляем блок _meta с версией 1
        val meta = HashMap<String, Any>()
        val interfaces = HashMap<String, Any>()
        interfaces.put("version", 1)
        meta.put("Payment", interfaces)
        params.put("_meta", buildMeta(1, meta))

        sendEvent("PlusStories.BuySubscription.Authentication.Shown", params)
    }

    fun logPlusStoriesAuthenticationSuccess(
        purchaseSessionId: String,
        purchaseType: EvgenPurchaseType,
        purchaseButton: EvgenButtonType,
        productId: String,
        optionsId: List<String>,
        isOneClickPayment: Boolean,
        isSelrelia: Boolean,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Идентификатор сессии покупки
        params.put("purchase_session_id", purchaseSessionId)
        // Тип оплаты
        params.put("purchase_type", purchaseType.eventValue)
        // Тип кнопки
        params.put("purchase_button", purchaseButton.eventValue)
        // Идентификатор продукта
        params.put("product_id", productId)
        // Список опций
        params.put("options_id", optionsId)
        // Флаг оплаты в один клик
        params.put("is_one_click_payment", isOneClickPayment.toString())
        // Флаг тарификатора
        params.put("is_selrelia", isSelrelia.toString())

        // Добавляем блок _meta с версией 1
        val meta = HashMap<String, Any>()
        val interfaces = HashMap<String, Any>()
        interfaces.put("version", 1)
        meta.put("Payment", interfaces)
        params.put("_meta", buildMeta(1, meta))

        sendEvent("PlusStories.BuySubscription.Authentication.Success", params)
    }

    /**
     * This is the same payload as the other purchase events plus "is_authenticated", sent as
     * "true" or "false", with event version 2.
     */
    fun logPlusStoriesButtonClicked(
        purchaseSessionId: String,
        purchaseType: EvgenPurchaseType,
        purchaseButton: EvgenButtonType,
        productId: String,
        optionsId: List<String>,
        isOneClickPayment: Boolean,
        isSelrelia: Boolean,
        isAuthenticated: Boolean,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Идентификатор сессии покупки
        params.put("purchase_session_id", purchaseSessionId)
        // Тип оплаты
        params.put("purchase_type", purchaseType.eventValue)
        // Тип кнопки
        params.put("purchase_button", purchaseButton.eventValue)
        // Идентификатор продукта
        params.put("product_id", productId)
        // Список опций
        params.put("options_id", optionsId)
        // Флаг оплаты в один клик
        params.put("is_one_click_payment", isOneClickPayment.toString())
        // Флаг тарификатора
        params.put("is_selrelia", isSelrelia.toString())
        // Флаг авторизован ли пользователь
        params.put("is_authenticated", isAuthenticated.toString())

        // Добавляем блок _meta с версией 2
        val meta = HashMap<String, Any>()
        // The event version is 2 for this event, but the Payment interface version stays 1. The
        // two numbers change independently.
        val interfaces = HashMap<String, Any>()
        interfaces.put("version", 1)
        meta.put("Payment", interfaces)
        // The event version 2 goes with the extra "is_authenticated" field. The purchase events
        // without that field pass 1.
        params.put("_meta", buildMeta(2, meta))

        sendEvent("PlusStories.BuySubscription.Button.Clicked", params)
    }

    fun logPlusStoriesButtonOfferChanged(
        purchaseSessionId: String,
        purchaseType: EvgenPurchaseType,
        purchaseButton: EvgenButtonType,
        productId: String,
        optionsId: List<String>,
        isOneClickPayment: Boolean,
        isSelrelia: Boolean,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Идентификатор сессии покупки
        params.put("purchase_session_id", purchaseSessionId)
        // Тип оплаты
        params.put("purchase_type", purchaseType.eventValue)
        // Тип кнопки
        params.put("purchase_button", purchaseButton.eventValue)
        // Идентификатор продукта
        params.put("product_id", productId)
        // Список опций
        params.put("options_id", optionsId)
        // Флаг оплаты в один клик
        params.put("is_one_click_payment", isOneClickPayment.toString())
        // Флаг тарификатора
        params.put("is_selrelia", isSelrelia.toString())

        // Добавляем блок _meta с версией 1
        val meta = HashMap<String, Any>()
        val interfaces = HashMap<String, Any>()
        interfaces.put("version", 1)
        meta.put("Payment", interfaces)
        params.put("_meta", buildMeta(1, meta))

        sendEvent("PlusStories.BuySubscription.Button.OfferChanged", params)
    }

    /**
     * This has the same fields and versions as logPlusStoriesButtonClicked, including
     * "is_authenticated" and event version 2.
     */
    fun logPlusStoriesButtonShown(
        purchaseSessionId: String,
        purchaseType: EvgenPurchaseType,
        purchaseButton: EvgenButtonType,
        productId: String,
        optionsId: List<String>,
        isOneClickPayment: Boolean,
        isSelrelia: Boolean,
        isAuthenticated: Boolean,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Идентификатор сессии покупки
        params.put("purchase_session_id", purchaseSessionId)
        // Тип оплаты
        params.put("purchase_type", purchaseType.eventValue)
        // Тип кнопки
        params.put("purchase_button", purchaseButton.eventValue)
        // Идентификатор продукта
        params.put("product_id", productId)
        // Список опций
        params.put("options_id", optionsId)
        // Флаг оплаты в один клик
        params.put("is_one_click_payment", isOneClickPayment.toString())
        // Флаг тарификатора
        params.put("is_selrelia", isSelrelia.toString())
        // Флаг авторизован ли пользователь
        params.put("is_authenticated", isAuthenticated.toString())

        // Добавляем блок _meta с версией 2
        val meta = HashMap<String, Any>()
        // As in the other Button events that carry "is_authenticated", the event version here is 2
        // and the Payment interface stays at version 1.
        val interfaces = HashMap<String, Any>()
        interfaces.put("version", 1)
        meta.put("Payment", interfaces)
        params.put("_meta", buildMeta(2, meta))

        sendEvent("PlusStories.BuySubscription.Button.Shown", params)
    }

    fun logPlusStoriesBuySubscriptionCancelled(
        purchaseSessionId: String,
        purchaseType: EvgenPurchaseType,
        purchaseButton: EvgenButtonType,
        productId: String,
        optionsId: List<String>,
        isOneClickPayment: Boolean,
        isSelrelia: Boolean,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Идентификатор сессии покупки
        params.put("purchase_session_id", purchaseSessionId)
        // Тип оплаты
        params.put("purchase_type", purchaseType.eventValue)
        // Тип кнопки
        params.put("purchase_button", purchaseButton.eventValue)
        // Идентификатор продукта
        params.put("product_id", productId)
        // Список опций
        params.put("options_id", optionsId)
        // Флаг оплаты в один клик
        params.put("is_one_click_payment", isOneClickPayment.toString())
        // Флаг тарификатора
        params.put("is_selrelia", isSelrelia.toString())

        // Добавляем блок _meta с версией 1
        val meta = HashMap<String, Any>()
        val interfaces = HashMap<String, Any>()
        interfaces.put("version", 1)
        meta.put("Payment", interfaces)
        params.put("_meta", buildMeta(1, meta))

        sendEvent("PlusStories.BuySubscription.Cancelled", params)
    }

    fun logPlusStoriesBuySubscriptionFailed(
        purchaseSessionId: String,
        purchaseType: EvgenPurchaseType,
        purchaseButton: EvgenButtonType,
        productId: String,
        optionsId: List<String>,
        isOneClickPayment: Boolean,
        isSelrelia: Boolean,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Идентификатор сессии покупки
        params.put("purchase_session_id", purchaseSessionId)
        // Тип оплаты
        params.put("purchase_type", purchaseType.eventValue)
        // Тип кнопки
        params.put("purchase_button", purchaseButton.eventValue)
        // Идентификатор продукта
        params.put("product_id", productId)
        // Список опций
        params.put("options_id", optionsId)
        // Флаг оплаты в один клик
        params.put("is_one_click_payment", isOneClickPayment.toString())
        // Флаг тарификатора
        params.put("is_selrelia", isSelrelia.toString())

        // Добавляем блок _meta с версией 1
        val meta = HashMap<String, Any>()
        val interfaces = HashMap<String, Any>()
        interfaces.put("version", 1)
        meta.put("Payment", interfaces)
        params.put("_meta", buildMeta(1, meta))

        sendEvent("PlusStories.BuySubscription.Failed", params)
    }

    fun logPlusStoriesBuySubscriptionSuccess(
        purchaseSessionId: String,
        purchaseType: EvgenPurchaseType,
        purchaseButton: EvgenButtonType,
        productId: String,
        optionsId: List<String>,
        isOneClickPayment: Boolean,
        isSelrelia: Boolean,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Идентификатор сессии покупки
        params.put("purchase_session_id", purchaseSessionId)
        // Тип оплаты
        params.put("purchase_type", purchaseType.eventValue)
        // Тип кнопки
        params.put("purchase_button", purchaseButton.eventValue)
        // Идентификатор продукта
        params.put("product_id", productId)
        // Список опций
        params.put("options_id", optionsId)
        // Флаг оплаты в один клик
        params.put("is_one_click_payment", isOneClickPayment.toString())
        // Флаг тарификатора
        params.put("is_selrelia", isSelrelia.toString())

        // Добавляем блок _meta с версией 1
        val meta = HashMap<String, Any>()
        val interfaces = HashMap<String, Any>()
        interfaces.put("version", 1)
        meta.put("Payment", interfaces)
        params.put("_meta", buildMeta(1, meta))

        sendEvent("PlusStories.BuySubscription.Success", params)
    }

    fun logPlusStoriesContentLoadingError(from: String) {
        val params = LinkedHashMap<String, Any>()
        // Источник открытия
        params.put("from", from)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("PlusStories.Content.Loading.Error", params)
    }

    fun logPlusStoriesContentShown(from: String) {
        val params = LinkedHashMap<String, Any>()
        // Источник открытия
        params.put("from", from)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("PlusStories.Content.Shown", params)
    }

    fun logPlusStoriesOpened(from: String) {
        val params = LinkedHashMap<String, Any>()
        // Источник открытия
        params.put("from", from)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("PlusStories.Opened", params)
    }

    /**
     * notificationCount is already a String and is sent unchanged. widgetList and metricContext
     * are put in as nested values, so the sink receives a list and a map, not strings.
     */
    fun trackCashbackBadgeShown(
        plaqueId: String,
        screen: String,
        notificationCount: String,
        widgetList: List<String>,
        metricContext: Map<String, Any>,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Идентификатор плашки
        params.put("plaque_id", plaqueId)
        // Экран
        params.put("screen", screen)
        // Количество уведомлений
        params.put("notification_count", notificationCount)
        // Список виджетов
        params.put("widget_list", widgetList)
        // Контекст для метрики
        params.put("metric_context", metricContext)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("CashbackBadge.Shown", params)
    }

    /**
     * This is the same payload as the badge shown event plus "element_clicked", passed as a nested
     * map.
     */
    fun trackCashbackBadgeTapped(
        plaqueId: String,
        screen: String,
        notificationCount: String,
        widgetList: List<String>,
        metricContext: Map<String, Any>,
        elementClicked: Map<String, Any>,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Идентификатор плашки
        params.put("plaque_id", plaqueId)
        // Экран
        params.put("screen", screen)
        // Количество уведомлений
        params.put("notification_count", notificationCount)
        // Список виджетов
        params.put("widget_list", widgetList)
        // Контекст для метрики
        params.put("metric_context", metricContext)
        // Нажатый элемент
        params.put("element_clicked", elementClicked)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("CashbackBadge.Tapped", params)
    }

    fun logPlusHomeAuthenticationCancelled(
        purchaseSessionId: String,
        purchaseType: EvgenPurchaseType,
        purchaseButton: EvgenButtonType,
        productId: String,
        optionsId: List<String>,
        isOneClickPayment: Boolean,
        isSelrelia: Boolean,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Идентификатор сессии покупки
        params.put("purchase_session_id", purchaseSessionId)
        // Тип оплаты
        params.put("purchase_type", purchaseType.eventValue)
        // Тип кнопки
        params.put("purchase_button", purchaseButton.eventValue)
        // Идентификатор продукта
        params.put("product_id", productId)
        // Список опций
        params.put("options_id", optionsId)
        // Флаг оплаты в один клик
        params.put("is_one_click_payment", isOneClickPayment.toString())
        // Флаг тарификатора
        params.put("is_selrelia", isSelrelia.toString())

        // Добавляем блок _meta с версией 1
        val meta = HashMap<String, Any>()
        val interfaces = HashMap<String, Any>()
        interfaces.put("version", 1)
        meta.put("Payment", interfaces)
        params.put("_meta", buildMeta(1, meta))

        sendEvent("PlusHome.BuySubscription.Authentication.Cancelled", params)
    }

    fun logPlusHomeAuthenticationFailed(
        purchaseSessionId: String,
        purchaseType: EvgenPurchaseType,
        purchaseButton: EvgenButtonType,
        productId: String,
        optionsId: List<String>,
        isOneClickPayment: Boolean,
        isSelrelia: Boolean,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Идентификатор сессии покупки
        params.put("purchase_session_id", purchaseSessionId)
        // Тип оплаты
        params.put("purchase_type", purchaseType.eventValue)
        // Тип кнопки
        params.put("purchase_button", purchaseButton.eventValue)
        // Идентификатор продукта
        params.put("product_id", productId)
        // Список опций
        params.put("options_id", optionsId)
        // Флаг оплаты в один клик
        params.put("is_one_click_payment", isOneClickPayment.toString())
        // Флаг тарификатора
        params.put("is_selrelia", isSelrelia.toString())

        // Добавляем блок _meta с версией 1
        val meta = HashMap<String, Any>()
        val interfaces = HashMap<String, Any>()
        interfaces.put("version", 1)
        meta.put("Payment", interfaces)
        params.put("_meta", buildMeta(1, meta))

        sendEvent("PlusHome.BuySubscription.Authentication.Failed", params)
    }

    fun logPlusHomeAuthenticationShown(
        purchaseSessionId: String,
        purchaseType: EvgenPurchaseType,
        purchaseButton: EvgenButtonType,
        productId: String,
        optionsId: List<String>,
        isOneClickPayment: Boolean,
        isSelrelia: Boolean,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Идентификатор сессии покупки
        params.put("purchase_session_id", purchaseSessionId)
        // Тип оплаты
        params.put("purchase_type", purchaseType.eventValue)
        // Тип кнопки
        params.put("purchase_button", purchaseButton.eventValue)
        // Идентификатор продукта
        params.put("product_id", productId)
        // Список опций
        params.put("options_id", optionsId)
        // Флаг оплаты в один клик
        params.put("is_one_click_payment", isOneClickPayment.toString())
        // Флаг тарификатора
        params.put("is_selrelia", isSelrelia.toString())

        // Добавляем блок _meta с версией 1
        val meta = HashMap<String, Any>()
        val interfaces = HashMap<String, Any>()
        interfaces.put("version", 1)
        meta.put("Payment", interfaces)
        params.put("_meta", buildMeta(1, meta))

        sendEvent("PlusHome.BuySubscription.Authentication.Shown", params)
    }

    fun logPlusHomeAuthenticationSuccess(
        purchaseSessionId: String,
        purchaseType: EvgenPurchaseType,
        purchaseButton: EvgenButtonType,
        productId: String,
        optionsId: List<String>,
        isOneClickPayment: Boolean,
        isSelrelia: Boolean,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Идентификатор сессии покупки
        params.put("purchase_session_id", purchaseSessionId)
        // Тип оплаты
        params.put("purchase_type", purchaseType.eventValue)
        // Тип кнопки
        params.put("purchase_button", purchaseButton.eventValue)
        // Идентификатор продукта
        params.put("product_id", productId)
        // Список опций
        params.put("options_id", optionsId)
        // Флаг оплаты в один клик
        params.put("is_one_click_payment", isOneClickPayment.toString())
        // Флаг тарификатора
        params.put("is_selrelia", isSelrelia.toString())

        // Добавляем блок _meta с версией 1
        val meta = HashMap<String, Any>()
        val interfaces = HashMap<String, Any>()
        interfaces.put("version", 1)
        meta.put("Payment", interfaces)
        params.put("_meta", buildMeta(1, meta))

        sendEvent("PlusHome.BuySubscription.Authentication.Success", params)
    }

    /**
     * This is the PlusHome counterpart of the Stories button click. It has the same fields and the
     * same event version 2.
     */
    fun logPlusHomeButtonClicked(
        purchaseSessionId: String,
        purchaseType: EvgenPurchaseType,
        purchaseButton: EvgenButtonType,
        productId: String,
        optionsId: List<String>,
        isOneClickPayment: Boolean,
        isSelrelia: Boolean,
        isAuthenticated: Boolean,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Идентификатор сессии покупки
        params.put("purchase_session_id", purchaseSessionId)
        // Тип оплаты
        params.put("purchase_type", purchaseType.eventValue)
        // Тип кнопки
        params.put("purchase_button", purchaseButton.eventValue)
        // Идентификатор продукта
        params.put("product_id", productId)
        // Список опций
        params.put("options_id", optionsId)
        // Флаг оплаты в один клик
        params.put("is_one_click_payment", isOneClickPayment.toString())
        // Флаг тарификатора
        params.put("is_selrelia", isSelrelia.toString())
        // Флаг авторизован ли пользователь
        params.put("is_authenticated", isAuthenticated.toString())

        // Добавляем блок _meta с версией 2
        val meta = HashMap<String, Any>()
        // The event version is 2, matching the "is_authenticated" field added above. The Payment
        // interface version is 1, as in every purchase event.
        val interfaces = HashMap<String, Any>()
        interfaces.put("version", 1)
        meta.put("Payment", interfaces)
        params.put("_meta", buildMeta(2, meta))

        sendEvent("PlusHome.BuySubscription.Button.Clicked", params)
    }

    fun logPlusHomeButtonOfferChanged(
        purchaseSessionId: String,
        purchaseType: EvgenPurchaseType,
        purchaseButton: EvgenButtonType,
        productId: String,
        optionsId: List<String>,
        isOneClickPayment: Boolean,
        isSelrelia: Boolean,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Идентификатор сессии покупки
        params.put("purchase_session_id", purchaseSessionId)
        // Тип оплаты
        params.put("purchase_type", purchaseType.eventValue)
        // Тип кнопки
        params.put("purchase_button", purchaseButton.eventValue)
        // Идентификатор продукта
        params.put("product_id", productId)
        // Список опций
        params.put("options_id", optionsId)
        // Флаг оплаты в один клик
        params.put("is_one_click_payment", isOneClickPayment.toString())
        // Флаг тарификатора
        params.put("is_selrelia", isSelrelia.toString())

        // Добавляем блок _meta с версией 1
        val meta = HashMap<String, Any>()
        val interfaces = HashMap<String, Any>()
        interfaces.put("version", 1)
        meta.put("Payment", interfaces)
        params.put("_meta", buildMeta(1, meta))

        sendEvent("PlusHome.BuySubscription.Button.OfferChanged", params)
    }

    /**
     * This is the PlusHome counterpart of the Stories button shown event. It also carries
     * "is_authenticated" with event version 2.
     */
    fun logPlusHomeButtonShown(
        purchaseSessionId: String,
        purchaseType: EvgenPurchaseType,
        purchaseButton: EvgenButtonType,
        productId: String,
        optionsId: List<String>,
        isOneClickPayment: Boolean,
        isSelrelia: Boolean,
        isAuthenticated: Boolean,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Идентификатор сессии покупки
        params.put("purchase_session_id", purchaseSessionId)
        // Тип оплаты
        params.put("purchase_type", purchaseType.eventValue)
        // Тип кнопки
        params.put("purchase_button", purchaseButton.eventValue)
        // Идентификатор продукта
        params.put("product_id", productId)
        // Список опций
        params.put("options_id", optionsId)
        // Флаг оплаты в один клик
        params.put("is_one_click_payment", isOneClickPayment.toString())
        // Флаг тарификатора
        params.put("is_selrelia", isSelrelia.toString())
        // Флаг авторизован ли пользователь
        params.put("is_authenticated", isAuthenticated.toString())

        // Добавляем блок _meta с версией 2
        val meta = HashMap<String, Any>()
        // As with the Clicked event above, the event version is 2 and the Payment interface
        // version is 1.
        val interfaces = HashMap<String, Any>()
        interfaces.put("version", 1)
        meta.put("Payment", interfaces)
        params.put("_meta", buildMeta(2, meta))

        sendEvent("PlusHome.BuySubscription.Button.Shown", params)
    }

    /**
     * The method name omits "BuySubscription", but the event name sent below includes it, like the
     * Stories variant.
     */
    fun logPlusHomeSubscriptionCancelled(
        purchaseSessionId: String,
        purchaseType: EvgenPurchaseType,
        purchaseButton: EvgenButtonType,
        productId: String,
        optionsId: List<String>,
        isOneClickPayment: Boolean,
        isSelrelia: Boolean,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Идентификатор сессии покупки
        params.put("purchase_session_id", purchaseSessionId)
        // Тип оплаты
        params.put("purchase_type", purchaseType.eventValue)
        // Тип кнопки
        params.put("purchase_button", purchaseButton.eventValue)
        // Идентификатор продукта
        params.put("product_id", productId)
        // Список опций
        params.put("options_id", optionsId)
        // Флаг оплаты в один клик
        params.put("is_one_click_payment", isOneClickPayment.toString())
        // Флаг тарификатора
        params.put("is_selrelia", isSelrelia.toString())

        // Добавляем блок _meta с версией 1
        val meta = HashMap<String, Any>()
        val interfaces = HashMap<String, Any>()
        interfaces.put("version", 1)
        meta.put("Payment", interfaces)
        params.put("_meta", buildMeta(1, meta))

        sendEvent("PlusHome.BuySubscription.Cancelled", params)
    }

    fun logPlusHomeSubscriptionFailed(
        purchaseSessionId: String,
        purchaseType: EvgenPurchaseType,
        purchaseButton: EvgenButtonType,
        productId: String,
        optionsId: List<String>,
        isOneClickPayment: Boolean,
        isSelrelia: Boolean,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Идентификатор сессии покупки
        params.put("purchase_session_id", purchaseSessionId)
        // Тип оплаты
        params.put("purchase_type", purchaseType.eventValue)
        // Тип кнопки
        params.put("purchase_button", purchaseButton.eventValue)
        // Идентификатор продукта
        params.put("product_id", productId)
        // Список опций
        params.put("options_id", optionsId)
        // Флаг оплаты в один клик
        params.put("is_one_click_payment", isOneClickPayment.toString())
        // Флаг тарификатора
        params.put("is_selrelia", isSelrelia.toString())

        // Добавляем блок _meta с версией 1
        val meta = HashMap<String, Any>()
        val interfaces = HashMap<String, Any>()
        interfaces.put("version", 1)
        meta.put("Payment", interfaces)
        params.put("_meta", buildMeta(1, meta))

        sendEvent("PlusHome.BuySubscription.Failed", params)
    }

    fun logPlusHomeSubscriptionSuccess(
        purchaseSessionId: String,
        purchaseType: EvgenPurchaseType,
        purchaseButton: EvgenButtonType,
        productId: String,
        optionsId: List<String>,
        isOneClickPayment: Boolean,
        isSelrelia: Boolean,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Идентификатор сессии покупки
        params.put("purchase_session_id", purchaseSessionId)
        // Тип оплаты
        params.put("purchase_type", purchaseType.eventValue)
        // Тип кнопки
        params.put("purchase_button", purchaseButton.eventValue)
        // Идентификатор продукта
        params.put("product_id", productId)
        // Список опций
        params.put("options_id", optionsId)
        // Флаг оплаты в один клик
        params.put("is_one_click_payment", isOneClickPayment.toString())
        // Флаг тарификатора
        params.put("is_selrelia", isSelrelia.toString())

        // Добавляем блок _meta с версией 1
        val meta = HashMap<String, Any>()
        val interfaces = HashMap<String, Any>()
        interfaces.put("version", 1)
        meta.put("Payment", interfaces)
        params.put("_meta", buildMeta(1, meta))

        sendEvent("PlusHome.BuySubscription.Success", params)
    }

    /**
     * offer_type takes the eventValue of EvgenOfferType, so only "tariff" or "option" can appear.
     */
    fun logPlusHomeSuccessScreenButtonClicked(
        from: String,
        offerType: EvgenOfferType,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Источник открытия
        params.put("from", from)
        // Тип предложения: тариф или опция
        params.put("offer_type", offerType.eventValue)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("PlusHome.BuySubscription.SuccessScreen.Button.Clicked", params)
    }

    fun logPlusHomeSuccessScreenShown(
        from: String,
        offerType: EvgenOfferType,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Источник открытия
        params.put("from", from)
        // Тип предложения: тариф или опция
        params.put("offer_type", offerType.eventValue)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("PlusHome.BuySubscription.SuccessScreen.Shown", params)
    }

    fun logPlusHomeContentLoadingError(from: String) {
        val params = LinkedHashMap<String, Any>()
        // Источник открытия
        params.put("from", from)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("PlusHome.Content.Loading.Error", params)
    }

    fun logPlusHomeContentShown(from: String) {
        val params = LinkedHashMap<String, Any>()
        // Источник открытия
        params.put("from", from)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("PlusHome.Content.Shown", params)
    }

    fun logPlusHomeOpened(from: String) {
        val params = LinkedHashMap<String, Any>()
        // Источник открытия
        params.put("from", from)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("PlusHome.Opened", params)
    }

    /**
     * The only event with no fields of its own. The payload is "_meta" plus whatever the global
     * and platform providers add.
     */
    fun logPlusHomeSdkInit() {
        val params = LinkedHashMap<String, Any>()

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("PlusHome.SDK.Init", params)
    }

    /**
     * counterVal is sent as its decimal string, for example 5 becomes "5". origin stays a nested
     * map.
     */
    fun logPlusPultDailyWidgetBottomClicked(
        counterVal: Int,
        origin: Map<String, Any>,
        shortcutId: String,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Cчетчик
        params.put("counter_val", counterVal.toString())
        // Параметры источника
        params.put("origin", origin)
        // ID ярлыка
        params.put("shortcut_id", shortcutId)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("PlusPult.DailyWidget.Bottom.Clicked", params)
    }

    /**
     * The "Loaded" and "Shown" daily widget events send a list under "shortcut_ids". The click
     * events send a single "shortcut_id".
     */
    fun logPlusPultDailyWidgetLoaded(
        counterVal: Int,
        origin: Map<String, Any>,
        shortcutIds: List<String>,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Cчетчик
        params.put("counter_val", counterVal.toString())
        // Параметры источника
        params.put("origin", origin)
        // ID ярлыков
        params.put("shortcut_ids", shortcutIds)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("PlusPult.DailyWidget.Loaded", params)
    }

    fun logPlusPultDailyWidgetShown(
        counterVal: Int,
        origin: Map<String, Any>,
        shortcutIds: List<String>,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Cчетчик
        params.put("counter_val", counterVal.toString())
        // Параметры источника
        params.put("origin", origin)
        // ID ярлыков
        params.put("shortcut_ids", shortcutIds)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("PlusPult.DailyWidget.Shown", params)
    }

    fun logPlusPultDailyWidgetTopClicked(
        counterVal: Int,
        origin: Map<String, Any>,
        shortcutId: String,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Cчетчик
        params.put("counter_val", counterVal.toString())
        // Параметры источника
        params.put("origin", origin)
        // ID ярлыка
        params.put("shortcut_id", shortcutId)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("PlusPult.DailyWidget.Top.Clicked", params)
    }

    /**
     * All grid sizes and positions are sent as decimal strings, for example row 0 and column 3
     * become "0" and "3". The event itself does not check that a position lies within the grid
     * counts.
     */
    fun logPlusPultShortcutClicked(
        shortcutName: String,
        shortcutId: String,
        sectionName: String,
        sectionId: String,
        gridColumnsCount: Int,
        gridRowsCount: Int,
        shortcutPositionRow: Int,
        shortcutPositionColumn: Int,
        configId: String,
        configName: String,
        actionType: EvgenActionType,
        clickArea: EvgenClickArea,
        linkUrl: String,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Название ярлыка
        params.put("shortcut_name", shortcutName)
        // ID ярлыка
        params.put("shortcut_id", shortcutId)
        // Название секции
        params.put("section_name", sectionName)
        // ID секции
        params.put("section_id", sectionId)
        // Число колонок сетки
        params.put("grid_columns_count", gridColumnsCount.toString())
        // Число рядов сетки
        params.put("grid_rows_count", gridRowsCount.toString())
        // Номер строки ярлыка
        params.put("shortcut_position_row", shortcutPositionRow.toString())
        // Номер колонки ярлыка
        params.put("shortcut_position_column", shortcutPositionColumn.toString())
        // ID конфига
        params.put("config_id", configId)
        // Название конфига
        params.put("config_name", configName)
        // Тип действия
        params.put("action_type", actionType.eventValue)
        // Область клика
        params.put("click_area", clickArea.eventValue)
        // Ссылка
        params.put("link_url", linkUrl)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("PlusPult.Shortcut.Clicked", params)
    }

    /**
     * This is the same payload as the shortcut click, without "action_type", "click_area" and
     * "link_url".
     */
    fun logPlusPultShortcutLoaded(
        shortcutName: String,
        shortcutId: String,
        sectionName: String,
        sectionId: String,
        gridColumnsCount: Int,
        gridRowsCount: Int,
        shortcutPositionRow: Int,
        shortcutPositionColumn: Int,
        configId: String,
        configName: String,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Название ярлыка
        params.put("shortcut_name", shortcutName)
        // ID ярлыка
        params.put("shortcut_id", shortcutId)
        // Название секции
        params.put("section_name", sectionName)
        // ID секции
        params.put("section_id", sectionId)
        // Число колонок сетки
        params.put("grid_columns_count", gridColumnsCount.toString())
        // Число рядов сетки
        params.put("grid_rows_count", gridRowsCount.toString())
        // Номер строки ярлыка
        params.put("shortcut_position_row", shortcutPositionRow.toString())
        // Номер колонки ярлыка
        params.put("shortcut_position_column", shortcutPositionColumn.toString())
        // ID конфига
        params.put("config_id", configId)
        // Название конфига
        params.put("config_name", configName)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("PlusPult.Shortcut.Loaded", params)
    }

    fun logPlusPultShortcutShown(
        shortcutName: String,
        shortcutId: String,
        sectionName: String,
        sectionId: String,
        gridColumnsCount: Int,
        gridRowsCount: Int,
        shortcutPositionRow: Int,
        shortcutPositionColumn: Int,
        configId: String,
        configName: String,
    ) {
        val params = LinkedHashMap<String, Any>()
        // Название ярлыка
        params.put("shortcut_name", shortcutName)
        // ID ярлыка
        params.put("shortcut_id", shortcutId)
        // Название секции
        params.put("section_name", sectionName)
        // ID секции
        params.put("section_id", sectionId)
        // Число колонок сетки
        params.put("grid_columns_count", gridColumnsCount.toString())
        // Число рядов сетки
        params.put("grid_rows_count", gridRowsCount.toString())
        // Номер строки ярлыка
        params.put("shortcut_position_row", shortcutPositionRow.toString())
        // Номер колонки ярлыка
        params.put("shortcut_position_column", shortcutPositionColumn.toString())
        // ID конфига
        params.put("config_id", configId)
        // Название конфига
        params.put("config_name", configName)

        // Добавляем блок _meta с версией 1
        params.put("_meta", buildMeta(1, HashMap()))

        sendEvent("PlusPult.Shortcut.Shown", params)
    }

    /**
     * In these enums eventValue is the string written into events. Renaming a constant leaves the
     * payload as it is, while changing an eventValue changes what is sent.
     */
    enum class ActionType(
        val eventValue: String,
    ) {

        HostAction("host_action"),
        Link("link"),
        Nothing("nothing"),
    }

    enum class DailyMissionStatus(
        val eventValue: String,
    ) {

        InProgress("in_progress"),
        Done("done"),
    }

    /**
     * The string "link" is shared by EvgenActionType.Link and ActionType.Link, so the sent value
     * alone does not tell which enum produced it.
     */
    enum class EvgenActionType(
        val eventValue: String,
    ) {

        Link("link"),
        Popup("popup"),
        Modal("modal"),
    }

    /**
     * "web", "native" and "host" also appear in EvgenPurchaseType. "purchase_button" and
     * "purchase_type" can carry equal strings for different enums.
     */
    enum class EvgenButtonType(
        val eventValue: String,
    ) {

        Web("web"),
        Native("native"),
        Host("host"),
    }

    enum class EvgenClickArea(
        val eventValue: String,
    ) {

        Button("button"),
        Image("image"),
        Shortcut("shortcut"),
    }

    enum class EvgenOfferType(
        val eventValue: String,
    ) {

        Tariff("tariff"),
        Option("option"),
    }

    /**
     * InApp is sent as "in_app", with an underscore, unlike the constant name.
     */
    enum class EvgenPurchaseType(
        val eventValue: String,
    ) {

        Web("web"),
        InApp("in_app"),
        Native("native"),
        Host("host"),
    }
}
