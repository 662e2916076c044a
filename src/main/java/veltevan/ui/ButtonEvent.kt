package veltevan.ui

/**
 * What the user did on the unauthorized screen and its info menu. Written from its callers (the
 * info menu's entries and the screen's view model, which turns each into navigation or the info
 * menu's visibility).
 */
sealed interface ButtonEvent {
    data object InfoButtonClick : ButtonEvent

    data object InfoModalDismiss : ButtonEvent

    data object JoinButtonClick : ButtonEvent

    data object StartAuthButtonClick : ButtonEvent

    data object SupportButtonClick : ButtonEvent

    data object HelpButtonClick : ButtonEvent

    data object AboutAppButtonClick : ButtonEvent
}
