package users

/** A user as a list row shows them: the name and, when there is one, the avatar's URL. */
data class UserInfo(val name: String, val avatarUrl: String?)
