package app.sdk

import app.account3.FlowProvider
import app.directive.CapabilityRegistry as DirectiveCapabilityRegistry
import app.logging.level.Logger2
import app.marker2.HostConfig
import app.permission.PermissionChecker
import app.permission.PermissionRequester
import app.permission.PermissionStore
import app.profile.Profile
import app.quark.alice.CapabilityRegistry
import app.quark.alice.QuarkJsCapabilityRouter
import app.quark.js.QuarkJsCollector
import holder.ObservableValue
import holder.asProvider
import init.ActionExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import profile2.ProfileCapabilityRegistry
import profile2.ProfileHolder
import profile2.SignalSource

/**
 * SDK component that holds the host-supplied providers and the state
 * built from them.
 *
 * - [dispatcher] is built on an `ObservableValue<ActionExecutor?>`
 *   that [setExecutor] updates.
 * - [registryStore] is the [ProfileCapabilityRegistry] that
 *   [addRegistry] appends to.
 * - [hostConfigState] is backed by a `MutableStateFlow<HostConfig>`
 *   seeded with a default [HostConfig]; [setHostConfig] replaces its value.
 * - [sessionState] is the [QuarkJsCapabilityRouter] built from
 *   [dispatcher], [registryStore] and the given [CoroutineScope].
 */
public class SdkComponent(
    coroutineScope: CoroutineScope,
    logger: Logger2,
    public override val authorizationProvider: FlowProvider,
    public override val initializationStateProvider: SignalSource,
) : OutMessageCompanion {

    /**
     * Starts empty, so dispatcher is built before any executor is set; setExecutor later fills
     * this holder and the executor reads it through the provider.
     */
    private val executorStore: ObservableValue<ActionExecutor?> = ObservableValue()
    /**
     * Created once from the provider rather than from a concrete executor, so replacing the
     * executor never requires rebuilding dispatcher or the router that holds it.
     */
    public override val dispatcher: ActionExecutor = ActionExecutor.create(executorStore.asProvider())
    public override val registryStore: ProfileCapabilityRegistry = ProfileCapabilityRegistry()
    /**
     * Seeded with a default HostConfig so hostConfigState always has a value, even before
     * setHostConfig is called.
     */
    private val hostConfigFlow: MutableStateFlow<HostConfig> = MutableStateFlow(value = HostConfig())
    /**
     * Exposed read-only; only setHostConfig writes through the private mutable flow.
     */
    public override val hostConfigState: StateFlow<HostConfig> = hostConfigFlow
    public override val permissionStore: PermissionStore = PermissionStore(logger = logger)
    /**
     * The holder is exposed as profile; setProfile changes what it holds, not the profile
     * reference itself.
     */
    private val profileStore: ProfileHolder = ProfileHolder()
    public override val profile: Profile = profileStore
    /**
     * Must be declared after dispatcher and registryStore, since property initializers run in
     * order and earlier ones would still be null here.
     */
    private val sessionManager: QuarkJsCapabilityRouter = QuarkJsCapabilityRouter(
        executor = dispatcher,
        registry = registryStore,
        coroutineScope = coroutineScope,
    )
    /**
     * Same object as sessionManager, exposed only through the CapabilityRegistry type.
     */
    public override val sessionState: CapabilityRegistry = sessionManager

    /**
     * Replace the host config.
     */
    public fun setHostConfig(hostConfig: HostConfig) {
        // A StateFlow skips emission when the new value equals the current one.
        hostConfigFlow.value = hostConfig
    }

    /**
     * Push the host-declared supported features into the capability
     * router. Forwarded to [QuarkJsCapabilityRouter.setSupportedFeatures].
     */
    public fun setSupportedFeatures(supportedFeatures: Set<Feature>) {
        sessionManager.setSupportedFeatures(features = supportedFeatures)
    }

    /**
     * Append one host-supplied registry. Forwarded to
     * [ProfileCapabilityRegistry.attachRegistry].
     */
    public fun addRegistry(registry: DirectiveCapabilityRegistry) {
        // Each call adds another registry; there is no removal here, so calling twice with one
        // registry may attach it twice.
        registryStore.attachRegistry(registry = registry)
    }

    /**
     * Replace the wired executor.
     */
    public fun setExecutor(executor: ActionExecutor) {
        executorStore.value = executor
    }

    /**
     * Hand off the host-provided [PermissionChecker] to the
     * [PermissionStore].
     */
    public fun setPermissionChecker(permissionChecker: PermissionChecker) {
        permissionStore.setPermissionChecker(checker = permissionChecker)
    }

    /**
     * Hand off the host-provided [PermissionRequester] to the
     * [PermissionStore].
     */
    public fun setPermissionRequester(permissionRequester: PermissionRequester) {
        permissionStore.setPermissionRequester(requester = permissionRequester)
    }

    /**
     * Replaces the profile behind profileStore; consumers keep the same profile reference and see
     * the new content.
     */
    public fun setProfile(profile: Profile) {
        profileStore.setProfile(profile = profile)
    }

    /**
     * Wire the host-provided [QuarkJsCollector] into the
     * [QuarkJsCapabilityRouter].
     */
    public fun setQuarkJsCollector(quarkJsCollector: QuarkJsCollector) {
        sessionManager.setCollector(collector = quarkJsCollector)
    }
}
