/*
 * Builds payment method facades from a lazily created PaymentLauncher configuration and a
 * PaymentMethodMapper, passing both with the IO dispatcher to a PaymentFeatureFactory. Instances
 * come from the nested Builder, usually through the companion build block. The Builder fills in
 * defaults and checks for the required theme flow before construction.
 */
package payment.sdk.facade

import app.paymentselect.PaymentFeatureFactory
import com.yandex.plus.core.config.Environment
import dispatchers.DefaultDispatchersProvider
import dispatchers.DispatchersProvider
import environment.EnvironmentProvider
import kotlinx.coroutines.flow.StateFlow
import payment2.PaymentLauncher
import paymentmethod.mapping.PaymentMethodMapper
import plus.payment.PaymentMethodsFacade

internal class PaymentFacadesFactory(
    testMode: Boolean,
    defaultMerchant: String?,
    themeProvider: ThemeProvider,
    environmentProvider: EnvironmentProvider,
    private val themeFlow: StateFlow<*>,
    private val dispatchersProvider: DispatchersProvider,
) {

    /**
     * Created on the first createFacades call and shared by all later ones.
     */
    private val sdkConfig by lazy {
        PaymentLauncher(
            testMode = testMode,
            defaultMerchant = defaultMerchant,
            themeProvider = themeProvider,
            environmentProvider = environmentProvider,
            themeFlow = themeFlow,
        )
    }
    private val uiTheme by lazy {
        PaymentMethodMapper()
    }

    /**
     * Each call returns a new PaymentFeatureFactory, but all of them reuse the same launcher and
     * mapper instances.
     */
    fun createFacades(): PaymentMethodsFacade {
        return PaymentFeatureFactory(sdkConfig, uiTheme, dispatchersProvider.ioDispatcher())
    }

    internal class Builder {

        private var testMode: Boolean = false
        private var defaultMerchant: String? = null
        /**
         * Defaults to the production environment unless setEnvironmentProvider is called.
         */
        private var environmentProvider: EnvironmentProvider = EnvironmentProvider { Environment.PRODUCTION }
        /**
         * Has no default, so build throws IllegalArgumentException if setThemeFlow was never
         * called.
         */
        private var themeFlow: StateFlow<*>? = null
        private var themeProvider: ThemeProvider? = DefaultThemeProvider()
        private var dispatchersProvider: DispatchersProvider = DefaultDispatchersProvider.getDefault()

        fun setEnvironmentProvider(environmentProvider: EnvironmentProvider) = apply {
            this.environmentProvider = environmentProvider
        }

        fun setTestMode(testMode: Boolean) = apply {
            this.testMode = testMode
        }

        fun setThemeFlow(themeFlow: StateFlow<*>) = apply {
            this.themeFlow = themeFlow
        }

        fun setThemeProvider(themeProvider: ThemeProvider) = apply {
            this.themeProvider = themeProvider
        }

        fun build() = PaymentFacadesFactory(
            testMode = testMode,
            defaultMerchant = defaultMerchant,
            themeProvider = requireNotNull(themeProvider) { "themeProvider is required parameter to create PaymentSdkFacadesFactory" },
            environmentProvider = environmentProvider,
            themeFlow = requireNotNull(themeFlow) { "themeFlow is required parameter to create PaymentSdkFacadesFactory" },
            dispatchersProvider = dispatchersProvider
        )
    }

    companion object {

        /**
         * Applies the block to a fresh Builder and builds it. For example, build {
         * setThemeFlow(flow); setTestMode(true) } yields a test-mode factory with the default
         * theme provider and the production environment.
         */
        fun build(builder: Builder.() -> Unit) = Builder().apply(builder).build()
    }
}
