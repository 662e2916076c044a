package logtags

/** Log tags of the permission requesters (written from its callers: only the tag its callers name). */
object LogTags {
    fun permissions(): String = "Permissions"
}
