package app.auth.session

/** Opens the launch screen, where a user whose session has ended signs in again. */
interface LaunchScreenNavigator {
    fun navigate()
}
