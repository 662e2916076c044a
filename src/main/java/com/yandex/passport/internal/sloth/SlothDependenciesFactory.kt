package com.yandex.passport.internal.sloth

import android.content.Context

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.ui.lang.UiLanguage
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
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
     * Flags are passed positionally, so this order must match the SlothFlags constructor
     * parameters exactly.
     */
    private fun buildDependencyData(): SlothFlags = with(FeatureFlags) {
        SlothFlags(
            webAmRegistrationType.let { slothRegistrationType ->
                flagRepository.resolve(slothRegistrationType).toSlothRegistrationType()
            },
            flagRepository.resolve(slothPhoneConfirmation),
            flagRepository.resolve(slothSocialAuth),
            flagRepository.resolve(slothLiteAccounts),
            flagRepository.resolve(slothMagicLink),
            flagRepository.resolve(slothSmsRetriever),
            flagRepository.resolve(slothNeoPhonish),
            flagRepository.resolve(slothPasswordRestore),
            flagRepository.resolve(slothAccountList),
            flagRepository.resolve(slothWebViewDebugging),
        )
    }

    /**
     * Flags are resolved on every call, so each module reflects the experiment values current at
     * creation time.
     */
    fun createDependencies(): SlothDependenciesModule {
        return SlothDependenciesModule(
            context = context.applicationContext,
            coroutineDispatchers = coroutineDispatchers,
            valueFetcher = authDelegate,
            urlProvider = urlProviderImpl,
            environmentUrlProvider = baseUrlProvider,
            externalUrlChecker = slothExternalUrlChecker,
            dependencyData = buildDependencyData(),
            slothMetricaReporter = reportDelegate,
            uiLanguageProvider = uiLanguageProvider,
            webAnalyticsProvider = webParamsProvider,
            authCookieProvider = authCookieProvider,
            connectionInfoProvider = slothConnectionTypeProvider,
        )
    }
}
