package app.alice.sdk

import com.yandex.messaging.sdk.l_2
import dagger.Provides

class SdkModule {
    @Provides
    fun provideSessionExtras(configuration: l_2): SessionExtras {
        // Falls back to an empty SessionExtras, so consumers never receive null.
        return configuration.r() ?: SessionExtras()
    }
}
