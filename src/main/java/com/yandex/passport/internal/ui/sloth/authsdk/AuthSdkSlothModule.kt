package com.yandex.passport.internal.ui.sloth.authsdk

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class AuthSdkSlothModule {

    @Provides
    fun provideUid(@Named("internal") slothParams: SlothParams): Uid {
        // The cast throws ClassCastException if the internal params carry any variant other than
        // AuthSdk, so this module only fits the auth SDK flow.
        return (slothParams.variant as SlothVariant.AuthSdk).selectedUid
    }

    @Provides
    fun providePerformDependencies(standalonePerformConfiguration: SlothDependenciesFactory): SlothPerformConfiguration {
        return standalonePerformConfiguration.createDependencies()
    }
}
