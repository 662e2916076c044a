package com.yandex.messaging.internal.authorized

import android.os.Looper
import com.yandex.messaging.internal.InternalListener
import com.yandex.messaging.internal.net.RequestPolicy
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named

/**
 * The signed-in user's session for messenger requests: each request goes through the authorized
 * sender, which adds the user's credentials and retries on reconnect; it runs on the logic looper.
 */
class AuthorizedSession @Inject constructor(
    private val triggerNotifier: TriggerNotifier,
    @Named("messenger_logic") private val looper: Looper,
    private val requestSender: AuthorizedRequestSender,
) : HttpRetrierFactory {

    override fun create(policy: RequestPolicy<*>): InternalListener =
        requestSender.sendRequest(UUID.randomUUID().toString(), policy)

    fun execute(policy: RequestPolicy<*>): InternalListener = create(policy)
}
