/*
 * Wires the payment SDK's shared objects into a Dagger graph from the context, environment and
 * event reporter given to the constructor. A file-system-backed repository stands apart. The other
 * providers feed one another: the network config goes into the network client, which joins the
 * flag store in the flags service. The prefs provider and params go into the flags provider. Every
 * provider is a singleton, so Dagger builds each object once per component and shares it wherever
 * it is injected.
 */
package app.payment.di2

import android.content.Context
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.xplat.common.S0_2
import com.yandex.xplat.common.i0_2
import com.yandex.xplat.common.k0_2
import com.yandex.xplat.payment.sdk.B0_2
import com.yandex.xplat.payment.sdk.T0_2
import com.yandex.xplat.payment.sdk.Z0_2
import com.yandex.xplat.payment.sdk.c1_2
import com.yandex.xplat.payment.sdk.m2_2
import com.yandex.xplat.payment.sdk.n2_2
import com.yandex.xplat.payment.sdk.t2_2
import com.yandex.xplat.xflags.G0_2
import com.yandex.xplat.xflags.L0_2
import com.yandex.xplat.xflags.l0_2
import dagger.Module
import dagger.Provides
import io.appmetrica.analytics.AppMetrica
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import javax.inject.Singleton

@Module
class PaymentModule(
    private val context: Context,
    private val environment: PaymentSdkEnvironment,
    private val eventReporter: T0_2
) {

    /**
     * This runs when the module is constructed, so it happens before Dagger can call any provider
     * on this instance.
     */
    init {
        L0_2.c(t2_2())
    }

    @Provides
    @Singleton
    fun providePaymentRepository(): Z0_2 {
        // The same file system instance is used on both sides.
        val fileSystem = com.yandex.xplat.common.q_2(context)
        val deferredFileSystem = com.yandex.xplat.common.J_2(
            fileSystem,
            i0_2(),
            fileSystem
        )
        val jsonParser = com.yandex.xplat.common.W_2(
            com.yandex.xplat.common.s_2()
        )
        // B0_2.a takes the same deferred wrapper that goes to c1_2, so the repository and that
        // argument share one file-system view.
        return c1_2(
            deferredFileSystem,
            B0_2.a(deferredFileSystem),
            jsonParser
        )
    }

    @Provides
    @Singleton
    fun provideFlagsProvider(
        prefsProvider: S0_2,
        params: Map<String, G0_2?>
    ): com.yandex.xplat.xflags.o_2 {
        // On each call the updater fetches the AppMetrica reporter again and copies every
        // key/value pair into it as an app environment value; an empty map copies nothing, but the
        // reporter is still fetched.
        val updater = object : l0_2 {
            override fun a(keysAndValue: Map<String, String>) {
                val reporter =
                    AppMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY")
                for (entry in keysAndValue.entries) {
                    reporter.putAppEnvironmentValue(entry.key, entry.value)
                }
            }
        }
        return com.yandex.xplat.xflags.J_2.a(
            updater,
            prefsProvider,
            params,
            com.yandex.xplat.common.s_2()
        )
    }

    @Provides
    @Singleton
    fun provideFlagsStore(): com.yandex.xplat.xflags.B {
        // The store builds its own q_2 and J_2 pair rather than sharing the repository's
        // instances, though it wires them the same way.
        val fileSystem = com.yandex.xplat.common.q_2(context)
        val dfs = com.yandex.xplat.common.J_2(
            fileSystem,
            i0_2(),
            fileSystem
        )
        val codec = com.yandex.xplat.common.s_2()

        return com.yandex.xplat.xflags.J_2.b(dfs, codec)
    }

    /**
     * The service joins the singleton network client from provideNetwork with the singleton store,
     * so flag data written by the service goes through the same store other injectees see.
     */
    @Provides
    @Singleton
    fun provideFlagsService(network: k0_2, flagsStore: com.yandex.xplat.xflags.B): com.yandex.xplat.xflags.T_2 =
        com.yandex.xplat.xflags.J_2.c(network, flagsStore)

    @Provides
    @Singleton
    fun provideNetwork(networkConfig: com.yandex.xplat.common.l0_2): k0_2 =
        com.yandex.xplat.common.u_2(
            requireNotNull("https://mail.yandex.ru".toHttpUrlOrNull()).newBuilder()
                .addPathSegments("api/mobile/")
                .build().toUrl(),
            networkConfig,
            com.yandex.xplat.common.s_2(),
            { path, requestId, traceparent, host ->
                eventReporter.a(
                    n2_2.Q0(
                        m2_2.c(),
                        path,
                        traceparent,
                        requestId,
                        host,
                        null,
                        null,
                        48,
                        null
                    )
                )
            },
            { path, immediate,
              requestId, traceparent,
              host, duration,
              statusCode ->
                val paymentEvent = m2_2.c().P0(
                    path,
                    traceparent,
                    requestId,
                    host,
                    duration,
                    statusCode
                )
                // The same completed-request event goes out in one of two forms: immediate true
                // reports asImmediate(), false reports asDeferred().
                if (immediate) {
                    eventReporter.a(paymentEvent.asImmediate())
                } else {
                    eventReporter.a(paymentEvent.asDeferred())
                }
            }
        )

    @Provides
    @Singleton
    fun provideNetworkConfig(): com.yandex.xplat.common.l0_2 {
        // Only the TESTING environment passes true to L0_2.a; any other environment passes false.
        return com.yandex.xplat.common.l0_2(
            false,
            com.yandex.xplat.common.L0_2.a(environment == PaymentSdkEnvironment.TESTING),
            listOf(),
            com.yandex.payment.sdk.core.utils.v.a()
        )
    }

    @Provides
    @Singleton
    fun providePrefsProvider(): S0_2 {
        // Each name maps to a private SharedPreferences file with that name, so two callers using
        // one name read and write the same store.
        return com.yandex.xplat.common.A_2 {
            context.getSharedPreferences(it, Context.MODE_PRIVATE)
        }
    }

    @Provides
    @Singleton
    fun provideParams(): Map<String, G0_2?> {
        // A new a_2 is built on each call, but the singleton scope means Dagger calls this once
        // per component.
        return com.yandex.payment.sdk.xflags.a_2(context).c()
    }

    companion object
}
