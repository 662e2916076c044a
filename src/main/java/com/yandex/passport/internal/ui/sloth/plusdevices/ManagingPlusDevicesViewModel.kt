/*
 * Turns screen wishes into effects published on one state flow. A ShowManagingPlusDevices wish
 * looks up the account's location id and, on success, builds sloth params for the managing screen.
 * A TryAddPlusDevice wish first emits Loading and then calls the add-device use case. Depending on
 * the use case's Boolean result, it either reports an error code or, on the first request only,
 * falls through to the same loading path. Failures from both use cases become numeric codes via
 * toErrorCode.
 */
package com.yandex.passport.internal.ui.sloth.plusdevices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.properties.CommonWebProperties
import com.yandex.passport.data.exceptions.IncorrectServiceException
import com.yandex.passport.internal.account.passportUidToUid
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.properties.ManagingPlusDevicesPropertiesImpl
import com.yandex.passport.internal.sloth.toSlothTheme
import com.yandex.passport.internal.usecase.GetAccountIdUseCase
import com.yandex.passport.internal.usecase.TryAddPlusDeviceUseCase
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class ManagingPlusDevicesViewModel : ViewModel() {

    /**
     * Dependencies are read from the process-wide global component once, when the view model is
     * constructed, rather than passed in.
     */
    private val component: PassportProcessGlobalComponent = PassportProcessComponents.getPassportProcessGlobalComponent()

    private val tryAddPlusDeviceUseCase = component.tryAddPlusDeviceUseCase
    private val getLocationIdUseCase: GetAccountIdUseCase = component.getLocationIdUseCase

    /**
     * Starts at Idle. As a StateFlow it skips a value equal to the current one: a repeated
     * data-class effect with equal params is dropped, while each new ErrorEffect instance, a plain
     * class, never equals an earlier one even with the same code.
     */
    val state = MutableStateFlow<Effect>(Effect.Idle)

    /**
     * Work runs in viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun handleWish(wish: Wish) {
        viewModelScope.launch {
            when(wish) {
                is Wish.ShowManagingPlusDevices ->
                    loadAndShowSloth(wish.properties)
                is Wish.TryAddPlusDevice ->
                    tryAddPlusDevice(wish.isFirstRequest, wish.properties)
            }
        }
    }

    private suspend fun loadAndShowSloth(properties: ManagingPlusDevicesPropertiesImpl) {
        val uid = passportUidToUid(properties.uid)
        val result = getLocationIdUseCase.execute(uid)

        // Exactly one branch runs: this one on success, the onFailure below otherwise, and only a
        // failure reaches toErrorCode.
        if (result.isSuccess) {
            val locationId = result.getOrThrow()

            val slothRequest = SlothRequest.ManagingPlusDevices(
                passportUidToUid(properties.uid),
                locationId,
                toSlothTheme(properties.theme),
                properties.brand,
                properties.forceShow
            )

            val params = SlothParams(
                request = slothRequest,
                environment = passportUidToUid(properties.uid).environment,
                webProperties = CommonWebProperties()
            )

            state.emit(Effect.ShowManagingPlusDevicesSloth(params))
        }

        result.onFailure {
            state.emit(Effect.ErrorEffect(it.toErrorCode()))
        }
    }

    private fun tryAddPlusDevice(isFirstRequest: Boolean, properties: ManagingPlusDevicesPropertiesImpl) {
        viewModelScope.launch {
            // Loading is published before the use case runs, so the screen can show progress while
            // waiting for the result.
            state.emit(Effect.Loading)
            val uid = passportUidToUid(properties.uid)

            val result = tryAddPlusDeviceUseCase.execute(
                TryAddPlusDeviceUseCase.Params2(
                    uid = uid,
                    brand = properties.brand,
                    isForceShowManagingPlusDevices = properties.forceShow,
                    source = "managing_plus_devices"
                )
            )

            result.onSuccess {
                // A true result is reported as ErrorEffect with code -1. A false result loads the
                // sloth screen only when isFirstRequest is set, and otherwise ends with code 1112,
                // the same code toErrorCode gives unrecognized failures.
                if (it) {
                    state.emit(Effect.ErrorEffect(code = -1))
                } else {
                    if (isFirstRequest) loadAndShowSloth(properties) else state.emit(Effect.ErrorEffect(code = 1112))
                }
            }

            result.onFailure {
                state.emit(Effect.ErrorEffect(code = it.toErrorCode()))
            }
        }
    }

    /**
     * IncorrectServiceException maps to 1111, InvalidTokenException or AccountNotFoundException to
     * 401, and any other throwable to 1112.
     */
    private fun Throwable.toErrorCode() = when (this) {
        is IncorrectServiceException -> 1111
        is InvalidTokenException, is AccountNotFoundException -> 401
        else -> 1112
    }

    companion object {
        /**
         * Outputs the screen reads from state; only ShowManagingPlusDevicesSloth carries data
         * beyond an error code.
         */
        sealed class Effect {
            data class ShowManagingPlusDevicesSloth(val params: SlothParams) : Effect()
            class ErrorEffect(val code: Int) : Effect()
            object Loading: Effect()
            object Idle : Effect()
        }

        /**
         * Inputs accepted by handleWish; isFirstRequest decides whether a false add-device result
         * falls back to loading the screen.
         */
        sealed class Wish {
            data class ShowManagingPlusDevices(val properties: ManagingPlusDevicesPropertiesImpl) : Wish()
            data class TryAddPlusDevice(val isFirstRequest: Boolean, val properties: ManagingPlusDevicesPropertiesImpl) : Wish()
        }
    }
}
