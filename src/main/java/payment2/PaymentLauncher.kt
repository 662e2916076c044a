/*
 * Builds the payment SDK's card-binding entry point from launcher-wide settings and per-call
 * values. buildLauncher picks the merchant key, maps the environment, and sets console logging
 * from the flag. It then asks the built SDK for a BindIntentProvider, passing a payer made from
 * the user, settings from createAdditionalSettings, styles from the current theme and an ML camera
 * card scanner. The personal-info config is created once per launcher and reused on every call.
 */
package payment2

import android.content.Context
import com.yandex.payment.sdk.cardscanner.MlCameraCardScannerProvider
import com.yandex.payment.sdk.core.data.AppInfo
import com.yandex.payment.sdk.core.data.CardValidationConfig
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentMethodsFilter
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.model.data.AdditionalSettings
import com.yandex.payment.sdk.model.data.PersonalInfoConfig
import com.yandex.payment.sdk.model.data.PersonalInfoMode
import com.yandex.payment.sdk.model.data.ResultScreenClosing
import com.yandex.payment.sdk.model.data.WidthOnLargeScreen
import com.yandex.plus.core.config.Environment
import com.yandex.plus.ui.core.theme.PlusTheme
import environment.EnvironmentProvider
import kotlinx.coroutines.flow.StateFlow
import mediaservices.environment.MediaServicesKeys
import plus.payment.PaymentUser
import app.payment.bind.BindIntentProvider
import app.payment.bind.CardResultListener
import app.payment.bind.PaymentSdkBuilder
import payment.sdk.facade.ThemeProvider

internal class PaymentLauncher(
    private val isLoggingEnabled: Boolean,
    private val defaultMerchant: String?,
    private val themeProvider: ThemeProvider,
    private val environmentProvider: EnvironmentProvider,
    private val themeFlow: StateFlow<*>
) {

    fun buildLauncher(
        context: Context,
        user: PaymentUser,
        currency: String?,
        pos: String?,
        merchantId: String?,
        bind: Boolean,
        eventListener: CardResultListener,
        autoClose: Boolean = false,
    ): BindIntentProvider {
        // The key is chosen in this order: the explicit merchantId, then the launcher's default,
        // then the key for the current environment. For example, with a null merchantId and a null
        // default, the environment's key from MediaServicesKeys is used.
        val apiKey = merchantId ?: defaultMerchant ?: MediaServicesKeys.getApiKey(environmentProvider.environment)
        val merchant = Merchant(apiKey)

        // A new SDK builder is created on every call, so environment and logging changes take
        // effect the next time a launcher is built.
        return PaymentSdkBuilder.Builder()
            .setContext(context)
            .setEnvironment(environmentProvider.environment.toSdkEnvironment())
            .setConsoleLoggingMode(
                if (isLoggingEnabled) {
                    ConsoleLoggingMode.ENABLED
                } else {
                    ConsoleLoggingMode.DISABLED
                }
            )
            .build()
            .createBindIntentProvider(
                payer = user.toPayer(),
                merchant = merchant,
                settings = createAdditionalSettings(
                    context = context,
                    currency = currency,
                    pos = pos,
                    bind = bind,
                    autoClose = autoClose
                ),
                styleAttributes = themeProvider.provide(themeFlow.value as PlusTheme),
                listener = eventListener,
                cardScannerProvider = MlCameraCardScannerProvider()
            )
    }

    /**
     * Assembles the settings from fixed values plus the call's currency, pos, bind and autoClose.
     */
    private fun createAdditionalSettings(
        context: Context,
        currency: String?,
        pos: String?,
        bind: Boolean,
        autoClose: Boolean,
    ): AdditionalSettings {
        // In the PaymentMethodsFilter, bind sets the third, fifth and sixth flags and the other
        // three are always false. The AppInfo carries only the package name.
        val settings = AdditionalSettings.a_2()
            .b(
                AppInfo(
                    null,
                    null,
                    context.packageName
                )
            )
            .c(CardValidationConfig.c.a())
            .e(true)
            .g(personalInfoConfig)
            .j(true)
            .k(true)
            .f(
                PaymentMethodsFilter(
                    false,
                    false,
                    bind,
                    false,
                    bind,
                    bind
                )
            )
            .d(currency)
            .l(
                WidthOnLargeScreen.COMPACT_WIDTH
            )
            .apply {
                // The result-screen closing setting is added only for auto-close launches, with
                // isNeedErrorInResultScreen set to true. Otherwise the builder's default stays.
                if (autoClose) {
                    i(
                        ResultScreenClosing(
                            isNeedErrorInResultScreen = true
                        )
                    )
                }
            }

        // pos is skipped when null, leaving the builder's own value in place. currency, by
        // contrast, is passed even when it is null.
        if (pos != null) {
            settings.h(pos)
        }
        return settings.a()
    }

    /**
     * Only the authorization token and the user id are carried over. A null userId stays null
     * instead of becoming the string "null".
     */
    private fun PaymentUser.toPayer(): Payer {
        return Payer(
            authorizationToken,
            null,
            userId?.toString(),
            null,
            null,
            null
        )
    }

    /**
     * Built lazily on first use and then shared by every createAdditionalSettings call on this
     * launcher.
     */
    private val personalInfoConfig: PersonalInfoConfig by lazy {
        PersonalInfoConfig.a_2()
            .b(PersonalInfoMode.SHOW_IF_NOT_AUTHORIZED)
            .c(true)
            .a()
    }

    /**
     * The when has no else branch, so it maps exactly these two environments one to one.
     */
    private fun Environment.toSdkEnvironment(): PaymentSdkEnvironment {
        return when (this) {
            Environment.TESTING -> PaymentSdkEnvironment.TESTING
            Environment.PRODUCTION -> PaymentSdkEnvironment.PRODUCTION
        }
    }
}
