/*
 * Exposes user info lookups for a guid in two ways, both backed by UserInfoUseCase. One is a Flow
 * obtained through the ListenableFlow base, which builds it with createFlow; the base is given the
 * IO dispatcher. The other is a callback subscription that goes straight to UserInfoUseCase. Both
 * paths drop results whose value is null, so errors never reach the caller.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.core.db.users.UserInfo
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import app.factories.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import listeners.OrgIdListener
import result.Result2
import subscriptions.Subscription2
import app.chat.admins.ListenableFlow

class UserInfoFlowUseCase @Inject constructor(
    private val getUserInfoWithErrorUseCase: UserInfoUseCase,
    private val userScopeBridge: UserComponentScheduler,
    private val dispatchers: CoroutineDispatchers
) : ListenableFlow<Any, UserInfo>(dispatchers.io) {

    /**
     * Wraps the arguments in Params, a data class, so two calls with the same guid and flag pass
     * equal keys to observe.
     */
    fun getUserInfoFlow(guid: String, reducedInfo: Boolean): Flow<UserInfo> {
        return observe(Params(guid, reducedInfo))
    }

    /**
     * The base is generic over Any, so params are cast to Params. Any other type reaching this
     * method throws ClassCastException.
     */
    override fun createFlow(params: Any): Flow<UserInfo> {
        return fetchUserInfo(params as Params)
    }

    /**
     * mapNotNull removes results without a value, so an error result neither ends the flow nor
     * reaches collectors.
     */
    protected open fun fetchUserInfo(params: Params): Flow<UserInfo> {
        return getUserInfoWithErrorUseCase.observe(
            UserInfoUseCase.Params(
                guid = params.guid,
                reducedInfo = params.reducedInfo
            )
        ).mapNotNull { it.valueOrNull }
    }

    /**
     * Bypasses the ListenableFlow base and subscribes to UserInfoUseCase directly. Closing the
     * returned subscription stops deliveries.
     */
    fun observeUserInfo(guid: String, reduced: Boolean, listener: OrgIdListener<UserInfo>): Subscription2 {
        return getUserInfoWithErrorUseCase.subscribe(
            UserInfoUseCase.Params(
                guid = guid,
                reducedInfo = reduced
            )
        ) { result ->
            deliverUserInfo(listener, result)
        }
    }

    // Results without a value are skipped.
    private fun deliverUserInfo(listener: OrgIdListener<UserInfo>, result: Result2<UserInfo?, Error>) {
        result.valueOrNull?.let {
            listener.accept(it)
        }
    }

    /**
     * Value equality over guid and reducedInfo.
     */
    data class Params(
        val guid: String,
        val reducedInfo: Boolean
    )
}
