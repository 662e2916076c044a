package account

/**
 * The accounts known to the profile library and which of them is current.
 */
data class AccountList(
    val currentUid: Uid,
    val accounts: List<AccountInfo>,
)
