/*
 * Binds the coroutine provider, dispatcher and scope interfaces to their implementations, one
 * shared instance each per component. Because the module is an object, Dagger calls its methods
 * without creating a module instance. The identifiers loader in AppModule draws on the scopes and
 * dispatchers bound here.
 */
package com.yandex.passport.internal.di.module

import com.yandex.passport.common.coroutine.CoroutineContextSource
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.coroutine.CoroutineProvider
import com.yandex.passport.common.coroutine.CoroutineProviderImpl
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.common.coroutine.CoroutineSource
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object CoroutineModule {

    @Provides
    @Singleton
    fun provideCoroutineProvider(
        impl: CoroutineProviderImpl,
    ): CoroutineProvider = impl

    @Provides
    @Singleton
    fun provideCoroutineDispatchers(
        impl: CoroutineSource,
    ): CoroutineDispatchers = impl

    @Provides
    @Singleton
    fun provideCoroutineScopes(
        impl: CoroutineContextSource,
    ): CoroutineScopes = impl
}
