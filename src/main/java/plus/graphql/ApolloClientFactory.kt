/*
 * Builds a value of type O3.b_2 from an OkHttpClient and a GraphQlUrlProvider, attaching one
 * diagnostics interceptor to both the derived OkHttp call factory and the builder chain. The URL
 * string is read once and reused for the diagnostics URI and for m(). MultiHostCallFactory
 * receives the provider converted into a host provider. The constructor's prepareApolloClient hook
 * sees the fully configured builder before c() is applied to its result.
 */
package plus.graphql

import app.graphql.diagnostics.GraphQlDiagnosticsInterceptor
import app.graphql.diagnostics.SelreliaDiagnosticsInterceptor
import app.network.endpoints.EndpointHostProviders
import app.network.endpoints.GraphQlUrlProvider
import app.pay.components.CallPhoneDirectiveHandler
import app.pay.components.OutMessageCompanion
import apollo.withCallFactory
import com.yandex.plus.core.graphql.utils.applyCommonConfig
import http.MultiHostCallFactory
import logging2.PayLogger
import offline.NetworkInterceptor
import okhttp3.OkHttpClient
import java.net.URI

class ApolloClientFactory(
    private val prepareApolloClient: (O3.b_2.a_2) -> O3.b_2.a_2,
    private val networkDiagnostic: CallPhoneDirectiveHandler,
    private val selreliaDiagnostic: OutMessageCompanion,
    private val logger: PayLogger,
) {
    fun createClient(okHttpClient: OkHttpClient, graphQlUrlProvider: GraphQlUrlProvider): O3.b_2 {
        // The URL is read once, so diagnostics and m() get the same string; URI() throws on a
        // malformed string before anything else is built.
        val url = graphQlUrlProvider.url.toString()
        val diagnosticsInterceptor = GraphQlDiagnosticsInterceptor(networkDiagnostic, logger, URI(url))
        // The same diagnosticsInterceptor instance is passed here and again to b() below, so both
        // chains share one object.
        val callFactory = okHttpClient.B().a(NetworkInterceptor()).a(diagnosticsInterceptor).d()
        val httpClient = MultiHostCallFactory(callFactory, EndpointHostProviders.toHostProvider(graphQlUrlProvider))
        val apolloBuilder = O3.b_2.a_2()
            .m(url)
            .withCallFactory(httpClient)
            .l(true)
            .b(diagnosticsInterceptor)
            .b(SelreliaDiagnosticsInterceptor(selreliaDiagnostic))
            .applyCommonConfig()

        // The hook runs after applyCommonConfig, so anything it sets overrides the common
        // settings.
        return prepareApolloClient(apolloBuilder).c()
    }
}
