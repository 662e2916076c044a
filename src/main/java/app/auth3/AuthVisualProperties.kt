/*
 * Display options for auth screens: isBackButtonHidden defaults to false.
 */
package app.auth3

data class AuthVisualProperties(
    val isBackButtonHidden: Boolean = false,
)
