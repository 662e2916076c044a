/*
 * Turns diagnostic error reports into tracker events. Each public report method builds a parameter
 * map under fixed snake_case keys. Enum arguments are written as their eventValue strings,
 * Booleans and Ints as strings, caller-supplied additional params as one nested map, and a "_meta"
 * entry comes from buildMeta with version 1 and empty interfaces. sendEvent then copies that map
 * into a new HashMap, layers the config params and the device platform params on top, and passes
 * the result with the dotted event name to eventTracker.reportEvent. The class holds no mutable
 * state, and the nested enums fix the string values that may appear for error kinds, web view
 * kinds and subscription details.
 */
package unnamed

/**
 * The three constructor dependencies are only read, and only inside sendEvent. The config holder
 * and the device params provider supply the shared parameters merged into every event, and the
 * sink receives the finished event.
 */
class EvgenDiagnostic(
    private val eventTracker: ReportSink,
    private val globalParamsProvider: ConfigHolder,
    private val platformParamsProvider: DeviceParamsProvider,
) {
    /**
     * additionalParams is sent unchanged as the value of a single key. Its entries therefore stay
     * nested rather than joining the top-level keys that sendEvent merges.
     */
    fun reportNativeAuthLoginFailed(
        webviewType: WebViewType,
        additionalParams: Map<String, String>
    ) {
        sendEvent(
            eventName = "Error.WebView.NativeAuth.LoginFailed",
            params = mapOf(
                "webview_type" to webviewType.eventValue,
                "additional_params" to additionalParams,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * Same shape as the login failure report; only the event name differs, so the two are told
     * apart by that name alone.
     */
    fun reportNativeAuthLogoutFailed(
        webviewType: WebViewType,
        additionalParams: Map<String, String>
    ) {
        sendEvent(
            eventName = "Error.WebView.NativeAuth.LogoutFailed",
            params = mapOf(
                "webview_type" to webviewType.eventValue,
                "additional_params" to additionalParams,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * Reports a failure to parse a web view protocol message, carrying just the web view kind,
     * extra params and meta.
     */
    fun reportWebViewParsingError(
        webviewType: WebViewType,
        additionalParams: Map<String, String>
    ) {
        sendEvent(
            eventName = "Error.WebView.Protocol.Parsing",
            params = mapOf(
                "webview_type" to webviewType.eventValue,
                "additional_params" to additionalParams,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * Counterpart of the parsing report, with identical parameters under a different event name.
     */
    fun reportWebViewSerializeError(
        webviewType: WebViewType,
        additionalParams: Map<String, String>
    ) {
        sendEvent(
            eventName = "Error.WebView.Protocol.Serialize",
            params = mapOf(
                "webview_type" to webviewType.eventValue,
                "additional_params" to additionalParams,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * baseUrl, endpoint and method are each copied verbatim, with no validation or joining.
     * errorType is written as its eventValue, e.g. NetworkErrorType.Ssl becomes "ssl".
     */
    fun reportRestError(
        baseUrl: String,
        endpoint: String,
        method: String,
        errorType: NetworkErrorType,
        additionalParams: Map<String, String>
    ) {
        sendEvent(
            eventName = "Error.Network.Rest",
            params = mapOf(
                "base_url" to baseUrl,
                "endpoint" to endpoint,
                "method" to method,
                "error_type" to errorType.eventValue,
                "additional_params" to additionalParams,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * Five of the six DailyWidget Missed reports share this layout: section_id plus shortcut_id
     * and meta, with no additional_params key. reportMissedShortcut differs by sending
     * shortcut_type instead.
     */
    fun reportMissedButtonWithDescriptionWithServices(
        sectionId: String,
        shortcutId: String,
    ) {
        sendEvent(
            eventName = "Error.Panel.DailyWidget.Missed.ButtonWithDescriptionWithServices",
            params = mapOf(
                "section_id" to sectionId,
                "shortcut_id" to shortcutId,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * Same two keys as the report above; the event name alone identifies which widget element was
     * missing.
     */
    fun reportMissedButtonWithProgress(
        sectionId: String,
        shortcutId: String,
    ) {
        sendEvent(
            eventName = "Error.Panel.DailyWidget.Missed.ButtonWithProgress",
            params = mapOf(
                "section_id" to sectionId,
                "shortcut_id" to shortcutId,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * Reward icon variant of the same two-key Missed event.
     */
    fun reportMissedRewardIcon(
        sectionId: String,
        shortcutId: String,
    ) {
        sendEvent(
            eventName = "Error.Panel.DailyWidget.Missed.RewardIcon",
            params = mapOf(
                "section_id" to sectionId,
                "shortcut_id" to shortcutId,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * Unlike its Missed siblings, this sends shortcut_type rather than shortcut_id. A consumer
     * reading shortcut_id from every Missed event finds no such key in this one.
     */
    fun reportMissedShortcut(
        sectionId: String,
        shortcutType: String,
    ) {
        sendEvent(
            eventName = "Error.Panel.DailyWidget.Missed.Shortcut",
            params = mapOf(
                "section_id" to sectionId,
                "shortcut_type" to shortcutType,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * Subtitle variant, with keys matching the title report that follows.
     */
    fun reportMissedSubtitle(
        sectionId: String,
        shortcutId: String,
    ) {
        sendEvent(
            eventName = "Error.Panel.DailyWidget.Missed.Subtitle",
            params = mapOf(
                "section_id" to sectionId,
                "shortcut_id" to shortcutId,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    fun reportMissedTitle(
        sectionId: String,
        shortcutId: String,
    ) {
        sendEvent(
            eventName = "Error.Panel.DailyWidget.Missed.Title",
            params = mapOf(
                "section_id" to sectionId,
                "shortcut_id" to shortcutId,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * The only Mapping report with a single argument: just section_type and meta.
     */
    fun reportDarkSectionNotFound(sectionType: String) {
        sendEvent(
            eventName = "Error.Panel.Mapping.DarkSectionNotFound",
            params = mapOf(
                "section_type" to sectionType,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * Pairs shortcut_id with shortcut_type; both are free strings, so the caller decides how types
     * are spelled.
     */
    fun reportDarkShortcutNotFound(
        shortcutId: String,
        shortcutType: String,
    ) {
        sendEvent(
            eventName = "Error.Panel.Mapping.DarkShortcutNotFound",
            params = mapOf(
                "shortcut_id" to shortcutId,
                "shortcut_type" to shortcutType,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * Every property field, including propertyItemsCount, arrives as a String and is copied
     * verbatim, so a count must be formatted by the caller, e.g. 3 passed as "3". Seven keys plus
     * meta make this the widest Mapping event.
     */
    fun reportInvalidProperty(
        shortcutId: String,
        shortcutType: String,
        overlayShape: String,
        propertyClassName: String,
        propertyName: String,
        propertyValue: String,
        propertyItemsCount: String,
    ) {
        sendEvent(
            eventName = "Error.Panel.Mapping.InvalidProperty",
            params = mapOf(
                "shortcut_id" to shortcutId,
                "shortcut_type" to shortcutType,
                "overlay_shape" to overlayShape,
                "property_class_name" to propertyClassName,
                "property_name" to propertyName,
                "property_value" to propertyValue,
                "property_items_count" to propertyItemsCount,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * Carries the shortcut's id, type and class name alongside the overlay shape, all four strings
     * copied verbatim.
     */
    fun reportOverlayNotFound(
        shortcutId: String,
        shortcutType: String,
        shortcutClassName: String,
        overlayShape: String,
    ) {
        sendEvent(
            eventName = "Error.Panel.Mapping.OverlayNotFound",
            params = mapOf(
                "shortcut_id" to shortcutId,
                "shortcut_type" to shortcutType,
                "shortcut_class_name" to shortcutClassName,
                "overlay_shape" to overlayShape,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * Unlike the web view reports, message is a separate top-level key beside additional_params.
     * errorType reuses the NetworkErrorType values, e.g. Parsing becomes "parsing".
     */
    fun reportPlusSdkApiError(
        operationName: String,
        errorType: NetworkErrorType,
        message: String,
        additionalParams: Map<String, String>,
    ) {
        sendEvent(
            eventName = "Error.PlusSdkApi",
            params = mapOf(
                "operation_name" to operationName,
                "error_type" to errorType.eventValue,
                "message" to message,
                "additional_params" to additionalParams,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * The two Loading reports and the Failed report share webview_type, additional_params,
     * button_type and payment_type. Each enum is written via eventValue, e.g.
     * SubscriptionButtonType.NativeSdk becomes "native_sdk".
     */
    fun reportSubscriptionLoadingInvalidConfiguration(
        webviewType: WebViewType,
        additionalParams: Map<String, String>,
        buttonType: SubscriptionButtonType,
        paymentType: SubscriptionPaymentType,
    ) {
        sendEvent(
            eventName = "Error.WebView.BuySubscription.Button.Loading.InvalidConfiguration",
            params = mapOf(
                "webview_type" to webviewType.eventValue,
                "additional_params" to additionalParams,
                "button_type" to buttonType.eventValue,
                "payment_type" to paymentType.eventValue,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * Identical keys to the invalid-configuration report; only the event name marks a products
     * loading failure.
     */
    fun reportSubscriptionLoadingProducts(
        webviewType: WebViewType,
        additionalParams: Map<String, String>,
        buttonType: SubscriptionButtonType,
        paymentType: SubscriptionPaymentType,
    ) {
        sendEvent(
            eventName = "Error.WebView.BuySubscription.Button.Loading.Products",
            params = mapOf(
                "webview_type" to webviewType.eventValue,
                "additional_params" to additionalParams,
                "button_type" to buttonType.eventValue,
                "payment_type" to paymentType.eventValue,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * Adds offers_type to the shared subscription keys, making this the only subscription report
     * with five arguments.
     */
    fun reportSubscriptionFailed(
        webviewType: WebViewType,
        additionalParams: Map<String, String>,
        buttonType: SubscriptionButtonType,
        paymentType: SubscriptionPaymentType,
        offersType: SubscriptionOfferType,
    ) {
        sendEvent(
            eventName = "Error.WebView.BuySubscription.Failed",
            params = mapOf(
                "webview_type" to webviewType.eventValue,
                "additional_params" to additionalParams,
                "button_type" to buttonType.eventValue,
                "payment_type" to paymentType.eventValue,
                "offers_type" to offersType.eventValue,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * optionId is copied as given, next to the usual web view kind and additional params.
     */
    fun reportChangeServiceOptionError(
        webviewType: WebViewType,
        additionalParams: Map<String, String>,
        optionId: String,
    ) {
        sendEvent(
            eventName = "Error.WebView.ChangeServiceOption",
            params = mapOf(
                "webview_type" to webviewType.eventValue,
                "additional_params" to additionalParams,
                "option_id" to optionId,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * errorCode is an Int here and is stringified, e.g. 404 becomes "404", while the Other and SSL
     * variants take a String code. isMainFrame likewise becomes "true" or "false", so every
     * top-level value except additional_params and _meta is a String.
     */
    fun reportHttpLoadingError(
        webviewType: WebViewType,
        pageUrl: String,
        resourceUrl: String,
        isMainFrame: Boolean,
        additionalParams: Map<String, String>,
        errorCode: Int,
    ) {
        sendEvent(
            eventName = "Error.WebView.Loading.HTTP",
            params = mapOf(
                "webview_type" to webviewType.eventValue,
                "page_url" to pageUrl,
                "resource_url" to resourceUrl,
                "is_main_frame" to isMainFrame.toString(),
                "additional_params" to additionalParams,
                "error_code" to errorCode.toString(),
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * Same keys as the HTTP report, but errorCode is already a String and is sent unchanged.
     */
    fun reportOtherLoadingError(
        webviewType: WebViewType,
        pageUrl: String,
        resourceUrl: String,
        isMainFrame: Boolean,
        additionalParams: Map<String, String>,
        errorCode: String,
    ) {
        sendEvent(
            eventName = "Error.WebView.Loading.Other",
            params = mapOf(
                "webview_type" to webviewType.eventValue,
                "page_url" to pageUrl,
                "resource_url" to resourceUrl,
                "is_main_frame" to isMainFrame.toString(),
                "additional_params" to additionalParams,
                "error_code" to errorCode,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * timeoutValue is sent as its decimal string, e.g. 30 becomes "30". Nothing here converts
     * units, so the value keeps whatever unit the caller used.
     */
    fun reportReadyTimeout(
        webviewType: WebViewType,
        additionalParams: Map<String, String>,
        pageUrl: String,
        timeoutValue: Int,
    ) {
        sendEvent(
            eventName = "Error.WebView.Loading.ReadyTimeout",
            params = mapOf(
                "webview_type" to webviewType.eventValue,
                "additional_params" to additionalParams,
                "page_url" to pageUrl,
                "timeout_value" to timeoutValue.toString(),
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * Mirrors the Other loading report field for field, differing only in event name.
     */
    fun reportSslLoadingError(
        webviewType: WebViewType,
        pageUrl: String,
        resourceUrl: String,
        isMainFrame: Boolean,
        additionalParams: Map<String, String>,
        errorCode: String,
    ) {
        sendEvent(
            eventName = "Error.WebView.Loading.SSL",
            params = mapOf(
                "webview_type" to webviewType.eventValue,
                "page_url" to pageUrl,
                "resource_url" to resourceUrl,
                "is_main_frame" to isMainFrame.toString(),
                "additional_params" to additionalParams,
                "error_code" to errorCode,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * Replaces error_code with navigation_type, a free string copied as given; page and resource
     * URLs are likewise sent unchanged.
     */
    fun reportWhitelistLoadingError(
        webviewType: WebViewType,
        pageUrl: String,
        resourceUrl: String,
        isMainFrame: Boolean,
        additionalParams: Map<String, String>,
        navigationType: String,
    ) {
        sendEvent(
            eventName = "Error.WebView.Loading.Whitelist",
            params = mapOf(
                "webview_type" to webviewType.eventValue,
                "page_url" to pageUrl,
                "resource_url" to resourceUrl,
                "is_main_frame" to isMainFrame.toString(),
                "additional_params" to additionalParams,
                "navigation_type" to navigationType,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * One of five Messaging reports. This one, Expired and Unhandled carry only the web view kind,
     * extra params and meta.
     */
    fun reportCriticalMessagingError(
        webviewType: WebViewType,
        additionalParams: Map<String, String>
    ) {
        sendEvent(
            eventName = "Error.WebView.Messaging.CriticalError",
            params = mapOf(
                "webview_type" to webviewType.eventValue,
                "additional_params" to additionalParams,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    fun reportNeedAuthorizationExpired(
        webviewType: WebViewType,
        additionalParams: Map<String, String>,
    ) {
        sendEvent(
            eventName = "Error.WebView.Messaging.NeedAuthorization.Expired",
            params = mapOf(
                "webview_type" to webviewType.eventValue,
                "additional_params" to additionalParams,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * The two IncorrectURL reports add the offending URL as error_url and differ only in the
     * middle segment of the event name.
     */
    fun reportNeedAuthorizationIncorrectUrl(
        webviewType: WebViewType,
        additionalParams: Map<String, String>,
        errorUrl: String,
    ) {
        sendEvent(
            eventName = "Error.WebView.Messaging.NeedAuthorization.IncorrectURL",
            params = mapOf(
                "webview_type" to webviewType.eventValue,
                "additional_params" to additionalParams,
                "error_url" to errorUrl,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    fun reportOpenUrlIncorrectUrl(
        webviewType: WebViewType,
        additionalParams: Map<String, String>,
        errorUrl: String,
    ) {
        sendEvent(
            eventName = "Error.WebView.Messaging.OpenURL.IncorrectURL",
            params = mapOf(
                "webview_type" to webviewType.eventValue,
                "additional_params" to additionalParams,
                "error_url" to errorUrl,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    fun reportUnhandledMessagingError(
        webviewType: WebViewType,
        additionalParams: Map<String, String>,
    ) {
        sendEvent(
            eventName = "Error.WebView.Messaging.Unhandled",
            params = mapOf(
                "webview_type" to webviewType.eventValue,
                "additional_params" to additionalParams,
                "_meta" to buildMeta(1, HashMap()),
            )
        )
    }

    /**
     * Assembles the final parameters in a fixed order: event params first, then config params,
     * then platform params. HashMap.putAll overwrites existing keys, so a later source wins on any
     * clash. If the config held a "webview_type" entry, it would replace the event's own value,
     * and a platform entry with that key would replace both.
     */
    private fun sendEvent(
        eventName: String,
        params: Map<String, Any>
    ) {
        // Copying into a new HashMap leaves the event map and both provider maps untouched.
        val sendParams = HashMap<String, Any>()
        sendParams.putAll(params)
        // The cast is unchecked, so the value types of config.params are not verified here. Any
        // mismatch surfaces only where the values are later read as a specific type.
        @Suppress("UNCHECKED_CAST")
        sendParams.putAll(globalParamsProvider.config.params as Map<String, Any>)
        // Merged last, so platform params take precedence over both config and event params.
        sendParams.putAll(platformParamsProvider.deviceParams.platformParams)
        // The merged map itself is handed over, not a copy; this class does not touch it after the
        // call.
        eventTracker.reportEvent(
            eventName,
            sendParams
        )
    }

    /**
     * Builds the nested meta block; for buildMeta(1, HashMap()) the result is {"event":
     * {"version": 1}, "interfaces": {}}. Every caller here passes version 1 and an empty map.
     */
    private fun buildMeta(
        version: Int,
        interfaces: Map<String, String>
    ): Map<String, Any> {
        return HashMap<String, Any>().apply {
            put(
                "event",
                HashMap<String, Any>().apply {
                    // version stays an Int rather than being turned into a String like the other
                    // numeric fields.
                    put("version", version)
                }
            )
            // The interfaces map is stored by reference, not copied. Each caller here passes a new
            // empty HashMap, so no two events share it.
            put("interfaces", interfaces)
        }
    }

    /**
     * eventValue, not the constant name, is what reaches the event. Renaming a constant leaves
     * reports unchanged, while editing a string changes them. This enum is shared by the REST and
     * SDK API error reports.
     */
    enum class NetworkErrorType(val eventValue: String) {
        Http("http"),
        Ssl("ssl"),
        Connection("connection"),
        Backend("backend"),
        Parsing("parsing"),
        Unknown("unknown"),
    }

    /**
     * The web view kind that every Error.WebView report writes as webview_type.
     */
    enum class WebViewType(val eventValue: String) {
        Home("home"),
        Smart("smart"),
        Simple("simple"),
        Story("story"),
        System("system"),
    }

    /**
     * Written as payment_type by the three subscription reports.
     */
    enum class SubscriptionPaymentType(val eventValue: String) {
        Selrelia("selrelia"),
        OldPayment("old_payment"),
        Host("host"),
    }

    /**
     * Written as button_type by the same three subscription reports.
     */
    enum class SubscriptionButtonType(val eventValue: String) {
        Web("web"),
        NativeSdk("native_sdk"),
        NativeHost("native_host"),
    }

    /**
     * Used only by reportSubscriptionFailed, as offers_type.
     */
    enum class SubscriptionOfferType(val eventValue: String) {
        InApp("in_app"),
        Native("native"),
        Unknown("unknown"),
    }
}
