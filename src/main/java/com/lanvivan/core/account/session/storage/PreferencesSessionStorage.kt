/*
 * Keeps one session in SessionPreferences.sessionInfo behind the SessionInfoStorage interface;
 * save, get and remove all lock on the same instance, so calls through one storage object never
 * interleave.
 */
package com.lanvivan.core.account.session.storage

import com.lanvivan.core.account.session.SessionInfo

/**
 * Сохраняет и берет сохраненную сессию из SessionPreferences
 */
internal class PreferencesSessionStorage : SessionInfoStorage {

    @Synchronized
    override fun save(sessionInfo: SessionInfo) {
        SessionPreferences.sessionInfo = sessionInfo
    }

    @Synchronized
    override fun get(): SessionInfo? {
        return SessionPreferences.sessionInfo
    }

    @Synchronized
    override fun remove() {
        // Clearing means storing null, so a later get returns null until the next save.
        SessionPreferences.sessionInfo = null
    }
}
