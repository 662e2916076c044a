/*
 * Builds the acquisition SDK: the companion's create hands a Dependencies bundle to
 * SdkComponentImpl and returns it as the factory. Dependencies gathers what the host must supply:
 * context, service name, auth adapter and metrics provider. It also has defaults for theme (a
 * fixed light-theme flow), environment, brand, locale (the device default, read each time the
 * provider runs), geo location and app metadata read from the context.
 */
package com.yandex.plus.acquisition.sdk.common.api.di

import android.content.Context
import appinfo.AppVersionNameProvider
import appinfo.ClientIdProvider
import appinfo.PackageNameProvider
import com.yandex.plus.adapter.auth.api.PlusAuthAdapter
import com.yandex.plus.core.config.Environment
import com.yandex.plus.core.strings.PlusSdkBrandType
import com.yandex.plus.metrica.api.MetricaProvider
import com.yandex.plus.ui.core.theme.PlusTheme
import component.SdkComponentImpl
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import locale.extensions.LocaleProvider
import okhttp3.OkHttpClient

/**
 * Фабрика для создания SDK Plus Acquisition.
 *
 * ```kotlin
 * val plusAcquisitionSdk = PlusAcquisitionSdkFactory.create(dependencies)
 * ```
 *
 * @see PlusAcquisitionSdkFactory.Dependencies
 */
public interface PlusAcquisitionSdkFactory {

    /**
     * The context-based defaults for app version, client id and package name are computed once, at
     * construction, from the given context.
     */
    public class Dependencies(
        context: Context,
        public val serviceName: String,
        public val authAdapter: PlusAuthAdapter,
        public val metricaProvider: MetricaProvider,
        private val themeStateFlow: StateFlow<PlusTheme> = MutableStateFlow(PlusTheme.LIGHT),
        private val sdkVersion: String = "104.1.1",
        public val appVersionName: String = AppVersionNameProvider.invoke(context),
        private val clientId: Long? = ClientIdProvider.invoke(context),
        public val packageName: String = PackageNameProvider.invoke(context),
        public val environment: Environment = Environment.PRODUCTION,
        public val brandType: PlusSdkBrandType = PlusSdkBrandType.YANDEX,
        private val extraTag: String? = null,
        private val localeProvider: LocaleProvider = LocaleProvider { Locale.getDefault() },
        public val getGeoLocation: () -> Any? = NullGeoLocationProvider,
        private val httpClient: OkHttpClient? = null,
    ) {

        // Only the application context is kept, because the constructor's context is not stored as
        // a property, so an Activity passed in is not held here.
        public val appContext: Context = context.applicationContext

        // Default geo location source: a singleton function that always returns null.
        private object NullGeoLocationProvider : () -> Any? {
            override fun invoke(): Any? {
                return null
            }
        }
    }

    public companion object {

        /**
         * Each call builds a new SdkComponentImpl from the given dependencies, and nothing is
         * cached here.
         */
        public fun create(dependencies: Dependencies): PlusAcquisitionSdkFactory {
            return SdkComponentImpl(dependencies)
        }
    }
}
