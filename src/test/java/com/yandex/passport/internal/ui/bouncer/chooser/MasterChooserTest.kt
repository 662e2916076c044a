/*
 * Adds three accounts to the Robolectric AccountManager, one of which names another as its
 * master_uid, reads them back through AccountsRetriever and hands the accounts with uids 42 and 50
 * to MasterChooser as masters. The store it creates lists them followed by an add-account item.
 * Selecting a master records its uid and builds CreateProfileData from the account that names it
 * as master. A master that no account names sets an error, and selecting the add-account item
 * resets the data to CreateProfileData(null). The main looper is idled after each accept so the
 * store's work is done before the state is read.
 */
package com.yandex.passport.internal.ui.bouncer.chooser

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.AccountTypes
import com.yandex.passport.internal.core.accounts.AccountManagerHelper
import com.yandex.passport.internal.core.accounts.AccountRecord
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.network.mappers.PassportResponseMapper
import com.yandex.passport.internal.network.mappers.ResponseMapper
import com.yandex.passport.internal.ui.bouncer.model.CreateProfileData
import com.yandex.passport.internal.usecase.ui.UiTaskUseCase
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MasterChooserTest {

    /**
     * Manager and retriever are built once per test instance; the retriever reads accounts through
     * AccountRecord, whose JSON parser skips unknown keys.
     */
    private val manager = AccountManager.get(ApplicationProvider.getApplicationContext())
    private val retriever = AccountsRetriever(
        AccountRecord(AccountManagerHelper(manager), ResponseMapper(PassportResponseMapper(Json { ignoreUnknownKeys = true })))
    )

    /**
     * Stores an account with uid "1:<uid>" and a user info body; when masterUid is given, a
     * master_uid field goes into the same JSON object.
     */
    private fun add(name: String, uid: Long, masterUid: Long? = null) {
        // With masterUid 42 this gives ,"master_uid":42, which lands right after
        // "primary_alias_type":1 in the body; with null it is an empty string and no field is
        // added.
        val muid = masterUid?.let { ""","master_uid":$it""" } ?: ""
        val bundle = Bundle().apply {
            putString("uid", "1:$uid")
            putString("user_info_body", """{"uid":$uid,"display_name":"$name","primary_alias_type":1$muid}""")
            putString("user_info_meta", """{"etag":"e","retrieval_time":1000}""")
        }
        manager.addAccountExplicitly(Account(name, AccountTypes.getType()), "token-$name", bundle)
    }

    /**
     * Uids built here must equal those of the retrieved accounts, or the equality checks below
     * fail.
     */
    private fun uid(value: Long) = Uid(Environment.from(1), value)

    @Test
    fun listsMastersThenAddItemAndChoosingAMasterGivesItsRelatedAccount() {
        add("Master", 42)
        add("Member", 43, masterUid = 42)
        add("Alone", 50)
        // Only 42 and 50 become masters; 43 stays out of the list and is reached only as 42's
        // related account.
        val masters = retriever.retrieve().modernAccounts.filter { it.uid.value == 42L || it.uid.value == 50L }
        val store = MasterChooser(DefaultStoreFactory(), UiTaskUseCase(retriever), masters, true)
            .createStore(ChooserViewModel.State())
        shadowOf(Looper.getMainLooper()).idle()

        val items = store.state.masterChooserItems!!
        // Two masters plus the add-account item, which must come last.
        assertEquals(3, items.size)
        assertEquals(ChooserViewModel.ChooserItem.AddAccountItem, items.last())

        val master = items.filterIsInstance<ChooserViewModel.ChooserItem.AccountPhoneNumber>()
            .first { it.masterAccount.uid == uid(42) }
        store.accept(ChooserViewModel.ChooserWish.OnItemSelected(master))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(uid(42), store.state.selectedMasterUid)
        // 43 is the account whose master_uid is 42, so it becomes the profile to create.
        assertEquals(CreateProfileData(uid(43)), store.state.createProfileData)

        // A master with no related account is an error; choosing "add account" clears the data.
        val alone = items.filterIsInstance<ChooserViewModel.ChooserItem.AccountPhoneNumber>()
            .first { it.masterAccount.uid == uid(50) }
        store.accept(ChooserViewModel.ChooserWish.OnItemSelected(alone))
        shadowOf(Looper.getMainLooper()).idle()
        // No stored account names 50 as its master, so selecting it must set an error.
        assertNotNull(store.state.error)
        store.accept(ChooserViewModel.ChooserWish.OnItemSelected(ChooserViewModel.ChooserItem.AddAccountItem))
        shadowOf(Looper.getMainLooper()).idle()
        // After the add-account item the profile data holds no uid.
        assertEquals(CreateProfileData(null), store.state.createProfileData)
    }
}
