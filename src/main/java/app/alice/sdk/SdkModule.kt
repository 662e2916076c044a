/*
 * Uses the configuration's extras, or a new empty SessionExtras if it has none.
 */
package app.alice.sdk

import com.yandex.messaging.sdk.MessagingConfiguration
import dagger.Provides

class SdkModule {
    @Provides
    fun provideSessionExtras(configuration: MessagingConfiguration): SessionExtras {
        return configuration.hostInfoProvider ?: SessionExtras()
    }
}
