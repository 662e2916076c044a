package app.match

import android.content.Context
import app.account3.AccountInfoStore
import app.alice.action.Action2
import app.capabilities.ComponentProvider
import app.capabilities.TaskRunner
import app.directive.Capability
import app.directive.CapabilityRegistry
import app.directive.Directive
import app.directive.RegistrableFeature
import app.errors.CapabilityException
import app.logging.level.DefaultLogger
import app.marker2.QuarkConfig
import auth4.AccountAuthenticator
import builder.LoggerProvider
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.failure
import com.yandex.quark.utils.success
import feature.Feature2
import feature.FeatureRegistry
import identity.OverlayFactory
import identity.OverlayKey
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Future
import quark.callbacks.OnDataCallback

/**
 * The assistant SDK's state that QuarkBuilder builds (written from QuarkManager, its caller): start
 * registers the feature modules and the listener module with the feature registry, which hands each
 * feature the logger and the capability registry, and completes with the capabilities the host
 * uses (the account authenticator; the overlay factory). stop unregisters them.
 */
internal class QuarkState(
    private val config: QuarkConfig,
    private val context: Context,
    loggerProvider: LoggerProvider?,
    private val modules: List<Feature2>,
) : TaskRunner {
    private val logger = DefaultLogger().apply {
        (loggerProvider as? LoggerProvider.Logging)?.let { setLogger(it.logger) }
    }
    private var listener: Feature2? = null
    private val capabilities = CopyOnWriteArraySet<Capability>()
    private val accountInfoStore = AccountInfoStore()

    private val capabilityRegistry = object : CapabilityRegistry {
        override fun register(capability: Capability): Outcome {
            capabilities.add(capability)
            return success(object : Disposable {
                override fun dispose() {
                    capabilities.remove(capability)
                }
            })
        }
    }

    private val featureRegistry = object : FeatureRegistry {
        override fun register(feature: Any): Outcome {
            (feature as? OnDataCallback)?.onData(logger)
            (feature as? RegistrableFeature)?.registerCapability(capabilityRegistry)
            return success(Unit)
        }
    }

    private val componentProvider = object : ComponentProvider {
        private val client = AccountAuthenticator(accountInfoStore)
        private val handler = NoOverlayFactory()

        override fun getClient() = client

        override fun getHandler(): OverlayFactory = handler
    }

    override fun setListener(listener: Feature2) {
        this.listener = listener
    }

    /**
     * A module whose registration fails makes the start fail with its error.
     */
    override fun start(): Future<Outcome> {
        for (module in allModules()) {
            val outcome = module.register(featureRegistry).get()
            if (outcome is Outcome.Failure) {
                val error = outcome.error as? Throwable
                return CompletableFuture.completedFuture(failure(CapabilityException(error?.message, error)))
            }
        }
        logger.info(TAG, "started with ${capabilities.size} capabilities for ${config.platformName}")
        return CompletableFuture.completedFuture(success(componentProvider))
    }

    override fun stop(): Future<Outcome> {
        for (module in allModules()) {
            module.unregister(featureRegistry).get()
        }
        capabilities.clear()
        accountInfoStore.clear()
        return CompletableFuture.completedFuture(success(Unit))
    }

    private fun allModules(): List<Feature2> = modules + listOfNotNull(listener)

    /**
     * No native overlays are built: each request answers with a failure.
     */
    private class NoOverlayFactory : OverlayFactory {
        private fun unsupported(what: Any?): Outcome = failure(CapabilityException("No overlay for $what"))

        override fun createOverlay(directive: Directive): Outcome = unsupported(directive)

        override fun createDialog(directive: Directive): Outcome = unsupported(directive)

        override fun createSheet(key: OverlayKey): Outcome = unsupported(key)

        override fun createBanner(key: OverlayKey): Outcome = unsupported(key)

        override fun execute(action: Action2): Outcome = unsupported(action)
    }

    private companion object {
        const val TAG = "QuarkState"
    }
}
