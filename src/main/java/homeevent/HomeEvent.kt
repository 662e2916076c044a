package homeevent

/** What the subscription SDK's home container asks of the screen that shows it. */
sealed class HomeEvent {
    object Close : HomeEvent()
    object OpenHome : HomeEvent()
    object OpenHomeWithDisabledSwipes : HomeEvent()
    class OpenPanel : HomeEvent()
}
