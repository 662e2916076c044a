/*
 * Sends analytics events and errors to the AppMetrica SDKs from one process-wide object.
 * initialize must run first, because it stores the RtmEventFactory that trackEvent and every RTM
 * error builder later read, builds the SDK config from it and starts an asynchronous device-id
 * request. Most track methods build a property object and pass it to trackEvent, which merges the
 * global parameters, reports to AppMetrica, forwards to BindingModel and, in debug builds, logs a
 * flattened copy. Several error methods also send a matching RTM error event. Every method taking
 * RequestParams or ControlParams catches and logs any exception instead of throwing it.
 */
package com.lanvivan.analytics

import android.content.Context
import android.view.accessibility.AccessibilityManager
import binding.BindingModel
import app.version.AppBuildInfo
import com.lanvivan.common.logger.Logger
import app.analytics13.ControlParams
import app.analytics13.PropertyJsonObject
import app.analytics13.RequestParams
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.AppMetricaYandexConfig
import io.appmetrica.analytics.PulseConfig
import io.appmetrica.analytics.RtmClientEvent
import io.appmetrica.analytics.RtmErrorEvent
import io.appmetrica.analytics.StartupParamsCallback
import org.json.JSONObject
import app.http.settings.HeaderProvider
import screens.AnalyticsParams
import tracking.ScreenTracker
import java.util.UUID

/**
 * Centralized analytics.
 */
object AppAnalytics {
    /** The object itself, for callers that reach it as an instance. */
    val instance: AppAnalytics get() = this

    /**
     * Set only by initialize; any read before that throws UninitializedPropertyAccessException,
     * which includes every trackEvent call and every RTM error builder.
     */
    private lateinit var globalParamsProvider: RtmEventFactory

    /**
     * Created once per process when the object is first used, so it stays the same until the
     * process dies. A UUID string keeps its first 16 characters here: 8 hex digits, a hyphen, 4
     * hex digits, a hyphen and 2 hex digits.
     */
    private val sessionId: String = UUID.randomUUID().toString().substring(0, 16)

    /**
     * Writes into the caller's object and returns that same instance. A global key overwrites a
     * caller key of the same name: with a caller value "screen"="x" and a global "screen"="y", "y"
     * is sent. Nested Map values are wrapped in JSONObject so they serialize as JSON objects, not
     * as a map's string form.
     */
    private fun withGlobalParams(json: JSONObject): JSONObject {
        for ((key, value) in globalParamsProvider.parameters) {
            val value2 = if (value is Map<*, *>) JSONObject(value) else value
            json.put(key, value2)
        }
        return json
    }

    /**
     * Adds every entry as a variation and returns the same builder so build() can be chained.
     */
    private fun addPulseVariations(
            builder: PulseConfig.Builder,
            source: Map<String, String>
    ): PulseConfig.Builder {
        for ((key, value) in source) {
            builder.addVariation(key, value)
        }
        return builder
    }

    fun initialize(
            context: Context,
            pulseVariationsProvider: HeaderProvider,
            globalParamsProvider: RtmEventFactory
    ) {
        // Must be stored before the config is built and before any event is sent, because both
        // read this field.
        this.globalParamsProvider = globalParamsProvider

        // The debug flag of AppBuildInfo selects which of the two keys is passed to the builder.
        val config = AppMetricaYandexConfig
                .newBuilder(if (AppBuildInfo.getInstance().isDebug) "YOUR_DEBUG_API_KEY" else "YOUR_RELEASE_API_KEY")
                .withLogs()
                .withAnrMonitoring(true)
                .withRtmConfig(globalParamsProvider.createConfigBuilder().build())
                .withPulseConfig(
                        addPulseVariations(PulseConfig.newBuilder(context, "ABOOKMATE"), @Suppress("UNCHECKED_CAST") (pulseVariationsProvider.headers as Map<String, String>))
                                .build()
                )
                .build()
        AppMetricaYandex.initialize(context, config)

        // The request is asynchronous; appMetricaDeviceId stays null until the callback arrives.
        requestDeviceId(context)
    }

    /**
     * Handles every change after the first one, which observeTalkBackState sends under a separate
     * event name.
     */
    private fun reportTalkBackChanged(isTalkBackRunning: Boolean) {
        trackEvent(
                "Fingerprint.OnChanged",
                PropertyJsonObject().put(
                        "isTalkBackRunning", isTalkBackRunning
                )
        )
    }

    /**
     * Sends the current state once, then registers a listener for changes. Nothing here removes
     * the listener, so each call adds one more.
     */
    fun observeTalkBackState(context: Context) {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // The initial value goes through the same Boolean put as later changes, so the property
        // keeps one type across events.
        trackEvent(
                "Fingerprint.OnStart",
                PropertyJsonObject().put(
                        "isTalkBackRunning", accessibilityManager.isTouchExplorationEnabled
                )
        )
        accessibilityManager.addTouchExplorationStateChangeListener {
            reportTalkBackChanged(it)
        }
    }

    /**
     * Always reports to AppMetrica; the local log is written only in debug builds.
     */
    fun reportError(groupId: String, message: String? = null, throwable: Throwable? = null) {
        AppMetrica.reportError(groupId, message, throwable)
        if (AppBuildInfo.getInstance().isDebug) {
            Logger.logAnalyticsError(groupId, message, throwable)
        }
    }

    /**
     * The throwable's message, which may be null, becomes the report message, and the key becomes
     * the group id.
     */
    fun reportThrowable(
            key: String,
            throwable: Throwable
    ) {
        reportError(key, throwable.message, throwable)
    }

    /**
     * Reports [eventName] with the global parameters added to [json].
     */
    fun trackEvent(
            eventName: String,
            json: JSONObject
    ) {
        // Merging comes first, so AppMetrica and BindingModel both receive the same merged object.
        val fullJson = withGlobalParams(json)

        AppMetrica.reportEvent(eventName, fullJson.toString())
        BindingModel.sendEvent(eventName, fullJson)

        if (AppBuildInfo.getInstance().isDebug) {
            // Every value is turned into a string for the log: a Boolean true becomes "true" and a
            // nested object becomes its JSON text.
            val props = fullJson
                    .keys()
                    .asSequence()
                    .map { key -> toStringPair(fullJson, key) }
                    .toMap(HashMap())

            Logger.logAnalyticsEvent(eventName, props)
        }
    }

    fun trackEventWithMap(
            eventName: String,
            props: Map<String, Any?>
    ) {
        // Goes through trackEvent, so global parameters are added on top of props.
        trackEvent(eventName, JSONObject(props))
    }

    fun trackEventWithParam(
            eventName: String,
            paramName: String,
            value: String?
    ) {
        trackEvent(eventName, PropertyJsonObject().put(paramName, value))
    }

    /**
     * A missing screenParams or screenName makes the method return without sending anything.
     * Screen and control go through putLowerCase, while object type and id go through plain put.
     */
    fun trackControlPressed(controlParams: ControlParams) {
        try {
            // Check mandatory parameters
            val screenName = controlParams.screenParams?.screenName ?: return
            trackEvent(
                    "Control Pressed", PropertyJsonObject().putLowerCase(
                    "screen", screenName
            ).putLowerCase("control", controlParams.controlName
            ).put("object_type", controlParams.objectType
            ).put("object_id", controlParams.objectId
            )
            )
        } catch (throwable: Throwable) {
            // Any exception, including one thrown before initialize, is logged here and never
            // reaches the caller.
            Logger.e("Analytics", throwable) {
                "'trackControlPressed' called with incorrect params: $controlParams"
            }
        }
    }

    fun trackDecryptionErrorHandled(bookUuid: String) {
        trackEvent(
                "DebugInfo.DecryptionErrorHandled", JSONObject().apply {
            put("book", bookUuid)
        }
        )
    }

    fun trackUserCountryChanged(country: String, url: String) {
        trackEvent(
                "DebugInfo.UserCountryChanged", JSONObject().apply {
            put("country", country)
            put("url", url)
        }
        )
    }

    /**
     * Sends the error twice, first as a regular event that carries the global parameters and then
     * as an RTM error event. The RTM event uses the query as its source and packs the variables
     * and the error into one JSON string.
     */
    fun trackGraphqlError(
            error: String,
            query: String,
            variables: String,
            requestId: String?
    ) {
        val eventName = "Error.GraphqlError"
        trackEvent(
                eventName, PropertyJsonObject().apply {
            put("error", error)
            put("query", query)
            put("variables", variables)
            put("requestId", requestId)
        }
        )

        // The RTM event reuses eventName, so both reports carry the same name.
        reportRtmError2(
                globalParamsProvider.createErrorEventBuilder(eventName)
                        .withErrorLevel(RtmErrorEvent.ErrorLevel.ERROR)
                        .withSource(query)
                        .withRequestId(requestId)
                        .withAdditional(
                                JSONObject().apply {
                                    put("variables", variables)
                                    put("error", error)
                                }.toString()
                        )
                        .build()
        )
    }

    /**
     * Follows the same double path as trackGraphqlError. The URL scheme, which may be null,
     * becomes the RTM source.
     */
    fun trackHttpError(
            code: Int,
            url: String,
            serverMessage: String?,
            requestId: String?,
            typedUrlScheme: String? = null
    ) {
        val eventName = "Error.HttpError"
        trackEvent(
                eventName, PropertyJsonObject().apply {
            put("code", code)
            put("url", url)
            put("serverMessage", serverMessage)
            put("requestId", requestId)
            put("typedUrlScheme", typedUrlScheme)
        }
        )

        reportRtmError2(
                globalParamsProvider.createErrorEventBuilder(eventName)
                        .withErrorLevel(RtmErrorEvent.ErrorLevel.ERROR)
                        .withUrl(url)
                        .withSource(typedUrlScheme)
                        .withRequestId(requestId)
                        .withAdditional(
                                JSONObject().apply {
                                    // The code is sent as a number in the regular event but as a
                                    // string inside the RTM additional JSON.
                                    put("code", code.toString())
                                    // On a plain JSONObject, putting a null value removes the key,
                                    // so a null server message leaves out "serverMessage".
                                    put("serverMessage", serverMessage)
                                }.toString()
                        )
                        .build()
        )
    }

    /**
     * Sends only an RTM error event, with no regular event. The block runs after the factory has
     * created the builder, so anything it sets replaces the values the factory chose.
     */
    fun trackErrorWithBuilder(
            eventName: String,
            block: RtmErrorEvent.Builder.() -> Unit
    ) {
        reportRtmError2(
                globalParamsProvider.createErrorEventBuilder(eventName)
                        .apply(block)
                        .build()
        )
    }

    /**
     * Unlike the other Error.* methods, this one sends only the regular event and no RTM error
     * event.
     */
    fun trackNoNetworkError(
            currentAudiobookIsNull: Boolean,
            isBookDownloaded: Boolean,
            isChapterDownloaded: Boolean,
            isPlaylistDownloaded: Boolean,
            isNetworkAvailable: Boolean,
            hasSdCard: Boolean,
            errorMessage: String?
    ) {
        val eventName = "Error.PlayerError.NoNetworkError"
        trackEvent(
                eventName, PropertyJsonObject().apply {
            put("currentAudiobookIsNull", currentAudiobookIsNull)
            put("isBookDownloaded", isBookDownloaded)
            put("isChapterDownloaded", isChapterDownloaded)
            put("isPlaylistDownlaoded", isPlaylistDownloaded)
            put("isNetworkAvailable", isNetworkAvailable)
            put("hasSdCard", hasSdCard)
            put("errorMessage", errorMessage)
        }
        )
    }

    /**
     * Tracks user-facing error messages
     */
    fun trackErrorShown(clientMessage: String, internalMessage: String?, isToast: Boolean) {
        val eventName = "Error.ErrorShown"
        trackEvent(
                eventName, PropertyJsonObject().apply {
            put("clientMessage", clientMessage)
            put("internalMessage", internalMessage)
            put("displayMode", if (isToast) "toast" else "view")
        }
        )

        reportRtmError2(
                globalParamsProvider.createErrorEventBuilder(eventName)
                        .withErrorLevel(RtmErrorEvent.ErrorLevel.ERROR)
                        .withAdditional(
                                JSONObject().apply {
                                    put("clientMessage", clientMessage)
                                    put("internalMessage", internalMessage)
                                    put("displayMode", if (isToast) "toast" else "view")
                                }.toString()
                        )
                        .build()
        )
    }

    fun trackBookUploaded(params: RequestParams) {
        try {
            // A null UUID throws here; the catch below logs it and no event is sent. If the UUID
            // exists, it is reported as an Object Added event with added=false and
            // userUpload=true.
            val bookUuid = params.getBookUuid()!!
            trackObjectAdded("book", bookUuid, false, true)
        } catch (throwable: Throwable) {
            Logger.e("Analytics", throwable) { "'trackBookUploaded' called with incorrect params: $params" }
        }
    }

    fun trackReaderSettings(params: RequestParams) {
        try {
            // A null map is handled the same way; each entry is then written through
            // putLowerCase.
            @Suppress("UNCHECKED_CAST")
            val analyticsParams = params.getAnalyticsRaw()!! as Map<String, String>
            trackEvent("Reader Settings", PropertyJsonObject().putAllParams(analyticsParams))
        } catch (throwable: Throwable) {
            Logger.e("Analytics", throwable) { "'trackBookReaderSettings' called with incorrect params: $params" }
        }
    }

    fun trackObjectAddedToShelf(
            objectType: String,
            objectId: String,
            shelfUuid: String
    ) {
        trackEvent(
                "Object Added To Shelf", PropertyJsonObject().put(
                "object_type", objectType
        ).put("object_id", objectId
        ).put("shelf_id", shelfUuid
        )
        )
    }

    /**
     * Returns its receiver, so it can be chained directly into trackEvent; every entry goes
     * through putLowerCase.
     */
    private fun PropertyJsonObject.putAllParams(params: Map<String, String>) = apply {
        for ((key, value) in params) {
            putLowerCase(key, value)
        }
    }

    fun trackScreenShown(screenParams: AnalyticsParams) {
        trackEvent(
                "Screen Shown", PropertyJsonObject().putLowerCase(
                "screen", screenParams.screenName
        ).put("id", screenParams.id
        )
        )
    }

    fun trackAppOpened(webView: String?, firstTime: Boolean) {
        // When webView is null, the "webview" key is left out entirely rather than sent as null.
        val properties = PropertyJsonObject().put("first_time", firstTime)
        if (webView != null) {
            properties.put("webview", webView)
        }
        trackEvent("App Opened", properties)
    }

    fun trackObjectAdded(
            objectType: String,
            objectId: String,
            added: Boolean,
            userUpload: Boolean
    ) {
        // The added argument is sent under the key "auto", and userUpload under "user_upload".
        trackEvent(
                "Object Added", PropertyJsonObject().put("object_type", objectType
        ).put("object_id", objectId
        ).put("user_upload", userUpload
        ).put("auto", added
        )
        )
    }

    /**
     * Called from the startup callback with the received hash, which may be null.
     */
    fun setAppMetricaDeviceId(appMetricaDeviceId: String?) {
        sAppMetricaDeviceId = appMetricaDeviceId
    }

    /**
     * Stays null until the startup callback delivers a hash, and also stays null if that callback
     * received a null result.
     */
    val appMetricaDeviceId: String?
        get() {
            return sAppMetricaDeviceId
        }

    /**
     * Requests only the device id hash. On success it stores that hash. On error it only logs, so
     * any earlier stored value remains.
     */
    @Suppress("DEPRECATION")
    private fun requestDeviceId(context: Context) {
        val startupParamsCallback = object : StartupParamsCallback {
            override fun onReceive(result: StartupParamsCallback.Result?) {
                val deviceId = result?.deviceIdHash
                Logger.d("Analytics") { "appMetricaDeviceID=$deviceId" }
                setAppMetricaDeviceId(deviceId)
            }

            override fun onRequestError(
                    reason: StartupParamsCallback.Reason,
                    result: StartupParamsCallback.Result?
            ) {
                Logger.d("Analytics") { "requestAppMetricaId(): error, reason $reason" }
            }
        }
        AppMetrica.requestStartupParams(
                context,
                startupParamsCallback,
                listOf("appmetrica_device_id_hash")
        )
    }

    /**
     * JSONObject.get turns a JSON null into JSONObject.NULL, which prints as "null".
     */
    private fun toStringPair(
            json: JSONObject,
            key: String
    ): Pair<String, String> {
        return Pair(key, json.get(key).toString())
    }

    private var sAppMetricaDeviceId: String? = null

    /**
     * The screen name is read from ScreenTracker at the moment of the call, not from params. A
     * null current screen or a null UUID list throws, and the catch logs it.
     */
    fun trackRecommendationsShown(params: RequestParams) {
        try {
            trackEvent(
                    "Recommendations Shown",
                    PropertyJsonObject()
                            .put("screen", ScreenTracker.currentScreen!!.screenName)
                            .putList("books", params.getUuids()!!)
                            .put("id", params.getTopicId())
            )
        } catch (throwable: Throwable) {
            Logger.e("Analytics", throwable) {
                "'trackRecommendationsShown' called with incorrect params: $params"
            }
        }
    }

    fun trackReaderLastOpenDiff(
            bookUuid: String,
            documentUuid: String,
            cardUuid: String?,
            percentDiff: Double,
            pageDiff: Int?,
            minutesPassed: Int,
            currentPercent: Double,
            currentPage: Int?,
            isEpisode: Boolean,
            selectedFormat: String?,
            isScroll: Boolean,
            isSameReader: Boolean,
            isOldReader: Boolean,
            isSameCfi: Boolean,
            isCfiInViewport: Boolean,
            readerCfi: String?,
            currentCfi: String?,
            currentViewportCfi: String?
    ) {
        // Several argument names differ from the keys they are sent under: selectedFormat becomes
        // progressSource, isCfiInViewport becomes isCfiInReaderViewport, readerCfi becomes
        // previousCfiPoint, currentCfi becomes currentCfiPoint and currentViewportCfi becomes
        // viewportCfiRange.
        val params = JSONObject()
        params.put("bookUuid", bookUuid)
        params.put("documentUuid", documentUuid)
        // A null value removes the key on a plain JSONObject, so a null cardUuid, pageDiff,
        // currentPage or CFI value is simply missing from the event.
        params.put("cardUuid", cardUuid)
        params.put("percentDiff", percentDiff)
        params.put("pageDiff", pageDiff)
        params.put("currentPercent", currentPercent)
        params.put("currentPage", currentPage)
        params.put("minutesPassed", minutesPassed)
        params.put("isEpisode", isEpisode)
        params.put("progressSource", selectedFormat)
        params.put("isScroll", isScroll)
        params.put("isSameReader", isSameReader)
        params.put("isOldReader", isOldReader)
        params.put("isSameCfi", isSameCfi)
        params.put("isCfiInReaderViewport", isCfiInViewport)
        params.put("previousCfiPoint", readerCfi)
        params.put("currentCfiPoint", currentCfi)
        params.put("viewportCfiRange", currentViewportCfi)
        trackEvent("DebugInfo.ReaderLastOpenDiff", params)
    }

    /**
     * Skips the global parameters and BindingModel, and reports only the event name.
     */
    fun reportSimpleEvent(eventName: String) {
        AppMetrica.reportEvent(eventName)
        if (AppBuildInfo.getInstance().isDebug) {
            Logger.logAnalyticsEvent(eventName, null)
        }
    }

    /**
     * Logs the JSON form of the error and then hands it to the SDK without changing it.
     */
    fun reportRtmError2(error: RtmErrorEvent) {
        Logger.d("Analytics") {
            "reportRtmError(): ${error.toJson()}"
        }
        AppMetricaYandex.reportRtmError(error)
    }

    /**
     * Logs the JSON form of the event and then hands it to the SDK without changing it.
     */
    fun reportRtmEvent2(event: RtmClientEvent) {
        Logger.d("Analytics") {
            "reportRtmEvent(): ${event.toJson()}"
        }
        AppMetricaYandex.reportRtmEvent(event)
    }

    /**
     * Reports [name] with the global parameters merged with [parameters].
     */
    fun reportEventWithParams(name: String, parameters: Map<String, Any?>) {
        val defaultParameters = globalParamsProvider.parameters
        // Kotlin map plus lets the right-hand side win, so a caller key overrides a global key of
        // the same name; this is the opposite of trackEvent. For example, a global "screen"="a"
        // and a parameter "screen"="b" give "b". Nested maps are not converted to JSON here.
        val combinedParameters = defaultParameters + parameters

        AppMetrica.reportEvent(name, combinedParameters)
        // Only the name goes to BindingModel; the parameters are not forwarded.
        BindingModel.sendEventName(name)

        if (AppBuildInfo.getInstance().isDebug) {
            Logger.logAnalyticsEvent(
                    name,
                    @Suppress("UNCHECKED_CAST")
                    (HashMap(combinedParameters).apply { remove("_meta") } as Map<String, Any>)
            )
        }
    }

    fun getSessionId() = sessionId

    /**
     * Delegates to the factory and requires initialize to have run first.
     */
    fun refreshGlobalParams() {
        globalParamsProvider.flush()
    }
}
