// Stand-in for the payment SDK's internal dependencies (the billing SDK is not rebuilt here): what
// the SDK's UI reads from an SDK with nothing sold. No user is signed in to it, it runs no
// experiments, its events are dropped, and its log goes to the app's logger.
package app.sdk

import android.content.Context
import app.benchmark.BenchmarkApi
import app.benchmark.Clock
import app.pay.internal.InternalDependencies
import auth5.AccountState
import auth5.AuthSession
import com.lanvivan.common.logger.Logger
import com.yandex.plus.adapter.auth.api.PlusAuthAdapter
import com.yandex.plus.core.benchmark.Benchmark
import com.yandex.plus.core.benchmark.BenchmarkDump
import com.yandex.plus.core.benchmark.BenchmarkImpl
import com.yandex.plus.core.benchmark.BenchmarkSequence
import com.yandex.plus.core.benchmark.BenchmarkSequenceDump
import com.yandex.plus.core.benchmark.BenchmarkSequenceImpl
import com.yandex.plus.core.config.Environment
import com.yandex.plus.core.strings.PlusSdkBrandType
import com.yandex.plus.log.api.LogPriority
import dispatchers.DefaultDispatchersProvider
import dispatchers.DispatchersProvider
import geo.GeoLocationProvider
import java.util.Currency
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import locale.extensions.LocaleProvider
import logging2.LogEntry
import logging2.PayLogger
import metrica.MetricaIdsProvider
import metrica.MetricaSessionControllerProvider
import plus.experiments.ExperimentsRepository
import plus.experiments.PlusExperiments
import plus.reporting.Reporter

/**
 * Gives the SDK's UI values for a device with no signed-in user. Identity fields are null, region,
 * language and currency follow the default Locale at each read, and every sign-in call throws.
 */
internal class UnpaidInternalDependencies(override val context: Context) : InternalDependencies {

    /**
     * The only mode, handed to the SDK as its config mode.
     */
    private enum class Mode { NOTHING_SOLD }

    /**
     * The service name and the app id are both the package name.
     */
    override val serviceName: String = context.packageName
    override val appId: String = context.packageName
    /**
     * Read once, at construction. A missing package or a null versionName gives an empty string
     * instead of an exception.
     */
    override val appVersion: String =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull().orEmpty()
    override val userId: String? = null
    /**
     * A getter, not a stored value, so a change of default locale shows at the next read. For
     * example, Locale en_US gives "US" here and "en" for locale.
     */
    override val region: String get() = Locale.getDefault().country
    override val locale: String get() = Locale.getDefault().language
    /**
     * Currency.getInstance throws for a locale without a country, such as a bare language locale;
     * that case gives an empty string.
     */
    override val currency: String
        get() = runCatching { Currency.getInstance(Locale.getDefault()).currencyCode }.getOrDefault("")
    override val deviceId: String? = null
    override val token: String? = null
    override val environment: Environment = Environment.PRODUCTION
    override val sdkVersion: String = "unpaid"
    override val config: InternalDependencies.Config = object : InternalDependencies.Config {
        override val mode: Enum<*> = Mode.NOTHING_SOLD
    }
    override val brandType: PlusSdkBrandType = PlusSdkBrandType.YANDEX
    /**
     * Looked up on every read, not cached here.
     */
    override val dispatchersProvider: DispatchersProvider get() = DefaultDispatchersProvider.getDefault()

    override val logger: PayLogger = object : PayLogger {
        // One random id per instance, fixed for its lifetime.
        override val sessionId: UUID = UUID.randomUUID()
        // Entries go straight to the app's Logger, so none are kept for getLogs to return.
        override fun getLogs(): List<LogEntry> = emptyList()
        // Enabled when the mapped priority is at or above Logger's minimum; a null priority counts
        // as DEBUG.
        override fun isEnabled(priority: LogPriority?): Boolean = Logger.minPriority <= priority.toAppPriority()
        // A null tag or message becomes an empty string. log passes no throwable, while
        // logException forwards it.
        override fun log(priority: LogPriority?, tag: String?, message: String?) =
            Logger.log(priority.toAppPriority(), tag.orEmpty(), message.orEmpty(), null)
        override fun logException(priority: LogPriority?, tag: String?, message: String?, throwable: Throwable?) =
            Logger.log(priority.toAppPriority(), tag.orEmpty(), message.orEmpty(), throwable)
    }

    override val benchmarkRunner: BenchmarkApi = object : BenchmarkApi {
        // One clock shared by every benchmark and sequence this runner creates.
        private val clock = Clock.Companion.createClock()
        override fun createBenchmark(name: String): Benchmark = BenchmarkImpl(name, emptyList<Any>(), clock)
        override fun toBenchmark(dump: BenchmarkDump): Benchmark = BenchmarkImpl(emptyList<Any>(), clock, dump)
        override fun getSequence(): BenchmarkSequence = BenchmarkSequenceImpl({ emptyList<Any>() }, clock)
        override fun toSequence(dump: BenchmarkSequenceDump): BenchmarkSequence =
            BenchmarkSequenceImpl({ emptyList<Any>() }, clock, dump)
        // Benchmarks can be created and timed, but reports and close callbacks go nowhere.
        override fun report(benchmark: Benchmark) = Unit
        override fun setOnCloseCallback(callback: Function0<*>?) = Unit
    }

    override val authSession: AuthSession = object : AuthSession {
        // Fixed at Failed; no method here changes it.
        override val stateFlow: StateFlow<AccountState> = MutableStateFlow(AccountState.Failed)
        override suspend fun fetchToken() = Unit
        // Each sign-in path throws UnsupportedOperationException through signInUnavailable, while
        // fetchToken and logout return without effect.
        override suspend fun authorize(theme: PlusAuthAdapter.Theme) = signInUnavailable()
        override suspend fun reauthorize(theme: PlusAuthAdapter.Theme) = signInUnavailable()
        override suspend fun loginWithCredentials(login: String, password: String) = signInUnavailable()
        override suspend fun authorizeWithToken(token: String) = signInUnavailable()
        override suspend fun logout() = Unit
    }

    override val subscriptionIdHolder: InternalDependencies.SubscriptionIdHolder =
        object : InternalDependencies.SubscriptionIdHolder {
            // Starts null and stays null, since nothing here sets it.
            override val flow: StateFlow<String?> = MutableStateFlow(null)
        }
    override val localeProvider: LocaleProvider = LocaleProvider { Locale.getDefault() }
    override val reporter: Reporter = object : Reporter {
        override fun report(event: com.yandex.plus.pay.reporter.api.BelveRenEvent) = Unit
    }
    override val experimentsRepository: ExperimentsRepository = object : ExperimentsRepository {
        // Succeeds with empty experiment data, so the UI runs with no experiments instead of
        // seeing an error.
        override fun experimentsResult(): Result<PlusExperiments> =
            Result.success(PlusExperiments("", "", emptyList(), emptySet()))
    }
    override val geoLocationProvider: GeoLocationProvider = object : GeoLocationProvider {
        override fun getGeoLocation(): String? = null
    }
    override val metricaIdsProvider: MetricaIdsProvider = object : MetricaIdsProvider {
        override fun getDeviceId(): String? = null
    }
    override val metricaSessionControllerProvider: MetricaSessionControllerProvider =
        object : MetricaSessionControllerProvider {}

    /**
     * Returning Nothing lets each auth method use this call as its whole body, whatever that
     * method's declared return type.
     */
    private fun signInUnavailable(): Nothing =
        throw UnsupportedOperationException("The payment SDK is not part of this build: nobody signs in to it")

    /**
     * Maps each SDK priority to the app's own; ASSERT becomes WTF and a null priority falls back
     * to DEBUG.
     */
    private fun LogPriority?.toAppPriority(): Logger.Priority = when (this) {
        LogPriority.VERBOSE -> Logger.Priority.VERBOSE
        LogPriority.INFO -> Logger.Priority.INFO
        LogPriority.WARNING -> Logger.Priority.WARNING
        LogPriority.ERROR -> Logger.Priority.ERROR
        LogPriority.ASSERT -> Logger.Priority.WTF
        LogPriority.DEBUG, null -> Logger.Priority.DEBUG
    }
}
