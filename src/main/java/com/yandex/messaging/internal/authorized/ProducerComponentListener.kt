/*
 * Pushes each ready component into a coroutine producer channel.
 */
package com.yandex.messaging.internal.authorized

import kotlinx.coroutines.channels.ProducerScope

internal class ProducerComponentListener(
    private val producer: ProducerScope<AuthorizedComponent>
) : UserComponentManager.ComponentListener {

    override fun onComponentReady(component: AuthorizedComponent) {
        // trySend never suspends; a failed result from a closed or full channel is ignored.
        producer.trySend(component)
    }
}
