/*
 * Binds the coroutine provider as one injected singleton with no state.
 */
package com.yandex.passport.common.coroutine

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CoroutineProviderImpl @Inject constructor() : CoroutineProvider
