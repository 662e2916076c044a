/*
 * Dagger component interface for the SDK graph. Its accessor methods expose objects other code
 * needs, such as two named loopers, analytics, profile and logout control, push handling and
 * calls. Nested builders create child components for chat screens, views, isolated activities and
 * authorization. SdkComponentBuilder takes the MessengerSdkModule whose getters feed the factories
 * in this package.
 */
package com.yandex.messaging.sdk;

import android.os.Looper;

import app.auth3.OptionalCallsFeature;
import app.di.avatar.ImageLoaderImpl;
import messenger.chats.ProfileChatFilterFlow;
import app.common.TimeProvider;
import app.factories.ScopeProvider;
import io.file.SharedMediaFileResolver;
import app.startup.MessengerStartupLogger;
import app.startup.StartupTimingsReporter;
import userstatus.StatusProvider;
import userstatus.UserInfoProvider;
import app.theme2.ThemeSelector;
import app.auth2.ViewComponent2;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.activity.LifecycleDispatcher;
import com.yandex.messaging.calls.CallResultListener;
import com.yandex.messaging.internal.authorized.chat.MaxVisibleLinesProvider;
import com.yandex.messaging.profile.LogoutController;
import com.yandex.messaging.profile.ProfileController;
import com.yandex.messaging.profile.ProfileHolder;
import com.yandex.messaging.profile.ProfileSessionManager;
import com.yandex.messaging.push.CloudMessageHandler;

import dagger.BindsInstance;

import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

public interface SdkComponent {
    @NotNull
    @Named("messenger_logic")
    Looper messengerLooper();

    @NotNull
    @Named("messenger_db")
    Looper databaseLooper();

    AppMetricaReporter getAnalytics();

    ScopeProvider getCoroutineScopes();

    ThemeSelector themeSelector();

    OptionalCallsFeature settings();

    LogoutController profile();

    ProfileChatFilterFlow profileChatFilterFlow();

    MessagingConfiguration getMessagingConfiguration();

    StatusProvider statusProvider();

    UserInfoProvider userInfoProvider();

    ImageLoaderImpl imageLoader();

    CloudMessageHandler cloudMessageHandler();

    CallResultListener callResultListener();

    SharedMediaFileResolver sharedMediaFileResolver();

    MessengerStartupLogger startupLogger();

    ProfileHolder profileComponent();

    ProfileController syncController();

    LifecycleDispatcher lifecycleDispatcher();

    SdkFeatures sdkFeatures();

    ProfileSessionManager profileSessionManager();

    TimeProvider getClock();

    MaxVisibleLinesProvider maxVisibleLinesProvider();

    ChatComponent.Builder chatComponentBuilder();

    ViewComponent2.Builder viewComponentBuilder();

    com.yandex.messaging.isolated.ActivityComponent2.Builder isolatedActivityComponentBuilder();

    com.yandex.messaging.ui.auth.AuthorizeComponent.Builder authorizeBuilder();

    /**
     * module() supplies the MessengerSdkModule that many factories here hold and query, and
     * build() then creates the component.
     */
    interface SdkComponentBuilder {
        SdkComponentBuilder module(MessengerSdkModule module);
        SdkComponent build();
    }

    interface ChatComponent {
        StartupTimingsReporter startupTimingsReporter();

        interface Builder {
            @BindsInstance
            @NotNull
            Builder activity(@NotNull androidx.appcompat.app.AppCompatActivity activity);
            ChatComponent build();
        }
    }
}
