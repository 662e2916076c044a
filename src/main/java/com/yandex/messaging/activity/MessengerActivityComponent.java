/*
 * Declares the activity-level Dagger component. Its methods hand out activity-level objects, such
 * as the Router, Navigator and Activity, along with builders or factories for the feature
 * subcomponents of each screen. The nested Builder takes the MessengerActivity2 and an optional
 * AuthStateListener as instances, then creates the component. MessengerActivity2 is the type that
 * ActivityComponentProviderFactory turns into a BaseActivity, from which this package's other
 * factories derive Activity, AppCompatActivity, Navigator, Resources and further objects.
 */
package com.yandex.messaging.activity;

import android.app.Activity;

import app.auth2.AuthLauncher;

import app.auth.ui.AuthorizationComponent;

import app.auth3.AuthStateListener;

import calls.ui.CallStarter;

import com.yandex.messaging.sdk.SdkComponent.ChatComponent;

import chat.ChatCreateComponent;

import editor.ChatEditComponent;

import chat.ChatInfoComponent;

import app.chat.di.ChatRequestComponent;
import chatrequest.ChatRequestListComponent;

import chatsettings.ChatSettingsComponent;

import com.yandex.messaging.analytics.ChatTimelineAnalytics;
import com.yandex.messaging.analytics.startup.MessengerReadyLogger;
import com.yandex.messaging.sdk.MessagingConfiguration;
import com.yandex.messaging.ui.blocked.BlockedComponent;
import com.yandex.messaging.ui.chatlist.organizations.OrganizationChooserBrick;
import com.yandex.messaging.ui.main.MainComponent;
import com.yandex.messaging.ui.main.telemessenger.TeleMessengerFragmentComponent;
import com.yandex.messaging.ui.pin.PinComponent;
import com.yandex.messaging.ui.threadlist.ThreadListComponent;
import com.yandex.messaging.ui.timeline.TimelineComponent;

import app.common.InviteSharer;

import dagger.BindsInstance;
import dagger.Lazy;

import experiments.ExperimentConfig;

import icebreakers.IcebreakersComponent;

import meetings.MeetingsComponent;

import members.AddMembersComponent;

import moderation.ModerationComponent;

import app.navigation3.Router;
import navigation.ScreenNavigator;

import chat.navigation.Navigator;

import chatcomponent.FeatureComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import participants.ParticipantsComponent;

import profile.EditProfileComponent;
import com.yandex.messaging.profile.ProfileComponent;

import messenger.profile.ui.ProfileAuthHandler;

import dalrodex.DalroDexComponent;

import search.ChatSearchComponent;

import com.yandex.messaging.ui.settings.SettingsComponent;

import sharing.SharingComponent;

import starred.StarredComponent;

import app.chat.ui.StatusComponent;

import viewmodel.subcomponent.SubcomponentHolder;

import sync.ChatSyncComponent;

import app.messaging.ui.VeltevanController;

import threads.ChatThreadsComponent;

import viewmodel.holder.ViewModelHolderComponent;

/**
 * Methods without parameters are provision methods: code holding the component calls them to
 * obtain objects or subcomponent builders from the graph.
 */
public interface MessengerActivityComponent {
    FeatureComponent.ParamsBuilder onboardingComponentBuilder();

    ChatInfoComponent.Builder chatInfoComponentBuilder();

    ChatCreateComponent.Builder chatCreateComponentBuilder();

    app.chat.create.ChatCreateChooserComponent.Builder chatCreateChooserBuilder();

    chatcreate.ChatCreateInfoComponent.Builder chatCreateInfoComponentBuilder();

    ParticipantsComponent.Builder participantsComponentBuilder();

    app.participants.ChatComponent.ChatComponentBuilder participantsBuilder();

    ChatSearchComponent.Builder chatSearchComponentBuilder();

    AuthLauncher authLauncher();

    OrganizationChooserBrick organizationChooserBrick();

    ChatThreadsComponent.Builder chatThreadsComponentBuilder();

    app.chatthreads.FragmentComponent2.Builder chatThreadsTabsBuilder();

    VeltevanController veltevanController();

    StatusComponent.StatusComponentBuilder statusComponentBuilder();

    ChatTimelineAnalytics chatTimelineAnalytics();

    MainComponent.MainComponentBuilder mainComponentBuilder();

    EditProfileComponent.Builder editProfileComponentBuilder();

    InviteSharer inviteSharer();

    PinComponent.PinComponentBuilder pinComponentBuilder();

    SharingComponent.Factory sharingComponentFactory();

    TimelineComponent.Builder timelineComponentBuilder();

    ChatEditComponent.Builder chatEditComponentBuilder();

    StarredComponent.Builder starredComponentBuilder();

    ChatRequestComponent.Builder chatRequestComponentBuilder();

    ProfileAuthHandler profileAuthHandler();

    /**
     * Router is the type that TimelineViewFactory and MessagingActionPerformerImpl_Factory take as
     * input and that ChatComponentFactory yields from three providers.
     */
    Router router();

    DalroDexComponent.Builder dalroDexComponentBuilder();

    /**
     * Navigator is the type ActivityCallbacksFactory yields from a BaseActivity and
     * ActivityStateFactory takes when building the IntentProvider.
     */
    Navigator navigator();

    MessengerReadyLogger messengerReadyLogger();

    ViewModelHolderComponent.Builder viewModelHolderComponentBuilder();

    CallStarter callStarter();

    /**
     * Activity is the type ActivityProviderFactory yields, and it is the input to the Resources,
     * IntentProvider, LoginLauncher and dispatcher factories.
     */
    Activity getActivity();

    MessagingConfiguration getConfig();

    ExperimentConfig getExperimentConfig();

    SubcomponentHolder.Builder subcomponentHolderBuilder();

    /**
     * Raw Lazy with no type argument, so callers must cast the value they get from it.
     */
    Lazy lazy();

    ProfileComponent.Builder profileComponentBuilder();

    SettingsComponent.SettingsComponentFactory settingsComponentBuilder();

    AuthorizationComponent.Builder authorizationComponentBuilder();

    ChatSyncComponent.Builder chatSyncComponentBuilder();

    ActivityStarter activityStarter();

    TeleMessengerFragmentComponent.TeleMessengerFragmentComponentBuilder teleMessengerFragmentComponentBuilder();

    MeetingsComponent.Builder meetingsComponentBuilder();

    ModerationComponent.Builder moderationComponentBuilder();

    /**
     * ActivityRequestHandler is the type ActivityRouterFactory yields from an
     * ActivityResultDispatcher.
     */
    ActivityRequestHandler activityRequestHandler();

    /**
     * An AndroidX FragmentFactory, which lets fragments be built with constructor arguments
     * instead of only the no-argument constructor.
     */
    androidx.fragment.app.FragmentFactory fragmentFactory();

    MessengerIntentHandler intentHandler();

    app.mediabrowser.MediaBrowserComponent.Builder mediaBrowserBuilder();

    ScreenNavigator screenNavigator();

    ChatSettingsComponent.Builder chatSettingsComponentBuilder();

    BlockedComponent.Builder blockedBotComponentBuilder();

    AddMembersComponent.Builder addMembersComponentBuilder();

    ChatRequestListComponent.Builder chatRequestListComponentBuilder();

    ChatComponent.Builder chatComponentBuilder();

    chat.factory.ChatComponent.Builder chatOrganizationsListBuilder();

    ThreadListComponent.ThreadListComponentBuilder threadListComponentBuilder();

    IcebreakersComponent.Builder icebreakersComponentBuilder();

    /**
     * Read once by MeetingIndicationContent, which keeps nothing of its value.
     */
    javax.inject.Provider<Object> getMeetingIndicationProvider();

    chatlist.ChatListComponent.ChatListComponentBuilder chatListComponentBuilder();

    public interface Builder {
        /**
         * Required: Dagger's generated build throws an IllegalStateException if activity was never
         * set, because its parameter is not nullable.
         */
        @BindsInstance
        @NotNull
        Builder activity(@NotNull MessengerActivity2 messengerActivity2);

        @BindsInstance
        @NotNull
        Builder authStateListener(@Nullable AuthStateListener authStateListener);

        /**
         * Call after the setters; each build call creates a new component.
         */
        MessengerActivityComponent build();
    }
}
