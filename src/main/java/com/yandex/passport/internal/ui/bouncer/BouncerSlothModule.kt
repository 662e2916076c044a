/*
 * Dagger module that supplies the injected NetworkStatusProvider wherever a SlothNetworkStatus is
 * requested.
 */
package com.yandex.passport.internal.ui.bouncer

import com.yandex.passport.internal.sloth.NetworkStatusProvider
import com.yandex.passport.sloth.ui.SlothNetworkStatus
import dagger.Module
import dagger.Provides

@Module
internal class BouncerSlothModule {
    @Provides
    fun provideSlothUi(impl: NetworkStatusProvider): SlothNetworkStatus {
        return impl
    }
}
