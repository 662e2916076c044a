package app.profile.subscriptions

import com.lanvivan.core.model.profile.SubscriptionParamsFilterSource
import sync.progress2.Cursor2

/**
 * Parameters for profile subscription requests with cursor-based pagination
 */
internal data class SubscriptionParams(
    val cursor: Cursor2,
    val perPage: Int = 20,
    val filterSource: List<SubscriptionParamsFilterSource>,
)
