package com.yandex.messaging.profile

import kotlinx.coroutines.CoroutineScope

/**
 * The running part of one profile: the scope its work is launched in, and start() that sets the
 * profile's work going once the profile is built.
 */
interface ProfileScope : CoroutineScope {
    fun start()
}
