package app.match

import android.content.Context
import app.marker2.QuarkConfig
import builder.LoggerProvider
import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.success
import feature.Feature2

/**
 * Builds the assistant SDK's state from its config, written from its caller (QuarkManager): the
 * callbacks and logger it is given and the feature modules added before build(). A successful
 * Outcome carries the state (app.capabilities.TaskRunner) that starts and stops the modules.
 */
class QuarkBuilder internal constructor(
    private val config: QuarkConfig,
    private val context: Context,
) {
    private var callbacks: QuarkCallbacks? = null
    private var loggerProvider: LoggerProvider? = null
    private val modules = mutableListOf<Feature2>()

    fun setCallbacks(callbacks: QuarkCallbacks) {
        this.callbacks = callbacks
    }

    fun setLoggerProvider(loggerProvider: LoggerProvider) {
        this.loggerProvider = loggerProvider
    }

    fun addModule(module: Feature2) {
        modules += module
    }

    fun build(): Outcome = success(QuarkState(config, context, loggerProvider, modules.toList()))

    companion object
}
