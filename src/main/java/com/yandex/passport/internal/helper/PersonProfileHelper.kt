package com.yandex.passport.internal.helper

import android.net.Uri
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.PersonProfile
import com.yandex.passport.internal.network.FrontendUrls
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase
import kotlinx.coroutines.runBlocking
import java.util.concurrent.ConcurrentHashMap

/**
 * Written from its callers (PersonProfilePerformer, PersonProfileDeletePerformer, PassportAccountProvider,
 * PaymentAuthRequiredState): an account's person profile on the back-end. [getPersonProfile] keeps the last
 * answer per account until [deleteProfile] drops it (or a forced update), [updateProfile] writes the profile on a
 * new track of the account, [createAuthUrl] signs the account in on a web page. Blocking: callers run it off the
 * main thread.
 */
internal class PersonProfileHelper(
    private val accountsRetriever: AccountsRetriever,
    private val clientChooser: ClientEnvironmentConfig,
    private val frontendUrls: FrontendUrls,
    private val getAuthorizationUrlUseCase: GetAuthorizationUrlUseCase,
) {
    private val profiles = ConcurrentHashMap<Pair<Uid, Boolean>, PersonProfile>()

    fun getPersonProfile(uid: Uid, needDisplayNameVariants: Boolean, forceUpdate: Boolean): PersonProfile {
        val key = uid to needDisplayNameVariants
        if (!forceUpdate) profiles[key]?.let { return it }
        val account = account(uid)
        return clientChooser.getConfig(uid.environment)
            .getPersonProfile(account.masterToken, needDisplayNameVariants, false)
            .also { profiles[key] = it }
    }

    fun deleteProfile(uid: Uid) {
        profiles.keys.removeAll { it.first == uid }
    }

    fun updateProfile(uid: Uid, personProfile: PersonProfile) {
        val account = account(uid)
        val client = clientChooser.getConfig(uid.environment)
        client.updatePersonProfile(client.getTrackWithUid(account.masterToken), account.masterToken, personProfile)
        deleteProfile(uid)
    }

    fun createAuthUrl(uid: Uid, url: String): Uri = runBlocking {
        Uri.parse(getAuthorizationUrlUseCase.execute(GetAuthorizationUrlUseCase.Params(uid, null, url)).getOrThrow().urlString)
    }

    fun getAccountUri(uid: Uid): Uri = createAuthUrl(uid, frontendUrls.getProfileUrl(uid.environment, uid.value))

    private fun account(uid: Uid) = accountsRetriever.retrieve().getByUid(uid) ?: throw AccountNotFoundException(uid)
}
