/*
 * Dagger bindings for SDK-wide singletons. Some expose parts of MessagingConfiguration's
 * limitedAccess, some bind an implementation to its interface, and the rest build stores such as
 * SharedPreferences files, Moshi and a JSON mapper. Bindings that depend on ExperimentConfig fix
 * their value when the singleton is first created. Named qualifiers keep the several
 * SharedPreferences providers apart, so consumers must request them by the same name.
 */
package com.yandex.messaging.sdk

import actions.IntentBuilder
import actions.IntentBuilderImpl
import actions.MessagingLinkParser
import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.yandex.images.SharedBitmapLruCache
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.InitialOrganizationStrategy
import com.yandex.messaging.MoshiModule
import com.yandex.messaging.ReaderViewModel
import com.yandex.messaging.calls.AuthResultHandler
import com.yandex.messaging.calls.CallResultListener
import com.yandex.messaging.internal.MessengerMarker
import com.yandex.messaging.profile.MessengerEnvironmentHolder
import com.yandex.messaging.profile.ProfileHolder
import com.yandex.messaging.protojson.ProtoJsonMapper
import dagger.Provides
import experiment.ExperimentConfig
import flags.isFirstAvailableOrganizationEnabled
import messenger.hosts.InviteHostsHandler
import messenger.hosts.InviteHostsSettings
import app.telemetry2.BitmapCacheHolder
import java.io.File
import javax.inject.Named
import javax.inject.Singleton
import app.organization.OrganizationPrefs
import app.profile.factory.ProfileScopeHolder
import scope.ScopeHolder
import app.alice.sdk.AppServiceName
import app.alice.sdk.NamedService

internal object SdkModule2 {
    /**
     * Both invite-host bindings read the same limitedAccess object, so the handler and the
     * settings come from one source.
     */
    @Provides @Singleton fun provideInviteHostsHandler(
        messagingConfiguration: MessagingConfiguration
    ): InviteHostsHandler = messagingConfiguration.limitedAccess.inviteHostsHandler

    @Provides @Singleton fun provideInviteHostsSettings(
        messagingConfiguration: MessagingConfiguration
    ): InviteHostsSettings = messagingConfiguration.limitedAccess.inviteHostsSettings

    /**
     * Consumers depend on IntentBuilder while Dagger constructs IntentBuilderImpl.
     */
    @Provides @Singleton fun provideIntentBuilder(
        impl: IntentBuilderImpl
    ): IntentBuilder = impl

    @Provides @Singleton fun provideScopedService(
        impl: ProfileScopeHolder
    ): ScopeHolder = impl

    @Provides @Singleton fun provideSessionTracker(
        experimentConfig: ExperimentConfig,
        analytics: AppMetricaReporter
    ): ReaderViewModel = ReaderViewModel(experimentConfig, analytics)

    /**
     * Passes a property reference rather than the current value, so the parser reads
     * messengerEnvironment each time it invokes it and sees later changes.
     */
    @Provides @Singleton fun provideInviteService(
        environmentHolder: MessengerEnvironmentHolder,
        inviteHostsHandler: InviteHostsHandler
    ): MessagingLinkParser = MessagingLinkParser(inviteHostsHandler, environmentHolder::messengerEnvironment)

    @Provides
    @Singleton
    fun provideInitialOrganizationStrategy(
        experimentConfig: ExperimentConfig
    ): InitialOrganizationStrategy =
        if (experimentConfig.isFirstAvailableOrganizationEnabled()) InitialOrganizationStrategy.FirstAvailable
        else InitialOrganizationStrategy.Zero

    @Provides @Singleton fun provideMoshi2(): Moshi = MoshiModule.provideMoshi()

    @Provides
    @Named("messenger_preferences_path")
    @Singleton
    fun provideMessengerPreferencesDir(
        context: Context
    ): File = File(context.dataDir, "shared_prefs")

    @Provides @Singleton fun provideProfileSource(
        profileHolder: ProfileHolder
    ): MessengerMarker = profileHolder

    @Provides @Singleton fun provideProtoJsonMapper(
        moshi: Moshi
    ): ProtoJsonMapper = ProtoJsonMapper(moshi)

    @Provides @Singleton fun provideCallsService(impl: AuthResultHandler): CallResultListener = impl

    @Provides @Singleton fun provideKeyValueStorage(
        context: Context
    ): OrganizationPrefs = OrganizationPrefs(provideSdkPreferences(context))

    @Provides @Named("sdk_preferences") @Singleton fun provideSdkPreferences(
        context: Context
    ): SharedPreferences = context.getSharedPreferences("messenger", Context.MODE_PRIVATE)

    @Provides @Named("sdk_view_preferences") @Singleton fun provideSdkViewPreferences(
        context: Context,
        @Named("sdk_preferences") sdkPrefs: SharedPreferences
    ): SharedPreferences {
        val prefs = context.getSharedPreferences("sdk_view_preferences", 0)
        // The migration runs before prefs is handed out, once at the first injection of this
        // singleton.
        CardExpiryValidator.migrate(context, sdkPrefs, prefs)
        return prefs
    }

    @Provides @Singleton fun provideSessionProvider(provider: AppServiceName): NamedService = provider

    @Provides @Singleton fun provideImageManager(
        imageManagerCacheProvider: BitmapCacheHolder
    ): SharedBitmapLruCache =
        imageManagerCacheProvider.bitmapCache

    /**
     * A separate file, distinct from the "messenger" and "sdk_view_preferences" files.
     */
    @Provides @Named("veltevan_app_preferences") @Singleton fun provideVeltevanAppPreferences(
        context: Context
    ): SharedPreferences =
        context.getSharedPreferences("veltevan-app", Context.MODE_PRIVATE)
}
