/*
 * Loads accounts through the process-wide Passport component after writing three accounts straight
 * into the Robolectric account manager. The request's Filter decides which accounts come back,
 * while the result's account store keeps every stored account. freshProcess runs first so that no
 * component is carried over from an earlier test.
 */
package com.yandex.passport.internal.usecase.ui

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.internal.AccountTypes
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.entities.Filter
import java.util.EnumSet
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadAccountsUseCaseTest {

    @Before
    fun freshProcess() {
        // Clears the static component field by reflection; passing null as the receiver works only
        // because the field is static.
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
    }

    /**
     * Writes an account with no initial bundle, then sets its uid and user_info_body one at a
     * time. The JSON uid is the part after the colon, so "1:41" gives 41.
     */
    private fun store(manager: AccountManager, name: String, uid: String, aliasType: Int) {
        val account = Account(name, AccountTypes.getType())
        manager.addAccountExplicitly(account, "token", null)
        manager.setUserData(account, "uid", uid)
        manager.setUserData(
            account, "user_info_body",
            """{"uid":${uid.substringAfter(':')},"display_name":"$name","primary_alias_type":$aliasType}""",
        )
    }

    /** The filter keeps the accounts of its environment(s) and types; the store still holds every account. */
    @Test
    fun filterKeepsEnvironmentAndTypeButStoreHoldsAll() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        Passport.initialize(context) {}
        val manager = AccountManager.get(context)
        store(manager, "anna", "1:41", aliasType = 1)
        store(manager, "mail", "1:42", aliasType = 12)
        store(manager, "team", "2:43", aliasType = 1)
        val useCase = PassportProcessComponents.getPassportProcessGlobalComponent().loadAccountsUseCase

        // Only 41 passes this filter. Account 42 has alias type 12, which the PORTAL-only type set
        // drops, and 43's uid starts with 2, which the production filter leaves out without a
        // secondary environment.
        val portal = Filter(PassportEnvironmentImpl.PRODUCTION, types = EnumSet.of(PassportAccountType.PORTAL))
        val portalResult = useCase(LoadAccountsUseCase.LoadAccountsRequest(portal))
        assertEquals(listOf(41L), portalResult.accounts.map { it.uid.value })
        assertEquals(3, portalResult.accountStore.modernAccounts.size)

        // With no types given and the team environment added, all three come back. So alias type
        // 12 passes the default types, and "2:43" is reached through the secondary environment.
        val withTeam = Filter(PassportEnvironmentImpl.PRODUCTION, secondaryTeamEnvironment = PassportEnvironmentImpl.TEAM_PRODUCTION)
        assertEquals(
            setOf(41L, 42L, 43L),
            useCase(LoadAccountsUseCase.LoadAccountsRequest(withTeam)).accounts.map { it.uid.value }.toSet(),
        )
    }
}
