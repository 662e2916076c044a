package com.yandex.messaging.internal.authorized.sync

import com.yandex.messaging.internal.ThreadConfig
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.profile.ProfileCoroutineScope
import javax.inject.Inject

/**
 * Groups the user component holder, profile scope and thread config for injection; it holds them
 * without using them itself.
 */
class SyncDependencies @Inject constructor(
    private val userComponentHolder: UserComponentHolder,
    private val profileCoroutineScope: ProfileCoroutineScope,
    private val threadConfig: ThreadConfig,
)
