/*
 * Connects a books session to the capability registry: applyBooksState forwards each state to the
 * one QuarkBooksCapability instance, registerCapability registers that capability and keeps the
 * returned handle, and disposeRegistration releases it. The capability is built with a
 * DefaultLogger whose backing logger is set later through onData. Both register and dispose hold
 * the instance lock while touching the handle.
 */
package app.books.feature

import books.BooksSession
import books.BooksState
import app.directive.CapabilityRegistry
import app.directive.RegistrableFeature
import app.logging.level.DefaultLogger
import app.logging.level.Logger2
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Outcome
import quark.callbacks.OnDataCallback

/**
 * Feature implementation of [BooksSession].
 */
internal class QuarkBooksFeature : BooksSession, RegistrableFeature, OnDataCallback {
    private companion object {
        const val LOG_TAG = "YaBooksFeature"
    }

    /**
     * Null until a registration succeeds and again after disposeRegistration.
     */
    private var registration: Disposable? = null

    private val logger = DefaultLogger()

    private val capability = QuarkBooksCapability(logger)

    @Synchronized
    fun disposeRegistration() {
        // The ?. call skips disposal when nothing is registered, and clearing the field stops a
        // second call from disposing the same handle again.
        registration?.dispose()
        registration = null
    }

    override fun onData(logger: Logger2) {
        this.logger.setLogger(logger)
    }

    override fun applyBooksState(state: BooksState) {
        capability.updateBooksState(state)
    }

    @Synchronized
    override fun registerCapability(registry: CapabilityRegistry) {
        // A Success with null obj or a Failure with null error falls through its let and leaves
        // the handle unchanged.
        when (val capabilityRegistration = registry.register(capability)) {
            is Outcome.Success -> capabilityRegistration.obj?.let {
                logger.warn(
                    LOG_TAG,
                    "Success register capability",
                )
                registration = it as Disposable
            }

            is Outcome.Failure -> capabilityRegistration.error?.let {
                logger.fatal(
                    LOG_TAG,
                    "Failed to register capability (${(it as Throwable).message})",
                )
            }
        }
    }
}
