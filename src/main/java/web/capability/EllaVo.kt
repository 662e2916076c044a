/*
 * Turns the capability sets published by a CapabilitySource into a stream of EllaVoState for one
 * capability id. ellaVoStateFlow picks the matching capability and, for each distinct match,
 * either emits Absent or opens callbackCapabilityFlow. That flow registers a listener built by
 * listenerFor, which decodes every state change with CapabilityDecoder into Loaded or Failed.
 * flatMapLatest cancels the previous callback flow when the match changes, so its awaitClose
 * disposes the old registration.
 */
package web.capability

import app.directive.Capability
import app.directive.CapabilityId
import app.directive.DirectiveContent
import capability.CapabilityDecoder
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.yandex.quark.capability.CapabilityListener
import com.yandex.quark.platform.utils.json.TypeResolver
import com.yandex.quark.utils.Outcome
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import ru.yandex.alice.protos.endpoint.platform.utils.TCapability

private fun callbackCapabilityFlow(
    capability: Capability,
    type: TCapability.ECapabilityType,
    adapter: ProtoAdapter<*>,
    resolver: TypeResolver,
): Flow<EllaVoState> =
    callbackFlow {
        // trySend does not suspend, so the listener can push results from whatever thread calls
        // it.
        val listener = listenerFor(
            capability = capability,
            adapter = adapter,
            resolver = resolver,
            type = type,
            onSuccess = { trySend(EllaVoState.Loaded(it)) },
            onFailure = { trySend(EllaVoState.Failed(it)) },
        )
        // The listener stays registered until the collector goes away.
        when (val registerOutcome = capability.register(listener)) {
            is Outcome.Success -> registerOutcome.value?.let { disposable -> awaitClose { disposable.dispose() } }
            is Outcome.Failure -> registerOutcome.error?.let { error ->
                trySend(
                    EllaVoState.Failed(
                        "Failed to register listener for capability '${capability.id.value}': ${error.message}"
                    )
                )
            }
        }
    }

private fun listenerFor(
    capability: Capability,
    adapter: ProtoAdapter<*>,
    resolver: TypeResolver,
    type: TCapability.ECapabilityType,
    onSuccess: (Message<*, *>) -> Unit,
    onFailure: (String) -> Unit,
): CapabilityListener =
    object : CapabilityListener {
        // Events are ignored, so only state changes produce output.
        override fun onEvent(event: DirectiveContent) = Unit

        override fun onStateChanged(newState: DirectiveContent) {
            // A null decoded value or a null error emits nothing; a failure message names the
            // capability id.
            when (val result = CapabilityDecoder.decode(newState, adapter, resolver, type)) {
                is Outcome.Success -> result.value?.let { message -> onSuccess(message) }
                is Outcome.Failure -> result.error?.let { error ->
                    onFailure("Failed to decode capability '${capability.id.value}': ${error.message}")
                }
            }
        }
    }

/**
 * distinctUntilChanged stops a new set that still contains an equal capability from
 * re-registering. For example, with id A, the sets [A], [A,B], [B] give A, then a dropped
 * duplicate A, then null, and so emit Loaded/Failed states for A followed by Absent.
 */
fun CapabilitySource.ellaVoStateFlow(
    capabilityId: CapabilityId,
    type: TCapability.ECapabilityType,
    adapter: ProtoAdapter<*>,
    jsonConverter: TypeResolver,
): Flow<EllaVoState> =
    capabilities
        .map { capabilitiesSet ->
            capabilitiesSet.find { it.id == capabilityId }
        }
        .distinctUntilChanged()
        .flatMapLatest { capability ->
            if (capability == null) {
                flowOf(EllaVoState.Absent)
            } else {
                callbackCapabilityFlow(capability, type, adapter, jsonConverter)
            }
        }
