/*
 * Bundles login inputs: by default the back button is not hidden and the source is null.
 */
package app.auth3

import com.yandex.messaging.auth.AuthTheme

data class AuthLoginParams(
    val filter: AuthAccountFilter,
    val theme: AuthTheme,
    val visualProperties: AuthVisualProperties = AuthVisualProperties(),
    val source: String? = null,
)
