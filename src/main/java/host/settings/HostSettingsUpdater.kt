/*
 * Changes a boolean host setting through LocalSettingCallback and suspends until the host reports
 * the result. changeSetting first checks that the setting has an id, is supported and is
 * changeable, and throws a SettingException subtype if any check fails. It then passes a copy
 * marked enabled to awaitHostConfirmation. That method registers a SettingChangeListener through
 * setSettingValue and turns the listener's callback into either a normal return or a thrown
 * HostChangeSettingError.
 */
package host.settings

import app.settings.BaseSettingData
import app.settings.BooleanSettingData
import callback.LocalSettingCallback
import callback.SettingChangeListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class HostSettingsUpdater(
    private val localSettingCallback: LocalSettingCallback,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Each failure is an exception whose message embeds the setting data, so a caught
     * SettingException shows which setting it concerns.
     */
    sealed class SettingException(override val message: String) : Exception() {
        data class UnsupportedSettingType(private val settingData: BaseSettingData) :
            SettingException("UnsupportedSettingType(settingData=$settingData)")

        data class IllegalChangeDisabledSettingError(val settingData: BooleanSettingData) :
            SettingException("IllegalChangeDisabledSettingError(settingData=$settingData)")

        data class UnSupportedSettingError(private val settingData: BaseSettingData) :
            SettingException("UnSupportedSettingError(settingData=$settingData)")

        data class HostChangeSettingError(
            private val exception: Exception,
            val settingData: BooleanSettingData,
        ) : SettingException("HostChangeSettingError(exception=$exception, settingData=$settingData)")
    }

    private suspend fun changeSetting(
        settingData: BooleanSettingData,
    ): BooleanSettingData {
        val settingId = settingData.id
        // A null id is treated like an unsupported setting, so settingId is non-null from here on.
        if (settingId == null || localSettingCallback.isSettingSupported(settingId).not()) {
            throw SettingException.UnSupportedSettingError(settingData)
        }

        // The reported setting carries the value currently held by the host
        if (localSettingCallback.isSettingChangeable(settingId).not()) {
            throw SettingException.IllegalChangeDisabledSettingError(
                settingData.copy(value = localSettingCallback.getSettingValue(settingId))
            )
        }

        // Only isEnabled changes here; the requested value is kept and is what the host is asked
        // to apply.
        val updatedSetting = settingData.copy(
            isEnabled = true,
        )
        awaitHostConfirmation(settingId, updatedSetting)
        return updatedSetting
    }

    private suspend fun awaitHostConfirmation(
        settingId: String,
        settingData: BooleanSettingData
    ) {
        // The coroutine stays suspended until the listener fires or the caller is cancelled; the
        // Boolean it resumes with is discarded.
        suspendCancellableCoroutine<Boolean> { continuation ->
            localSettingCallback.setSettingValue(
                settingId = settingData.id ?: "",
                shouldBeEnabled = settingData.value,
                listener = object : SettingChangeListener {
                    override fun onSettingChanged(settingId: String, shouldBeEnabled: Boolean) {
                        // This guards against a second callback, since a continuation can be
                        // resumed only once.
                        if (continuation.isActive) {
                            if (settingData.value == shouldBeEnabled) {
                                continuation.resume(shouldBeEnabled)
                            } else {
                                // If true was requested and the host answers false, the error
                                // carries the setting with value false, which is the state the
                                // host actually holds.
                                continuation.resumeWithException(
                                    SettingException.HostChangeSettingError(
                                        IllegalStateException("value has not been changed on host side"),
                                        settingData.copy(value = shouldBeEnabled)
                                    )
                                )
                            }
                        }
                    }
                }
            )
        }
    }
}
