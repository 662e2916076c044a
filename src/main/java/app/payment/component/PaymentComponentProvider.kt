/*
 * Turns payment launch parameters into a PaymentParams DI component and keeps one cached instance.
 * fromIntent unpacks the parameters from Intent extras and hands them to getOrCreate. Under a
 * lock, getOrCreate either returns the cached component or builds a new one through
 * buildComponent. buildComponent stores the component, and getOrCreate then stores its key. The
 * two volatile fields are that shared cache and hold only the most recent component.
 */
package app.payment.component

import android.content.Context
import android.content.Intent
import app.payment.di2.PaymentModule2
import payment.flow.ActivityProvider
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.utils.nonNull
import com.yandex.payment.sdk.model.data.AdditionalSettings

/**
 * Фабрика DI-компонента с кэшированием по eventListenerKey:
 * при том же ключе переиспользуем компонент,
 * при новом ключе — собираем заново.
 */
internal object PaymentComponentProvider {

    @Volatile
    private var cachedComponent: PaymentParams? = null
    @Volatile
    private var cachedKey: String? = null

    fun fromIntent(context: Context, intent: Intent?): PaymentParams {
        // Each extra is cast to a non-null type, so a null intent or any missing extra throws
        // here. All five parcelable extras are required.
        val payer = intent?.getParcelableExtra<Payer>("com.yandex.payment.sdk.ui.network.extra.PAYER_DATA") as Payer
        val merchant = intent.getParcelableExtra<Merchant>("com.yandex.payment.sdk.ui.network.extra.MERCHANT_DATA")
            as Merchant
        val additionalSettings = intent.getParcelableExtra<AdditionalSettings>(
            "com.yandex.payment.sdk.ui.extra.ADDITIONAL_SETTINGS"
        ) as AdditionalSettings
        val environment = intent.getParcelableExtra<PaymentSdkEnvironment>(
            "com.yandex.payment.sdk.ui.network.extra.ENVIRONMENT"
        ) as PaymentSdkEnvironment
        val consoleLoggingMode = intent.getParcelableExtra<ConsoleLoggingMode>(
            "com.yandex.payment.sdk.ui.extra.CONSOLE_LOGGING_MODE"
        ) as ConsoleLoggingMode
        val loggerKey = intent.getStringExtra("com.yandex.payment.sdk.ui.network.extra.LOGGER_KEY").nonNull()

        return getOrCreate(
            context = context,
            payer = payer,
            merchant = merchant,
            additionalSettings = additionalSettings,
            environment = environment,
            eventListenerKey = loggerKey,
            consoleLoggingMode = consoleLoggingMode
        )
    }

    /**
     * Only eventListenerKey decides reuse. A second call with the same key but another merchant,
     * payer, environment or activityProvider returns the first component unchanged. A different
     * key replaces the cache, so the keys A, B, A in turn build three components.
     */
    fun getOrCreate(
        context: Context,
        payer: Payer,
        merchant: Merchant,
        additionalSettings: AdditionalSettings,
        environment: PaymentSdkEnvironment,
        eventListenerKey: String,
        consoleLoggingMode: ConsoleLoggingMode,
        activityProvider: ActivityProvider? = null
    ): PaymentParams {
        // Locking on the provider object makes the check and the build one step, so two threads
        // that arrive with the same new key cannot both build a component.
        synchronized(this) {
            val currentComponent = cachedComponent
            if (currentComponent != null && cachedKey == eventListenerKey) return currentComponent

            // The key is updated only after the build succeeds, so it always matches the cached
            // component.
            val component = buildComponent(
                context = context,
                payer = payer,
                merchant = merchant,
                additionalSettings = additionalSettings,
                environment = environment,
                eventListenerKey = eventListenerKey,
                consoleLoggingMode = consoleLoggingMode,
                activityProvider = activityProvider
            )
            cachedKey = eventListenerKey
            return component
        }
    }

    /**
     * Builds the module from every argument, builds the component on that module and writes
     * cachedComponent itself. Any caller other than getOrCreate would leave cachedKey naming the
     * previous component.
     */
    private fun buildComponent(
        context: Context,
        payer: Payer,
        merchant: Merchant,
        additionalSettings: AdditionalSettings,
        environment: PaymentSdkEnvironment,
        eventListenerKey: String,
        consoleLoggingMode: ConsoleLoggingMode,
        activityProvider: ActivityProvider?
    ): PaymentParams {
        val comp = PaymentModule2.Builder()
            .context(context)
            .payer(payer)
            .merchant(merchant)
            .additionalSettings(additionalSettings)
            .environment(environment)
            .eventListenerKey(eventListenerKey)
            .consoleLoggingMode(consoleLoggingMode)
            .activityProvider(activityProvider)
            .build()
        val component = PaymentComponent.builder().module(comp).build()
        cachedComponent = component
        return component
    }
}
