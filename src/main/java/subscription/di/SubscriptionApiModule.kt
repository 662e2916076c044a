/*
 * Provides the subscription REST API client as a singleton, created from a Retrofit instance built
 * from the injected builder.
 */
package subscription.di

import com.lanvivan.feature.subscription.impl.data.rest.SubscriptionRestApi
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

class SubscriptionApiModule {

    @Provides
    @Singleton
    fun provideSubscriptionApi(
        builder: Retrofit.Builder
    ): SubscriptionRestApi = builder.build().create(SubscriptionRestApi::class.java)
}
