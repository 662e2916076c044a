package com.yandex.passport.internal.ui.sloth.authsdk

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory2
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
internal class AuthSdkSlothModule {

    @Provides
    fun provideUid(@Named("internal") slothParams: SlothParams): Uid {
        // The cast throws ClassCastException if the internal params carry any variant other than
        // AuthSdk, so this module only fits the auth SDK flow. AuthSdkProperties.toSlothParams always
        // sets the uid (the selected one, else the caller's); params without one are a caller's fault.
        val request = slothParams.variant as SlothRequest.AuthSdk
        return checkNotNull(request.selectedUid) { "auth sdk sloth params carry no selected uid" }
    }

    @Provides
    fun providePerformDependencies(standalonePerformConfiguration: SlothDependenciesFactory2): SlothPerformConfiguration {
        return standalonePerformConfiguration.createDependencies()
    }
}
