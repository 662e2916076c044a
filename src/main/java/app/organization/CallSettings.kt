/*
 * Exposes four call-related boolean settings as flows and lets callers change them, split across
 * two injected SharedPreferences stores: the group-call mic and camera flags live in the view
 * preferences, while the two video flags live in the other store. Each setter writes under the
 * same store and key that the matching flow reads.
 */
package app.organization

import android.content.SharedPreferences
import androidx.core.content.edit
import app.utils.observeBoolean
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow

class CallSettings @Inject constructor(
    @Named("veltevan_preferences") private val veltevanPreferences: SharedPreferences,
    @Named("sdk_view_preferences") private val viewPreferences: SharedPreferences
) {
    val disableMicForGroupCall: Flow<Boolean> =
        viewPreferences.observeBoolean("disable_mic_for_group_call", false)

    val disableCameraForGroupCall: Flow<Boolean> =
        viewPreferences.observeBoolean("disable_camera_for_group_call", false)

    val shutdownAllVideo: Flow<Boolean> =
        veltevanPreferences.observeBoolean("shutdownAllVideo", false)

    /**
     * Defaults to true, unlike the other three flags, so this flow starts out true until a false
     * value is stored under showMyVideo.
     */
    val showMyVideo: Flow<Boolean> =
        veltevanPreferences.observeBoolean("showMyVideo", true)

    fun setDisableMicForGroupCall(disabled: Boolean) {
        viewPreferences.edit {
            putBoolean("disable_mic_for_group_call", disabled)
        }
    }

    fun setDisableCameraForGroupCall(disabled: Boolean) {
        viewPreferences.edit {
            putBoolean("disable_camera_for_group_call", disabled)
        }
    }

    /**
     * The androidx edit extension applies the change asynchronously by default, since commit is
     * not requested.
     */
    fun setShutdownAllVideo(shutdown: Boolean) {
        veltevanPreferences.edit { putBoolean("shutdownAllVideo", shutdown) }
    }

    fun setShowMyVideo(show: Boolean) {
        veltevanPreferences.edit { putBoolean("showMyVideo", show) }
    }
}
