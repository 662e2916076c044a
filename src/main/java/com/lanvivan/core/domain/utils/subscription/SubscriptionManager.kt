package com.lanvivan.core.domain.utils.subscription

import kotlinx.coroutines.flow.Flow

/** Whether the signed-in user has the Plus subscription. */
interface SubscriptionManager {
    fun hasPlus(): Boolean

    fun observeHasPlus(): Flow<Boolean>
}
