/*
 * Logs the account uid and pushes the account to the observer.
 */
package auth4

import android.util.Log
import app.account.AccountAuthenticatorContract
import app.account.AccountInfo
import app.account.AccountObserver
import app.account.CompletionListener
import com.yandex.quark.utils.successUnit

class AccountAuthenticator(
    private val accountObserver: AccountObserver
) : AccountAuthenticatorContract {

    override fun provideAccountInfoAsync(
        account: AccountInfo,
        completionListener: CompletionListener
    ) {
        Log.d(TAG, "provideAccountInfoAsync called with account: ${account.uid}")
        accountObserver.update(account)
        // Success is reported right after the observer call returns, so the listener never sees a
        // failure from this path.
        completionListener.onComplete(successUnit())
    }

    private companion object {
        const val TAG = "AuthenticatorImpl"
    }
}
