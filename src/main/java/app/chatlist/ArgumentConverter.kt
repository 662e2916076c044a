package app.chatlist

/**
 * A messenger feature toggle: whether the feature is on, as the experiments configuration says.
 */
abstract class ArgumentConverter(private val enabled: Boolean) {
    open fun isEnabled(): Boolean = enabled
}
