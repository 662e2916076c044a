/*
 * Holds screen options; withToolbar defaults to false, meaning no toolbar.
 */
package chatcreate

data class ChatCreateInfoConfiguration(
    val withToolbar: Boolean = false,
)
