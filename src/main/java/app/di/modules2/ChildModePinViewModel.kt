/*
 * Drives the child-mode PIN screen, holding ChildModePinState and reading the stored pin and
 * change-pin flag from the shared flow ViewModel. On creation it picks a screen mode from the flow
 * params, or skips entry when no pin is stored, then starts listening to passport auth state.
 * Typed digits go through onPinEntered, which checks a complete pin against the stored one in
 * entry modes, while in setup mode Continue saves the pin. Outside setup, Continue starts a
 * passport login, and a login into the current session's account clears child mode and ends the
 * flow.
 */
package app.di.modules2

import androidx.lifecycle.viewModelScope
import auth.SessionManager
import childmode.ChildModeRepository
import child.navigation.ChildRootGraph
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.child.api.presentation.ChildFlowParams
import com.lanvivan.child.impl.presentation.ChildModeViewModel
import com.lanvivan.core.account.passport.PassportAuthManager
import com.yandex.passport.api.LoginResult2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.navigation6.popWithResults
import state2.StateHolder

@HiltViewModel(assistedFactory = ChildModePinViewModel.Factory::class)
internal class ChildModePinViewModel @AssistedInject constructor(
  private val childModeRepository: ChildModeRepository,
  private val sessionManager: SessionManager,

  @Assisted private val params: ChildFlowParams?,
  @Assisted private val passportUiWrapper: PassportAuthManager,
  @Assisted private val flowViewModel: ChildModeViewModel,
  @Assisted private val onFinishFlow: () -> Unit,
) : StateHolder<ChildModePinState>(ChildModePinState()) {

  @AssistedFactory
  interface Factory {
    fun create(
      params: ChildFlowParams?,
      passportUiWrapper: PassportAuthManager,
      flowViewModel: ChildModeViewModel,
      onFinishFlow: () -> Unit,
    ): ChildModePinViewModel
  }

  init {
    // SETTINGS during a change-pin flow, a null param and any unlisted value all fall to setup
    // mode, so the user types a new pin.
    val screenMode = when {
      params == ChildFlowParams.SETUP -> ChildModeTitles.SetupPinTitles
      params == ChildFlowParams.LOGOUT -> ChildModeTitles.EnterPinExitTitles
      params == ChildFlowParams.SETTINGS &&
        !flowViewModel.value.isChangePinFlow -> ChildModeTitles.EnterPinSettingTitles
      else -> ChildModeTitles.SetupPinTitles
    }
    val currentPin = flowViewModel.value.currentPin

    // With no stored pin to check against, entry modes are skipped: settings navigates on at once
    // and exit turns child mode off and finishes, while the state keeps its default setup mode.
    if (screenMode != ChildModeTitles.SetupPinTitles && currentPin.isNullOrEmpty()) {
      when (screenMode) {
        ChildModeTitles.EnterPinSettingTitles
        -> with(ChildRootGraph.ChildModeNavigationGraph) { navigateToSettings() }
        ChildModeTitles.EnterPinExitTitles -> disableChildModeAndFinish()
        ChildModeTitles.SetupPinTitles -> {}
      }
    } else {
      update { it.copy(screenMode = screenMode) }
    }

    observeAccountSwitch()
  }

  /**
   * Shows the error for 500 ms, then clears the pin and the error together; the coroutine is
   * cancelled if the ViewModel is cleared before then.
   */
  private fun resetPinAfterError() {
    viewModelScope.launch {
      update { it.copy(isPinError = true) }
      delay(500)
      update { it.copy(pin = "", isPinError = false) }
    }
  }

  private fun disableChildModeAndFinish() {
    // Toggles only when child mode is active, so this call can never switch child mode on.
    if (childModeRepository.isChildModeActive()) childModeRepository.toggleChildMode()
    onFinishFlow.invoke()
  }

  private fun startPassportLogin() {
    passportUiWrapper.login(childish = false)
  }

  private fun observeAccountSwitch() {
    passportUiWrapper.observeAuthState()
      .onEach { authState ->
        if (authState is LoginResult2.LoggedIn) {
          // Only a login into the account of the current session is handled
          if (authState.uid.value == sessionManager.currentUid().value) {

            val currentUid = sessionManager.currentUid().value
            val authorizedUid = authState.uid.value

            if (authorizedUid == currentUid) {
              childModeRepository.clear()
              if (childModeRepository.isChildModeActive()) childModeRepository.toggleChildMode()
              onFinishFlow.invoke()
            } else {
              AppAnalytics.instance.trackEventWithMap(
                "childMode/pin/loginToAnotherAccount",
                mapOf("currentUid" to currentUid, "authorizedUid" to authorizedUid),
              )
            }
          }
        }
      }.launchIn(viewModelScope)
  }

  fun onPinEntered(pin: String) {
    // Input longer than pinDigitCount is ignored; with 4 digits, "12" is stored and the method
    // returns, while "1234" is checked. In setup mode a complete pin matches no branch and waits
    // for Continue.
    if (pin.length <= value.pinDigitCount) {
      update { it.copy(pin = pin, isPinError = false) }

      if (!value.isPinComplete) return

      val isTruePinEntered = flowViewModel.value.currentPin == pin
      when {
        (!isTruePinEntered && value.screenMode != ChildModeTitles.SetupPinTitles) -> resetPinAfterError()
        (isTruePinEntered && value.screenMode == ChildModeTitles.EnterPinSettingTitles)
        -> with(ChildRootGraph.ChildModeNavigationGraph) { navigateToSettings() }
        (isTruePinEntered && value.screenMode == ChildModeTitles.EnterPinExitTitles) -> disableChildModeAndFinish()
      }
    }
  }

  fun onPinSaved() {
    // An incomplete pin is saved as empty; a change-pin flow then returns to the previous screen,
    // otherwise setup goes on to the age screen.
    flowViewModel.updatePin(if (value.isPinComplete) value.pin else "")
    if (flowViewModel.value.isChangePinFlow) {
      popWithResults()
    } else {
      with(ChildRootGraph.ChildModeNavigationGraph) { navigateToAgeFromPin() }
    }
  }

  fun onContinueClicked() {
    when (value.screenMode) {
      ChildModeTitles.SetupPinTitles -> onPinSaved()
      else -> startPassportLogin()
    }
  }
}
