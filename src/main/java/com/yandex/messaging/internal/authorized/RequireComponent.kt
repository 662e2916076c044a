package com.yandex.messaging.internal.authorized

/** The current user's component; callers run only while one is active. */
fun UserComponentManager.requireComponent(): AuthorizedComponent =
    checkNotNull(getComponent()) { "No active user component" }
