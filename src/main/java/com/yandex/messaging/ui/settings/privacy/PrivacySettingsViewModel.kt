/*
 * Drives the privacy settings screen by building the item list once and keeping each item's
 * selected option in step with the privacy bucket stream. Whenever `state`'s upstream starts, on
 * its first subscriber or after five seconds with none, a new bucket collection is launched in
 * `viewModelScope` and any earlier one is cancelled. Choosing a new option marks that item in
 * progress, closes the selection and enqueues the change. A later successful emission rewrites
 * every option and clears progress, while a failure emits a toast event and also clears progress.
 */
package com.yandex.messaging.ui.settings.privacy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.parsing.RemoteFlagExperiment
import app.privacy2.PrivacyBucketUseCase
import com.yandex.messaging.R
import com.yandex.messaging.calls.CallFeatureChecker
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.internal.actions.ChatActions
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.Result2

internal class PrivacySettingsViewModel @Inject constructor(
    private val actions: ChatActions,
    private val getPrivacyUseCase: PrivacyBucketUseCase,
    private val callsAvailabilityController: CallFeatureChecker,
    private val teleMessengerFeatureToggle: RemoteFlagExperiment
) : ViewModel() {

    // Option values offered by the privacy items
    private val defaultOptions = listOf(0, 1, 2)
    /**
     * Same values without 1; only the Calls and OnlineStatus items offer these.
     */
    private val limitedOptions = listOf(0, 2)

    /**
     * Items are built once here, so the feature toggle and the call checks are read only at
     * construction.
     */
    private val _state = MutableStateFlow(PrivacyScreenUiState(createInitialItems()))

    /**
     * Kept so that a restarted collection can cancel the previous one before launching its own.
     */
    private var bucketsJob: Job? = null

    /**
     * Subscribers first see an empty item list until `_state`'s current value passes through.
     */
    val state = _state
        .onStart { collectPrivacyBuckets() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5.seconds), PrivacyScreenUiState())

    /**
     * A rendezvous channel read as a flow: each event reaches one collector, and `send` suspends
     * until the event is taken.
     */
    private val _events = Channel<PrivacyEvent>()
    val events = _events.receiveAsFlow()

    private fun createInitialItems(): List<PrivacyItem> {
        return if (teleMessengerFeatureToggle.isEnabled()) {
            createSearchFirstItems()
        } else {
            createDefaultItems()
        }
    }

    private fun createDefaultItems(): List<PrivacyItem> {
        return buildList {
            add(PrivacyItem(PrivacyType.Write, defaultOptions))
            add(PrivacyItem(PrivacyType.Invites, defaultOptions))
            // With both checks false, the list is Write, Invites, OnlineStatus, Search.
            if (callsAvailabilityController.isCallFullyEnabled() || callsAvailabilityController.isPluginCallEnabled()) {
                add(PrivacyItem(PrivacyType.Calls, limitedOptions))
            }
            add(PrivacyItem(PrivacyType.OnlineStatus, limitedOptions))
            add(PrivacyItem(PrivacyType.Search, defaultOptions))
        }
    }

    /**
     * Fixed four items with Search first; no call check is made and there is no OnlineStatus item.
     */
    private fun createSearchFirstItems(): List<PrivacyItem> {
        return buildList {
            add(PrivacyItem(PrivacyType.Search, defaultOptions))
            add(PrivacyItem(PrivacyType.Write, defaultOptions))
            add(PrivacyItem(PrivacyType.Calls, limitedOptions))
            add(PrivacyItem(PrivacyType.Invites, defaultOptions))
        }
    }

    /**
     * Runs on `Result2.Failure` from the bucket stream and clears progress on every item, not only
     * the pending one.
     */
    private fun sendChangeFailedMessage() {
        viewModelScope.launch {
            _events.send(PrivacyEvent.ShowToastEvent(R.string.profile_privacy_change_failed))
        }
        _state.update { uiState ->
            uiState.copy(
                privacyItems = uiState.privacyItems.map { item -> item.copy(showProgress = false) }
            )
        }
    }

    private fun collectPrivacyBuckets() {
        bucketsJob?.cancel()
        bucketsJob = getPrivacyUseCase.observePrivacyBucket(Unit)
            .onEach { result ->
                when (result) {
                    is Result2.Success -> updateBuckets(result.value)
                    is Result2.Failure -> sendChangeFailedMessage()
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Only the item with the given type gets the progress flag, and it keeps it until
     * `updateBuckets` or `sendChangeFailedMessage` resets it.
     */
    private fun setItemChecked(type: PrivacyType) {
        _state.update { uiState ->
            uiState.copy(
                privacyItems = uiState.privacyItems.map { item ->
                    if (item.type == type) {
                        item.copy(showProgress = true)
                    } else {
                        item
                    }
                }
            )
        }
    }

    private fun updateBuckets(bucket: PrivacyBucket) {
        _state.update { uiState ->
            uiState.copy(
                privacyItems = uiState.privacyItems.map { item ->
                    item.copy(selectedOption = bucket.getPrivacyValue(item.type), showProgress = false)
                }
            )
        }
    }

    fun clearSelection() {
        // `copy` re-runs the constructor, so `selectedItem` is recomputed from the new type.
        _state.update { it.copy(selectedItemType = null) }
    }

    fun selectPrivacyType(privacyType: PrivacyType) {
        _state.update { it.copy(selectedItemType = privacyType)}
    }

    /**
     * Example: `selectedOption` 1 and `optionIndex` 2 marks progress, closes the selection and
     * enqueues the change; `optionIndex` 1 only closes the selection.
     */
    fun onItemSelected(privacyItem: PrivacyItem, optionIndex: Int) {
        if (privacyItem.selectedOption != optionIndex) {
            setItemChecked(privacyItem.type)
            clearSelection()
            // The result is not awaited here; progress clears only when the bucket stream next
            // emits or fails.
            actions.enqueuePrivacyChange(privacyItem.toPrivacyData(optionIndex))
        } else {
            clearSelection()
        }
    }
}
