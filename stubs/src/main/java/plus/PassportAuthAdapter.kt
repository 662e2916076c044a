package plus

/** Tells the subscription library which signed-in user it serves; null when nobody is signed in. */
fun interface PassportAuthAdapter {
    fun setLoggedUserId(passportUid: Long?)
}
