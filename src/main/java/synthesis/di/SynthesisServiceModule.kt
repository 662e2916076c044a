/*
 * Dagger module whose providers are all service-scoped, giving one instance of each per service
 * component. It builds an ExoPlayer with media audio attributes and wraps it in a SynthesisPlayer.
 * The MediaSession is then built around that player, with the session callback, two custom command
 * buttons and an activity to open. A MainScope coroutine scope is provided alongside for the same
 * service lifetime.
 */
package synthesis.di

import android.app.PendingIntent
import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.player2.ContentTypeProvider
import com.lanvivan.core.icons.R
import com.lanvivan.feature.reader2.synthesis.impl.service.SynthesisPlaybackActions
import com.lanvivan.feature.reader2.synthesis.impl.service.SynthesisPlayer
import com.lanvivan.feature.reader2.synthesis.impl.service.SynthesisSessionCallback
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ServiceScoped

@Module
class SynthesisServiceModule {

    /**
     * MainScope dispatches on the main thread and uses a SupervisorJob, so one failing child does
     * not cancel the others.
     */
    @Provides
    @ServiceScoped
    fun provideCoroutineScope(): CoroutineScope {
        return MainScope()
    }

    /**
     * The custom layout adds buttons bound to the back and forward session commands. The session
     * activity PendingIntent opens the app's launch activity and is immutable, as recent Android
     * versions require an explicit mutability flag. The fixed id must not clash with another
     * session in the same app.
     */
    @Provides
    @ServiceScoped
    fun provideMediaSession(
        @ApplicationContext context: Context,
        callback: SynthesisSessionCallback,
        player: SynthesisPlayer
    ): MediaSession = MediaSession.Builder(context, player)
        .setCallback(callback)
        .setCustomLayout(
            listOf(
                CommandButton.Builder()
                    .setDisplayName(context.getString(com.lanvivan.core.tanker.R.string.audio2_settings_back))
                    .setIconResId(R.drawable.ic_rewind_back_paragraph_24)
                    .setSessionCommand(SynthesisPlaybackActions.backAction)
                    .build(),
                CommandButton.Builder()
                    .setDisplayName(context.getString(com.lanvivan.core.tanker.R.string.audio2_settings_forward))
                    .setIconResId(R.drawable.ic_rewind_forward_paragraph_24)
                    .setSessionCommand(SynthesisPlaybackActions.forwardAction)
                    .build()
            )
        )
        .setSessionActivity(
            PendingIntent.getActivity(
                context,
                0,
                context.packageManager.getLaunchIntentForPackage(context.packageName),
                PendingIntent.FLAG_IMMUTABLE
            )
        )
        .setId("synthesis-reader-2")
        .build()

    /**
     * Passing true to setAudioAttributes makes the player manage audio focus itself.
     * setHandleAudioBecomingNoisy pauses playback when audio output becomes noisy, such as when
     * headphones are unplugged. The content type comes from the injected provider.
     */
    @Provides
    @ServiceScoped
    fun providePlayer(
        @ApplicationContext context: Context,
        audioContentTypeProvider: ContentTypeProvider
    ): SynthesisPlayer = ExoPlayer.Builder(context)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(audioContentTypeProvider.contentType.attributeValue)
                .setUsage(C.USAGE_MEDIA)
                .build(),
            true
        )
        .setHandleAudioBecomingNoisy(true)
        .build()
        .let(::SynthesisPlayer)
}
