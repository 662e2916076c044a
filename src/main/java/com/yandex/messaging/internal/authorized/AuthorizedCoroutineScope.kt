package com.yandex.messaging.internal.authorized

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine scope that lives as long as one signed-in user's [AuthorizedComponent].
 */
interface AuthorizedCoroutineScope : CoroutineScope
