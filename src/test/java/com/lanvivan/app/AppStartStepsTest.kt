/*
 * Runs the Lanvivan application under Robolectric and checks two things its start makes available
 * to static callers. DownloadStatusNotifier answers for an audiobook, and AuthInfoManager returns
 * the secret of a restored session. The stored session is removed after each test.
 */
package com.lanvivan.app

import android.content.ComponentName
import androidx.test.core.app.ApplicationProvider
import app.book.model.Audiobook
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.data.utils.AuthInfoManager
import com.lanvivan.core.domain.utils.notifier.DownloadStatusNotifier
import com.lanvivan.core.model.UserProfile
import com.lanvivan.injection.SessionStorageModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** What the application's start sets up for the code that has no injection: the download notifier and the session's secret. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class AppStartStepsTest {

    /**
     * Written as a getter, so each use asks ApplicationProvider for the current test's
     * application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Lanvivan>()
    private val storage = SessionStorageModule().provideSessionStorage()

    @After
    fun signOut() {
        storage.remove()
    }

    @Test
    fun anAudiobookWithNoChapterDownloadedReadsAsNotDownloaded() {
        // Declared unbindable, binding to the audio service fails rather than starting it.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))

        // currentProgress reports -1, not 0, when no chapter of the book is downloaded.
        assertEquals(-1, DownloadStatusNotifier.currentProgress(Audiobook(uuid = "audio-1", title = "Audio")))
    }

    @Test
    fun theMetadataSecretIsTheOpenSessions() {
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "s3cret"))
        // restoreSession reads the saved session back, and that is what lets AuthInfoManager
        // return its secret.
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }

        assertEquals("s3cret", AuthInfoManager.getSecret())
    }
}
