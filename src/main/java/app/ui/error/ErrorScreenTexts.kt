/*
 * Holds the error screen strings; a null secondaryButton hides that button.
 */
package app.ui.error

data class ErrorScreenTexts(
    val title: String,
    val subtitle: String,
    val primaryButton: String,
    val secondaryButton: String?,
)
