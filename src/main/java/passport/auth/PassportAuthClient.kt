/*
 * Implements OptionalCallsFeature on the Passport API. Listing accounts, fetching a token and
 * dropping a token run the Passport calls inside runBlocking, so they block the calling thread
 * until done. Login and bind-phone flows are only built as Intents by a lazily created intent
 * factory; the caller launches them and passes the returned Intent to parseResult. Logout goes
 * through registerForResult, which returns a PassportLogoutLauncher. Each blocking call rethrows
 * failures, converting m exceptions through PassportExceptionMapper and passing any other
 * exception on unchanged.
 */
package passport.auth

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import auth.AuthAccount
import app.auth3.AuthAccountFilter
import app.auth3.AuthBindPhoneParams
import app.auth3.AuthLoginParams
import app.auth3.AuthResult
import app.auth3.AuthStateListener
import app.auth3.AuthUid
import app.auth3.Book
import app.auth3.OptionalCallsFeature
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportLoginResult
import com.yandex.passport.api.PassportTokenValue
import com.yandex.passport.api.UidFlags
import com.yandex.passport.api.exception.PassportException as m
import kotlinx.coroutines.runBlocking
import mappers.AccountFilterMapper
import mappers.AccountInfoMapper
import mappers.AccountMapper
import mappers.ActivityResultMapper
import mappers.AuthAccountMapper
import mappers.AuthResultMapper
import mappers.PassportExceptionMapper
import mappers.PassportParamsMapper

open class PassportAuthClient(
    context: Context,
) : OptionalCallsFeature {

    /**
     * Created once from the constructor's context; every method goes through this one instance.
     */
    private val passportApi = Passport.createPassportApi(context)
    private val intentFactory by lazy { passportApi.getIntentFactory() }

    override fun dropToken(token: String) {
        runCatching { runBlocking {
            passportApi.dropToken(PassportTokenValue(token))
        } }.onFailure {
            // onFailure rethrows, so dropToken returns normally only when the drop succeeded.
            throw if (it is m) PassportExceptionMapper.mapToAuthException(it) else it
        }
    }

    override fun createLoginIntent(
        appContext: Context,
        params: AuthLoginParams,
    ): Intent {
        return intentFactory.createLoginIntent(
            appContext,
            PassportParamsMapper.mapToPortaLoginProperties(params),
        )
    }

    override fun getAccounts(filter: AuthAccountFilter): List<AuthAccount> {
        // A failure of the call itself and a failed cast inside mapCatching both reach getOrElse;
        // a cast failure is not an m, so it is rethrown as it is.
        return runCatching { runBlocking {
            passportApi.getFilteredAccounts(AccountFilterMapper.mapToPortaFilter(filter))
        } }.mapCatching { accounts ->
            (accounts as List<*>).map {
                AuthAccountMapper.toAuthAccount(it as UidFlags)
            }
        }.getOrElse {
            throw if (it is m) PassportExceptionMapper.mapToAuthException(it) else it
        }
    }

    override fun createBindPhoneIntent(
        appContext: Context,
        params: AuthBindPhoneParams,
    ): Intent {
        // The bind-phone flow uses the account intent, with properties built from the params.
        return intentFactory.createAccountIntent(
            appContext,
            PassportParamsMapper.mapToPortaBindPhoneProperties(params),
        )
    }

    override fun parseResult(intent: Intent): AuthResult {
        return AuthResultMapper.mapToAuthResult(PassportLoginResult.fromIntent(intent))
    }

    override fun registerForResult(
        resultCaller: ActivityResultCaller, callback: ActivityResultCallback<AuthResult>
    ): AuthStateListener {
        // AndroidX requires this registration before the caller reaches STARTED, so
        // registerForResult must be called early, for example in onCreate.
        val logoutLauncher = resultCaller.registerForActivityResult(
            passportApi.getActionRegistry().getLogoutContract() as androidx.activity.result.contract.ActivityResultContract<com.yandex.passport.api.PassportLogoutProperties, Any?>
        ) { result ->
            callback.onActivityResult(ActivityResultMapper.mapToAuthResult(result))
        }
        return PassportLogoutLauncher(logoutLauncher)
    }

    override fun getToken(uid: AuthUid): Book {
        return AccountInfoMapper.toBook(
            runCatching { runBlocking {
                // value is read only after the call succeeds, and it is then turned into a Book.
                passportApi.getToken(
                    AccountMapper.mapToUid(uid)
                )
            } }.getOrElse {
                throw if (it is m) PassportExceptionMapper.mapToAuthException(it) else it
            }.value
        )
    }

}
