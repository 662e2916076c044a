package com.yandex.passport.internal.ui.social.gimap

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.accounts.AccountsUpdater2
import com.yandex.passport.internal.ui.util.SingleEventLiveData
import org.json.JSONException

/**
 * The state the mail (IMAP/SMTP) sign-in screens share, scoped to [MailGIMAPActivity]: the track
 * the screens fill, the environment to sign in on, and the events the activity answers (the
 * account signed in; a mail provider that signs in another way).
 */
internal class ReaderViewModel(
    val environment: Environment,
    initialTrack: GimapTrack,
    private val accountsUpdater: AccountsUpdater2,
) : ViewModel() {

    @Volatile
    var track: GimapTrack = initialTrack
        private set

    val accountEvent = SingleEventLiveData<ModernAccount>()

    val providerEvent = SingleEventLiveData<MailProvider>()

    /** Replaces the track with what [update] makes of it; the new track. */
    @Synchronized
    fun updateTrack(update: (GimapTrack) -> GimapTrack): GimapTrack {
        track = update(track)
        return track
    }

    /** The address [email] belongs to [provider]: the activity decides where its sign-in goes. */
    fun onProviderDetected(email: String, provider: MailProvider) {
        updateTrack { it.copy(email = email, login = it.login ?: email) }
        providerEvent.postValue(provider)
    }

    /** Keeps the track (without its passwords) with the account signed in by it. */
    @Throws(JSONException::class)
    fun saveAccountTrack(account: ModernAccount, track: GimapTrack) {
        accountsUpdater.updateExtras(account, Bundle().apply { putString(KEY_GIMAP_TRACK, track.withoutPasswords().toJson()) })
    }

    companion object {
        const val KEY_GIMAP_TRACK = "gimap_track"
    }
}
