/*
 * Builds, holds and drives a quark task runner for the assistant chat. createQuarkConfig assembles
 * the config from the profile uuid, app storage directories, build version and the host from
 * AliceHostProvider. createQuarkState passes that config to QuarkBuilder and adds metrica
 * callbacks, the logger and the deeplink and books modules. setup must run before startQuark,
 * because setup stores the built runner and startQuark does nothing while none is stored. dispose
 * stops the runner and clears both fields, so the next setup builds a new one.
 */
package quark

import analytics.QuarkMetricaReporter
import android.content.Context
import books.BooksCapability
import builder.LoggerProvider
import app.match.QuarkBuilder
import app.match.QuarkCallbacks
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.yandex.quark.configuration.Language
import com.yandex.quark.lite.create
import com.yandex.quark.utils.Outcome
import com.yandex.quark.webchat.WebChatFeature
import app.marker2.AliceConfig
import app.marker2.HostConfig
import app.marker2.Paths
import app.marker2.QuarkConfig
import app.capabilities.TaskRunner
import dagger.hilt.android.qualifiers.ApplicationContext
import deeplink.DeeplinkSubscriber
import device.DeviceId
import app.errors.CapabilityException
import javax.inject.Inject
import app.logging.level.LogLevel2
import logging.QuarkLogger
import metrica.MetricaProviders
import app.version.AppBuildInfo
import app.capabilities.ComponentProvider

class QuarkManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val deeplinkQuarkModuleManager: DeeplinkSubscriber,
    private val quarkMetricaReporter: QuarkMetricaReporter,
    private val quarkLogger: QuarkLogger,
    private val aliceHostProvider: AliceHostProvider,
    private val booksModule: BooksCapability,
) {
    /**
     * Set only by a successful setup; it stays null before that, when building fails or no config
     * can be made, and after dispose.
     */
    private var quark: TaskRunner? = null
    /**
     * When non-null, createQuarkConfig returns it instead of building a new config; dispose resets
     * it to null.
     */
    private var config: QuarkConfig? = null

    private fun createQuarkConfig(): QuarkConfig? {
        config?.let { quarkConfig ->
            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                Logger.log(Logger.Priority.DEBUG, TAG, "getQuarkConfig: returning existing quarkConfig", null)
            }
            return quarkConfig
        }

        // Without a readable profile uuid quark can't be configured
        val uid: String = runCatching { ProfileInfoManager.profile.uuid.orEmpty() }
            .getOrNull() ?: return null

        // The same uid is used as both the device id and the assistant uuid. A null profile uuid
        // becomes an empty string, and a null files or cache dir becomes an empty path, so only an
        // exception while reading the profile stops the build.
        return QuarkConfig(
            paths = Paths(
                context.filesDir?.absolutePath.orEmpty(),
                context.cacheDir?.absolutePath.orEmpty()
            ),
            deviceId = DeviceId(
                value = uid
            ),
            platformName = "books_android",
            appVersion = AppBuildInfo.buildInfo.versionName,
            aliceConfig = AliceConfig(
                appId = "com.example.reader",
                speechkitApiKey = "YOUR_API_KEY",
                isSpotterEnabled = false,
                uuid = uid
            ),
            logLevel = LogLevel2.Verbose,
            language = Language.Russian,
            hostConfig = HostConfig(
                web = aliceHostProvider.getHost()
            )
        )
    }

    /**
     * The runner is stopped before its reference is dropped, and afterwards setup takes its
     * creation branch again.
     */
    fun dispose() {
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Logger.Priority.DEBUG, TAG, "disposing quark", null)
        }
        stopQuark()
        this.quark = null
        this.config = null
    }

    /**
     * Returns null only when no config can be built; otherwise it returns the builder's Outcome,
     * whose contents setup casts.
     */
    fun createQuarkState(): Outcome? {
        val config = createQuarkConfig() ?: return null
        val quarkFactory = QuarkBuilder.create(
            /* config = */ config,
            /* context = */ context
        )
        quarkFactory.setCallbacks(
            QuarkCallbacks.Metrica(
                MetricaProviders(
                    metricaForSuccessProvider = { quarkMetricaReporter },
                    metricaForFailureProvider = { quarkMetricaReporter }
                )
            )
        )
        quarkFactory.setLoggerProvider(LoggerProvider.Logging(quarkLogger))
        quarkFactory.addModule(deeplinkQuarkModuleManager.core)
        quarkFactory.addModule(booksModule)

        return quarkFactory.build()
    }

    fun setup(
        webChatModule: WebChatFeature,
        onSuccessSetup: () -> Unit,
        onFailedSetup: (CapabilityException) -> Unit
    ) {
        // An existing runner is restarted and success is reported without looking at the start
        // result.
        if (quark != null) {
            quark?.start()
            onSuccessSetup()
        } else {
            when (val setupQuarkResult = createQuarkState()) {
                is Outcome.Failure -> {
                    (setupQuarkResult.error as CapabilityException?)?.let {
                        onFailedSetup(
                            it
                        )
                    }
                }

                is Outcome.Success -> {
                    quark = setupQuarkResult.obj as TaskRunner
                    // The listener is attached only at creation, so a later restart through the
                    // first branch keeps the earlier webChatModule as listener.
                    quark?.setListener(webChatModule)
                    onSuccessSetup()
                }

                // Null means no config could be built, and neither callback fires.
                null -> {}
            }
        }
    }

    fun startQuark(
        onStartQuarkSuccess: (ComponentProvider) -> Unit,
        onStartQuarkFailure: (CapabilityException) -> Unit
    ) {
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Logger.Priority.DEBUG, TAG, "startQuark", null)
        }
        // This local shadows the field and holds the start result; when no runner is stored it is
        // null, and neither callback fires.
        val quark: Outcome? = quark?.start()?.get() as Outcome?

        when (quark) {
            null -> {}
            is Outcome.Failure -> {
                // Here the error is cast to a non-null CapabilityException, whereas setup accepts
                // a null error.
                onStartQuarkFailure(quark.error as CapabilityException)
            }

            is Outcome.Success -> {
                onStartQuarkSuccess(quark.obj as ComponentProvider)
            }
        }
    }

    fun stopQuark() {
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Logger.Priority.DEBUG, TAG, "stopQuark", null)
        }
        // Does nothing when no runner is stored, such as before setup or after dispose.
        quark?.stop()
    }

    private companion object {
        private const val TAG = "QuarkManager"
    }
}
