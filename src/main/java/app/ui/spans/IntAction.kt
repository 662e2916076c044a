package app.ui.spans

/**
 * Receives one int, such as a resolved attribute or resource id.
 */
fun interface IntAction {
    fun accept(value: Int)
}
