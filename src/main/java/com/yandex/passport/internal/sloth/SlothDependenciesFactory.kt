/*
 * Assembles the SlothDependenciesModule that the sloth module consumes from injected passport
 * services. createDependencies hands most collaborators over unchanged and adds two derived
 * values: the application context of the injected Context and a SlothFlags snapshot that
 * buildDependencyData reads from the experiment-aware flag resolver at that moment.
 */
package com.yandex.passport.internal.sloth

import android.content.Context

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.ui.lang.UiLanguage
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.ui.domik.webam.WebAmRegistrationType
import com.yandex.passport.sloth.dependencies.SlothDependenciesModule
import com.yandex.passport.sloth.dependencies.SlothFlags

import javax.inject.Inject

internal class SlothDependenciesFactory @Inject constructor(
    private val context: Context,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val authDelegate: CookieAuthDelegate,
    private val urlProviderImpl: AuthUrlProvider,
    private val baseUrlProvider: BaseUrlProviderImpl,
    private val flagRepository: ExperimentAwareFlagResolver,
    private val reportDelegate: SlothMetricaReporter,
    private val uiLanguageProvider: UiLanguage,
    private val webParamsProvider: SlothAnalyticsProvider,
    private val slothExternalUrlChecker: SlothUrlPolicy,
    private val authCookieProvider: AuthCookieProvider,
    private val slothConnectionTypeProvider: ConnectionInfoProvider,
) {
    /**
     * Resolves each feature flag anew on every call, so flag changes reach only modules created
     * afterwards. Arguments are positional and must follow SlothFlags' parameter order. Each cast
     * expects the resolver to return that flag's declared type, or a ClassCastException is thrown.
     */
    private fun buildDependencyData(): SlothFlags = with(FeatureFlags) {
        SlothFlags(
            webAmRegistrationType.let { slothRegistrationType ->
                (flagRepository.resolve(slothRegistrationType) as WebAmRegistrationType).toSlothRegistrationType()
            },
            flagRepository.resolve(slothPhoneConfirmation) as Boolean,
            flagRepository.resolve(slothSocialAuth) as Boolean,
            flagRepository.resolve(slothLiteAccounts) as Boolean,
            flagRepository.resolve(slothMagicLink) as Boolean,
            flagRepository.resolve(slothSmsRetriever) as Boolean,
            flagRepository.resolve(slothNeoPhonish) as Boolean,
            flagRepository.resolve(slothPasswordRestore) as Boolean,
            flagRepository.resolve(slothAccountList) as Boolean,
            flagRepository.resolve(slothWebViewDebugging) as Boolean,
        )
    }

    /**
     * Builds a new module on every call, with a freshly resolved SlothFlags; the other arguments
     * are the same injected instances each time.
     */
    fun createDependencies(): SlothDependenciesModule {
        return SlothDependenciesModule(
            applicationContext = context.applicationContext,
            coroutineDispatchers = coroutineDispatchers,
            authDelegate = authDelegate,
            urlProvider = urlProviderImpl,
            baseUrlProvider = baseUrlProvider,
            urlChecker = slothExternalUrlChecker,
            flags = buildDependencyData(),
            reportDelegate = reportDelegate,
            uiLanguageProvider = uiLanguageProvider,
            webParamsProvider = webParamsProvider,
            authCookieProvider = authCookieProvider,
            connectionTypeProvider = slothConnectionTypeProvider,
        )
    }
}
