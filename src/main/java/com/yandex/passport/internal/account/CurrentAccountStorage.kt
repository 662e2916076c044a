/*
 * Keeps the current account selection in PreferenceStorage as a uid or a login, and signals every
 * change on a SharedFlow of Unit events. Because the events carry no data, collectors must re-read
 * the getters. Setting a uid clears the login, so only uid-based lookup applies afterwards.
 */
package com.yandex.passport.internal.account

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.storage.PreferenceStorage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class CurrentAccountStorage @Inject constructor(private val preferenceStorage: PreferenceStorage) {

    /**
     * With one extra buffer slot, tryEmit never suspends. It returns false only when a subscriber
     * has not yet taken the previously buffered event. With no subscribers, the event is dropped.
     */
    private val accountEvents: MutableSharedFlow<Unit> =
        MutableSharedFlow(extraBufferCapacity = 1)

    private val sharedAccountEvents: SharedFlow<Unit> = accountEvents.asSharedFlow()

    fun getAccountEvents(): SharedFlow<Unit> = sharedAccountEvents

    fun setCurrentAccount(uid: Uid): Boolean {
        preferenceStorage.setCurrentAccountLogin(null)
        preferenceStorage.setCurrentAccountUid(uid)
        // The preference writes have already happened even if the emission fails and this returns
        // false.
        return accountEvents.tryEmit(Unit)
    }

    fun clearIfCurrent(uid: Uid) {
        // A missing stored uid never equals the given uid, so nothing is cleared in that case.
        if (uid == getCurrentUid()) {
            clearCurrentAccount()
        }
    }

    fun clearCurrentAccount(): Boolean {
        preferenceStorage.setCurrentAccountLogin(null)
        preferenceStorage.setCurrentAccountUid(null)
        return accountEvents.tryEmit(Unit)
    }

    fun getCurrentLogin(): String? {
        return preferenceStorage.getCurrentAccountLogin()
    }

    fun getCurrentUid(): Uid? {
        return preferenceStorage.getCurrentAccountUid()
    }
}
