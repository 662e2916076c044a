/*
 * Tracks QuarkJsFacade instances and merges what each one reports into shared, deduplicated views.
 * A facade added before any collector is set waits in a pending set and is moved to the attached
 * set once setCollector is called. Each added facade starts three coroutine jobs (features,
 * capability IDs, native capabilities), and each job writes that facade's latest value into a
 * per-facade StateFlow map. registerCapabilities launches two collectors that turn those maps into
 * unions and diff each union against a map of Disposables. Capability IDs get registered with the
 * capability manager, and native capabilities are announced to every facade as ActionAdded and
 * ActionRemoved. When a facade reports DESTROYED, it is detached and its jobs are cancelled, which
 * removes its map entries and causes the unions to shrink.
 */
package app.quark.alice

import app.directive.Action
import app.directive.Capability
import capability.CapabilityProvider
import com.yandex.quark.js.QuarkJsState
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.extension.updateMap
import executor.ActionExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import profile2.ProfileCapabilityRegistry
import quarkjs.JsEventObserver
import quarkjs.QuarkJsCollector
import quarkjs.QuarkJsFacade
import quarkjs.QuarkJsManager
import webchat.lifecycle.CapabilitySource
import webchat.lifecycle.WebChatCapabilityFactory

/**
 * An orchestra of all [QuarkJsFacade]s that maintains the removal of these
 * reactive [QuarkJsFacade]s from it.
 */
class QuarkJsCapabilityRouter(
    private val actionExecutor: ActionExecutor,
    private val capabilityManager: ProfileCapabilityRegistry,
    private val coroutineScope: CoroutineScope
) : CapabilityRegistry,
    QuarkJsManager,
    CapabilityProvider {

    /**
     * Stays null until setCollector runs, and while it is null attachQuarkJs only queues facades
     * in pendingQuarkJs.
     */
    private var quarkJsCollector: QuarkJsCollector? = null

    /**
     * Quark js flows that were added, but not reacted by the collector yet
     */
    private val pendingQuarkJs = linkedSetOf<QuarkJsFacade>()
    /**
     * Facades already handed to the collector; attachQuarkJs adds a facade to exactly one of the
     * two sets, and setCollector moves every pending facade here.
     */
    private val attachedQuarkJs = linkedSetOf<QuarkJsFacade>()

    /**
     * Holds the last value given to setSupportedFeatures so that facades added later receive it in
     * initializeQuarkJs.
     */
    private var supportedFeatures = emptySet<String>()

    /**
     * Latest feature list per facade; an entry is dropped when that facade's features job ends,
     * including by cancellation.
     */
    private val featuresByQuarkJs = MutableStateFlow(emptyMap<QuarkJsFacade, List<String>>())

    /**
     * Exposed by getAllFeatures; with A -> ["x","y"] and B -> ["y","z"] it emits ["x","y","z"], in
     * map iteration order.
     */
    private val allFeatures = FeaturesUnionFlow(featuresByQuarkJs)

    /**
     * Latest capability IDs per facade; only the registration collector started by
     * registerCapabilities reads this map.
     */
    private val capabilityIdsByQuarkJs = MutableStateFlow(emptyMap<QuarkJsFacade, Set<Capability>>())

    /**
     * Latest native capabilities per facade; the union of these sets drives the ActionAdded and
     * ActionRemoved broadcasts.
     */
    private val nativeCapabilitiesByQuarkJs = MutableStateFlow(emptyMap<QuarkJsFacade, Set<Capability>>())

    /**
     * Takes the router's monitor, the same lock held by addQuarkJs, setCollector and
     * detachQuarkJs, so the sets are not changed while they are iterated. Pending facades also
     * receive actions.
     */
    private fun dispatchAction(action: Action) = synchronized(this) {
        for (pendingQuarkJs in pendingQuarkJs) {
            pendingQuarkJs.onEvent(action)
        }
        for (attachedQuarkJs in attachedQuarkJs) {
            attachedQuarkJs.onEvent(action)
        }
    }

    /**
     * Duplicate guard used by addQuarkJs; it counts a facade as known whether or not it is
     * attached.
     */
    private fun containsQuarkJs(quarkJs: QuarkJsFacade) = quarkJs in attachedQuarkJs || quarkJs in pendingQuarkJs

    /**
     * onCompletion runs on normal end, failure or cancellation alike, so the facade's entry always
     * leaves the map and the native union is re-emitted without it.
     */
    private fun subscribeNativeCapabilities(
        quarkJs: QuarkJsFacade,
        capabilityProvider: CapabilitySource
    ) = coroutineScope.launch {
        capabilityProvider.capabilities()
            .onCompletion {
                nativeCapabilitiesByQuarkJs.updateMap {
                    remove(quarkJs)
                }
            }
            .collect(
                CapabilityIdsCollector(
                    quarkJs,
                    nativeCapabilitiesByQuarkJs
                )
            )
    }

    private fun subscribeFeatures(quarkJs: QuarkJsFacade) = coroutineScope.launch {
        quarkJs.features()
            .onCompletion {
                featuresByQuarkJs.updateMap {
                    remove(quarkJs)
                }
            }
            .collect(FeatureStore(quarkJs, featuresByQuarkJs))
    }

    private fun subscribeCapabilityIds(quarkJs: QuarkJsFacade) = coroutineScope.launch {
        quarkJs.capabilityIds()
            .onCompletion {
                capabilityIdsByQuarkJs.updateMap {
                    remove(quarkJs)
                }
            }
            .collect(CapabilityIdStore(quarkJs, capabilityIdsByQuarkJs))
    }

    /**
     * The subscriptions map belongs to this coroutine alone. Cancelling the job runs the finally
     * block, whose dispose calls send ActionRemoved for every capability that is still live.
     */
    private fun subscribeNativeCapabilitiesStateAccess() = coroutineScope.launch {
        val subscriptions = linkedMapOf<Capability, Disposable>()
        try {
            val capabilityIds = NativeCapabilityUnionFlow(
                nativeCapabilitiesByQuarkJs
            )
            capabilityIds.collect(
                NativeCapabilitySyncCollector(
                    subscriptions,
                    this@QuarkJsCapabilityRouter
                )
            )
        } finally {
            for (subscription in subscriptions.values) {
                subscription.dispose()
            }
            subscriptions.clear()
        }
    }

    /**
     * Only DESTROYED has an effect. Detaching first takes the facade out of both sets, so the
     * ActionRemoved broadcasts caused by cancelling its jobs do not reach it.
     */
    private fun onQuarkJsStateChanged(
        quarkJs: QuarkJsFacade,
        featuresSubscription: Job,
        capabilityIdsSubscription: Job,
        nativeCapabilitiesSubscription: Job,
        state: QuarkJsState
    ) {
        when (state) {
            QuarkJsState.DESTROYED -> {
                detachQuarkJs(quarkJs)

                featuresSubscription.cancel()
                capabilityIdsSubscription.cancel()
                nativeCapabilitiesSubscription.cancel()
            }
            QuarkJsState.NOT_CONNECTED -> Unit
            QuarkJsState.CONNECTING -> Unit
            QuarkJsState.CONNECTED -> Unit
        }
    }

    /**
     * Mirrors subscribeNativeCapabilitiesStateAccess for registrations; on cancellation every
     * registration still held is disposed.
     */
    private fun subscribeCapabilitiesRegistration(capabilityRegistrar: WebChatCapabilityFactory) = coroutineScope.launch {
        val registrations = linkedMapOf<Capability, Disposable>()

        try {
            val capabilityIds = RegistrationUnionFlow(
                capabilityIdsByQuarkJs
            )

            capabilityIds.collect(
                RegistrationSyncCollector(
                    registrations,
                    this@QuarkJsCapabilityRouter,
                    capabilityRegistrar
                )
            )
        } finally {
            for (registration in registrations.values) {
                registration.dispose()
            }
            registrations.clear()
        }
    }

    /**
     * The executor is passed in before the stored feature set is pushed to the facade.
     */
    private fun initializeQuarkJs(quarkJs: QuarkJsFacade) {
        quarkJs.initialize(actionExecutor)
        quarkJs.setSupportedFeatures(supportedFeatures)
    }

    private fun attachQuarkJs(quarkJs: QuarkJsFacade) {
        val collector = quarkJsCollector
        if (collector == null) {
            pendingQuarkJs.add(quarkJs)
            return
        }
        collector.attach(quarkJs)
        attachedQuarkJs.add(quarkJs)
    }

    private fun detachQuarkJs(quarkJs: QuarkJsFacade) = synchronized(this@QuarkJsCapabilityRouter) {
        pendingQuarkJs.remove(quarkJs)
        attachedQuarkJs.remove(quarkJs)
    }

    /**
     * Applies to pending and attached facades alike, and the stored value covers facades added
     * later.
     */
    @Synchronized
    override fun setSupportedFeatures(supportedFeatures: Set<String>) {
        this.supportedFeatures = supportedFeatures
        for (pendingQuarkJs in pendingQuarkJs) {
            pendingQuarkJs.setSupportedFeatures(supportedFeatures)
        }
        for (attachedQuarkJs in attachedQuarkJs) {
            attachedQuarkJs.setSupportedFeatures(supportedFeatures)
        }
    }

    /**
     * Each call starts its own pair of jobs with separate maps. The returned Disposable cancels
     * both jobs, and their finally blocks then release what they hold.
     */
    override fun registerCapabilities(capabilityRegistrar: WebChatCapabilityFactory): Disposable {
        val pendingCapabilityRegistrations = subscribeCapabilitiesRegistration(capabilityRegistrar)

        val pendingNativeCapabilityStateAccess = subscribeNativeCapabilitiesStateAccess()

        return Disposable {
            pendingCapabilityRegistrations.cancel()
            pendingNativeCapabilityStateAccess.cancel()
        }
    }

    /**
     * Facades attached to an earlier collector are not re-attached to a new one; only those still
     * pending are moved.
     */
    @Synchronized
    override fun setCollector(quarkJsCollector: QuarkJsCollector) {
        this.quarkJsCollector = quarkJsCollector

        for (pendingQuarkJs in pendingQuarkJs) {
            quarkJsCollector.attach(pendingQuarkJs)
            this.attachedQuarkJs.add(pendingQuarkJs)
        }
        this.pendingQuarkJs.clear()
    }

    /**
     * Order matters: attach, initialize, start the three subscriptions, and only then observe
     * state, so the observer can capture the jobs.
     */
    @Synchronized
    override fun addQuarkJs(
        quarkJs: QuarkJsFacade,
        nativeCapabilityProvider: CapabilitySource
    ) {
        // Adding the same facade again does nothing, which prevents duplicate jobs and duplicate
        // observers.
        if (containsQuarkJs(quarkJs)) return

        attachQuarkJs(quarkJs)
        initializeQuarkJs(quarkJs)

        val featuresSubscription = subscribeFeatures(quarkJs)
        val capabilityIdsSubscription = subscribeCapabilityIds(quarkJs)
        val nativeCapabilitiesSubscription = subscribeNativeCapabilities(
            quarkJs,
            nativeCapabilityProvider
        )

        // The lambda captures the three jobs so that a later DESTROYED can cancel exactly this
        // facade's subscriptions.
        quarkJs.subscribe(JsEventObserver { state ->
            onQuarkJsStateChanged(
                quarkJs,
                featuresSubscription,
                capabilityIdsSubscription,
                nativeCapabilitiesSubscription,
                state
            )
        })
    }

    override fun getAllFeatures(): Flow<List<String>> = allFeatures

    /**
     * Replaces the facade's entry with each new set instead of merging, so the map always holds
     * only the latest emission.
     */
    private class CapabilityIdsCollector(
        val quarkJs: QuarkJsFacade,
        val store: MutableStateFlow<Map<QuarkJsFacade, Set<Capability>>>
    ) : FlowCollector<Set<Capability>> {
        override suspend fun emit(value: Set<Capability>) {
            store.updateMap {
                put(quarkJs, value)
            }
        }
    }

    /**
     * Maps every snapshot of the per-facade map to a single union set.
     */
    private class NativeCapabilityUnionFlow(
        val source: Flow<Map<QuarkJsFacade, Set<Capability>>>
    ) : Flow<Set<Capability>> {
        override suspend fun collect(collector: FlowCollector<Set<Capability>>) {
            source.collect(NativeCapabilityUnionCollector(collector))
        }
    }

    private class NativeCapabilityUnionCollector(
        val downstream: FlowCollector<Set<Capability>>
    ) : FlowCollector<Map<QuarkJsFacade, Set<Capability>>> {
        /**
         * With A -> {p} and B -> {p,q} it emits {p,q}, so a capability reported by several facades
         * appears once.
         */
        override suspend fun emit(value: Map<QuarkJsFacade, Set<Capability>>) {
            downstream.emit(
                linkedSetOf<Capability>().apply {
                    for ((_, capabilities) in value) {
                        addAll(capabilities)
                    }
                }
            )
        }
    }

    /**
     * Same union as NativeCapabilityUnionFlow but fed from the capability ID map, for
     * registration.
     */
    private class RegistrationUnionFlow(
        val source: Flow<Map<QuarkJsFacade, Set<Capability>>>
    ) : Flow<Set<Capability>> {
        override suspend fun collect(collector: FlowCollector<Set<Capability>>) {
            source.collect(RegistrationUnionCollector(collector))
        }
    }

    private class RegistrationUnionCollector(
        val downstream: FlowCollector<Set<Capability>>
    ) : FlowCollector<Map<QuarkJsFacade, Set<Capability>>> {
        override suspend fun emit(value: Map<QuarkJsFacade, Set<Capability>>) {
            downstream.emit(
                linkedSetOf<Capability>().apply {
                    for ((_, capabilities) in value) {
                        addAll(capabilities)
                    }
                }
            )
        }
    }

    private class RegistrationSyncCollector(
        private val registrations: MutableMap<Capability, Disposable>,
        private val router: QuarkJsCapabilityRouter,
        private val capabilityRegistrar: WebChatCapabilityFactory
    ) : FlowCollector<Set<Capability>> {
        /**
         * Diffs against the held registrations. With {a,b} held and {b,c} emitted, a is disposed,
         * c is registered and b is left untouched.
         */
        override suspend fun emit(value: Set<Capability>) {
            val removed = registrations.keys - value
            for (capability in removed) {
                registrations.remove(capability)?.dispose()
            }

            val added = value - registrations.keys
            for (capability in added) {
                val registrationResult = router.capabilityManager.register(
                    capabilityRegistrar,
                    capability
                )

                // On Success the returned object itself is kept as the Disposable that undoes the
                // registration.
                registrations[capability] = when (registrationResult) {
                    is Outcome.Failure -> {
                        // A failed registration leaves nothing to release
                        Disposable.EMPTY_DISPOSABLE
                    }
                    is Outcome.Success -> {
                        val nativeCapability = registrationResult.obj
                        nativeCapability
                    }
                }
            }
        }
    }

    private class NativeCapabilitySyncCollector(
        private val subscriptions: MutableMap<Capability, Disposable>,
        private val router: QuarkJsCapabilityRouter
    ) : FlowCollector<Set<Capability>> {
        /**
         * Same diff as RegistrationSyncCollector, but it dispatches actions instead of registering
         * anything.
         */
        override suspend fun emit(value: Set<Capability>) {
            val removed: Set<Capability> = subscriptions.keys - value
            for (capability in removed) {
                subscriptions.remove(capability)?.dispose()
            }

            val added: Set<Capability> = value - subscriptions.keys
            for (capability in added) {
                // The ActionAdded broadcast goes out before the subscription is stored, and
                // disposing that subscription later sends the matching ActionRemoved.
                router.dispatchAction(Action.ActionAdded(capability))
                subscriptions[capability] = NativeCapabilitySubscription(router, capability)
            }
        }
    }

    private class NativeCapabilitySubscription(
        val router: QuarkJsCapabilityRouter,
        val capability: Capability
    ) : Disposable {
        /**
         * Dispatches ActionRemoved to every facade that is pending or attached at the moment of
         * disposal.
         */
        override fun dispose() {
            router.dispatchAction(Action.ActionRemoved(capability))
        }
    }

    private class FeaturesUnionFlow(
        val source: Flow<Map<QuarkJsFacade, List<String>>>
    ) : Flow<List<String>> {
        override suspend fun collect(collector: FlowCollector<List<String>>) {
            source.collect(FeaturesUnionCollector(collector))
        }
    }

    private class FeaturesUnionCollector(
        val downstream: FlowCollector<List<String>>
    ) : FlowCollector<Map<QuarkJsFacade, List<String>>> {
        /**
         * Deduplicates through a linked set and keeps first-seen order. The result is a List, so
         * [x,y] and [y,z] become [x,y,z].
         */
        override suspend fun emit(value: Map<QuarkJsFacade, List<String>>) {
            downstream.emit(
                linkedSetOf<String>().apply {
                    for ((_, features) in value) {
                        addAll(features)
                    }
                }.toList()
            )
        }
    }

    private class FeatureStore(
        private val quarkJs: QuarkJsFacade,
        private val store: MutableStateFlow<Map<QuarkJsFacade, List<String>>>
    ) : FlowCollector<List<String>> {
        /**
         * Overwrites this facade's feature entry with its latest list.
         */
        override suspend fun emit(value: List<String>) {
            store.updateMap {
                put(quarkJs, value)
            }
        }
    }

    private class CapabilityIdStore(
        private val quarkJs: QuarkJsFacade,
        private val store: MutableStateFlow<Map<QuarkJsFacade, Set<Capability>>>
    ) : FlowCollector<Set<Capability>> {
        /**
         * Overwrites this facade's capability ID entry with its latest set.
         */
        override suspend fun emit(value: Set<Capability>) {
            store.updateMap {
                put(quarkJs, value)
            }
        }
    }
}
