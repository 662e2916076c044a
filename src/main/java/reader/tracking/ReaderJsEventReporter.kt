/*
 * Reports reader lifecycle and JavaScript-side events to AppAnalytics, attaching a snapshot of the
 * reader's current state to each event. Every handler builds or receives a JSONObject and passes
 * it through addReaderState. That step adds the book and episode UUIDs, the current progress and
 * the JS settings serialised with Gson. The handler then tracks the object under a fixed event
 * name. Option strings from JS that fail to parse as JSON are replaced by an empty object, so the
 * event is still sent. The progress and settings managers are injected as Lazy, so they are
 * resolved only when the first event is reported.
 */
package reader.tracking

import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.feature.reader2.settings.api.ReaderSettingsManager
import com.google.gson.Gson
import dagger.Lazy
import com.lanvivan.feature.reader2.progress.ProgressManager
import reader.content.ReaderContentState
import reader.tracking.api.ReaderEventsLogger
import javax.inject.Inject
import org.json.JSONObject

/**
 * Отправка в аналитику логов ридера.
 *
 * @param bookManager интерфейс [ReaderContentState]
 * Источник uuid книги и эпизода.
 * @param progressManager интерфейс [ProgressManager]
 * Текущий прогресс книги (percent).
 * @param analytics интерфейс [AppAnalytics]
 * Отправка событий и ошибок в аналитику.
 * @param settingsManager интерфейс [ReaderSettingsManager]
 * Текущие настройки ридера. Возвращает [ReaderSettingsManager.jsSettings].
 **/
internal class ReaderJsEventReporter @Inject constructor(
    private val bookManager: ReaderContentState,
    private val progressManager: Lazy<ProgressManager>,
    private val analytics: AppAnalytics,
    private val settingsManager: Lazy<ReaderSettingsManager>,
) : ReaderEventsLogger {

    /**
     * One Gson instance is reused to serialise the settings for every event.
     */
    private val gson = Gson()

    /**
     * Добавление в [jsonObj] uuid книги и эпизода, прогресса и настроек ридера [enabledSettings].
     */
    private fun addReaderState(jsonObj: JSONObject): JSONObject = jsonObj.apply {
        val bookUuid = bookManager.bookUuid
        val episodeUuid = bookManager.episodeUuid
        // Dagger Lazy.get resolves the manager on first use and returns the same instance on later
        // calls.
        val progress = progressManager.get().currentProgress
        val settings = settingsManager.get().jsSettingsFlow.value
        // Settings go through Gson to a JSON string and then into a JSONObject, so they nest as an
        // object rather than a quoted string. Null settings leave enabledSettings null.
        val enabledSettings: JSONObject? = settings
            ?.let { gson.toJson(settings) }
            ?.let(::JSONObject)
        // putOpt skips null values, so a missing uuid, progress or settings value leaves its key
        // out instead of failing.
        putOpt("bookUuid", bookUuid)
        putOpt("episodeUuid", episodeUuid)
        putOpt("progress", progress)
        putOpt("settings", enabledSettings)
    }

    /** Создание [JSONObject] с состоянием ридера из метода [addReaderState]. */
    private fun buildReaderState(): JSONObject {
        return addReaderState(JSONObject())
    }

    /** @inheritdoc */
    override fun onJsError(name: String, options: String) {
        // Malformed options do not stop the report. The event then carries only the reader state.
        val detailsObject = runCatching { JSONObject(options) }.getOrNull() ?: JSONObject()

        // The state keys are written into the parsed options object itself, so a same-named key
        // sent from JS, such as bookUuid, is overwritten.
        analytics.trackEvent(
            eventName = "ReaderV2.JsError.$name",
            json = addReaderState(detailsObject)
        )
    }

    /** @inheritdoc */
    override fun onJsSequencePerformance(options: String) {
        // Unlike onJsError, the parsed options are nested under eventParams, so JS keys cannot
        // collide with the reader state keys.
        val eventParamsObj = runCatching { JSONObject(options) }.getOrNull() ?: JSONObject()

        analytics.trackEvent(
            eventName = "ReaderV2.JsSequencePerformance",
            json = addReaderState(JSONObject().apply { put("eventParams", eventParamsObj) })
        )
    }

    /** @inheritdoc */
    override fun onJsSpinnerTimeout() {
        analytics.trackEvent(
            eventName = "ReaderV2.JsSpinner10s",
            json = buildReaderState(),
        )
    }

    /** @inheritdoc */
    override fun onOpenError(error: Throwable) {
        val params = buildReaderState().apply {
            // A null error message leaves internalMessage absent, because org.json put with a null
            // value removes the key.
            put("internalMessage", error.message)
        }
        analytics.trackEvent(
            eventName = "ReaderV2.OpenError",
            json = params,
        )
        // The same params are sent again as an error report, carried as a JSON string.
        analytics.trackErrorWithBuilder("ReaderV2.OpenError") {
            withAdditional(params.toString())
        }
    }

    /** @inheritdoc */
    override fun onOpenSuccess() {
        analytics.trackEvent(
            eventName = "ReaderV2.OpenSuccess",
            json = buildReaderState(),
        )
    }

    /** @inheritdoc */
    override fun onJsParsingError(method: String, details: String?) {
        val params = buildReaderState().apply {
            put("method", method)
            // A null details value leaves response out of the params.
            put("response", details)
        }

        analytics.trackEvent(
            eventName = "ReaderV2.JsParsingError",
            json = params
        )
    }

    /** @inheritdoc */
    override fun onInitialLoadingTimeout() {
        // The state is built once and shared, so the error report and the event carry the same
        // snapshot.
        val params = buildReaderState()
        analytics.trackErrorWithBuilder("ReaderV2.InitialLoading10s") {
            withAdditional(params.toString())
        }
        analytics.trackEvent("ReaderV2.InitialLoading10s", params)
    }

    /** @inheritdoc */
    override fun onJsStatusRenderingTimeout(method: String) {
        analytics.trackEvent(
            eventName = "ReaderV2.JsStatusRenderingTimeout",
            json = buildReaderState().apply {
                put("method", method)
            }
        )
    }
}
