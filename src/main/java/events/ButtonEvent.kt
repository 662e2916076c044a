package events

/**
 * What happened to a profile list button (accounts.ButtonModel): a plain tap, or its switch set to
 * [Toggle.value]. Sent with the button's id to the profile screen's button listener.
 */
sealed interface ButtonEvent {
    data object Click : ButtonEvent

    data class Toggle(val value: Boolean) : ButtonEvent
}
