/*
 * Extension flags report whether a messaging configuration has a workspace id, and the opposite.
 */
package com.yandex.messaging.isolated

import com.yandex.messaging.sdk.MessagingConfiguration

val MessagingConfiguration.hasChatConfig: Boolean
    get() = workspaceId != null

val MessagingConfiguration.isChatConfigMissing: Boolean
    get() = !hasChatConfig
