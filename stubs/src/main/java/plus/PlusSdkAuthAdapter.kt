// Stand-in for the subscription SDK's sign-in adapter (outside code that can't be had here): the SDK
// is not rebuilt, so the adapter only keeps the signed-in user it is told about.
package plus

object PlusSdkAuthAdapter : PassportAuthAdapter {

    /** The passport uid the app last reported; null when nobody is signed in. */
    @Volatile
    var loggedUserId: Long? = null
        private set

    override fun setLoggedUserId(passportUid: Long?) {
        loggedUserId = passportUid
    }
}
