/*
 * Each getter reads the kotlinx Dispatchers object at call time, so one singleton serves every
 * caller.
 */
package com.yandex.passport.common.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import javax.inject.Singleton

/** The platform dispatchers behind [CoroutineDispatchers]. */
@Singleton
class CoroutineSource @Inject constructor() : CoroutineDispatchers {
    /**
     * Using Main throws unless a main-thread dispatcher, such as the Android one, is on the
     * classpath.
     */
    override val main: CoroutineDispatcher get() = Dispatchers.Main
    override val default: CoroutineDispatcher get() = Dispatchers.Default
    override val io: CoroutineDispatcher get() = Dispatchers.IO
}
