package app.account

/**
 * Hands the signed-in account to the chat; the listener gets the outcome.
 */
interface AccountAuthenticatorContract {
    fun provideAccountInfoAsync(account: AccountInfo, completionListener: CompletionListener)
}
