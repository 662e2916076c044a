/*
 * Bundles three injected profile-level dependencies into a single injectable holder that adds no
 * behaviour of its own.
 */
package com.yandex.messaging.internal.authorized.sync

import com.yandex.messaging.internal.ThreadChatConfig
import com.yandex.messaging.internal.authorized.UserComponentManager
import com.yandex.messaging.profile.ProfileCoroutineScope
import javax.inject.Inject

class SyncDependencies @Inject constructor(
    private val userComponentHolder: UserComponentManager,
    private val profileCoroutineScope: ProfileCoroutineScope,
    private val threadConfig: ThreadChatConfig,
)
