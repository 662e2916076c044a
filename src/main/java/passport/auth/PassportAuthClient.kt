package passport.auth

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import auth.AuthAccount
import app.auth3.AuthAccountFilter
import app.auth3.AuthBindPhoneParams
import app.auth3.AuthLoginParams
import auth.AuthResult
import app.auth3.AuthStateListener
import app.auth3.AuthUid
import auth.Book
import app.auth3.OptionalCallsFeature
import com.yandex.passport.api.O_2
import com.yandex.passport.api.c_2
import com.yandex.passport.api.exception.m
import com.yandex.passport.api.f_2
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

    private val passportApi = c_2.a(context)
    private val intentFactory = passportApi.r()

    override fun authorizeByToken(token: String) {
        // Blocks the calling thread until the call finishes, so these methods must not run on the
        // main thread.
        runBlocking {
            passportApi.c(f_2.b(token))
        }.onFailure {
            // Library exceptions of type m are rethrown as the app's auth exception; any other
            // failure propagates unchanged.
            throw if (it is m) PassportExceptionMapper.mapToAuthException(it) else it
        }
    }

    override fun createLoginIntent(
        appContext: Context,
        params: AuthLoginParams,
    ): Intent {
        return intentFactory.b(
            appContext,
            PassportParamsMapper.mapToPortaLoginProperties(params),
        )
    }

    /**
     * An empty result yields an empty list; a failure in the call or while mapping any account
     * throws instead of returning a partial list.
     */
    override fun getAccounts(filter: AuthAccountFilter): List<AuthAccount> {
        return runBlocking {
            passportApi.l(AccountFilterMapper.mapToPortaFilter(filter))
        }.mapCatching { accounts ->
            accounts.map {
                AuthAccountMapper.toAuthAccount(it)
            }
        }.getOrElse {
            throw if (it is m) PassportExceptionMapper.mapToAuthException(it) else it
        }
    }

    override fun createLogoutIntent(
        appContext: Context,
        params: AuthBindPhoneParams,
    ): Intent {
        return intentFactory.f(
            appContext,
            PassportParamsMapper.mapToPortaBindPhoneProperties(params),
        )
    }

    override fun parseResult(intent: Intent): AuthResult {
        return AuthResultMapper.mapToAuthResult(O_2.a(intent))
    }

    /**
     * Must be called before the caller reaches the started state, as the activity result API
     * requires registration at that point.
     */
    override fun registerForResult(
        resultCaller: ActivityResultCaller, callback: ActivityResultCallback<AuthResult>
    ): AuthStateListener {
        val logoutLauncher = resultCaller.registerForActivityResult(
            passportApi.m().h()
        ) { result ->
            callback.onActivityResult(ActivityResultMapper.mapToAuthResult(result))
        }
        return PassportLogoutLauncher(logoutLauncher)
    }

    /**
     * The account lookup failure is converted before i() is read, so the mapper only receives a
     * successful result.
     */
    override fun getAccountInfo(uid: AuthUid): Book {
        return AccountInfoMapper.toBook(
            runBlocking {
                passportApi.o(
                    AccountMapper.mapToUid(uid)
                )
            }.getOrElse {
                throw if (it is m) PassportExceptionMapper.mapToAuthException(it) else it
            }.i()
        )
    }

}
