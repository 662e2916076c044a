/*
 * Dagger module that supplies a singleton PaymentRestApi, which Retrofit creates after building
 * the injected Retrofit.Builder.
 */
package payment.data

import com.lanvivan.feature.payment.data.rest.PaymentRestApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class PaymentModule {
    @Provides
    @Singleton
    fun providePaymentRestApi(
        builder: Retrofit.Builder,
    ): PaymentRestApi =
        builder.build().create(PaymentRestApi::class.java)

}
