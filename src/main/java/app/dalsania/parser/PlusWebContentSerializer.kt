/*
 * Turns a decoded web-content payload into a PlusWebContent and supports decoding only. The nested
 * DTO classes mirror the payload shape. decodeContent first checks the entry URL, then maps the
 * ready-strategy string to an enum, fills defaults for missing retry delay (1000 ms each) and
 * redirect limit (30), and converts every action map. Each rejection throws
 * ContentSerializationException with the fallback's converted nextAction attached. The private
 * extension helpers are only called from inside decodeContent.
 */
package app.dalsania.parser

import android.webkit.URLUtil
import app.dalsania.model.TemplateElement.Companion.createTemplate
import app.log.LogSink
import app.serialization3.ContentSerializationException
import app.serialization3.LoggingSerializer
import bdui.action.Action
import bdui.convert.convert
import com.yandex.plus.bdui.plus.content.PlusWebContent
import java.util.concurrent.TimeUnit
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import templating.TemplateParser

class PlusWebContentSerializer(
    private val templateParser: TemplateParser,
    logger: LogSink,
) : LoggingSerializer<PlusWebContent, PlusWebContentSerializer.WebDto>(
    WebDto.serializer(),
    logger,
    tag = "PlusWebContentSerializer",
) {
    override fun PlusWebContent.encodeContent(
        encoder: Encoder,
    ): WebDto {
        return notSupported()
    }

    override fun WebDto.decodeContent(
        decoder: Decoder,
    ): PlusWebContent {
        val p = payload
        val loading = p.loading
        val fallback = loading.fallback
        val ready = loading.ready
        // Plain concatenation with no separator handling, so a base ending in "/" and a path
        // starting with "/" produce a double slash, which is what gets validated.
        val entryUrl = p.baseUrl + p.entryPath
        // The joined string is used only for this check. The content receives baseUrl and
        // entryPath separately through TemplatedWebUrls.
        if (!URLUtil.isValidUrl(entryUrl)) {
            // The message is paired with the fallback's converted nextAction, so even a rejected
            // payload yields an action alongside the error.
            throw ContentSerializationException(
                "Entry url is invalid",
                fallback.nextAction.convert(),
            )
        }
        // Runs after the URL check, so a payload with both an invalid URL and an unknown strategy
        // reports the URL. Matching is case-sensitive, so "on_page_finished" throws here.
        val readyStrategy =
            ready.strategy.parseReadyStrategy() ?: throw ContentSerializationException(
                "Unknown ready strategy",
                fallback.nextAction.convert(),
            )
        return PlusWebContent(
            entryUrl = PlusWebContent.TemplatedWebUrls(
                templateParser = templateParser,
                baseUrl = p.baseUrl,
                entryPath = p.entryPath,
                logger = logger,
            ),
            ignoreJSInterfaces = p.ignoreJSInterfaces,
            disableJS = p.disableJS,
            plugins = p.plugins,
            loadingSettings = loading.createLoading(
                retriesDelay = loading.retryDelay.createRetryDelay(),
                readySettings = PlusWebContent.ReadySettings(
                    timeoutMillis = ready.timeoutMillis,
                    strategy = readyStrategy,
                ),
                fallback = fallback.toContent(),
            ),
            urlTransitionsActions = p.transitionUrlActions?.mapValues { it.value.convert() } ?: emptyMap(),
            anchorTransitionsActions = p.transitionAnchorActions?.mapValues { it.value.convert() } ?: emptyMap(),
            webActions = p.webActions?.mapValues { it.value.convert() } ?: emptyMap(),
            onBackActions = p.actions.back?.convert(),
        )
    }

    /**
     * The explicit serial names keep the descriptor names fixed regardless of where this Kotlin
     * class lives.
     */
    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.content.serializer.PlusWebContentSerializer.WebDto")
    data class WebDto(val payload: PayloadDto)

    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.content.serializer.PlusWebContentSerializer.PayloadDto")
    data class PayloadDto(
        val baseUrl: String,
        val entryPath: String,
        val ignoreJSInterfaces: Boolean,
        val disableJS: Boolean,
        val plugins: List<String>,
        val loading: LoadingDto,
        val transitionUrlActions: Map<String, @Contextual Action>?,
        val transitionAnchorActions: Map<String, @Contextual Action>?,
        val webActions: Map<String, @Contextual Action>?,
        val actions: ActionsDto,
    )

    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.content.serializer.PlusWebContentSerializer.LoadingDto")
    data class LoadingDto(
        val retryCount: Int,
        val retryDelay: RetryDelayDto?,
        val maxRedirects: Int?,
        val ready: ReadyDto,
        val fallback: FallbackDto,
    )

    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.content.serializer.PlusWebContentSerializer.RetryDelayDto")
    data class RetryDelayDto(
        val startMillis: Long,
        val millis: Long,
    )

    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.content.serializer.PlusWebContentSerializer.ReadyDto")
    data class ReadyDto(
        val strategy: String,
        val timeoutMillis: Long,
    )

    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.content.serializer.PlusWebContentSerializer.FallbackDto")
    data class FallbackDto(
        val texts: FallbackTextsDto,
        @Contextual val nextAction: Action,
    )

    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.content.serializer.PlusWebContentSerializer.FallbackTextsDto")
    data class FallbackTextsDto(
        val text: String,
        val description: String?,
        val retryButtonText: String,
        val nextButtonText: String,
    )

    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.content.serializer.PlusWebContentSerializer.ActionsDto")
    data class ActionsDto(@Contextual val back: Action?)

    /**
     * Copies retryCount as is and substitutes 30 when maxRedirects is null. For example,
     * maxRedirects = null gives 30, and maxRedirects = 5 keeps 5.
     */
    private fun LoadingDto.createLoading(
        retriesDelay: PlusWebContent.RetriesDelaySettings,
        readySettings: PlusWebContent.ReadySettings,
        fallback: PlusWebContent.FieldDescriptor,
    ) = PlusWebContent.LoadingSettings(
        retryCount = retryCount,
        retriesDelaySettings = retriesDelay,
        maxRedirects = maxRedirects ?: 30,
        readySettings = readySettings,
        fallback = fallback,
    )

    /**
     * The converted nextAction is the root only for templating the next-button text. The main
     * text, description and retry text are handed over raw together with the parser.
     */
    private fun FallbackDto.toContent(): PlusWebContent.FieldDescriptor {
        val root = nextAction.convert()
        val nextButtonText = root.createTemplate(
            templateParser,
            texts.nextButtonText,
            logger,
        )
        return AppConfigType(
            templateParser = templateParser,
            text = texts.text,
            description = texts.description,
            actionText = texts.retryButtonText,
            nextButtonText = nextButtonText,
            logger = logger,
        )
    }

    /**
     * A null receiver yields the 1000 ms defaults for both startMillis and millis. Otherwise both
     * values are copied without validation.
     */
    private fun RetryDelayDto?.createRetryDelay(): PlusWebContent.RetriesDelaySettings =
        if (this == null) {
            PlusWebContent.RetriesDelaySettings(
                DEFAULT_START_MILLIS,
                DEFAULT_MILLIS,
            )
        } else {
            PlusWebContent.RetriesDelaySettings(
                startMillis,
                millis,
            )
        }

    /**
     * Unrecognised strings return null instead of throwing, so the caller decides how to fail.
     */
    private fun String.parseReadyStrategy(): PlusWebContent.ReadyStrategy? {
        return when (this) {
            "ON_READY_BRIDGE" -> PlusWebContent.ReadyStrategy.ON_READY_BRIDGE
            "ON_PAGE_FINISHED" -> PlusWebContent.ReadyStrategy.ON_PAGE_FINISHED
            "CLIENT_BRIDGE" -> PlusWebContent.ReadyStrategy.CLIENT_BRIDGE
            else -> null
        }
    }

    private companion object {
        /**
         * TimeUnit.SECONDS.toMillis(1) gives 1000. Both defaults are equal, so a missing
         * retryDelay means 1000 ms before the first retry and 1000 ms between later ones.
         */
        private val DEFAULT_START_MILLIS: Long = TimeUnit.SECONDS.toMillis(1)
        private val DEFAULT_MILLIS: Long = TimeUnit.SECONDS.toMillis(1)
    }
}
