/*
 * Exposes audio download and playback settings as flows for a settings screen and writes user
 * changes back to two preference stores. Download size comes from the injected progress source.
 * The cellular and quality flags share one audiobookOffline value in Preferences, while the SD
 * card and seek-step values live in PlayerPreferences.
 */
package com.lanvivan.app.audio2.ui.settings

import androidx.lifecycle.ViewModel
import com.lanvivan.core.storage.preferences.PlayerPreferences
import com.lanvivan.core.storage.preferences.base.Preferences
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import app.audio.progress.DownloadProgressSource

class AudioSettingsViewModel
@Inject constructor(
    downloadedAudiobooksSizeFormatter: DownloadProgressSource,
) : ViewModel() {

    val downloadedSizeFlow = downloadedAudiobooksSizeFormatter.observeProgress()

    // Both this flow and highDownloadQualityFlow read the same stored value, and each picks out
    // one field.
    val downloadOverCellularFlow = Preferences.observePref(Preferences::audiobookOffline)
        .map { it.downloadOverCellular }

    val saveOnSdCardFlow = PlayerPreferences.observePref(PlayerPreferences::saveOnSdCard)

    val highDownloadQualityFlow = Preferences.observePref(Preferences::audiobookOffline)
        .map { it.highDownloadQuality }

    val fastForwardMsFlow = PlayerPreferences.observePref(PlayerPreferences::playerFastForwardMs)

    val rewindMsFlow = PlayerPreferences.observePref(PlayerPreferences::playerRewindMs)

    fun toggleDownloadOverCellular() {
        // The copy replaces only downloadOverCellular and keeps highDownloadQuality and the other
        // fields of the stored value.
        Preferences.audiobookOffline =
            Preferences.audiobookOffline.copy(downloadOverCellular = !Preferences.audiobookOffline.downloadOverCellular)
    }

    fun setHighDownloadQuality(quality: Boolean) {
        Preferences.audiobookOffline = Preferences.audiobookOffline.copy(highDownloadQuality = quality)
    }

    fun toggleSaveOnSdCard() {
        PlayerPreferences.saveOnSdCard = !PlayerPreferences.saveOnSdCard
    }

    fun decreaseFastForwardMs() {
        // Each call moves the step by 5,000 ms, so 15,000 becomes 10,000.
        PlayerPreferences.playerFastForwardMs -= 5_000L
    }

    fun decreaseRewindMs() {
        PlayerPreferences.playerRewindMs -= 5_000L
    }

    fun increaseFastForwardMs() {
        // Mirrors the decrease, so 10,000 becomes 15,000.
        PlayerPreferences.playerFastForwardMs += 5_000L
    }

    fun increaseRewindMs() {
        PlayerPreferences.playerRewindMs += 5_000L
    }

    companion object
}
