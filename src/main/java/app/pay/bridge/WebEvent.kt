package app.pay.bridge

/**
 * Messages parsed from the web view; anything unparsable becomes Unknown with its raw text kept.
 */
sealed interface WebEvent {
    /** Сигнал о готовности. */
    data object Ready : WebEvent

    /** Сигнал о готовности к обмену сообщениями. */
    data object ReadyForMessaging : WebEvent

    /** Аналитическое событие из webview. */
    data class SendMetrics(val eventName: String, val eventValue: String) : WebEvent

    /** Команда на открытие нативного шаринга. */
    data class OpenNativeSharing(val title: String?, val text: String, val mimeType: String) : WebEvent

    /** Сообщение, которое не удалось распарсить. */
    data class Unknown(val rawMessage: String) : WebEvent

}
