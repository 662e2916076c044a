/*
 * Writes values through several preference holders and checks them twice: in the raw
 * SharedPreferences files the holders use, and by reading them back. Each holder is initialised
 * with the application context before any write. The test names the file and key each holder
 * writes to. Simple values are stored as text, the reader theme as its ordinal, and objects as
 * text containing their fields.
 */
package com.lanvivan.core.storage.preferences

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.book.model.Emotion
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.account.session.storage.SessionPreferences
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.storage.preferences.base.CommonPreferences
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PreferencesStorageTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * getString throws if a key holds another type. These checks therefore also show that each
     * value is kept as a string, even the font size 7. A missing key gives null, and the !! calls
     * below then fail the test.
     */
    private fun stored(file: String, key: String): String? =
        context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null)

    @Test
    fun preferencesAreStoredAndRead() {
        CommonPreferences.init(context)
        Preferences.init(context)
        ReaderPreferences.init(context, false, true)
        SessionPreferences.init(context)
        PrefsRepository.getInstance().init(context)

        Preferences.subscriptionCountry = "KZ"
        Preferences.audiobookOffline = AudiobookOfflinePreferences(downloadOverCellular = true)
        ReaderPreferences.fontSize = 7
        ReaderPreferences.theme = ReaderPreferences.Theme.SEPIA
        PrefsRepository.getInstance().availableEmotions = listOf(Emotion("joy", "\uD83D\uDE00", "#ffcc00", false, ""))
        SessionPreferences.sessionInfo = SessionInfo(UserProfile(login = "reader"), 42L, "token-value", "secret-value")

        assertEquals("KZ", stored("lanvivan_preferences", "subscriptionCountry"))
        assertTrue(stored("lanvivan_preferences", "audiobook_offline")!!.contains("true"))
        assertEquals("7", stored("book_reader_preferences", "fontSize"))
        // The theme is stored as its enum ordinal in text form, not as its name.
        assertEquals(ReaderPreferences.Theme.SEPIA.ordinal.toString(), stored("book_reader_preferences", "theme"))
        assertTrue(stored("session_preferences", "session_info")!!.contains("reader"))
        // The emotions list lands in a file of its own, separate from the other holders.
        assertTrue(stored("data_preferences", "available_emotions")!!.contains("joy"))
        assertEquals("KZ", Preferences.subscriptionCountry)
        assertEquals(7, ReaderPreferences.fontSize)
        // Reading back session info gives a nested field, the 42L, so the stored text must rebuild
        // the whole object.
        assertEquals(42L, SessionPreferences.sessionInfo?.passportUid)
    }
}
