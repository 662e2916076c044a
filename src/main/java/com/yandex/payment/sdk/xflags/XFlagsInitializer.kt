/*
 * Fetches experiment flags from the payment backend, keeps them in the global FlagsRegistry and
 * SharedPreferences, and carries them across a Parcelable boundary. loadFlags registers two
 * boolean flags, resets feature flags and activates stored flags within 500 ms. It then sends the
 * app id and device id, and routes the returned JSON through processFlags, the Reporter's exp
 * boxes and the component's response handler. Errors are logged and reported rather than rethrown,
 * so the suspending call ends with Unit either way. The companion's exportFlags and restoreFlags
 * turn registry entries into name/value string pairs and back.
 */
package com.yandex.payment.sdk.xflags

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import com.yandex.payment.sdk.core.data.AppInfo
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.utils.AppConfig
import com.yandex.payment.sdk.feature.flags.FeatureFlagResolver
import com.yandex.xplat.common.Logger
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.EventReporter
import com.yandex.xplat.payment.sdk.ExperimentConfig
import com.yandex.xplat.payment.sdk.FlagsRequestParams
import com.yandex.xplat.payment.sdk.NameValuePair
import com.yandex.xplat.payment.sdk.PaymentApi
import com.yandex.xplat.payment.sdk.PaymentFlags
import com.yandex.xplat.payment.sdk.Reporter
import com.yandex.xplat.xflags.FlagFactory
import com.yandex.xplat.xflags.FlagsModule
import com.yandex.xplat.xflags.FlagsRegistry
import components.XFlagsComponent
import components.XFlagsComponentFactory
import bridarel.BridarelEvent
import io.appmetrica.analytics.AppMetrica
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import app.payment.di2.PaymentModule

/**
 * An injected component is used as given; when it is null, one is built from PaymentModule with
 * the constructor's environment and eventReporter.
 */
class XFlagsInitializer(private val context: Context, environment: PaymentSdkEnvironment,
                        private val eventReporter: EventReporter,
                        private val component: XFlagsComponent? = null) {

    /**
     * Lazy, so the factory runs only when no component was injected and a flag load first asks for
     * one.
     */
    private val componentLazy = lazy {
        XFlagsComponentFactory.builder()
            .module(PaymentModule(context, environment, eventReporter))
            .build()
    }

    suspend fun loadFlags(
        paymentApi: PaymentApi,
        appInfo: AppInfo,
        preferences: SharedPreferences,
        eventReporter: EventReporter,
        xFlagsSettings: Reporter
    ) = suspendCancellableCoroutine<Unit> { continuation ->
        try {
            // Registered up front as typed flags; the Boolean casts near the end of loadFlags and
            // both companion methods treat these two names as booleans.
            FlagsRegistry.instance.register(PaymentFlags.Accessor.paymentTestFlag)
            FlagsRegistry.instance.register(FlagFactory.flushEnvVariablesFlag)

            FeatureFlagResolver.resetFlagsToDefaults()

            val flagProvider = resolveComponent().flagsProvider()

            // Stored flags get 500 ms to activate before the network request starts.
            AppConfig.runWithTimeout(
                FlagsModule.createActivateFlagsTask(
                    flagProvider,
                    resolveComponent().flagsStore()
                ),
                500L
            )

            eventReporter.report(AnalyticsEvents.tracker.flagsRequest())

            val appIdFromContext = context.applicationContext.packageName
            // Locale.ROOT keeps the lowercasing independent of the device locale; without an appid
            // the package name is used through safeString.
            val appId = appInfo.appid?.lowercase(Locale.ROOT)
                ?: AppConfig.safeString(appIdFromContext)
            val deviceIdFromMetrica = AppMetrica.getUuid(context.applicationContext)
            val deviceId = AppConfig.safeString(deviceIdFromMetrica)
            val task = paymentApi.confirmPayment(FlagsRequestParams(appId, deviceId))

            // Response handling order: persist and register flags first, then exp boxes, the
            // loaded event and the raw-JSON handler.
            task.flatThen { json ->
                val flags = ExperimentConfig.fromJson(json)
                processFlags(flags.flags, preferences)

                xFlagsSettings.setExpBoxes(flags.expBoxes)

                eventReporter.report(
                    BridarelEvent.info(
                        AnalyticsEvents.tracker.flagsLoaded(
                            flags.expBoxes,
                            flags.flags.joinToString { it.format() }
                        )
                    )
                )

                resolveComponent().flagsResponseHandler().handle(json)
            }.then { continuation.resume(Unit) }
                .failed { error ->
                    eventReporter.report(BridarelEvent.error(AnalyticsEvents.tracker.flagsRequest(), error.message))
                    error.printStackTrace()
                    continuation.resume(Unit)
                }


            // These casts throw if either flag holds a non-Boolean value, and the catch below then
            // resumes the coroutine.
            val flushEnvVariables = FlagFactory.flushEnvVariablesFlag.value as Boolean
            Logger.info("xmail_flushEnvVariables $flushEnvVariables")
            eventReporter.report(
                AnalyticsEvents.tracker.testFlagValue(
                    PaymentFlags.Accessor.paymentTestFlag.value as Boolean
                )
            )
        } catch (e: Throwable) {
            Logger.error("Failed to initialize flags: ${e.message}")
            continuation.resume(Unit)
        }
    }

    /**
     * The injected component takes priority over the lazily built one.
     */
    private fun resolveComponent(): XFlagsComponent {
        return component ?: componentLazy.value
    }

    /**
     * Every returned pair is registered as a string flag; only names the resolver marks savable
     * are also persisted. parseBoolean ignores case, so "TRUE" saves true and "1" saves false.
     */
    private fun processFlags(flags: List<NameValuePair>, preferences: SharedPreferences) {
        flags.forEach { flag ->
            if (FeatureFlagResolver.isFlagSavable(flag.name)) {
                saveBooleanFlag(flag, preferences)
            }
            FlagsRegistry.instance.register(FlagFactory.stringFlag(flag.name, flag.value))
        }
    }

    private fun saveBooleanFlag(flag: NameValuePair, preferences: SharedPreferences) {
        // apply() writes asynchronously without blocking the caller.
        preferences.edit().putBoolean(flag.name, java.lang.Boolean.parseBoolean(flag.value)).apply()
    }

    companion object {
        /**
         * Entries that are not ParcelableFlag, or whose name is already registered, are skipped,
         * so live registry values win over restored ones.
         */
        fun restoreFlags(flags: Array<Parcelable>) {
            flags.forEach { flag ->
                if (flag !is ParcelableFlag) {
                    return@forEach
                }
                if (FlagsRegistry.instance.find(flag.name) != null) {
                    return@forEach
                }
                // Only the exact string "true" restores as true; "True" restores as false, which
                // matches what exportFlags writes.
                if (flag.name == PaymentFlags.Accessor.paymentTestFlag.name || flag.name == FlagFactory.flushEnvVariablesFlag.name) {
                    FlagsRegistry.instance.register(
                        FlagFactory.booleanFlag(
                            flag.name,
                            flag.value == "true"
                        )
                    )
                } else {
                    FlagsRegistry.instance.register(FlagFactory.stringFlag(flag.name, flag.value))
                }
            }
        }

        fun exportFlags(): Array<Parcelable> {
            return FlagsRegistry.instance.allFlags()
                .map { flag ->
                    // Boolean flags are written as "true"/"false" strings
                    if (flag.name == PaymentFlags.Accessor.paymentTestFlag.name || flag.name == FlagFactory.flushEnvVariablesFlag.name) {
                        ParcelableFlag(
                            flag.name,
                            if (flag.value as? Boolean == true) "true" else "false"
                        )
                    } else {
                        ParcelableFlag(
                            flag.name,
                            flag.value as? String ?: flag.defaultValue.toString()
                        )
                    }
                }.toTypedArray<Parcelable>()
        }
    }
}

/**
 * Used for the flags-loaded event, where joinToString's default ", " separator gives e.g. "a - 1,
 * b - 2".
 */
private fun NameValuePair.format(): CharSequence {
    return "$name - $value"
}
