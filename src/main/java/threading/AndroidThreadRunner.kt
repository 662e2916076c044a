/*
 * Hands a function to some thread to run later through post.
 */
package threading

interface AndroidThreadRunner {
    fun post(function: () -> Unit)
}
