package com.yandex.messaging.internal.authorized

import com.yandex.messaging.internal.InternalListener
import com.yandex.messaging.internal.net.RequestPolicy

/**
 * Sends a request under a policy that decides its retries, parsing and result.
 */
interface HttpRetrierFactory {
    /** Sends the request now; the listener cancels it. */
    fun create(policy: RequestPolicy<*>): InternalListener

    /** The same as [create]. */
    fun start(policy: RequestPolicy<*>): InternalListener? = create(policy)
}
