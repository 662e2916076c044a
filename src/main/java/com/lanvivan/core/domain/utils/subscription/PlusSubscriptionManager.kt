/*
 * Implements SubscriptionManager by handing both the one-off check and the observed stream to the
 * app's subscription access manager, which holds the actual state.
 */
package com.lanvivan.core.domain.utils.subscription

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** Answers from the app's subscription access state. */
class PlusSubscriptionManager @Inject constructor(
    private val access: app.subscription.access.SubscriptionManager,
) : SubscriptionManager {

    override fun hasPlus(): Boolean = access.isSubscribed()

    override fun observeHasPlus(): Flow<Boolean> = access.observeState()
}
