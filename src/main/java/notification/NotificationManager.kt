package notification

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import app.book.model.Audiobook
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.NotificationUtil
import com.lanvivan.app.R

/**
 * The audio player's media notification, over ExoPlayer's PlayerNotificationManager: shown while
 * the player has something to play, hidden when it goes idle. Title is the current audiobook's,
 * subtitle and cover come from the metadata the media session publishes.
 */
class NotificationManager(
    context: Context,
    private val mediaSession: MediaSessionCompat,
    private val player: Player,
    notificationListener: PlayerNotificationManager.NotificationListener,
    private val currentMetadataProperty: () -> Audiobook?,
) {

    private val descriptionAdapter = object : PlayerNotificationManager.MediaDescriptionAdapter {

        private val metadata: MediaMetadataCompat?
            get() = mediaSession.controller.metadata

        override fun getCurrentContentTitle(player: Player): CharSequence =
            currentMetadataProperty()?.title
                ?: metadata?.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE)
                ?: ""

        override fun createCurrentContentIntent(player: Player): PendingIntent? =
            mediaSession.controller.sessionActivity

        override fun getCurrentContentText(player: Player): CharSequence? =
            metadata?.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)

        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback,
        ): Bitmap? = metadata?.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART)
    }

    private val playerNotificationManager: PlayerNotificationManager =
        PlayerNotificationManager.Builder(context, NOTIFICATION_ID, CHANNEL_ID)
            .setChannelNameResourceId(R.string.notification_channel_other)
            .setChannelImportance(NotificationUtil.IMPORTANCE_LOW)
            .setMediaDescriptionAdapter(descriptionAdapter)
            .setNotificationListener(notificationListener)
            .setSmallIconResourceId(R.drawable.ic_stat_name)
            .build()
            .apply { setMediaSessionToken(mediaSession.sessionToken) }

    fun show() {
        playerNotificationManager.setPlayer(player)
    }

    /** Cancels the notification; the listener hears of it with dismissedByUser false. */
    fun hide() {
        playerNotificationManager.setPlayer(null)
    }

    private companion object {
        const val NOTIFICATION_ID = 2001

        /** The app's low-importance channel; created here if the app has not created it yet. */
        const val CHANNEL_ID = "com_lanvivan_notification_channels_other_low_importance"
    }
}
