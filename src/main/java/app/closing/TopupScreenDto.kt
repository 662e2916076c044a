/*
 * Describes a top-up screen for kotlinx.serialization: a required action scenario string, plus
 * optional URLs for light and dark themes, which in turn carry optional polling timeouts.
 */
package app.closing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the autoTopUpUrls key is absent from the input, the default leaves widgetUrl null.
 */
@Serializable
@SerialName("com.yandex.plus.pay.data.mb.dto.TopupScreenDto")
internal data class TopupScreenDto(
    val actionScenario: String,
    @SerialName("autoTopUpUrls")
    val widgetUrl: WidgetUrl? = null
) {

    /**
     * Both theme URLs are required. timeoutParams has no default, so under default Json settings
     * its key must appear, even if only as null.
     */
    @Serializable
    @SerialName("com.yandex.plus.pay.data.mb.dto.TopupScreenDto.WidgetUrl")
    data class WidgetUrl(
        @SerialName("lightTheme")
        val light: String,
        @SerialName("darkTheme")
        val dark: String,
        @SerialName("widgetPollingParameters")
        val timeoutParams: TimeoutParams?
    )

    /**
     * Both timeouts are required and given in milliseconds.
     */
    @Serializable
    @SerialName("com.yandex.plus.pay.data.mb.dto.TopupScreenDto.TimeoutParams")
    data class TimeoutParams(
        @SerialName("initStartMessageTimeoutMillis")
        val startedTimeoutMillis: Long,
        @SerialName("loadMessageTimeoutMillis")
        val loadedTimeoutMillis: Long
    )
}
