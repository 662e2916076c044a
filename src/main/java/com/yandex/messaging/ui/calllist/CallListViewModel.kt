/*
 * Keeps the call list's UI state in a StateFlow and turns user actions into one-shot navigation
 * events. The init block follows the multiple-organizations flow for the whole life of
 * viewModelScope. It shows the organization picker only when there are several organizations and
 * the picker experiment is on. onAction handles each CallListUiAction: Load writes an empty list
 * into the state, and every other action goes through send. send reports a metric and then queues
 * a ChatScopeBridge event, which the screen reads from events.
 */
package com.yandex.messaging.ui.calllist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.flows.DisplayNameFlowUseCase
import app.config.parsing.OrganizationPickerExperiment
import app.config.parsing.ParentFlagExperiment
import app.organizations.HasMultipleOrganizationsUseCase
import calls.veltevan.VeltevanFlowUseCase
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import com.yandex.messaging.veltevan.domain.entities.CreateMeetingParams
import kl.ExperimentConfig
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State and actions of the call list. Written from its callers (CallListFragment, CallListScreen,
 * LimitedCallScreen, CallListFactory): the constructor is the one CallListFactory calls.
 */
class CallListViewModel(
    private val organizationPickerExperiment: OrganizationPickerExperiment,
    private val hasMultipleOrganizationsUseCase: HasMultipleOrganizationsUseCase,
    private val displayNameFlowUseCase: DisplayNameFlowUseCase,
    private val veltevanCreationUseCase: VeltevanFlowUseCase,
    private val getName: GetPersonalInfoUseCase,
    private val metricaReporter: AppMetricaReporter,
    private val experimentConfig: ExperimentConfig,
    private val stateHolder: ParentFlagExperiment,
) : ViewModel() {

    private val _uiState = MutableStateFlow(CallListUiState())
    internal val uiState: StateFlow<CallListUiState> = _uiState.asStateFlow()

    /**
     * A buffered channel keeps events sent while no collector is active, and receiveAsFlow hands
     * each event to one collector once. Because send uses trySend, which does not suspend, an
     * event sent while the buffer is full is not queued.
     */
    private val _events = Channel<ChatScopeBridge>(Channel.BUFFERED)
    internal val events: Flow<ChatScopeBridge> = _events.receiveAsFlow()

    private var visibleIds: List<String> = emptyList()

    init {
        viewModelScope.launch {
            hasMultipleOrganizationsUseCase.observe(Unit).collect { hasMany ->
                _uiState.update {
                    // isEnabled is read again on every emission, so the experiment flag is checked
                    // anew each time the organization count changes.
                    it.copy(organizationsVisibility = hasMany && organizationPickerExperiment.isEnabled())
                }
            }
        }
    }

    /** The limited mode shows LimitedCallScreen instead of the list. */
    fun isLimitedTelemessengerEnabled(): Boolean = stateHolder.isEnabled()

    /** Keys of the list items now on screen. */
    fun setSelectedIds(ids: List<String>) {
        visibleIds = ids
    }

    internal fun onAction(action: CallListUiAction) {
        when (action) {
            // No call-history source reaches this view model: the list loads empty.
            CallListUiAction.Load -> _uiState.update {
                it.copy(calls = CallListState.CallListItems(emptyList()))
            }
            CallListUiAction.OpenDialpad -> send(ChatScopeBridge.OpenContacts)
            CallListUiAction.JoinClick,
            CallListUiAction.TypenameObjectPayload -> send(ChatScopeBridge.OpenJoinLink)
            CallListUiAction.NewMeetingClick,
            CallListUiAction.NewCall -> send(ChatScopeBridge.StartMeeting(CreateMeetingParams.NoChat))
            CallListUiAction.ScheduleClick,
            CallListUiAction.ScheduleCall -> send(ChatScopeBridge.OpenChannelCreation)
            is CallListUiAction.CallItemClick -> send(ChatScopeBridge.OpenCallInfo(action.item.data))
        }
    }

    private fun send(event: ChatScopeBridge) {
        // The metric name comes from the event's class simple name, so OpenContacts gives
        // call_list_OpenContacts. For StartMeeting and OpenCallInfo the payload does not enter the
        // name.
        metricaReporter.reportEvent("call_list_" + event.javaClass.simpleName)
        _events.trySend(event)
    }
}
