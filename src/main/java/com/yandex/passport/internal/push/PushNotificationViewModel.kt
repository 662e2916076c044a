/*
 * A ViewModel that shows a push notification from a Bundle and reports the outcome as a Result on
 * a shared flow. The Factory takes NotificationHelper from the process-wide component and builds a
 * PermissionChecker from the Application found in the creation extras.
 */
package com.yandex.passport.internal.push

import android.Manifest
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.yandex.passport.common.permission.PermissionChecker
import com.yandex.passport.internal.di.PassportProcessComponents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class PushNotificationViewModel(
    private val notificationHelper: NotificationHelper,
    private val permissionChecker: PermissionChecker,
) : ViewModel() {
    /**
     * With the default replay of 0, a result emitted while nothing collects is lost, so the UI
     * must collect before calling handlePush.
     */
    private val _state = MutableSharedFlow<Result<Unit>>()
    val state: Flow<Result<Unit>> = _state.asSharedFlow()

    /**
     * Each call starts its own coroutine in viewModelScope, and it is cancelled when the ViewModel
     * is cleared.
     */
    fun handlePush(bundle: Bundle) {
        viewModelScope.launch {
            val result = kotlin.runCatching {
                // From Android 13 the runtime POST_NOTIFICATIONS permission is required. Without
                // it the attempt fails before calling the helper.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && !permissionChecker.isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)) {
                    throw RuntimeException("Permission POST_NOTIFICATIONS is not granted.")
                }

                notificationHelper.showNotification(bundle)
            }

            // A failure, including the missing-permission exception, is emitted as Result.failure
            // rather than thrown.
            _state.emit(result)
        }
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // Throws IllegalStateException when the extras lack the Application, for example if
            // the ViewModel is created without the default extras.
            val application: Application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
            val component = PassportProcessComponents.getPassportProcessGlobalComponent()

            return PushNotificationViewModel(
                notificationHelper = component.notificationHelper,
                permissionChecker = PermissionChecker(application),
            ) as T
        }
    }
}
