/*
 * Hilt module that binds the messenger integration as singletons: the SDK facade on the
 * application context, a push-token delegate, an account listener, a URI handler, and session
 * extras assembled from environment properties and host logs. Each provider runs at most once per
 * component, so every consumer shares the same instance.
 */
package com.lanvivan.messenger

import actions.UriHandler
import android.content.Context
import app.alice.sdk.ItemSource
import app.alice.sdk.PropertySource
import app.alice.sdk.SessionExtras
import auth.SessionManager
import com.lanvivan.utils.push.FcmTokenManager
import com.yandex.messaging.MessageListener
import com.yandex.messaging.MessagingDelegate
import com.yandex.messaging.sdk.MessengerFacade
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
class MessengerModule {

    @Provides
    @Singleton
    fun providePushTokenProvider(
        pushManager: FcmTokenManager
    ): MessagingDelegate = MessengerPushTokenProvider(pushManager)

    /**
     * The account provider starts its session subscription in its constructor, so that
     * subscription begins the first time this listener is requested.
     */
    @Provides
    @Singleton
    fun provideAccountProvider(
        messengerSdk: MessengerFacade,
        sessionManager: SessionManager
    ): MessageListener = MessengerAccountProvider(
        messengerSdk,
        sessionManager
    )

    @Provides
    @Singleton
    fun provideUriHandler(
        @ApplicationContext context: Context
    ): UriHandler = BrowsableUriHandler(context)

    /**
     * The two arguments come from the PropertySource and ItemSource providers below, so the extras
     * hold MessengerEnvironmentInfo and HostLogsProvider.
     */
    @Provides
    @Singleton
    fun provideMessengerEnvironment(
        messengerEnvironmentInfoProvider: PropertySource,
        messengerHostLogsProvider: ItemSource
    ) = SessionExtras(
        messengerEnvironmentInfoProvider,
        messengerHostLogsProvider
    )

    @Provides
    @Singleton
    fun provideMessengerSdk(
        @ApplicationContext context: Context
    ) = MessengerFacade(context)

    @Provides
    @Singleton
    fun provideEnvironmentInfoProvider(): PropertySource {
        return MessengerEnvironmentInfo()
    }

    @Provides
    @Singleton
    fun provideHostLogsProvider(
        @ApplicationContext context: Context
    ): ItemSource {
        return HostLogsProvider(context)
    }
}
