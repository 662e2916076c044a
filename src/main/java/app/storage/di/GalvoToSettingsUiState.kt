/*
 * Models the settings screen state: Initial until both preferences are read, then Content holding
 * the camera and microphone flags.
 */
package app.storage.di

sealed class GalvoToSettingsUiState {

    companion object {
        /**
         * Always yields Content, and its shape matches the combine transform the view model uses.
         */
        fun valueOf(
            disableCameraByDefault: Boolean,
            disableMicByDefault: Boolean,
        ): GalvoToSettingsUiState = Content(
            disableCameraByDefault = disableCameraByDefault,
            disableMicByDefault = disableMicByDefault,
        )
    }

    data object Initial : GalvoToSettingsUiState()

    data class Content(
        val disableCameraByDefault: Boolean,
        val disableMicByDefault: Boolean,
    ) : GalvoToSettingsUiState()
}
