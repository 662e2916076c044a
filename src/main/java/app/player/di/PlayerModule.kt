/*
 * Supplies the service-scoped playback objects: a coroutine scope, an ExoPlayer wrapped in
 * PlaybackPlayer, and a MediaSession built on that player. Hilt creates the player first because
 * the session provider takes it as a parameter. All three live as long as the service component.
 */
package app.player.di

import android.app.PendingIntent
import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import app.player2.ContentTypeProvider
import app.scope.ServiceScope
import app.scope.createServiceScope
import app.synthesis.PlaybackPlayer
import app.synthesis.SessionCallback
import app.synthesis.SessionCommands
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.tanker.R as StringResources
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ServiceScoped

@Module
@InstallIn(ServiceComponent::class)
class PlayerModule {
    /**
     * One scope per service instance, shared by everything injected within that service.
     */
    @Provides
    @ServiceScoped
    fun provideMediaSessionDependencies(): ServiceScope = createServiceScope()

    @Provides
    @ServiceScoped
    fun provideMediaSession(
        @ApplicationContext context: Context,
        callback: SessionCallback,
        player: PlaybackPlayer
    ): MediaSession {
        // Paragraph rewind buttons offered by the session
        val commandBackward = CommandButton.Builder()
            .setDisplayName(context.getString(StringResources.string.audio2_settings_back))
            .f(IconResources.drawable.ic_rewind_back_paragraph_24)
            .i(SessionCommands.backCommand)
            .build()

        // Forward counterpart of the back button; the builder receives the two buttons in back,
        // forward order.
        val commandForward = CommandButton.Builder()
            .setDisplayName(context.getString(StringResources.string.audio2_settings_forward))
            .f(IconResources.drawable.ic_rewind_forward_paragraph_24)
            .i(SessionCommands.forwardCommand)
            .build()

        // The session activity opens the app's launch activity
        return MediaSession.Builder(context, player)
            .setCallback(callback)
            .g(listOf(commandBackward, commandForward))
            .setSessionActivity(
                PendingIntent.getActivity(
                    context, 0,
                    context.packageManager.getLaunchIntentForPackage(context.packageName),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
            .build()
    }

    @Provides
    @ServiceScoped
    fun providePlayer(
        @ApplicationContext context: Context,
        audioContentTypeProvider: ContentTypeProvider
    ): PlaybackPlayer {
        // The second argument to setAudioAttributes, true, lets ExoPlayer manage audio focus with
        // these attributes. The content type is read only once, when the player is built, so a
        // later change in the provider does not reach this player.
        return ExoPlayer.Builder(context)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .c(audioContentTypeProvider.contentType.attributeValue)
                    .f(1)
                    .build(),
                true
            )
            .g(true)
            .build()
            .let(::PlaybackPlayer)
    }
}
