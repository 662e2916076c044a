package app.ui.util

/**
 * Closes a `when` over a sealed type: the branches' value passes through, so each branch has to give one.
 */
object UiEvents {

    @JvmStatic
    fun <T> emit(value: T): T = value
}
