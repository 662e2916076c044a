/*
 * Provides ResourceProvider as a ContextResourceProvider wrapping the injected Context.
 */
package payment.labels

import android.content.Context
import dagger.Provides

class ResourceProviderModule {

    @Provides
    fun provideResourceProvider(context: Context): ResourceProvider = ContextResourceProvider(context)
}
