/*
 * Starts Metrica reporting while the object is built, unless the init mode is DO_NOT_INIT. It then
 * hands out PaymentFlow builders that carry the same environment, console logging mode and init
 * mode. Builders receive the application context taken in init, not the context the caller passed
 * in.
 */
package app.payment.sdk

import android.content.Context
import com.yandex.payment.sdk.core.MetricaSwitch
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.MetricaInitMode
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.utils.EnvironmentConfig

class SdkSetup(
    context: Context,
    private val environment: PaymentSdkEnvironment,
    private val consoleLoggingMode: ConsoleLoggingMode,
    private val metricaInitMode: MetricaInitMode
) {

    private val appContext: Context

    init {
        appContext = context.applicationContext
        // Any mode other than DO_NOT_INIT starts initialization, and it always uses the DEPENDENT
        // switch.
        if (metricaInitMode != MetricaInitMode.DO_NOT_INIT) {
            // This call receives the caller's context as given; only the builders get appContext.
            MetricaReporter.initialize(
                MetricaSwitch.DEPENDENT,
                EnvironmentConfig(this.environment),
                context,
                this.consoleLoggingMode
            )
        }
    }

    fun createConfig(): PaymentFlow.PaymentFlowBuilder {
        return PaymentFlow.PaymentFlowBuilder(
            appContext, environment, consoleLoggingMode, metricaInitMode
        )
    }
}
