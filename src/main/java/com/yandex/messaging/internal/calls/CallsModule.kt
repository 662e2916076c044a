/*
 * Dagger module supplying an optional MediaSessionFactory: its provider initializes the media
 * session plugin type and returns null.
 */
package com.yandex.messaging.internal.calls

import android.content.Context
import androidx.appcompat.app.v
import app.di.module.MessagingPlugin
import com.yandex.messaging.internal.calls.logs.CallLogBuffer
import dagger.Module
import dagger.Provides
import rtc.media.MediaSessionFactory

@Module
internal object CallsModule {

    @Provides
    fun provideCallErrorReporter(
        context: Context,
        logsCollector: CallLogBuffer,
        callAnalytics: CallAnalytics,
    ): MediaSessionFactory? {
        // The media session plugin type is initialized with a no-op block.
        v.a(MessagingPlugin.CallMediaSessionPluginType.initialize { })
        // The declared type is nullable, so dependents must cope with having no factory.
        return null
    }
}
