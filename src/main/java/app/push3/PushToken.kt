package app.push3

import com.lanvivan.core.model.xiva.PushPlatform

/**
 * Pairs a push token with the platform it was issued for, compared by both values.
 */
data class PushToken(
    /**
     * Platform this token is associated with.
     */
    val platform: PushPlatform,
    /**
     * The actual token string.
     */
    val token: String,
)
