package control

/**
 * Gives the navigation controller of the screen that shows the flex documents; asked each time an
 * action is handled, so a handler outlives the screen it first acted on.
 */
fun interface ControllerProvider {
    fun get(): Controller
}
