/*
 * Turns the results of two activity-result launchers into Result<UidFlags> values emitted on the
 * shared resultFlow. A uid parsed by AutoLoginContract goes through launchPassportFlow, and a
 * LoginResult2 from AutoLoginResultContract goes through launchAccountFlow. Each then asks
 * passportApi.getAccount for the account and passes the outcome to handleResult. Failures are
 * emitted unchanged. Successes go to handleUid, which may first set the current account through
 * setCurrentAccountCallback and report the outcome. Both launchers are registered while the object
 * is constructed, so it must be created before the caller's lifecycle reaches STARTED, as
 * registerForActivityResult requires.
 */
package com.yandex.passport.internal.autologin.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.passport.api.PassportIntentFactory
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.UidFlags
import com.yandex.passport.api.exception.ExplicitMessageException
import com.yandex.passport.internal.entities.LoginResult2
import com.yandex.passport.internal.impl.AuthResultHandler
import com.yandex.passport.internal.impl.LazyApiImpl
import com.yandex.passport.internal.impl.PassportApiImpl
import com.yandex.passport.internal.report.Autologin
import com.yandex.passport.internal.uid.PassportUidBundles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

class AutoLoginLauncher(
    context: Context,
    kPassportUiApi: AuthResultHandler,
    limitedApi: LazyApiImpl,
    passportApi: PassportApiImpl,
    intentFactory: PassportIntentFactory,
    resultCaller: ActivityResultCaller,
    emitScope: CoroutineScope,
    resultFlow: MutableSharedFlow<Result<UidFlags>>,
    private val setCurrentAccountCallback: suspend (PassportUid) -> Result<Unit>,
) {

    private val limitedApi: LazyApiImpl
    private val passportApi: PassportApiImpl
    private val kPassportUiApi: AuthResultHandler
    private val emitScope: CoroutineScope
    private val resultFlow: MutableSharedFlow<Result<UidFlags>>
    private val context: Context

    /**
     * Registered during construction; the parsed uid or failure is handed to launchPassportFlow.
     */
    private val uidLauncher: ActivityResultLauncher<AutoLoginInput> = resultCaller.registerForActivityResult(
        AutoLoginContract(intentFactory)
    ) {
        launchPassportFlow(it)
    }

    /**
     * Receives the outcome of AutoLoginResultContract and hands it to launchAccountFlow.
     */
    private val accountLauncher: ActivityResultLauncher<Any?> = resultCaller.registerForActivityResult(
        AutoLoginResultContract()
    ) {
        launchAccountFlow(it)
    }

    /**
     * Decides in handleUid whether a success sets the current account before it is emitted; while
     * false, successes are emitted directly.
     */
    private var uidReady: Boolean = false

    /**
     * A Result is either a success or carries an exception, so only one of the two branches runs
     * for any input.
     */
    private fun handleResult(result: Result<UidFlags>) {
        if (result.isSuccess) {
            handleUid(result.getOrThrow())
        }
        if (result.exceptionOrNull() != null) {
            // Emitting in a new coroutine keeps handleResult non-suspending, even if emit has to
            // wait for a subscriber or buffer space.
            emitScope.launch {
                resultFlow.emit(result)
            }
        }
    }

    private fun handleUid(uidFlags: UidFlags) {
        if (uidReady) {
            setAccountAndReport(uidFlags)
        } else {
            emitScope.launch {
                resultFlow.emit(Result.success(uidFlags))
            }
        }
    }

    private fun setAccountAndReport(uidFlags: UidFlags) {
        // The callback runs on the main dispatcher; whether it succeeds or fails, only the
        // reported event differs, and Result.success(uidFlags) is still emitted afterwards.
        emitScope.launch(Dispatchers.Main) {
            val callbackResult = setCurrentAccountCallback(uidFlags.uid)
            callbackResult.fold(
                onSuccess = {
                    passportApi.reporter.reportEvent(
                        Autologin.SetCurrentAccount.Success.eventName,
                        mapOf(
                            "uid" to uidFlags.uid.value.toString()
                        )
                    )
                },
                onFailure = {
                    passportApi.reporter.reportEvent(
                        Autologin.SetCurrentAccount.Error.eventName,
                        mapOf(
                            "throwable-message" to it.message,
                            "uid" to uidFlags.uid.value.toString()
                        )
                    )
                }
            )

            // This is a separate coroutine in emitScope's own context, so the emission does not
            // stay on Dispatchers.Main.
            emitScope.launch {
                resultFlow.emit(Result.success(uidFlags))
            }
        }
    }

    /**
     * On success the uid is looked up with getAccount; on failure the original throwable is passed
     * on unchanged, so a parse error reaches resultFlow as the IllegalStateException built in
     * AutoLoginContract.
     */
    private fun launchPassportFlow(uidResult: Result<PassportUidImpl>) {
        emitScope.launch {
            val passportResult = uidResult.fold(
                onSuccess = {
                    passportApi.getAccount(it)
                },
                onFailure = { failure ->
                    Result.failure(failure)
                }
            )
            handleResult(passportResult)
        }
    }

    /**
     * Mirrors launchPassportFlow, but takes the uid from the LoginResult2 returned by the account
     * screen.
     */
    private fun launchAccountFlow(accountResult: Result<LoginResult2>) {
        emitScope.launch {
            val passportResult = accountResult.fold(
                onSuccess = {
                    passportApi.getAccount(it.uid)
                },
                onFailure = { failure ->
                    Result.failure(failure)
                }
            )
            handleResult(passportResult)
        }
    }

    /**
     * Property initializers run in declaration order before this block, so both launchers are
     * registered before these fields are set; their callbacks read the fields only when a result
     * arrives later.
     */
    init {
        this.context = context
        this.kPassportUiApi = kPassportUiApi
        this.limitedApi = limitedApi
        this.passportApi = passportApi
        this.emitScope = emitScope
        this.resultFlow = resultFlow
    }

    class AutoLoginContract(private val intentFactory: PassportIntentFactory) :
        ActivityResultContract<AutoLoginInput, Result<PassportUidImpl>>() {
        // No intent is built for this contract; it always throws.
        override fun createIntent(context: Context, input: AutoLoginInput): Intent {
            throw NullPointerException()
        }

        /**
         * resultCode is ignored; a null intent, missing extras or a missing uid all raise inside
         * the try and become the same IllegalStateException, dropping the original exception.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Result<PassportUidImpl> {
            return try {
                val requireExtras = intent?.extras!!
                Result.success(PassportUidBundles.requirePassportUid(requireExtras))
            } catch (e: Exception) {
                Result.failure(IllegalStateException("Internal error: Required response data is missing: uid"))
            }
        }

    }

    class AutoLoginResultContract : ActivityResultContract<Any?, Result<LoginResult2>>() {
        // No intent is built for this contract; it always throws.
        override public fun createIntent(context: Context, input: Any?): Intent {
            throw NullPointerException()
        }

        override public fun parseResult(resultCode: Int, intent: Intent?): Result<LoginResult2> {
            // A null intent gives the not-found failure whatever the result code.
            return if (intent == null) {
                Result.failure(ExplicitMessageException("Accounts for auto login with provided filter not found"))
            } else {
                parseActivityResult(resultCode, intent)
            }
        }

        private fun parseActivityResult(resultCode: Int, intent: Intent): Result<LoginResult2> {
            return when (resultCode) {
                // Only RESULT_OK builds a LoginResult2, from the intent's extras.
                Activity.RESULT_OK -> {
                    Result.success(LoginResult2.fromBundle(intent.extras))
                }
                // Result code whose extras may carry the failure under "exception"
                13 -> {
                    (intent.extras?.getSerializable("exception") as? Exception)?.let { exception ->
                        Result.failure(exception)
                    } ?: Result.failure(
                        ExplicitMessageException("Accounts for auto login with provided filter not found")
                    )
                }
                else -> {
                    // Every other code, including RESULT_CANCELED, gives the same not-found
                    // failure; so does code 13 when its "exception" extra is missing or not an
                    // Exception.
                    Result.failure(
                        ExplicitMessageException("Accounts for auto login with provided filter not found")
                    )
                }
            }
        }

    }


    /**
     * Input type for uidLauncher; it declares no members.
     */
    abstract class AutoLoginInput

}
