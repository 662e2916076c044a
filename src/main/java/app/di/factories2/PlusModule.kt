/*
 * Dagger module that builds the payment and subscription stack as app-wide singletons.
 * provideBelveRen assembles the core component from the logger, locale provider, auth adapter and
 * metrica provider. providePaymentUiProvider layers a UI provider on it, and
 * providePlusAcquisition combines both into the acquisition holder. providePlusSdkDependencies
 * gathers these into PlusSdk.Dependencies, which providePlusSdk turns into the SDK that
 * providePlusHome wraps in a WebViewPlugin. Dagger orders construction by these parameters, and
 * each environment choice comes from currentEnvironment().
 */
package app.di.factories2

import android.content.Context
import app.api.BelveRenComponent
import app.di8.PlusAuthAdapter2
import app.pay.adapter.DefaultAdapterFactory
import app.pay.ui.PayUi
import app.pay.ui.BelveRenUIProvider
import app.plaque3.WebViewPlugin
import app.plus.pay.BelveRenComponentHolder
import app.publickey.PublicKeyFactory
import app.theme3.PayThemeProvider
import app.visibility2.DeviceInfo
import com.lanvivan.core.test.TestHacks
import com.yandex.plus.core.config.Environment
import component.PlusSdk
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dispatch.appDispatchers
import evsanix.bridge.DefaultPlusEvsaNixFactory
import imageloading.CoilImageLoader
import javax.inject.Singleton
import passportapi.PassportAdapter
import passportimpl.PassportAdapterFactory
import paybutton.AcqButtonSectionHolder
import paybutton.PlusAcqAdapter
import paybutton2.ButtonSectionApi
import payment.sdk.facade.DefaultThemeProvider
import payment.sdk.facade.PaymentFacadesFactory
import plus.payment.PaymentMethodsFacade
import pay.ui.factory.PaymentViewFactory

@Module
class PlusModule {
    /**
     * The facade observes the same theme flow as the other providers. The environment is passed as
     * a lambda, so currentEnvironment() is re-evaluated whenever the facade invokes it.
     */
    @Provides
    @Singleton
    fun providePaymentMethodsFacade(
        plusThemeProvider: PlusThemeProvider,
    ) = PaymentFacadesFactory.factory.create {
        setTestMode(true)
        setEnvironmentProvider { currentEnvironment() }
        setThemeProvider(DefaultThemeProvider())
        setThemeFlow(plusThemeProvider.themeFlow)
    }.createFacades()

    /**
     * Wraps the singleton PlusSdk built by providePlusSdk.
     */
    @Provides
    @Singleton
    fun providePlusHome(plusHomeSdk: PlusSdk): WebViewPlugin =
        WebViewPlugin.create(plusHomeSdk)

    @Provides
    @Singleton
    fun providePlusAcquisition(
        belveRen: BelveRenComponent,
        belveRenUiProvider: BelveRenUIProvider,
        plusThemeProvider: PlusThemeProvider,
        plusAuthAdapter: PlusAuthAdapter2,
        metricaProvider: com.yandex.plus.metrica.api.b_2,
        @ApplicationContext context: Context,
    ): PlusAcqAdapter.ComponentHolder {
        // The holder is constructed only to read its component; top-level padding and app
        // dispatchers are fixed here.
        val paymentDependencies = BelveRenComponentHolder(
            component = belveRen,
            belveRenUIProvider = belveRenUiProvider,
            withTopLevelPadding = true,
            dispatchers = appDispatchers(),
        ).component
        // Receives the same product id string, auth adapter, metrica provider, theme flow and
        // environment that the SDK dependencies use.
        val acquisitionSdk = com.yandex.plus.acquisition.sdk.common.api.di.a_2.a_6.a(
            com.yandex.plus.acquisition.sdk.common.api.di.a_2.b_2(
                context,
                "Readwell",
                plusAuthAdapter,
                metricaProvider,
                plusThemeProvider.themeFlow,
                environment = currentEnvironment(),
            )
        )
        val buttonSectionApi = ButtonSectionApi.factory.create(
            ButtonSectionApi.Dependencies(
                plusAcquisitionSdk = acquisitionSdk,
                sdk = paymentDependencies,
                imageLoader = CoilImageLoader(context),
            )
        )
        // This holder becomes plusSdkAcqComponent in providePlusSdkDependencies, so the
        // acquisition chain is built before PlusSdk.
        return AcqButtonSectionHolder(
            buttonSectionApi = buttonSectionApi,
            paymentSdk = paymentDependencies,
        )
    }

    @Provides
    @Singleton
    fun providePassportAdapter(kPassportApi: com.yandex.passport.api.d_2): PassportAdapter =
        PassportAdapterFactory.factory.create(kPassportApi)

    @Provides
    @Singleton
    fun providePlusSdk(
        requiredDependencies: PlusSdk.Dependencies,
        plusLocalSettingsCallback: DefaultLocalSettings,
        plusLocaleProvider: PlusLocaleProvider
    ): PlusSdk {
        // The config starts from the required dependencies, then adds the fixed-answer settings
        // callback and the app-language locale provider.
        return WebViewPlugin.createSdk(
            PlusSdk.createConfig(requiredDependencies) {
                setLocalSettingsCallback(plusLocalSettingsCallback)
                setLocaleProvider(plusLocaleProvider)
            }
        )
    }

    /**
     * The payment SDK is handed over through lambdas, so getUi() runs each time the adapter
     * factory invokes its lambda. Metrica is referenced directly with the same expression
     * providePlusMetrica returns, and each provider creates its own CoilImageLoader.
     */
    @Provides
    @Singleton
    fun providePlusSdkDependencies(
        @ApplicationContext context: Context,
        plusThemeProvider: PlusThemeProvider,
        belveRen: BelveRenComponent,
        belveRenUIProvider: BelveRenUIProvider,
        plusAuthAdapter: PlusAuthAdapter2,
        plusAcqAdapterProvider: PlusAcqAdapter.ComponentHolder,
    ) = PlusSdk.Dependencies(
        appContext = context,
        environment = currentEnvironment(),
        productId = "Readwell",
        uiServiceUid = "readwellplus",
        themeProvider = plusThemeProvider.themeFlow,
        authAdapter = plusAuthAdapter,
        imageLoaderProvider = CoilImageLoader(context),
        paymentSdkProvider = DefaultAdapterFactory(
            paymentSdk = { belveRen },
            getBelveRenUIProvider = { belveRenUIProvider.getUi() }
        ),
        plusSdkAcqComponent = plusAcqAdapterProvider,
        metricaProvider = com.yandex.plus.metrica.api.c_2.a_6,
    )

    /**
     * This provider is unscoped, so Dagger calls it at every injection that asks for it.
     */
    @Provides
    fun providePlusMetrica(): com.yandex.plus.metrica.api.b_2 = com.yandex.plus.metrica.api.c_2.a_6

    @Provides
    @Singleton
    fun provideBelveRen(
        @ApplicationContext
        applicationContext: Context,
        belveRenLoggerImpl: BelveRenLogger,
        plusLocaleProvider: PlusLocaleProvider,
        plusAuthAdapter: PlusAuthAdapter2,
        plusMetricaProvider: com.yandex.plus.metrica.api.b_2,
    ): BelveRenComponent = BelveRenComponent.FACTORY.create {
        J(plusLocaleProvider)
        G(applicationContext)
        N("Readwell")
        M("readwell_mobile_app")
        E("readwell")
        // DeviceInfo.current() is read once, when this singleton is built.
        F(DeviceInfo.current().eventValue)
        // Passed as a lambda, so the environment check reruns whenever it is invoked.
        H { currentEnvironment() }
        I(
            PublicKeyFactory(
                publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsqy0GfLi0jYtAH75wLYkhNWcrU9v0dxRUsS5iFczUW02w8ywuaGIV4z0LXcxI5raoIlDggSf26kAHwS8NgCSYo9fsO1meIjlvHlII25iorDH2aD1I22l2TciiyUUfAFkL99m9h0imeluImJeYLw8JtSDlEBcjz9+GqYgHHOYrXxbGI7DaDCR8LigRH7LKnNjJKKLT0Dh4gAotPDz9q4ipLPRnPKp+cC94WjAFEoKTK2/op1aFkpbwoiSN4QgtiwaseOPmVEcrdvR0Ots0Or/Oi0SraIXXoZFYaundhSgzI9JEk52c3zdTkd4wugRZ6o5jU1ku4la19hVWTZsiadijQIDAQAB"
            )
        )
        K(belveRenLoggerImpl)
        L(plusMetricaProvider)
        D(plusAuthAdapter)
    }


    @Provides
    @Singleton
    fun providePaymentUiProvider(
        belveRen: BelveRenComponent,
        plusPaymentMethodsFacade: PaymentMethodsFacade,
        plusThemeProvider: PlusThemeProvider,
        @ApplicationContext context: Context,
    ): BelveRenUIProvider = PayUi.factory.create {
        setBelveRen(belveRen)
        setImageLoader(CoilImageLoader(context))
        setPaymentViewFactory(
            PaymentViewFactory.factory.create {
                // The design system wraps the shared theme flow, so payment views follow the same
                // theme as the facade.
                setDesignSystem(PayThemeProvider(themeFlow = plusThemeProvider.themeFlow))
                setPaymentMethodsFacade(plusPaymentMethodsFacade)
                setEvsaNixProvider(DefaultPlusEvsaNixFactory)
            }
        )
    }


    companion object {

        /**
         * Evaluated on every call with no caching: a true result from
         * TestHacks.isNonProdEndpoint() gives TESTING, and a false result gives PRODUCTION.
         */
        fun currentEnvironment(): Environment =
            if (TestHacks.isNonProdEndpoint()) Environment.TESTING else Environment.PRODUCTION
    }
}
