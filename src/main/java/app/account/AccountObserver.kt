package app.account

/**
 * Told when the account handed to the chat changes or is cleared.
 */
interface AccountObserver {
    fun update(accountInfo: AccountInfo)
    fun clear()
}
