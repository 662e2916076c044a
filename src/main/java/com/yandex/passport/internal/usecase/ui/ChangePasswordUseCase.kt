/*
 * Builds the intent for the web change-password page. The stored account for the uid supplies its
 * master token, the config of the uid's environment turns that token into a track id, and the
 * track id goes into the web view intent's extras. Each step needs the previous one's result, so
 * the order is fixed.
 */
package com.yandex.passport.internal.usecase.ui

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.util.runSuspendCatching
import com.yandex.passport.internal.account.toPassportEnvironmentImpl
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig
import com.yandex.passport.internal.ui.webview.WebViewActivity
import com.yandex.passport.internal.ui.webview.webcases.WebCaseType
import javax.inject.Inject

/**
 * The change of an account's password (the web card's "begin change password" command): a back-end
 * track for the account, and the intent of the front-end's change-password page on that track.
 */
internal class ChangePasswordUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val context: Context,
    private val accountsRetriever: AccountsRetriever,
    private val clientChooser: ClientEnvironmentConfig,
) : UseCase<ChangePasswordUseCase.Params, Intent>(coroutineDispatchers.io) {

    override suspend fun run(params: Params): Result<Intent> = runSuspendCatching {
        // Accounts are read fresh on each call; a uid with no stored account throws
        // AccountNotFoundException before any network call.
        val account = accountsRetriever.retrieve().getByUid(params.uid) ?: throw AccountNotFoundException(params.uid)
        // The config is chosen by the uid's environment, so the track is opened on the same
        // environment as the account.
        val trackId = clientChooser.getConfig(params.uid.environment).getTrackWithUid(account.masterToken)
        // The theme is fixed to follow the system; the track id is passed under the literal key
        // "key-track-id", which the reading side must use too.
        WebViewActivity.createIntent(
            params.uid.environment.toPassportEnvironmentImpl(),
            context,
            PassportTheme.FOLLOW_SYSTEM,
            WebCaseType.CHANGE_PASSWORD,
            bundleOf("key-track-id" to trackId),
        )
    }

    data class Params(val uid: Uid)
}
