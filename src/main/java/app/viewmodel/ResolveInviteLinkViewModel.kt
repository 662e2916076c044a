/*
 * Resolves the arguments' invite token as soon as the ViewModel is created, exposing loading or
 * error as state and success as an event.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.yandex.messaging.ui.resolvelink.ResolveLinkState
import app.invite.ResolveInviteLinkTokenUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import result.Result2
import viewmodel.BaseViewModel

class ResolveInviteLinkViewModel @Inject constructor(
    private val arguments: ResolveInviteLinkArguments,
    private val resolveInviteLinkUseCase: ResolveInviteLinkTokenUseCase
) : BaseViewModel() {

    private val mutableState: MutableStateFlow<ResolveLinkState> =
        MutableStateFlow(ResolveLinkState.LoadingState.INSTANCE)

    val state: StateFlow<ResolveLinkState> = mutableState.asStateFlow()

    init {
        // Runs from init, so each ViewModel instance resolves its token once.
        loadInviteLink()
    }

    private fun loadInviteLink() {
        // Runs in viewModelScope, so the call is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            mutableState.value = ResolveLinkState.LoadingState.INSTANCE

            when (val result = resolveInviteLinkUseCase.execute(arguments.token)) {
                is Result2.Success -> {
                    // State stays loading on success; the dialog reacts to this event instead.
                    sendEvent(InviteLinkResolved(result.value.userId))
                }

                is Result2.Failure -> {
                    val error = result.error

                    mutableState.value = ResolveLinkState.ErrorState.INSTANCE
                }
            }
        }
    }
}
