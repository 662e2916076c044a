package diagnostic

/**
 * What a sign-in web view reports about itself: shown, hidden, closed, and a page that failed to
 * load (with its address).
 */
interface AuthDiagnostic {
    fun sendShown()

    fun sendHidden()

    fun sendClosed()

    fun sendLoadError(errorUrl: String)
}
