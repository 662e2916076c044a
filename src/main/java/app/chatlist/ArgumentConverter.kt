package app.chatlist

/**
 * A messenger feature toggle: whether the feature is on, as the experiments configuration says.
 */
abstract class ArgumentConverter(private val enabled: Boolean) {
    open fun isEnabled(): Boolean = enabled

    /** Reads the experiment's data; throws org.json.JSONException when it is malformed. Plain toggles carry none. */
    open fun parse() {}
}
