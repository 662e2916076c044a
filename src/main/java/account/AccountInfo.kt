package account

/**
 * One account as the profile library shows it in its account slider.
 */
data class AccountInfo(
    val uid: Uid,
    val first: String?,
    val last: String?,
    val avatarUrl: String?,
    val paid: Boolean,
    val hasPlus: Boolean,
    val login: String?,
    val description: String? = null,
    val initials: String? = null,
    val color: String? = null,
)
