package battery

/**
 * Offers a low-battery push while audio plays in the background; players report their state here.
 */
interface BatteryPushManager {

    fun setAudioPlaying(isPlaying: Boolean)

    fun cancelNotification()

    // The names the players call it by.

    fun setPlaying(isPlaying: Boolean) = setAudioPlaying(isPlaying)

    fun onPlayingChanged(isPlaying: Boolean) = setAudioPlaying(isPlaying)

    /** With the app's task gone there is nothing left to offer, so a shown push is removed. */
    fun onTaskRemoved() = cancelNotification()
}
