/*
 * Dagger module that builds BrisaRenRestApi from the builder bound under the "api-gateway"
 * qualifier rather than the unqualified one. The binding is unscoped, so each injection builds it
 * anew.
 */
package app.di.modules

import com.lanvivan.core.data.remote.rest.BrisaRenRestApi
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class BrisaRenModule {
    @Provides
    fun provideBrisaRenApi(@Named("api-gateway") builder: Retrofit.Builder): BrisaRenRestApi {
        return builder.build().create(BrisaRenRestApi::class.java)
    }

}
