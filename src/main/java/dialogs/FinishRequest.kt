package dialogs

/** A screen's view model asks its screen to close, telling the user why in [message]. */
data class FinishRequest(val message: String)
